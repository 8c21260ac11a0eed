/*
 * Turns each game action into a network exchange on one shared socket connector. Almost every
 * method follows the same path: it builds a request object from its arguments, builds a response
 * object that holds the CallBackParam and any container the caller supplied, and passes both to
 * socketConn.send. A few methods use socketConn.post with a request alone, so no response object
 * waits for a reply. Register, login and reconnect reset the connector before sending. getInstance
 * also resets it whenever the connector reports an invalid address, so callers should fetch the
 * instance through getInstance before issuing requests.
 */
package com.master.ballui.biz;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.model.ResultPage;
import com.master.ball.network.BaseBiz;
import com.master.ball.network.NIOSocketConnector;
import com.master.ball.thread.CallBackParam;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.BigWinnerData;
import com.master.ballui.model.BigWinnerLottery;
import com.master.ballui.model.ChallengeResult;
import com.master.ballui.model.DailyTasks;
import com.master.ballui.model.EverydayData;
import com.master.ballui.model.Friend;
import com.master.ballui.model.GetOtherUserDataReq;
import com.master.ballui.model.GetOtherUserDataResp;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.LeagueBase;
import com.master.ballui.model.LeagueInfo;
import com.master.ballui.model.Mail;
import com.master.ballui.model.MatchResult;
import com.master.ballui.model.PayData;
import com.master.ballui.model.PendingMember;
import com.master.ballui.model.PvpObject;
import com.master.ballui.model.ResultMeet;
import com.master.ballui.model.ScratchJoy;
import com.master.ballui.model.SyncDataSet;
import com.master.ballui.model.Team;
import com.master.ballui.model.UserData;
import com.master.ballui.model.WorldBossFightInfo;
import com.master.ballui.model.WorldBossRankItem;
import com.master.ballui.network.AccumulateLoginInfoReq;
import com.master.ballui.network.AccumulateLoginInfoResp;
import com.master.ballui.network.ActiveReq;
import com.master.ballui.network.ActivityLoginGetReq;
import com.master.ballui.network.ActivityLoginGetResp;
import com.master.ballui.network.ActivityLoginGiftReq;
import com.master.ballui.network.ActivityLoginResp;
import com.master.ballui.network.ActivityPayGetRewardReq;
import com.master.ballui.network.ActivityPayGetRewardResp;
import com.master.ballui.network.ActivityPayInfoReq;
import com.master.ballui.network.ActivityPayInfoResp;
import com.master.ballui.network.ActivityScheduleReq;
import com.master.ballui.network.ActivityScheduleResp;
import com.master.ballui.network.AddFriendMailReq;
import com.master.ballui.network.AddFriendMailResp;
import com.master.ballui.network.AddFriendReq;
import com.master.ballui.network.AddFriendResp;
import com.master.ballui.network.ArenaDataReq;
import com.master.ballui.network.ArenaDataResp;
import com.master.ballui.network.AthleticRankingReq;
import com.master.ballui.network.AthleticRankingResp;
import com.master.ballui.network.BackpackReq;
import com.master.ballui.network.BackpackResp;
import com.master.ballui.network.BigWinnerDataReq;
import com.master.ballui.network.BigWinnerDataResp;
import com.master.ballui.network.BigWinnerGetRewardReq;
import com.master.ballui.network.BigWinnerGetRewardResp;
import com.master.ballui.network.BigWinnerLotteryReq;
import com.master.ballui.network.BigWinnerLotteryResp;
import com.master.ballui.network.BindReq;
import com.master.ballui.network.BindResp;
import com.master.ballui.network.BuyGoodsReq;
import com.master.ballui.network.BuyGoodsResp;
import com.master.ballui.network.BuyPhysicalPillReq;
import com.master.ballui.network.BuyPhysicalPillResp;
import com.master.ballui.network.BuyTicketReq;
import com.master.ballui.network.BuyTicketResp;
import com.master.ballui.network.CBillboardReq;
import com.master.ballui.network.CBillboardResp;
import com.master.ballui.network.CDKeyReq;
import com.master.ballui.network.CDKeyResp;
import com.master.ballui.network.CReqUserAreaAwardsReq;
import com.master.ballui.network.CReqUserAreaAwardsResp;
import com.master.ballui.network.ChallengeArenaNpcReq;
import com.master.ballui.network.ChallengeArenaNpcResp;
import com.master.ballui.network.ChallengeMeetReq;
import com.master.ballui.network.ChallengeMeetResp;
import com.master.ballui.network.ChallengeNPCReq;
import com.master.ballui.network.ChallengeNPCResp;
import com.master.ballui.network.ChallengePlayerReq;
import com.master.ballui.network.ChallengePlayerResp;
import com.master.ballui.network.CheckFriendUserTeamInfoReq;
import com.master.ballui.network.CheckFriendUserTeamInfoResp;
import com.master.ballui.network.CollectDataReq;
import com.master.ballui.network.CollectDataResp;
import com.master.ballui.network.CompletedImmWorkReq;
import com.master.ballui.network.CompletedImmWorkResp;
import com.master.ballui.network.DailyResetReq;
import com.master.ballui.network.DailyResetResp;
import com.master.ballui.network.DailyTaskAcceptDropReq;
import com.master.ballui.network.DailyTaskAcceptDropResp;
import com.master.ballui.network.DailyTaskCompleteReq;
import com.master.ballui.network.DailyTaskCompleteResp;
import com.master.ballui.network.DailyTaskDataResp2;
import com.master.ballui.network.DailyTaskGetRewardReq;
import com.master.ballui.network.DailyTaskGetRewardResp;
import com.master.ballui.network.DailyTaskRefreshReq;
import com.master.ballui.network.DailyTaskRefreshResp;
import com.master.ballui.network.DailyTasksDataReq;
import com.master.ballui.network.DailyTasksDataResp;
import com.master.ballui.network.DataSyncResp;
import com.master.ballui.network.DeleteMailReq;
import com.master.ballui.network.DeleteMailResp;
import com.master.ballui.network.DialogueReq;
import com.master.ballui.network.DoubleGloryReq;
import com.master.ballui.network.DoubleGloryResp;
import com.master.ballui.network.EditPwdReq;
import com.master.ballui.network.EditPwdResp;
import com.master.ballui.network.EmptyResp;
import com.master.ballui.network.EquipExchangeReq;
import com.master.ballui.network.EquipExchangeResp;
import com.master.ballui.network.EquipStrenthenReq;
import com.master.ballui.network.EquipStrenthenResp;
import com.master.ballui.network.EverdayDataReq;
import com.master.ballui.network.Everyday51LoginDataReq;
import com.master.ballui.network.Everyday51LoginDataResp;
import com.master.ballui.network.EverydayDataResp;
import com.master.ballui.network.EverydayLoginDataReq;
import com.master.ballui.network.EverydayLoginDataResp;
import com.master.ballui.network.EverydayLoginReq;
import com.master.ballui.network.EverydayLoginResp;
import com.master.ballui.network.EverydayWorkReq;
import com.master.ballui.network.EverydayWorkResp;
import com.master.ballui.network.FightMomentResultReq;
import com.master.ballui.network.FightMomentResultResp;
import com.master.ballui.network.FragmentComposeReq;
import com.master.ballui.network.FragmentComposeResp;
import com.master.ballui.network.FragmentDecomposeReq;
import com.master.ballui.network.FragmentDecomposeResp;
import com.master.ballui.network.FriendListReq;
import com.master.ballui.network.FriendListResp;
import com.master.ballui.network.FriendNickNameReq;
import com.master.ballui.network.FriendNickNameResp;
import com.master.ballui.network.FundRaisingReq;
import com.master.ballui.network.FundRaisingResp;
import com.master.ballui.network.GetAccumlate51LoginReq;
import com.master.ballui.network.GetAccumlate51LoginResp;
import com.master.ballui.network.GetAccumlateLoginReq;
import com.master.ballui.network.GetAccumlateLoginResp;
import com.master.ballui.network.GetActivateRewardReq;
import com.master.ballui.network.GetActivateRewardResp;
import com.master.ballui.network.GetAwardReq;
import com.master.ballui.network.GetAwardResp;
import com.master.ballui.network.GetFirstPayGiftReq;
import com.master.ballui.network.GetFirstPayGiftResp;
import com.master.ballui.network.GetFreePhysicalReq;
import com.master.ballui.network.GetFreePhysicalResp;
import com.master.ballui.network.GetMoonCardRewReq;
import com.master.ballui.network.GetMoonCardRewResp;
import com.master.ballui.network.GetPayBackMoneyReq;
import com.master.ballui.network.GetPayBackMoneyResp;
import com.master.ballui.network.GetTicketRewReq;
import com.master.ballui.network.GetTicketRewResp;
import com.master.ballui.network.GetWorkSalaryReq;
import com.master.ballui.network.GetWorkSalaryResp;
import com.master.ballui.network.GlobalReq;
import com.master.ballui.network.GlobalResp;
import com.master.ballui.network.GoldExchangeInfoReq;
import com.master.ballui.network.GoldExchangeInfoResp;
import com.master.ballui.network.GoldExchangeReq;
import com.master.ballui.network.GoldExchangeResp;
import com.master.ballui.network.HeartReq;
import com.master.ballui.network.LeagueCreateReq;
import com.master.ballui.network.LeagueCreateResp;
import com.master.ballui.network.LeagueDonationReq;
import com.master.ballui.network.LeagueDonationResp;
import com.master.ballui.network.LeagueEditReq;
import com.master.ballui.network.LeagueInviteHelpReq;
import com.master.ballui.network.LeagueInviteHelpResp;
import com.master.ballui.network.LeagueJoinReq;
import com.master.ballui.network.LeagueJoinResp;
import com.master.ballui.network.LeagueLeaveReq;
import com.master.ballui.network.LeagueLeaveResp;
import com.master.ballui.network.LeagueListReq;
import com.master.ballui.network.LeagueListResp;
import com.master.ballui.network.LeagueLoadResp;
import com.master.ballui.network.LeagueRightOperReq;
import com.master.ballui.network.LeagueRightOperResp;
import com.master.ballui.network.LeagueTopThreeResp;
import com.master.ballui.network.Login91Req;
import com.master.ballui.network.Login91Resp;
import com.master.ballui.network.LoginDownJoyReq;
import com.master.ballui.network.LoginDownJoyResp;
import com.master.ballui.network.LoginPingCooReq;
import com.master.ballui.network.LoginPingCooResp;
import com.master.ballui.network.LoginPipawReq;
import com.master.ballui.network.LoginPipawResp;
import com.master.ballui.network.LoginReq;
import com.master.ballui.network.LoginResp;
import com.master.ballui.network.LogoutReq;
import com.master.ballui.network.LogoutResp;
import com.master.ballui.network.LotteryDataReq;
import com.master.ballui.network.LotteryDataResp;
import com.master.ballui.network.LotteryGetPlayerReq;
import com.master.ballui.network.LotteryGetPlayerResp;
import com.master.ballui.network.MeetReq;
import com.master.ballui.network.MeetResp;
import com.master.ballui.network.PhoneReq;
import com.master.ballui.network.PhoneResp;
import com.master.ballui.network.PlayerExchangeReq;
import com.master.ballui.network.PlayerExchangeResp;
import com.master.ballui.network.PlayerUpgradeReq;
import com.master.ballui.network.PlayerUpgradeResp;
import com.master.ballui.network.PvpPlayerReq;
import com.master.ballui.network.PvpPlayerResp;
import com.master.ballui.network.QueryFirstPayReq;
import com.master.ballui.network.QueryFirstPayResp;
import com.master.ballui.network.QueryLevelRankReq;
import com.master.ballui.network.QueryLevelRankResp;
import com.master.ballui.network.QueryMoonCardReq;
import com.master.ballui.network.QueryMoonCardResp;
import com.master.ballui.network.QueryPayDataReq;
import com.master.ballui.network.QueryPayDataResp;
import com.master.ballui.network.QueryUserTicketReq;
import com.master.ballui.network.QueryUserTicketResp;
import com.master.ballui.network.QuestInfoReq;
import com.master.ballui.network.QuestInfoResp;
import com.master.ballui.network.RandomNameReq;
import com.master.ballui.network.RandomNameResp;
import com.master.ballui.network.ReceiveMailAttachmentReq;
import com.master.ballui.network.ReceiveMailAttachmentResp;
import com.master.ballui.network.ReceiveMailListReq;
import com.master.ballui.network.ReceiveMailListResp;
import com.master.ballui.network.ReceiveMailReq;
import com.master.ballui.network.ReceiveMailResp;
import com.master.ballui.network.ReconnectionReq;
import com.master.ballui.network.ReconnectionResp;
import com.master.ballui.network.RecvVerifiReq;
import com.master.ballui.network.RecvVerifiResp;
import com.master.ballui.network.RefreshChallengeObjectReq;
import com.master.ballui.network.RefreshChallengeObjectResp;
import com.master.ballui.network.RefreshFriendOnlineStateReq;
import com.master.ballui.network.RefreshFriendOnlineStateResp;
import com.master.ballui.network.RegisterReq;
import com.master.ballui.network.RegisterResp;
import com.master.ballui.network.RemoveFriendReq;
import com.master.ballui.network.RemoveFriendResp;
import com.master.ballui.network.ReselectCardReq;
import com.master.ballui.network.ReselectCardResp;
import com.master.ballui.network.RetrieveAccountReq;
import com.master.ballui.network.RetrieveAccountResp;
import com.master.ballui.network.RetrieveVerifiReq;
import com.master.ballui.network.RetrieveVerifiResp;
import com.master.ballui.network.RewardReq;
import com.master.ballui.network.RewardResp;
import com.master.ballui.network.RoleCreateReq;
import com.master.ballui.network.RoleCreateResp;
import com.master.ballui.network.SearchPoachingObjectReq;
import com.master.ballui.network.SearchPoachingObjectResp;
import com.master.ballui.network.SendMailReq;
import com.master.ballui.network.SendMailResp;
import com.master.ballui.network.ShopBuyReq;
import com.master.ballui.network.ShopBuyResp;
import com.master.ballui.network.StageInfoReq;
import com.master.ballui.network.StageInfoResp;
import com.master.ballui.network.StarCollectGetReq;
import com.master.ballui.network.StarCollectGetResp;
import com.master.ballui.network.StarUpgradeReq;
import com.master.ballui.network.StarUpgradeResp;
import com.master.ballui.network.StartWorkReq;
import com.master.ballui.network.StartWorkResp;
import com.master.ballui.network.SuperStarUpgradeReq;
import com.master.ballui.network.SuperStarUpgradeResp;
import com.master.ballui.network.TakeTenCardReq;
import com.master.ballui.network.TakeTenCardResp;
import com.master.ballui.network.TalkInfoReq;
import com.master.ballui.network.TalkInfoResp;
import com.master.ballui.network.TeamDataReq;
import com.master.ballui.network.TeamDataResp;
import com.master.ballui.network.UnBindReq;
import com.master.ballui.network.UnBindResp;
import com.master.ballui.network.UpgradeReceiveRecordReq;
import com.master.ballui.network.UpgradeReceiveRecordResp;
import com.master.ballui.network.UpgradeReceiveReq;
import com.master.ballui.network.UpgradeReceiveResp;
import com.master.ballui.network.UsePhysicalPillReq;
import com.master.ballui.network.UsePhysicalPillResp;
import com.master.ballui.network.VipBuyInfoReq;
import com.master.ballui.network.VipBuyInfoResp;
import com.master.ballui.network.VipDailyGiftReq;
import com.master.ballui.network.VipDailyGiftResp;
import com.master.ballui.network.VipOneFreeGiftReq;
import com.master.ballui.network.VipOneFreeGiftResp;
import com.master.ballui.network.VipShopBuyReq;
import com.master.ballui.network.VipShopBuyResp;
import com.master.ballui.network.WorldBossChallengeReq;
import com.master.ballui.network.WorldBossChallengeResp;
import com.master.ballui.network.WorldBossFightInfoReq;
import com.master.ballui.network.WorldBossFightInfoResp;
import com.master.ballui.network.WorldBossRewardGetReq;
import com.master.ballui.network.WorldBossRewardGetResp;
import com.master.ballui.network.WorldBossRewardInfoReq;
import com.master.ballui.network.WorldBossRewardInfoResp;
import com.master.ballui.network.leagueLoadReq;
import com.master.ballui.network.leaguePMReq;
import com.master.ballui.network.leaguePMResp;

import java.util.List;

/**
 * Holds one connector reference and one cached heartbeat request. Every public method hands its
 * work to that connector, and nothing in this class retries, queues or spawns threads itself.
 */
public class GameBiz extends BaseBiz{
	/**
	 * Built once when the class is initialised and returned by getInstance; all callers share its
	 * socketConn and heartReq fields.
	 */
	private static final GameBiz instance = new GameBiz();
	
	/**
	 * Socket连接
	 */
	protected NIOSocketConnector socketConn = NIOSocketConnector.getInstance();
	
	/**
	 * 心跳Request
	 */
	private HeartReq heartReq = null;
	
	/**
	 * 获取当前类的唯一对象实例
	 * @return
	 */
	public static GameBiz getInstance() throws GameException{
		// The address check runs on every call, not only the first. A connector that has lost its
		// address is therefore reset before the caller gets the instance; if that reset throws a
		// GameException, the caller receives the exception and no instance.
		if (instance.socketConn.isAddrInvalid()) {
			// Uses the no-argument queryAddr, which only calls socketConn.reset(); GameBiz keeps
			// no address state of its own.
			instance.queryAddr();
		}
		
		return instance;
	}
	
	//------------------------ 游戏登录注册communication -----------------------------
	/*
	 * 重新获取Socket地址
	 */
	public void queryAddr() throws GameException{
		// Lets the connector choose its address again. register, login and reconnect start with
		// this same reset call, so calling queryAddr just before one of them resets the connector
		// twice.
		socketConn.reset();
	}
	/*
	 * 切换Socket地址
	 */
	public void queryAddr(String ip, int port) throws GameException{
		// Passes the caller's host and port straight to the connector with no check here, so a
		// port of 0 or above 65535 reaches reset unchanged.
		socketConn.reset(ip, port);
	}
	
	/**
	 * 注册请求
	 * @param account 账号/名
	 * @param password 密码
	 * @param call 回调函数
	 */
	public void register(String account, String password, CallBackParam call) throws GameException{
		// The reset comes before the request is built, so each registration attempt starts with a
		// connector reset, whatever state an earlier session left behind.
		socketConn.reset();
		RegisterReq req = new RegisterReq(account, password);
		RegisterResp resp = new  RegisterResp(call);
		// The request and its response object are registered together. The method returns nothing,
		// so the outcome reaches the caller only through RegisterResp and the callback.
		socketConn.send(req, resp);
	}
	
	/**
	 * 登录请求
	 * @param account 账号/名
	 * @param password 密码
	 * @param call 回调函数
	 */
	public void login(String account, String password, CallBackParam call) throws GameException{
		// The reset happens before the channel is parsed, so the connector has already been reset
		// even if the parse on the next line throws.
		socketConn.reset();
		// Config.channel must hold a decimal integer string; "12" becomes 12. An empty or
		// non-numeric value makes parseInt throw NumberFormatException, which is unchecked and
		// leaves the method without being wrapped in GameException.
		int channel = Integer.parseInt(Config.channel);
		// Every account login carries this channel value, so changing Config.channel changes what
		// the server receives for all password logins from this client.
		LoginReq req = new LoginReq(account, password, channel);
		LoginResp resp = new  LoginResp(call);
		socketConn.send(req, resp);
	}
	/**
	 * 注销请求
	 * @param userID 用户ID
	 * @param call 回调函数
	 */
	public void logout(int userID, CallBackParam call) throws GameException{
		// Logout neither resets nor closes the connector; closeConnect is a separate call that the
		// caller must make if the socket should go down.
		LogoutReq req = new LogoutReq(userID);
		LogoutResp resp = new LogoutResp(call);
		socketConn.send(req, resp);
	}
	/**
	 * 发送心跳包
	 */
	public void heart() throws GameException{
		// The heartbeat request is created on the first beat and the same object is posted on
		// every later one, so any field set on it carries over from beat to beat.
		if(heartReq == null)
			heartReq = new HeartReq();
		// post takes only the request, so no response object is registered and no callback
		// follows. A problem with a beat reaches the caller only if post itself throws.
		socketConn.post(heartReq);
	}
	/**
	 * 随机昵称
	 * @param userID 用户ID
	 * @param call 回调函数
	 */
	public void randomName(int userID, CallBackParam call) throws GameException{
		// The generated name reaches the caller through RandomNameResp and the callback; nothing
		// is stored on GameBiz.
		RandomNameReq req = new RandomNameReq(userID);
		RandomNameResp resp = new RandomNameResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 重新连接
	 * @param call 回调函数
	 */
	public void reconnect(CallBackParam call) throws GameException{
		// As with login, the connector is reset first, and only then is the reconnection request
		// sent on it.
		socketConn.reset();
		ReconnectionReq req = new ReconnectionReq();
		ReconnectionResp resp = new ReconnectionResp(call);
		socketConn.send(req, resp);
	}

	/**
	 * 主动关闭连接
	 */
	public void closeConnect(){
		// Closes the socket without sending a logout message. heartReq stays cached, so a later
		// heart() reuses the same object.
		socketConn.closeConnect();
	}
	
	/**
	 * 判断能否重连
	 */
	public boolean isConnect() throws GameException{
		// Despite the method's name, this returns the connector's isReconnect result, not a check
		// that a connection is currently open.
		return socketConn.isReconnect();
	}
	
	/**
	 * 激活
	 */
	public void active()throws GameException{
		// ActiveReq takes no arguments, and EmptyResp is built without a callback, so the caller
		// is never told how activation went.
		ActiveReq req = new ActiveReq();
		EmptyResp resp = new EmptyResp();
		socketConn.send(req, resp);
	}
	
	//------------------------ 战网界面communication -----------------------------
	/**
	 * 创建角色请求
	 * @param userID 用户ID
	 * @param nickName 用户昵称
	 * @param identity 用户选择身份
	 * @param call 回调函数
	 */
	public void roleCreate(int userID, String nickName, int identity, CallBackParam call) throws GameException{
		// The nickname and identity go into the request as given; this method does no length or
		// range check on them.
		RoleCreateReq req = new RoleCreateReq(userID, nickName, identity);
		RoleCreateResp resp = new RoleCreateResp(call);
		socketConn.send(req, resp);
	}
	/**
	 * 任务/战网界面：获取任务更新数据列表（只更新变化部分）
	 * @param userID 用户ID
	 * @param call 回调函数
	 */
	public void syncDataQuestList(int userID, SyncDataSet syncData, CallBackParam call) throws GameException{
		// The request carries only the user id. The caller's SyncDataSet is passed to the response
		// constructor, not to the request.
		QuestInfoReq req = new QuestInfoReq(userID);
		QuestInfoResp resp = new QuestInfoResp(syncData, call);
		socketConn.send(req, resp);
	}
	/**
	 * 任务界面：领取任务/短信礼包奖励
	 * @param userID 用户ID
	 * @param questID 任务ID
	 * @param call 回调函数
	 */
	public void getReward(int userID, int questID, CallBackParam call) throws GameException{
		// One RewardReq type covers every claim made here; the quest id is the only thing that
		// tells the server which reward is meant.
		RewardReq req = new RewardReq(userID, questID);
		RewardResp resp = new RewardResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 任务界面：触发任务条件
	 * @param userID 用户ID
	 * @param questEvent 任务子事件编号
	 * @param param 触发事件的任务ID
	 */
	public void touchDialogue(int userID, short questEvent, int param) throws GameException{
		// Sent with post and no response object, so the caller gets no confirmation that the quest
		// event was recorded, and a failure shows up only as an exception thrown by post.
		DialogueReq req = new DialogueReq(userID, questEvent, param);
		socketConn.post(req);
	}
	
	/**
	 * 阵容界面：获取球队更新数据列表（只更新变化部分）
	 * @param userID 用户ID
	 * @param call 回调函数
	 */
	public void syncDataTeamData(int userID, SyncDataSet preData, CallBackParam call) throws GameException{
		// The previous team state goes to the response, while the request holds only the user id.
		TeamDataReq req = new TeamDataReq(userID);
		TeamDataResp resp = new TeamDataResp(preData, call);
		
		socketConn.send(req, resp);
	}
	
	/**
	 * 闯关界面：挑战关卡npc
	 * @param userID 用户ID
	 * @param fieldID 关卡ID
	 * @param call 回调函数
	 */
	public void challengeNPC(int userID, int fieldID, MatchResult preData, byte cancelMoment, CallBackParam call) throws GameException{
		// cancelMoment goes into the request next to the field id, while preData is given only to
		// the response along with the callback.
		ChallengeNPCReq req = new ChallengeNPCReq(userID, fieldID, cancelMoment);
		ChallengeNPCResp resp = new ChallengeNPCResp(preData, call);
		
		socketConn.send(req, resp);
	}
	
	/**
	 * 闯关界面：世界争霸
	 * @param userID 用户ID
	 * @param call 回调函数
	 */
	public void challengeMeet(int userID, MatchResult result, CallBackParam call) throws GameException{
		// Unlike challengeNPC, no field id or cancel flag is sent. The request carries only the
		// user id, and the MatchResult goes to the response.
		ChallengeMeetReq req = new ChallengeMeetReq(userID);
		ChallengeMeetResp resp = new ChallengeMeetResp(result, call);
		
		socketConn.send(req, resp);
	}
	
	/**
	 * 闯关界面：同步关卡信息
	 * @param area 赛区ID
	 * @param call 回调函数
	 */
	public void syncDataStageData(int area, CallBackParam call) throws GameException{
		// Stage info is requested by area alone, with no user id and no caller container, so the
		// result reaches the caller only through the callback.
		StageInfoReq req = new StageInfoReq(area);
		StageInfoResp resp = new StageInfoResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 闯关界面：冲关排行榜数据
	 * @param area 赛区ID
	 * @param page 排行榜分页数据
	 * @param call 回调函数
	 */
	public void reqCBillboardItem(int area, ResultPage page, CallBackParam call) throws GameException{
		// The ResultPage goes to the response. Here the callback comes first in the response
		// constructor, while many other responses in this class take it last.
		CBillboardReq req = new CBillboardReq(area);
		CBillboardResp resp = new CBillboardResp(call, page);
		socketConn.send(req, resp);
	}
	
	/**
	 * 闯关界面：领取赛区奖励
	 * @param area 赛区ID
	 * @param subID 奖励子项ID
	 * @param call 回调函数
	 */
	public void reqUserAreaAwards(int area, byte subID, CallBackParam call) throws GameException{
		// subID is a byte, so only values from -128 to 127 can be sent to pick the reward
		// sub-item.
		CReqUserAreaAwardsReq req = new CReqUserAreaAwardsReq(area, subID);
		CReqUserAreaAwardsResp resp = new CReqUserAreaAwardsResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 仓库界面：获取仓库更新数据列表（只更新变化部分）
	 * @param userID 用户ID
	 * @param call 回调函数
	 */
	public void syncDataBackpack(int userID, SyncDataSet syncData, CallBackParam call) throws GameException{
		// Follows the same pattern as the quest and team syncs: the user id goes into the request
		// and the caller's SyncDataSet goes to the response.
		BackpackReq req = new BackpackReq(userID);
		BackpackResp resp = new BackpackResp(syncData, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 通讯录：同步通讯录列表
	 * @param userId 用户ID
	 * @param syncDataSet 玩家列表信息(好友，黑名单，陌生人)
	 * @param call 回调函数
	 */
	public void syncDataContactList(int userId, SyncDataSet syncDataSet, CallBackParam call) throws GameException{
		// A single FriendListReq carrying only the user id refreshes every contact group held in
		// the set that is passed in.
		FriendListReq req = new FriendListReq(userId);
		FriendListResp resp = new FriendListResp(syncDataSet, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 通讯录：根据玩家id当前昵称
	 * @param userId 用户ID
	 * @param userIdList 待求昵称的用户Id列表
	 * @param nickNameList 存放用户昵称列表（REQ发送前结果列表必须为空）
	 * @param call 回调函数
	 */
	public void getFriendNickNameList(int userId, List<Integer> userIdList, List<Friend> nickNameList, ResultPage resultPage, CallBackParam call) throws GameException{
		// The ids to look up go into the request, and the output list and the page go to the
		// response. No check is made here for an empty or null id list.
		FriendNickNameReq req = new FriendNickNameReq(userId, userIdList);
		FriendNickNameResp resp = new FriendNickNameResp(nickNameList, resultPage, call);
		
		socketConn.send(req, resp);
	}
	
	/**
	 * 通讯录：添加好友
	 * @param userId 用户ID
	 * @param friendUserID 好友ID
	 * @param NickName 用户对好友重新命的备注名称
	 */
	public AddFriendResp addNewFriend(int userId, int friendUserID, String NickName, CallBackParam call) throws GameException{
		// The remark name the user chose for the friend goes into the request together with both
		// ids.
		AddFriendReq req = new AddFriendReq(userId, friendUserID, NickName);
		AddFriendResp resp = new AddFriendResp(call);
		socketConn.send(req, resp);
		// Unlike most methods here, the response object is returned, so the caller can keep a
		// reference to it beyond the callback.
		return resp;
	}
	
	/**
	 * 通讯录：发送聊天消息
	 * @param userId 用户ID
	 * @param msgType  类型（个人类型、实时世界类型、延时世界类型）
	 * @param recipientId 接收者ID（域ID）
	 * @param msgContent 消息内容
	 */
	public void sendTalk(int userId, short msgType, int recipientId, String msgContent,CallBackParam call) throws GameException{
		// msgType and recipientId are both passed through untouched; this class does not check
		// that a recipient id suits the chosen message type.
		TalkInfoReq req = new TalkInfoReq(userId, msgType, recipientId, msgContent);
		TalkInfoResp resp = new TalkInfoResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 通讯录：删除好友
	 * @param userId 用户ID
	 * @param fromType  好友分区类型
	 * @param friendId 好友ID
	 */
	public void removeFriend(int userId, short fromType, int friendId, CallBackParam call) throws GameException{
		// fromType tells the server which contact group to remove the id from, so the same
		// friendId with a different fromType makes a different request.
		RemoveFriendReq req = new RemoveFriendReq(userId, fromType, friendId);
		RemoveFriendResp resp = new RemoveFriendResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 通讯录：好友上下线
	 * @param userId 用户ID
	 * @param friendsBuf  好友信息
	 */
	public void refreshFriendUserOnlineState(int userId,List<Friend> friendsBuf,CallBackParam call) throws GameException{
		// The request holds only the user id. The friend list passed in goes to the response,
		// which takes the callback as its first argument.
		RefreshFriendOnlineStateReq req = new RefreshFriendOnlineStateReq(userId);
		RefreshFriendOnlineStateResp resp = new RefreshFriendOnlineStateResp(call,friendsBuf);
		socketConn.send(req, resp);
	}
	
	/**
	 * 通讯录：查看好友球队信息
	 * @param userId 用户ID
	 * @param friendId 好友ID
	 */
	public Team checkFriendUserTeamInfo(int userId,int friendId,CallBackParam call) throws GameException{
		// The Team returned here is read from the response right after send returns. The same
		// response also holds the callback, which is the other route by which the caller learns of
		// the result.
		CheckFriendUserTeamInfoReq req = new CheckFriendUserTeamInfoReq(userId,friendId);
		CheckFriendUserTeamInfoResp resp = new CheckFriendUserTeamInfoResp(call);
		socketConn.send(req, resp);
		return resp.getFriendUserTeam();
	}
	
	/**
	 * 邮件：发送邮件
	 * @param userID  发邮件的用户ID
	 * @param receiverID 接受邮件的用户ID
	 * @param mail 邮件内容
	 */
	public void sendMail(int userID, int receiverID, Mail mail, CallBackParam call) throws GameException{
		// The whole Mail object goes into the request, along with the sender and receiver ids.
		SendMailReq req  = new SendMailReq(userID, receiverID, mail);
		SendMailResp resp = new SendMailResp(call);
		socketConn.send(req, resp);	
	}
		
	/**
	 * 邮件：同步邮件头列表
	 * @param userID  用户ID
	 * @param  mailList 邮件列表
	 * @param  call 回调函数
	 */
	public void syncDataMailHeaderList(int userID, SyncDataSet mailList, CallBackParam call) throws GameException{
		// The request holds only the user id; the caller's SyncDataSet of mail headers goes to the
		// response.
		ReceiveMailListReq req  = new ReceiveMailListReq(userID);
		ReceiveMailListResp resp = new ReceiveMailListResp(mailList, call);
		socketConn.send(req, resp);	
	}

	/**
	 * 邮件：接受邮件内容
	 * @param userId  用户ID
	 * @param  mail 邮件数据
	 * @param  call 回调函数
	 */
	public void receiveMail(int userId, Mail mail, CallBackParam call) throws GameException{
		// Only the mail's id is sent, while the full Mail object goes to the response. A null mail
		// throws NullPointerException here, before anything is sent.
		ReceiveMailReq req = new ReceiveMailReq(userId, mail.getId());
		ReceiveMailResp resp = new ReceiveMailResp(mail, call);
		socketConn.send(req, resp);				
	}

	/**
	 * 邮件：删除邮件
	 * @param userID  用户ID
	 * @param mailID 邮件ID
	 * @param  call 回调函数
	 */
	public void deleteMail(int userID, int mailID, CallBackParam call) throws GameException{
		// Deletes by id alone; this method does not touch any local mail list.
		DeleteMailReq req = new DeleteMailReq(userID, mailID);
		DeleteMailResp resp = new DeleteMailResp(call);
		socketConn.send(req, resp);	
	}

	/**
	 * 邮件：接受邮件奖励
	 * @param userID  用户ID
	 * @param mailID 邮件ID
	 * @param  call 回调函数
	 */
	public void receiveMailAttachment(int userID, int mailID, CallBackParam call) throws GameException{
		// Attachments are claimed by mail id. No item list is passed, so any rewards reach the
		// caller only through the callback.
		ReceiveMailAttachmentReq req = new ReceiveMailAttachmentReq(userID, mailID);
		ReceiveMailAttachmentResp resp = new ReceiveMailAttachmentResp(call);
		socketConn.send(req, resp);			
	}

	/**
	 * 竞技场：请求竞技场对象信息
	 * @param userId 用户ID
	 */
	public void requestArenaData(int userId, CallBackParam call) throws GameException{
		// Only the user id is sent; the arena data reaches the caller through ArenaDataResp and
		// the callback.
		ArenaDataReq req = new ArenaDataReq(userId);
		ArenaDataResp resp = new ArenaDataResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 竞技场：当前用户挑战指定rank对象
	 * @param userId 用户ID
	 */
	public void challengePlayer(int userId, ChallengeResult preData, short playerIndex, int playerId, CallBackParam call) throws GameException{
		// playerIndex and playerId both go into the request, so the server receives both the rank
		// slot and the player id. preData goes to the response, after the callback.
		ChallengePlayerReq req = new ChallengePlayerReq(userId, playerIndex, playerId);
		ChallengePlayerResp resp = new ChallengePlayerResp(call, preData);
		
		socketConn.send(req, resp);
	}
	
	/**
	 * 竞技场：挑战后获得奖励
	 * @param userId 用户ID
	 * @param rewardList 奖励列表
	 * @param call 回调函数
	 */
	public void getChallengeReward(int userId, List<ItemData> rewardList, CallBackParam call) throws GameException{
		// The request names only the user, so the server decides which reward is granted; the list
		// passed in goes to the response.
		GetAwardReq req = new GetAwardReq(userId);
		GetAwardResp resp = new GetAwardResp(rewardList, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 竞技场：获取竞技场排行榜
	 * @param userId 用户ID
	 */
	public void getAthleticRanking(int userId, ResultPage resultPage, CallBackParam call) throws GameException{
		// The ResultPage goes to the response after the callback; the request carries only the
		// user id.
		AthleticRankingReq req = new AthleticRankingReq(userId);
		AthleticRankingResp resp = new AthleticRankingResp(call, resultPage);
		socketConn.send(req, resp);
	}
	
	/**
	 * 获取每日登录数据
	 * @param userID
	 * @param syncDataSet
	 * @param call 回调函数
	 */
	public void syncDataEverydayLoginData(int userID, SyncDataSet syncDataSet, CallBackParam call) throws GameException{
		// This one request gets two response objects: EverydayLoginDataResp is paired with it by
		// send, and a DataSyncResp is added just after without a request of its own. No other
		// method in this class calls addResp.
		EverydayLoginDataReq req = new EverydayLoginDataReq(userID);
		EverydayLoginDataResp resp = new EverydayLoginDataResp(syncDataSet, call);
		// addResp is called only after send returns, so the extra DataSyncResp is registered after
		// the response that is paired with this request.
		socketConn.send(req, resp);
		// 追加数据同步结束的响应
		socketConn.addResp(new DataSyncResp());
	}
	
	/**
	 * 获取5.1登录数据
	 * @param call 回调函数
	 */
	public void syncDataMaydayLoginData(CallBackParam call) throws GameException{
		// The request takes no user id, and unlike syncDataEverydayLoginData, no extra response is
		// registered after the send.
		Everyday51LoginDataReq req = new Everyday51LoginDataReq();
		Everyday51LoginDataResp resp = new Everyday51LoginDataResp(call);
		socketConn.send(req, resp);
	}
	
	
	/**
	 * 获取每日数据
	 * @param userID
	 * @param ed
	 * @param call 回调函数
	 */
	public void getEverydayData(int userID, EverydayData ed, CallBackParam call) throws GameException{
		// The caller's EverydayData goes to the response; the request is keyed by user id only.
		EverdayDataReq req = new EverdayDataReq(userID);
		EverydayDataResp resp = new EverydayDataResp(ed, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 每日登录数据基金领取
	 * @param userID
	 * @param fundType
	 * @param call 回调函数
	 */
	public void getFundRaising(int userID, short fundType, CallBackParam call) throws GameException{
		// fundType is a short that names which fund is claimed; it is sent with no range check.
		FundRaisingReq req = new FundRaisingReq(userID, fundType);
		FundRaisingResp resp = new FundRaisingResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 每日登录领取
	 * @param userID
	 * @param call 回调函数
	 */
	public void getEverydayLogin(int userID, CallBackParam call) throws GameException{
		// The login reward is claimed by user id alone; no reward list is passed, so items reach
		// the caller only through the callback.
		EverydayLoginReq req = new EverydayLoginReq(userID);
		EverydayLoginResp resp = new EverydayLoginResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 请求工作数据
	 * @param userID
	 * @param syncDataSet
	 * @param call 回调函数
	 */
	public void getEverydayWorkData(int userID, SyncDataSet syncDataSet, CallBackParam call) throws GameException{
		// Work data uses the same SyncDataSet pattern as the quest, backpack and mail syncs.
		EverydayWorkReq req = new EverydayWorkReq(userID);
		EverydayWorkResp resp = new EverydayWorkResp(syncDataSet, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 工作
	 * @param userID 用户ID
	 * @param type 地图类型
	 */
	public void setStartWorkMsg(int userID, short type, CallBackParam call) throws GameException{
		// Despite the name setStartWorkMsg, no field is set; the map type and the user id are sent
		// as a StartWorkReq.
		StartWorkReq req = new StartWorkReq(userID,type);
		StartWorkResp resp = new StartWorkResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 领取工资
	 * @param userID 用户ID
	 */
	public void getWorkSalary(int userID, CallBackParam call) throws GameException{
		// Collecting the salary is a request of its own; it does not finish the work first.
		GetWorkSalaryReq req = new GetWorkSalaryReq(userID);
		GetWorkSalaryResp resp = new GetWorkSalaryResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 立即工作完成
	 * @param userID 用户ID
	 */
	public void sendCompletedImmWork(int userID, CallBackParam call) throws GameException{
		// Finishing work at once is a separate request from collecting pay; this method does not
		// claim the salary as well.
		CompletedImmWorkReq req = new CompletedImmWorkReq(userID);
		CompletedImmWorkResp resp = new CompletedImmWorkResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 增加背包容量
	 * @param userID 用户ID
	 * @param backCount 购买个数
	 * @param backItem 返回背包物品栏
	 * @param call 回调函数
	 */
	public void buyBackpack(int userID, int backCount, List<ItemData> backItem, CallBackParam call) throws GameException{
		// Backpack space is bought through ShopBuyReq, with the count as its only quantity; the
		// item list passed in goes to the response.
		ShopBuyReq req = new ShopBuyReq(userID, backCount);
		ShopBuyResp resp = new ShopBuyResp(backItem, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 购买物品
	 * @param goodsType 物品类型
	 * @param goodsSubType 物品子类型
	 * @param countOrDay 购买个数
	 * @param call 回调函数
	 */
	public void buyGoods(int userID, short goodsType, short goodsSubType, int countOrDay, CallBackParam call) throws GameException{
		// goodsType, goodsSubType and countOrDay go into the request in that order with the user
		// id. Nothing is checked here, so a zero or negative count reaches the request unchanged.
		BuyGoodsReq req = new BuyGoodsReq(userID, goodsType, goodsSubType, countOrDay);
		BuyGoodsResp resp = new BuyGoodsResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 队伍日常重置
	 * @param userId 用户ID
	 */
	public DailyResetResp dailyReset(int userId, CallBackParam call) throws GameException{
		// The response is returned so the caller can keep hold of it; the callback is given to the
		// same object.
		DailyResetReq req = new DailyResetReq(userId);
		DailyResetResp resp = new DailyResetResp(call);
		socketConn.send(req, resp);
		return resp;
	}
	
	/**
	 * 交换球员
	 * @param userId 用户ID
	 * @param fromSerial 源球员序列号
	 * @param toSerial 目标槽序号
	 * @param call 回调函数
	 */
	public void playerExchange(int userId, int fromSerial, short toSerial, CallBackParam call) throws GameException{
		// fromSerial is an int serial while toSerial is a short slot index, so slot numbers are
		// limited to the range of a short.
		PlayerExchangeReq req = new PlayerExchangeReq(userId, fromSerial, toSerial);
		PlayerExchangeResp resp = new PlayerExchangeResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 升级球员
	 * @param userId 用户ID
	 * @param downgradeSerial 策划需要，被降级球员序列号
	 * @param upgradeSerialList 升级球员序列号列表
	 * @param upgradeSuccListSerial 升级成功后的球员序列号列表（若有）
	 * @param swallowPlayerAfter 升级需要，升级成功后的球员
	 * @param call 回调函数
	 */
	public void playerUpgrade(int userId, int downgradeSerial, List<Integer> upgradeSerialList, List<Integer> upgradeSuccListSerial, BackpackItem swallowPlayerAfter, CallBackParam call) throws GameException{
		// The request gets the player to downgrade and the list of serials to upgrade with. The
		// two result holders, the success list and the item after the swallow, go only to the
		// response.
		PlayerUpgradeReq req = new PlayerUpgradeReq(userId, downgradeSerial, upgradeSerialList);
		PlayerUpgradeResp resp = new PlayerUpgradeResp(upgradeSuccListSerial, swallowPlayerAfter, call);
		socketConn.send(req, resp);
	}

	/**
	 * 装备交换
	 * @param userId 用户ID
	 * @param playerSlot 球员槽位置
	 * @param equipType 装备位置
	 * @param serial 装备序号
	 * @param operateType 操作类型（0装载、1替换）
	 * @param call 回调函数
	 */
	public void EquipExchange(int userId, short playerSlot, short equipType, int serial, short operateType, CallBackParam call) throws GameException{
		// Five values go into the request in the same order as the parameters: user, player slot,
		// equipment slot, equipment serial and operation type.
		EquipExchangeReq req = new EquipExchangeReq(userId, playerSlot, equipType, serial, operateType);
		EquipExchangeResp resp = new EquipExchangeResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 装备强化
	 * @param userId 用户ID
	 * @param serial 属于装备位置的装备序号
	 * @param upEquipSerial 作为素材的装备序号集
	 * @param call 回调函数
	 */
	public void EquipStrenthen(int userId, short playerSlot, int serial, List<Integer> upEquipSerial, List<Integer> upgradeSuccListSerial, BackpackItem swallowEquipAfter, CallBackParam call) throws GameException{
		// playerSlot goes into the request but not the response. The success list and the
		// resulting item go to the response, after the callback.
		EquipStrenthenReq req = new EquipStrenthenReq(userId, playerSlot, serial, upEquipSerial);
		EquipStrenthenResp resp = new EquipStrenthenResp(call, upgradeSuccListSerial, swallowEquipAfter);
		socketConn.send(req, resp);
	}
	
	/**
	 * 处理添加好友邮件验证处理
	 * @param userId  用户ID
	 * @param mailSerial  邮件服务端序列号
	 * @param resultType  处理结果类型
	 * @param call 回调函数
	 */
	public void dealAddFriendMail(int userId, int mailSerial, short resultType, CallBackParam call) throws GameException{
		// resultType carries the user's answer to a friend-request mail, which is identified by
		// the mail's server serial.
		AddFriendMailReq req = new AddFriendMailReq(userId, mailSerial, resultType);
		AddFriendMailResp resp = new AddFriendMailResp(call);
		socketConn.send(req, resp);
	}
	
	/**
     * 获取其他玩家信息
     * @param userId  用户ID
     * @param otherUserId  其他用户ID
     */
	public void getOtherUserData(int userId,int otherUserId, UserData user,CallBackParam call) throws GameException{
		// The request holds both the caller's id and the other user's id; the UserData passed in
		// goes to the response.
		GetOtherUserDataReq req = new GetOtherUserDataReq(userId, otherUserId);
		GetOtherUserDataResp resp = new GetOtherUserDataResp(user, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * Sends a phone request keyed by user id. There is no container, so the callback is the only
	 * way the reply reaches the caller.
	 */
	public void phone(int userID, CallBackParam call) throws GameException{
		PhoneReq req = new PhoneReq(userID);
		PhoneResp resp = new PhoneResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * Requests an account-recovery verification code keyed only by the phone string; no user id is
	 * sent.
	 */
	public void recvRetrieveVerifi(String phone, CallBackParam call) throws GameException{
		RetrieveVerifiReq req = new RetrieveVerifiReq(phone);
		RetrieveVerifiResp resp = new RetrieveVerifiResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * Completes recovery with the phone, the new password and the verification code. The code is a
	 * short, so values outside -32768 to 32767 cannot be passed.
	 */
	public void retrieveAccount(String phone, String psw, short varifi, CallBackParam call) throws GameException{
		RetrieveAccountReq req = new RetrieveAccountReq(phone, psw, varifi);
		RetrieveAccountResp resp = new RetrieveAccountResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * Unlike recvRetrieveVerifi, this sends the user id along with the phone.
	 */
	public void recvBindVerifi(int userID, String phone, CallBackParam call) throws GameException {
		RecvVerifiReq req = new RecvVerifiReq(userID, phone);
		RecvVerifiResp resp = new RecvVerifiResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * Binding sends only the user id and the code; the phone given to recvBindVerifi is not sent
	 * again.
	 */
	public void BindAccout(int userID, short verifi, CallBackParam call) throws GameException {
		BindReq req = new BindReq(userID, verifi);
		BindResp resp = new BindResp(call);
		socketConn.send(req, resp);
	}

	/**
	 * Unbinding sends the phone string with the user id and no verification code.
	 */
	public void UnBindAccount(int userID, String phone, CallBackParam call) throws GameException {
		UnBindReq req = new UnBindReq(userID, phone);
		UnBindResp resp = new UnBindResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * Both password strings go into the request as given; this method does not compare psw with
	 * rpsw.
	 */
	public void editPassword(int userID, String psw, String rpsw, CallBackParam call) throws GameException {
		EditPwdReq req = new EditPwdReq(userID, psw, rpsw);
		EditPwdResp resp = new EditPwdResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * Uses a request with no arguments; the lottery data reaches the caller only through the
	 * callback.
	 */
	public void lotteryDataReq(CallBackParam call) throws GameException {
		LotteryDataReq req = new LotteryDataReq();
		LotteryDataResp resp = new LotteryDataResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 抽取球员
	 * @param itemID 抽取类型
	 * @param isDraw 是否自由抽取
	 * @param reward 奖励
	 */
	public void lotteryGetPlayer(int itemID, boolean isDraw, ItemData reward, CallBackParam call) throws GameException {
		// isDraw is sent with the item id; the ItemData passed in goes to the response.
		LotteryGetPlayerReq req = new LotteryGetPlayerReq(itemID, isDraw);
		LotteryGetPlayerResp resp = new LotteryGetPlayerResp(reward, call);
		socketConn.send(req, resp);
	}

	/**
	 * 升级大礼包信息
	 * @param syncData
	 * @param call
	 * @throws GameException
	 */
	public void upgradePackageInfo(SyncDataSet syncData, CallBackParam call) throws GameException {
		// The request has no arguments; the caller's SyncDataSet of level-gift records goes to the
		// response.
		UpgradeReceiveRecordReq req = new UpgradeReceiveRecordReq();
		UpgradeReceiveRecordResp resp = new UpgradeReceiveRecordResp(syncData, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 升级大礼包领取
	 * @param level 升级等级
	 * @param rewardList 奖励
	 */
	public void upgradePackageReceive(int level, List<ItemData> rewardList, CallBackParam call) throws GameException {
		// level selects which level gift to claim; the reward list goes to the response.
		UpgradeReceiveReq req = new UpgradeReceiveReq(level);
		UpgradeReceiveResp resp = new UpgradeReceiveResp(rewardList, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 金币兑换信息
	 * @param type 1金币为单位，2钻石为单位，3门票为单位
	 * @param call 回调函数
	 */
	public void goldExchangedInfo(short type, CallBackParam call) throws GameException {
		// type is passed to both the request and the response constructor, so the response is
		// built with the same unit value the request asked for.
		GoldExchangeInfoReq req = new GoldExchangeInfoReq(type);
		GoldExchangeInfoResp resp = new GoldExchangeInfoResp(type, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 金币兑换
	 * @param type 1金币为单位，2钻石为单位，3门票为单位
	 * @param id 商品ID
	 * @param call 回调函数
	 */
	public void goldExchangedReq(int id, short type, CallBackParam call) throws GameException {
		// The parameters come in id, type order while the method note lists type first; both reach
		// GoldExchangeReq in id, type order.
		GoldExchangeReq req = new GoldExchangeReq(id, type);
		GoldExchangeResp resp = new GoldExchangeResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 球员碎片分解
	 * @param serial 碎片序列号
	 */
	public void fragmentDecompose(int serial, CallBackParam call) throws GameException {
		// Only the fragment serial is sent; the reply reaches the caller only through the
		// callback.
		FragmentDecomposeReq req = new FragmentDecomposeReq(serial);
		FragmentDecomposeResp resp = new FragmentDecomposeResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 碎片合成
	 * @param itemId 碎片物品ID
	 * @param newData 新物品
	 * @param call 回调函数
	 * @throws GameException
	 */
	public void fragmentCompose(int itemId, ItemData newData, CallBackParam call) throws GameException {
		// Only the fragment item id is sent; the ItemData that should hold the new item goes to
		// the response, after the callback.
		FragmentComposeReq req = new FragmentComposeReq(itemId);
		FragmentComposeResp resp = new FragmentComposeResp(call, newData);
		socketConn.send(req, resp);
	}
	
	/**
	 * 点击开始模拟赛
	 * @param meetType 模拟赛难度类型
	 * @param meetResult 返回模拟赛结果
	 * @param call 回调函数
	 */
	public void meet(int meetType, ResultMeet meetResult, CallBackParam call) throws GameException {
		// The difficulty type is an int here; the ResultMeet passed in goes to the response.
		MeetReq req = new MeetReq(meetType);
		MeetResp resp = new MeetResp(meetResult, call);
		socketConn.send(req, resp);
	}
		
	/**
	 * 模拟赛超快返回
	 * @param npcid NPC ID
	 * @param preData 模拟赛结果
	 */
	public void challengeArenaNpc(int userID, ChallengeResult preData, int npcid, CallBackParam call) throws GameException {
		// The request holds the user and NPC ids; the ChallengeResult goes to the response, after
		// the callback.
		ChallengeArenaNpcReq req = new ChallengeArenaNpcReq(userID, npcid);
		ChallengeArenaNpcResp resp = new ChallengeArenaNpcResp(call, preData);
		socketConn.send(req, resp);
	}
	
	/**
	 * 点击决斗场开始战斗（刷新NPC数据）
     * @param flushType 0刷新，其他查找
     * @param userName 用户昵称
	 * @param pvpObjList 可挑战对象
	 */
	public void refreshChallengeObject(short flushType, String userName, List<PvpObject> pvpObjList, CallBackParam call) throws GameException {
		// userName is passed to the request constructor whatever flushType holds, so a plain
		// refresh with 0 still sends whatever string the caller gave.
		RefreshChallengeObjectReq req = new RefreshChallengeObjectReq(flushType, userName);
		RefreshChallengeObjectResp resp = new RefreshChallengeObjectResp(call, pvpObjList);
		socketConn.send(req, resp);
	} 
	
	/**
	 * 点击决斗场挑战按钮
	 * @param type 战斗类型
	 * @param beChallengeID 被挑战对象的身份id
	 * @param pvpResult 挑战结果
	 */
	public void challenge(short type, int beChallengeID, ChallengeResult pvpResult, CallBackParam call) throws GameException {
		// The battle type and the target id go into the request; the ChallengeResult goes to the
		// response.
		PvpPlayerReq req = new PvpPlayerReq(type, beChallengeID);
		PvpPlayerResp resp = new PvpPlayerResp(pvpResult, call);
		socketConn.send(req, resp);
	}

	/**
	 * 使用体力药丸
	 * @throws GameException 
	 */
	public void usePhysicalPill(int userID, CallBackParam call) throws GameException {
		// The request names only the user and no pill, unlike buyPhysicalPill, which takes a pill
		// id.
		UsePhysicalPillReq req = new UsePhysicalPillReq(userID);
		UsePhysicalPillResp resp = new UsePhysicalPillResp(call);
		socketConn.send(req, resp);
	}

	/**
	 * 购买体力药丸
	 * @throws GameException 
	 */
	public void buyPhysicalPill(int userID, short pillID, int num, CallBackParam call) throws GameException{
		// pillID is a short and num is an int; both go into the request with the user id, and a
		// zero or negative num is not rejected here.
		BuyPhysicalPillReq req = new BuyPhysicalPillReq(userID, pillID, num);
		BuyPhysicalPillResp resp = new BuyPhysicalPillResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 挖脚界面获取可挖脚的玩家或NPC
	 * @param objList
	 * @param call
	 * @throws GameException
	 */
	public void searchPoachingObject(List<PvpObject> objList, CallBackParam call) throws GameException {
		// The request has no arguments; the list that should hold the poaching targets goes to the
		// response.
		SearchPoachingObjectReq req = new SearchPoachingObjectReq();
		SearchPoachingObjectResp resp = new SearchPoachingObjectResp(objList, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 星级升级功能
	 */
	public void starUpgrade(int userId, int serial, CallBackParam call) throws GameException {
		// The serial picks which item is upgraded; the reply reaches the caller only through the
		// callback.
		StarUpgradeReq req = new StarUpgradeReq(userId, serial);
		StarUpgradeResp resp = new StarUpgradeResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 查询首冲礼包
	 * @param call
	 * @throws GameException
	 */
	public void queryFirstPayGift(CallBackParam call) throws GameException {
		// The query takes no arguments; gift details reach the caller only through the callback.
		QueryFirstPayReq req = new QueryFirstPayReq();
		QueryFirstPayResp resp = new QueryFirstPayResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 获取首冲礼包
	 * @param call
	 * @throws GameException
	 */
	public void getFirstPayGift(CallBackParam call) throws GameException {
		// Claiming is a separate request from queryFirstPayGift; this method does not query first.
		GetFirstPayGiftReq req = new GetFirstPayGiftReq();
		GetFirstPayGiftResp resp = new GetFirstPayGiftResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 查询返利数据
	 * @param payData
	 * @param call
	 * @throws GameException
	 */
	public void queryPayData(PayData payData, CallBackParam call) throws GameException {
		// PayData goes to the response; the request has no arguments.
		QueryPayDataReq req = new QueryPayDataReq();
		QueryPayDataResp resp = new QueryPayDataResp(payData, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 获取返利数据
	 * @param call
	 * @throws GameException
	 */
	public void getPayBackData(CallBackParam call) throws GameException {
		// The request has no arguments; unlike queryPayData, no PayData holder is involved.
		GetPayBackMoneyReq req = new GetPayBackMoneyReq();
		GetPayBackMoneyResp resp = new GetPayBackMoneyResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 获取活动日程表
	 * @param syncData
	 * @param call
	 * @throws GameException
	 */
	public void activityScheduleData(SyncDataSet syncData, CallBackParam call) throws GameException {
		// The caller's SyncDataSet goes to the response; the request has no arguments.
		ActivityScheduleReq req = new ActivityScheduleReq();
		ActivityScheduleResp resp = new ActivityScheduleResp(syncData, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 获取星卡集赞信息
	 * @param call
	 * @throws GameException
	 */
	public void starCollectData(CallBackParam call) throws GameException {
		// The request has no arguments; the collection data reaches the caller through the
		// callback.
		CollectDataReq req = new CollectDataReq();
		CollectDataResp resp = new CollectDataResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 星卡集赞领取奖励
	 * @param starCardID
	 * @param call
	 * @throws GameException 
	 */
	public void starCollectGetReward(int starCardID, CallBackParam call) throws GameException {
		// The star card id is the only request argument; no reward list is passed here.
		StarCollectGetReq req = new StarCollectGetReq(starCardID);
		StarCollectGetResp resp = new StarCollectGetResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 重选卡牌
	 * @param starCardId
	 * @param data
	 * @param call
	 * @throws GameException
	 */
	public void reselectCard(int starCardId, ItemData data, CallBackParam call) throws GameException{
		// starCardId goes into the request; the ItemData holder goes to the response.
		ReselectCardReq req = new ReselectCardReq(starCardId);
		ReselectCardResp resp = new ReselectCardResp(data, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 世界BOSS界面数据
	 * @param worldBossInfo
	 * @param call
	 * @throws GameException
	 */
	public void worldBossFightInfoReq(WorldBossFightInfo worldBossInfo, CallBackParam call) throws GameException{
		// The request has no arguments; the WorldBossFightInfo passed in goes to the response.
		WorldBossFightInfoReq req = new WorldBossFightInfoReq();
		WorldBossFightInfoResp resp = new WorldBossFightInfoResp(worldBossInfo, call);
		socketConn.send(req, resp);
	}
	
	
	/**
	 * 世界BOSS挑战
	 * @throws GameException 
	 */
	public void worldBossChallenge(int isCDTime, ChallengeResult challengeResult, CallBackParam call) throws GameException {
		// isCDTime is an int sent as is; the ChallengeResult goes to the response, after the
		// callback.
		WorldBossChallengeReq req = new WorldBossChallengeReq(isCDTime);
		WorldBossChallengeResp resp = new WorldBossChallengeResp(call, challengeResult);
		socketConn.send(req, resp);
	}
	
	/**
	 * 双倍荣耀
	 * @param ances
	 * @throws GameException
	 */
	public void doubleGloryUse(short ances, CallBackParam call) throws GameException{
		// ances is a short passed unchanged to DoubleGloryReq.
		DoubleGloryReq req = new DoubleGloryReq(ances);
		DoubleGloryResp resp = new DoubleGloryResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 世界BOSS奖励界面
	 * @param rankList
	 * @param rewardList
	 * @param call
	 * @throws GameException
	 */
	public void worldBossrewardInfo(List<WorldBossRankItem> rankList, List<ItemData> rewardList, CallBackParam call) throws GameException {
		// One response receives two lists, the rank list and then the reward list; the request has
		// no arguments.
		WorldBossRewardInfoReq req = new WorldBossRewardInfoReq();
		WorldBossRewardInfoResp resp = new WorldBossRewardInfoResp(rankList, rewardList, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 世界BOSS领取奖励
	 * @param call
	 * @throws GameException
	 */
	public void worldBossRewardGet(CallBackParam call) throws GameException {
		// The request has no arguments, and no reward list is passed, so any items reach the
		// caller only through the callback.
		WorldBossRewardGetReq req = new WorldBossRewardGetReq();
		WorldBossRewardGetResp resp = new WorldBossRewardGetResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * CDkey领奖
	 * @param key
	 * @param rewardList
	 * @param call
	 * @throws GameException
	 */
	public void cdkeyReward(String key, List<ItemData> rewardList, CallBackParam call) throws GameException {
		// The key string is sent with no trimming or checks; the reward list goes to the response.
		CDKeyReq req = new CDKeyReq(key);
		CDKeyResp resp = new CDKeyResp(rewardList, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * VIP购买详情
	 * @param type
	 * @param call
	 * @throws GameException
	 */
	public void vipBuyInfo(short type, CallBackParam call) throws GameException {
		// type goes only into the request here, unlike goldExchangedInfo, which passes its type to
		// the response as well.
		VipBuyInfoReq req = new VipBuyInfoReq(type);
		VipBuyInfoResp resp = new VipBuyInfoResp(call);
		socketConn.send(req, resp);
	}
	/**
	 * vip每日一次免费领取
	 * @param type
	 * @param level
	 * @param rewardList
	 * @param call
	 * @throws GameException
	 */
	public void vipOneFreeGiftReceive(short type, short level, List<ItemData> rewardList, CallBackParam call) throws GameException {
		// VipOneFreeGiftReq takes level first and type second, the reverse of this method's
		// parameter order; changing the order of the arguments here would change what is sent.
		VipOneFreeGiftReq req = new VipOneFreeGiftReq(level, type);
		VipOneFreeGiftResp resp = new VipOneFreeGiftResp(rewardList, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * vip每日领取
	 * @param rewardList
	 * @param call
	 * @throws GameException
	 */
	public void vipDailyGiftReceive(List<ItemData> rewardList, CallBackParam call) throws GameException {
		// The request has no arguments; the reward list goes to the response.
		VipDailyGiftReq req = new VipDailyGiftReq();
		VipDailyGiftResp resp = new VipDailyGiftResp(rewardList, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * vip商店购买
	 * @param payID
	 * @param rewardList
	 * @param call
	 * @throws GameException
	 */
	public void vipShopBuy(int payID, List<ItemData> rewardList, CallBackParam call) throws GameException {
		// payID is the only request argument; the reward list goes to the response.
		VipShopBuyReq req = new VipShopBuyReq(payID);
		VipShopBuyResp resp = new VipShopBuyResp(rewardList, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * Sends a login built from the user id string, sid and the int ts. Unlike login, it neither
	 * resets the connector nor reads Config.channel.
	 */
	public void loginPipaw(String userId, String sid, int ts, CallBackParam call) throws GameException {
		LoginPipawReq req = new LoginPipawReq(userId, sid, ts);
		LoginPipawResp resp = new LoginPipawResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * Takes the sid and uin strings; like the other token logins here, it does not reset the
	 * connector first.
	 */
	public void login91(String sid, String uin, CallBackParam call) throws GameException {
		Login91Req req = new Login91Req(sid, uin);
		Login91Resp resp = new Login91Resp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * mid and token are passed on as given, with no reset and no channel value.
	 */
	public void loginDownJoy(String mid, String token, CallBackParam call) throws GameException {
		LoginDownJoyReq req = new LoginDownJoyReq(mid, token);
		LoginDownJoyResp resp = new LoginDownJoyResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * Sends a single uid string; this is the only login method here that takes just one argument
	 * besides the callback.
	 */
	public void loginPingCoo(String uid, CallBackParam call) throws GameException {
		LoginPingCooReq req = new LoginPingCooReq(uid);
		LoginPingCooResp resp = new LoginPingCooResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 查询体育彩票奖励信息
	 * @param scratchJoy
	 * @param call
	 * @throws GameException
	 */
	public void queryTicketsRewInfo(ScratchJoy scratchJoy, CallBackParam call) throws GameException {
		// The ScratchJoy holder goes to the response; the request has no arguments.
		QueryUserTicketReq req = new QueryUserTicketReq();
		QueryUserTicketResp resp = new QueryUserTicketResp(scratchJoy, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 购买体育彩票
	 * @param rewardList
	 * @param call
	 * @throws GameException
	 */
	public void buyTickets(List<ItemData> rewardList, CallBackParam call) throws GameException {
		// The purchase sends no count or id; the reward list goes to the response.
		BuyTicketReq req = new BuyTicketReq();
		BuyTicketResp resp = new BuyTicketResp(rewardList, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 领取体育彩票奖励
	 * @param id
	 * @param rewardList
	 * @param call
	 * @throws GameException
	 */
	public void getTicketsRew(short id, List<ItemData> rewardList, CallBackParam call) throws GameException {
		// id is given to both the request and the response, so the response is built with the same
		// id that was sent.
		GetTicketRewReq req = new GetTicketRewReq(id);
		GetTicketRewResp resp = new GetTicketRewResp(id, rewardList, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 查询月卡信息
	 * @throws GameException 
	 */
	public void queryMoonCardInfo(CallBackParam call) throws GameException {
		// The request has no arguments; the card details reach the caller through the callback.
		QueryMoonCardReq req = new QueryMoonCardReq();
		QueryMoonCardResp resp = new QueryMoonCardResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 领取月卡每日奖励
	 * @throws GameException 
	 */
	public void getMoonCardRew(CallBackParam call, List<ItemData> rewardList) throws GameException {
		// This response takes the callback first and the reward list second, the same order as the
		// method's own parameters.
		GetMoonCardRewReq req = new GetMoonCardRewReq();
		GetMoonCardRewResp resp = new GetMoonCardRewResp(call, rewardList);
		socketConn.send(req, resp);
	}
	
	/**
	 * 同步累计登陆信息
	 * @param syncSet
	 * @param call
	 * @throws GameException
	 */
	public void queryAccumlateLoginInfo(SyncDataSet syncSet, CallBackParam call) throws GameException {
		// The caller's SyncDataSet goes to the response; the request has no arguments.
		AccumulateLoginInfoReq req = new AccumulateLoginInfoReq();
		AccumulateLoginInfoResp resp = new AccumulateLoginInfoResp(syncSet, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 领取累计登陆奖励
	 * @throws GameException 
	 */
	public void getAccumlateLoginRew(CallBackParam call, short id, List<ItemData> itemList) throws GameException {
		// id is a short here, while getAccumlate51LoginRew takes a byte id, and the two request
		// types take those same widths.
		GetAccumlateLoginReq req = new GetAccumlateLoginReq(id);
		GetAccumlateLoginResp resp = new GetAccumlateLoginResp(call, itemList);
		socketConn.send(req, resp);
	}
	
	/**
	 * 领取5.1累计登陆奖励
	 * @throws GameException 
	 */
	public void getAccumlate51LoginRew(CallBackParam call, byte id, List<ItemData> itemList) throws GameException {
		// id is a byte, so only values from -128 to 127 can be sent; the item list goes to the
		// response, after the callback.
		GetAccumlate51LoginReq req = new GetAccumlate51LoginReq(id);
		GetAccumlate51LoginResp resp = new GetAccumlate51LoginResp(call, itemList);
		socketConn.send(req, resp);
	}
	
	/**
	 * 抽取10倍礼包
	 * @throws GameException 
	 */
	public void getTakeTenCards(CallBackParam call, int id, List<ItemData> itemList) throws GameException {
		// Despite the name getTakeTenCards, this sends a TakeTenCardReq with one int id; the item
		// list goes to the response.
		TakeTenCardReq req = new TakeTenCardReq(id);
		TakeTenCardResp resp = new TakeTenCardResp(call, itemList);
		socketConn.send(req, resp);
	}
	
	/**
	 * 领取免费体力
	 * @throws GameException 
	 */
	public void getFreePhysical(CallBackParam call) throws GameException{
		// The request has no arguments; the outcome reaches the caller only through the callback.
		GetFreePhysicalReq req = new GetFreePhysicalReq();
		GetFreePhysicalResp resp = new GetFreePhysicalResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 等级排行榜
	 * @throws GameException 
	 */
	public void queryLevelRank(ResultPage rankInfo, CallBackParam call) throws GameException {
		// The ResultPage goes to the response; the request has no arguments.
		QueryLevelRankReq req = new QueryLevelRankReq();
		QueryLevelRankResp resp = new QueryLevelRankResp(rankInfo, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 超星吞噬升级
	 * @param userId
	 * @param preSerial
	 * @param upgradeSerialList
	 * @param upgradeSuccListSerial
	 * @param swallowPlayerAfter
	 * @param call
	 * @throws GameException
	 */
	public void superStarUpgrade(int userId, int preSerial, List<Integer> upgradeSerialList, List<Integer> upgradeSuccListSerial, BackpackItem swallowPlayerAfter, CallBackParam call) throws GameException{
		// Same shape as playerUpgrade, but the first serial is named preSerial and the request
		// type is SuperStarUpgradeReq.
		SuperStarUpgradeReq req = new SuperStarUpgradeReq(userId, preSerial, upgradeSerialList);
		SuperStarUpgradeResp resp = new SuperStarUpgradeResp(upgradeSuccListSerial, swallowPlayerAfter, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 日常任务同步数据
	 * @param userId
	 * @param syncDailyTasks
	 * @param call
	 * @throws GameException
	 */
	public void syncDailyTasksDate(int userId, SyncDataSet syncDailyTasks, CallBackParam call) throws GameException{
		// syncDailyTasksDate and getDailyTasksDate send the same DailyTasksDataReq; they differ
		// only in the response, which here receives a SyncDataSet.
		DailyTasksDataReq req = new DailyTasksDataReq(userId);
		DailyTasksDataResp resp = new DailyTasksDataResp(syncDailyTasks, call);
		socketConn.send(req, resp);
	}
	/**
	 * 请求日常任务数据
	 * @param userId
	 * @param call
	 * @throws GameException
	 */
	public void getDailyTasksDate(int userId, CallBackParam call) throws GameException{
		// Same request as syncDailyTasksDate, paired with DailyTaskDataResp2, which takes only the
		// callback, so no caller container is involved.
		DailyTasksDataReq req = new DailyTasksDataReq(userId);
		DailyTaskDataResp2 resp = new DailyTaskDataResp2(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 上交日常任务掉落物-如果掉落物不存在则接取任务
	 * @param userId
	 * @param equipIndex
	 * @param call
	 * @throws GameException
	 */
	public void dailyTaskAcceptDropReq(int userId, short equipIndex, CallBackParam call) throws GameException{
		// equipIndex is a short sent with the user id; the reply reaches the caller only through
		// the callback.
		DailyTaskAcceptDropReq req = new DailyTaskAcceptDropReq(userId, equipIndex);
		DailyTaskAcceptDropResp resp = new DailyTaskAcceptDropResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 完成日常任务
	 * @param userId
	 * @param index
	 * @param dailyTasks
	 * @param call
	 * @throws GameException
	 */
	public void dailyTaskCompleteReq(int userId, byte index, DailyTasks dailyTasks, CallBackParam call) throws GameException{
		// index is a byte, so at most 128 non-negative task positions can be named; the DailyTasks
		// object goes to the response.
		DailyTaskCompleteReq req = new DailyTaskCompleteReq(userId, index);
		DailyTaskCompleteResp resp = new DailyTaskCompleteResp(dailyTasks, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 刷新日常任务
	 * @param userId
	 * @param dailyTasks
	 * @param call
	 * @throws GameException
	 */
	public void dailyTaskRefreshReq(int userId, DailyTasks dailyTasks, CallBackParam call) throws GameException{
		// The request carries only the user id; the DailyTasks object goes to the response.
		DailyTaskRefreshReq req = new DailyTaskRefreshReq(userId);
		DailyTaskRefreshResp resp = new DailyTaskRefreshResp(dailyTasks, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 一键完成-每日奖励
	 * @param userId
	 * @param call
	 * @throws GameException
	 */
	public void dailyTaskGetReward(int userId, CallBackParam call) throws GameException{
		// Claims with the user id alone; no item list is passed, so rewards reach the caller only
		// through the callback.
		DailyTaskGetRewardReq req = new DailyTaskGetRewardReq(userId);
		DailyTaskGetRewardResp resp = new DailyTaskGetRewardResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 不删档活动信息
	 * @param call
	 * @throws GameException
	 */
	public void BetaActivity(CallBackParam call) throws GameException {}
	
	/**
	 * 不删档领取奖励
	 * @param type
	 * @param itemList
	 * @param call
	 * @throws GameException
	 */
	public void getActivateReward(byte type, List<ItemData> itemList, CallBackParam call) throws GameException {
		// type is a byte passed on unchanged; the item list goes to the response.
		GetActivateRewardReq  req = new GetActivateRewardReq(type);
		GetActivateRewardResp resp = new GetActivateRewardResp(itemList, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 大富翁数据
	 * @param data
	 * @param call
	 * @throws GameException
	 */
	public void getBigWinnerData(BigWinnerData data, CallBackParam call) throws GameException {
		// The request has no arguments; the BigWinnerData holder goes to the response.
		BigWinnerDataReq  req = new BigWinnerDataReq();
		BigWinnerDataResp resp = new BigWinnerDataResp(data, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 大富翁随机点数
	 * @param data
	 * @param call
	 * @throws GameException
	 */
	public void bigWinnerLottery(BigWinnerLottery data, CallBackParam call) throws GameException {
		// The request has no arguments; the BigWinnerLottery holder goes to the response.
		BigWinnerLotteryReq  req = new BigWinnerLotteryReq();
		BigWinnerLotteryResp resp = new BigWinnerLotteryResp(data, call);
		socketConn.send(req, resp);		
	}
	
	/**
	 * 大富翁领取奖励
	 * @param itemList
	 * @param call
	 * @throws GameException
	 */
	public void bigWinnerGetReward(List<ItemData> itemList, CallBackParam call) throws GameException {
		// The request has no arguments; the item list goes to the response.
		BigWinnerGetRewardReq  req = new BigWinnerGetRewardReq();
		BigWinnerGetRewardResp resp = new BigWinnerGetRewardResp(itemList, call);
		socketConn.send(req, resp);	
	}
	
	/**
	 * 登陆有礼信息
	 * @param call
	 * @throws GameException
	 */
	public void activityLoginInfo(CallBackParam call) throws GameException {
		// The request and response class names do not share a stem here: ActivityLoginGiftReq
		// pairs with ActivityLoginResp.
		ActivityLoginGiftReq req = new ActivityLoginGiftReq();
		ActivityLoginResp resp = new ActivityLoginResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 登陆有礼领取
	 * @param call
	 * @throws GameException
	 */
	public void activityLoginGet(List<ItemData> itemList, CallBackParam call) throws GameException {
		// The request has no arguments; the item list goes to the response.
		ActivityLoginGetReq req = new ActivityLoginGetReq();
		ActivityLoginGetResp resp = new ActivityLoginGetResp(itemList, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 公会创建
	 * @param leagueBase
	 * @param call
	 * @throws GameException
	 */
	public void leagueCreate(LeagueBase leagueBase, CallBackParam call) throws GameException{
		// The whole LeagueBase goes into the request; the reply comes only through the callback.
		LeagueCreateReq req = new LeagueCreateReq(leagueBase);
		LeagueCreateResp resp = new LeagueCreateResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 公会编辑
	 * @param leagueBase
	 * @param call
	 * @throws GameException
	 */
	public void leagueEdit(LeagueBase leagueBase, CallBackParam call) throws GameException{
		// Editing has no response class of its own: a GlobalResp is built with the callback and
		// the short 1618, a value different from those used by leagueTopThree and leagueWorship.
		LeagueEditReq req = new LeagueEditReq(leagueBase);
		GlobalResp resp = new GlobalResp(call, (short) 1618);
		socketConn.send(req, resp);
	}
	
	/**
	 * 同步公会数据
	 * @param call
	 * @throws GameException
	 */
	public void leagueLoadData(CallBackParam call) throws GameException {
		// The request has no arguments; league data reaches the caller through LeagueLoadResp and
		// the callback.
		leagueLoadReq req = new leagueLoadReq();
		LeagueLoadResp resp = new LeagueLoadResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 申请列表获取
	 * @param leaguenfo
	 * @param call
	 * @throws GameException
	 */
	public void leaguePendingMember(List<PendingMember> leaguenfo, short flag, CallBackParam call) throws GameException {
		// flag goes into the request, and the list of pending members goes to the response.
		leaguePMReq req = new leaguePMReq(flag);
		leaguePMResp resp = new leaguePMResp(leaguenfo, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 公会列表获取
	 * @param leaguenfo
	 * @param call
	 * @throws GameException
	 */
	public void leagueListReq(List<LeagueInfo> leaguenfo, int indexId, CallBackParam call) throws GameException {
		// indexId is the only request argument; the list passed in goes to the response.
		LeagueListReq req = new LeagueListReq(indexId);
		LeagueListResp resp = new LeagueListResp(leaguenfo, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 申请公会
	 * @param id
	 * @param call
	 * @throws GameException
	 */
	public void leagueJoinReq(long id, CallBackParam call) throws GameException {
		// The league id is a long, unlike the int, short or byte ids used everywhere else in this
		// class.
		LeagueJoinReq req = new LeagueJoinReq(id);
		LeagueJoinResp resp = new LeagueJoinResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 离开公会
	 * @param call
	 * @throws GameException
	 */
	public void leagueLeaveReq(CallBackParam call) throws GameException {
		// The request has no arguments; leaving reports back only through the callback.
		LeagueLeaveReq req = new LeagueLeaveReq();
		LeagueLeaveResp resp = new LeagueLeaveResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 公会请求操作
	 * @param typeID
	 * @param fightValue
	 * @param uid
	 * @param call
	 * @throws GameException
	 */
	public void leagueRightOper(short typeID, short fightValue, int uid, CallBackParam call) throws GameException {
		// typeID, fightValue and uid go into the request in that order; fightValue is a short, so
		// it cannot carry values above 32767.
		LeagueRightOperReq req = new LeagueRightOperReq(typeID, fightValue, uid);
		LeagueRightOperResp resp = new LeagueRightOperResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 公会捐献
	 * @param mount
	 * @param call
	 * @throws GameException
	 */
	public void leagueDonation(int mount, CallBackParam call) throws GameException {
		// mount is an int sent unchanged; zero or negative amounts are not rejected here.
		LeagueDonationReq req = new LeagueDonationReq(mount);
		LeagueDonationResp resp = new LeagueDonationResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 公会请求前三
	 * @param call
	 * @throws GameException
	 */
	public void leagueTopThree(CallBackParam call) throws GameException {
		// There is no request class of its own: a GlobalReq is built from the short 1615 and
		// paired with LeagueTopThreeResp.
		GlobalReq req = new GlobalReq((short) 1615);
		LeagueTopThreeResp resp = new LeagueTopThreeResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 公会膜拜
	 * @param call
	 * @throws GameException
	 */
	public void leagueWorship(CallBackParam call) throws GameException {
		// The same short 1616 is given to both the generic GlobalReq and the generic GlobalResp,
		// so no league-specific class takes part.
		GlobalReq req = new GlobalReq((short) 1616);
		GlobalResp resp = new GlobalResp(call, (short) 1616);
		socketConn.send(req, resp);
	}
	
	/**
	 * 公会邀请助战
	 * @param call
	 * @throws GameException
	 */
	public void leagueInviteOutHelp(int uid, short type, CallBackParam call) throws GameException {
		// uid and type go into the request; the reply comes only through the callback.
		LeagueInviteHelpReq req = new LeagueInviteHelpReq(uid, type);
		LeagueInviteHelpResp resp = new LeagueInviteHelpResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 购买活动信息
	 * @param call
	 * @throws GameException
	 */
	public void activityPayInfo(CallBackParam call) throws GameException {
		// The request has no arguments; the activity details reach the caller through the
		// callback.
		ActivityPayInfoReq req = new ActivityPayInfoReq();
		ActivityPayInfoResp resp = new ActivityPayInfoResp(call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 购买活动领取
	 * @param itemList
	 * @param id
	 * @param call
	 * @throws GameException
	 */
	public void activityPayGetReward(List<ItemData> itemList, int id, CallBackParam call) throws GameException {
		// id goes into the request and the item list goes to the response, even though the list
		// comes first in the parameters.
		ActivityPayGetRewardReq req = new ActivityPayGetRewardReq(id);
		ActivityPayGetRewardResp resp = new ActivityPayGetRewardResp(itemList, call);
		socketConn.send(req, resp);
	}
	
	/**
	 * 用户投票
	 * @param cancelType
	 * @param call
	 * @throws GameException
	 */
	public void fightMomentResult(byte cancelType, CallBackParam call) throws GameException{
		// cancelType is a byte sent as is; the reply comes through FightMomentResultResp and the
		// callback.
		FightMomentResultReq req = new FightMomentResultReq(cancelType);
		FightMomentResultResp resp = new FightMomentResultResp(call);
		socketConn.send(req, resp);
	}
}
