/*
 * Turns binary server payloads into client model objects and updates the shared Account state as
 * it goes. Every decoder reads big fields through BytesUtil at a cursor and returns the cursor
 * just past what it consumed, so callers chain them in wire order. decodeSyncDataSet walks a
 * stream of tagged records to its end and sends each tag to a field decoder. decodeSyncDataAll
 * decodes one whole message chosen by its message code. Results go either into a SyncDataSet,
 * wrapped in SyncData with a SyncCtrl, or straight into Account, whose user, team, backpack,
 * leagueVO, payData and accumlateLogin must already be set.
 */
package com.master.ballui.model;

import android.annotation.SuppressLint;

import com.master.ball.config.Config;
import com.master.ball.utils.BytesUtil;
import com.master.ballui.cache.CacheMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class Decoder {
	
	/**
	 * Reads tagged records from index + 4 until the end of buf. Each record is a 4-byte tag
	 * followed by a body whose layout depends on the tag. Every branch must leave offset just past
	 * its body, because the next loop pass reads the next tag there. An unknown tag falls to
	 * default and moves the cursor only past the tag, so the following 4 bytes are read as the
	 * next tag. Records either fill lists or holders in syncDataSet, created on first use so
	 * repeated tags add up, or write straight into Account.
	 */
	public static int decodeSyncDataSet(byte[] buf,int index,SyncDataSet syncDataSet){
		// The first 4 bytes after index are stepped over without being read.
		int offset=index + 4;
		while(offset <buf.length){
			int tag = BytesUtil.getInt(buf, offset);
			offset+=4;
			switch (tag) {
			case 1017:
				// Tag 1017 carries two ints, stage first and then field. This is the reverse of
				// the order decodeStageInfo reads.
				Account.pveInfo.setCurStageId(BytesUtil.getInt(buf, offset));
				offset+=4;
				Account.pveInfo.setCurFieldID(BytesUtil.getInt(buf, offset));
				offset+=4;
				break;
			case 1013:{
				if(syncDataSet.updateBackpack == null){
					syncDataSet.updateBackpack = new ArrayList<SyncData<BackpackItem>>();
				}
				// Every SyncCtrl built in this method goes through decodeCtrlrep, so its op is 3.
				SyncCtrl ctrl = new SyncCtrl();
				decodeCtrlrep(ctrl);
				// All items in this record share the single ctrl created above.
				offset = decodeBackpack(syncDataSet.updateBackpack, ctrl, buf, offset);
				// Four more bytes follow the item list and are stepped over.
				offset+=4;
				break;
			}
			case 1015: {
				if (syncDataSet.noticeWarInfo == null) {
					syncDataSet.noticeWarInfo = new SyncData<NoticeAwardInfo>();
				}
				SyncCtrl ctrl = new SyncCtrl();
				decodeCtrlrep(ctrl);
				NoticeAwardInfo naiWar = new NoticeAwardInfo();
				offset = decodeAwardInfo(naiWar, buf, offset);
				syncDataSet.noticeWarInfo.setCtrl(ctrl);
				syncDataSet.noticeWarInfo.setData(naiWar);
				break;
			}
			case 1014:
				// decodeDeleteItem removes the listed serials from Account.backpack itself, so
				// this tag adds nothing to syncDataSet.
				offset=decodeDeleteItem(buf, offset);
				break;
			case 1011:{
				if(syncDataSet.questInfos == null){
					syncDataSet.questInfos = new ArrayList<SyncData<QuestInfo>>();
				}
				SyncData<QuestInfo> data = new SyncData<QuestInfo>();
				SyncCtrl ctrl = new SyncCtrl();
				decodeCtrlrep(ctrl);
				data.setCtrl(ctrl);
				QuestInfo qi = new QuestInfo();
				offset =decodeQuestInfo(buf, offset, qi);
				data.setData(qi);
				syncDataSet.questInfos.add(data);
				break;
			}
			case 1021:{
				if(syncDataSet.user == null){
					syncDataSet.user = new SyncData<User>();
				}
				SyncCtrl ctrl = new SyncCtrl();
				decodeCtrlrep(ctrl);
				// The base-change list is applied directly to Account.user and Account.team. The
				// SyncData created above is left without ctrl or data here.
				offset=decodeBaseChange(buf,offset);
				break;
			}
			case 1022: {
				if (syncDataSet.talks == null) {
					syncDataSet.talks = new ArrayList<SyncData<Talk>>();
				}
				SyncCtrl ctrl = new SyncCtrl();
				decodeCtrlrep(ctrl);
				// A count, then that many talk records. The talks are decoded first and wrapped
				// afterwards, and every wrapper shares one ctrl.
				int len = BytesUtil.getInt(buf, offset);
				offset += 4;
				List<Talk> list = new ArrayList<Talk>();
				for (int i = 0; i < len; i++) {
					Talk talk = new Talk();
					offset = decodeTalk(talk, buf, offset);
					list.add(talk);
				}
				for (int i = 0; i < list.size();i++) {
					SyncData<Talk> syncTalk = new SyncData<Talk>();
					syncTalk.setCtrl(ctrl);
					syncTalk.setData(list.get(i));
					syncDataSet.talks.add(syncTalk);
				}
				break;
			}
			case 1023: {
				if (syncDataSet.personalTalk == null) {
					syncDataSet.personalTalk = new SyncData<Talk>();
				}
				SyncCtrl ctrl = new SyncCtrl();
				decodeCtrlrep(ctrl);
				Talk talk = new Talk();
				// Each 1023 record overwrites personalTalk, so only the last one in a stream
				// remains.
				offset = decodeTalk(talk, buf, offset);
				syncDataSet.personalTalk.setCtrl(ctrl);
				syncDataSet.personalTalk.setData(talk);
				break;
			}
			case 1024: {// 完成任务次数
				if (syncDataSet.dailyTaskFinishTimes == null) {
					syncDataSet.dailyTaskFinishTimes = new SyncData<Integer>();
				}
				SyncCtrl ctrl = new SyncCtrl();
				decodeCtrlrep(ctrl);
				// A single 4-byte value. As with the other single-value holders, a later record of
				// the same tag replaces it.
				int finishTimes = BytesUtil.getInt(buf, offset);
				offset += 4;
				syncDataSet.dailyTaskFinishTimes.setCtrl(ctrl);
				syncDataSet.dailyTaskFinishTimes.setData(finishTimes);
				break;
			}
			case 1025: {
				if (syncDataSet.newMail == null) {
					syncDataSet.newMail = new SyncData<Mail>();
				}
				SyncCtrl ctrl = new SyncCtrl();
				decodeCtrlrep(ctrl);
				Mail header = new Mail();
				// Only the mail header is on the wire here; decodeWholeMail handles the form with
				// content and rewards.
				offset = decodeMailHeader(header, buf, offset);
				syncDataSet.newMail.setCtrl(ctrl);
				syncDataSet.newMail.setData(header);
				break;
			}
			case 1026: {
				if (syncDataSet.delMailID == null) {
					syncDataSet.delMailID = new SyncData<Integer>();
				}
				SyncCtrl ctrl = new SyncCtrl();
				decodeCtrlrep(ctrl);
				int id = BytesUtil.getInt(buf, offset);
				offset += 4;
				syncDataSet.delMailID.setCtrl(ctrl);
				syncDataSet.delMailID.setData(id);
				break;
			}
			case 1029: {
				if (syncDataSet.newFriend == null) {
					syncDataSet.newFriend = new SyncData<Friend>();
				}
				SyncCtrl ctrl = new SyncCtrl();
				decodeCtrlrep(ctrl);
				Friend f = new Friend();
				offset = decodeFriendUserInfo(f, buf, offset);
				syncDataSet.newFriend.setCtrl(ctrl);
				syncDataSet.newFriend.setData(f);
				break;
			}
			case 1030: {// 系统公告
				if (syncDataSet.systemNotice == null) {
					syncDataSet.systemNotice = new SyncData<MsgInfo>();
				}
				SyncCtrl ctrl = new SyncCtrl();
				decodeCtrlrep(ctrl);
				MsgInfo msgInfo = new MsgInfo();
				offset = decodeSystemNotice(msgInfo, buf, offset);
				syncDataSet.systemNotice.setCtrl(ctrl);
				syncDataSet.systemNotice.setData(msgInfo);
				break;
			}
			case 1031: {
				if (syncDataSet.buyPlayerResult == null) {
					syncDataSet.buyPlayerResult = new SyncData<List<ItemData>>();
				}
				SyncCtrl ctrl = new SyncCtrl();
				decodeCtrlrep(ctrl);
				List<ItemData> buyResult = new ArrayList<ItemData>();
				// A count-prefixed list of 10-byte awards.
				offset = decodeAwardList(buyResult, buf, offset);
				syncDataSet.buyPlayerResult.setCtrl(ctrl);
				syncDataSet.buyPlayerResult.setData(buyResult);
				break;
			}
			case 1605:
			{
				LeagueMember lm=new LeagueMember();
				// The new member is appended to the member list of the current Account.leagueVO,
				// which must not be null.
				offset=decodeLeagueMember(lm, buf, offset);
				Account.leagueVO.getM_members().add(lm);
				break;
			}
			case 1606: {
				int uid = BytesUtil.getInt(buf, offset);
				offset += 4;
				// The body is just the member uid to remove.
				Account.leagueVO.removeMenber(uid);
				break;
			}
			case 1607:
			{
				int uid = BytesUtil.getInt(buf, offset);
				offset += 4;
				// uid (4 bytes) then right (2 bytes). The 6 bytes are consumed whether or not the
				// member is found, which keeps the cursor aligned.
				short right = BytesUtil.getShort(buf, offset);
				offset += 2;
				LeagueMember lm=Account.leagueVO.getMenber(uid);
				if(lm!=null){
					lm.setM_right(right);
				}
				break;
			}
			case 1608:{
				LeagueVO cl=new LeagueVO();
				offset=decodeLeagueVO(cl, buf, offset);
				// The current league object is replaced as a whole. decodeLeagueVO also copies the
				// league id into Account.user.
				Account.leagueVO=cl;
				break;
			}
			case 1609:
			{
				int uid = BytesUtil.getInt(buf, offset);
				offset += 4;
				// Only a uid that equals the logged-in user's id clears the user's league id to 0.
				// Other uids are read and ignored.
				if(Account.user.getId()==uid){
					Account.user.setLeagueId(0L);
				}
				break;
			}
			case 1612:
			{
				PendingMember pm=new PendingMember();
				// The pending member is decoded only so the cursor moves past it; the object is
				// not kept.
				offset=decodeLeaguePendingMember(pm, buf, offset);
				break;
			}
			case 1614:
			{
				Account.leagueVO.setM_bankroll(BytesUtil.getInt(buf, offset));
				offset+=4;
				Account.leagueVO.setLevel(BytesUtil.getShort(buf, offset));
				offset+=2;
				// The layout is bankroll(4), level(2), member uid(4), donations(4), contribute(4).
				// The two member values are read at offset and offset + 4 without moving the
				// cursor.
				LeagueMember lm=Account.leagueVO.getMenber(BytesUtil.getInt(buf, offset));
				offset+=4;
				if(lm!=null){
					lm.setDonations(BytesUtil.getInt(buf, offset));
					lm.setM_contribute(BytesUtil.getInt(buf, offset+4));
				}
				// The cursor moves past both member values even when no member matched, so a
				// missing uid does not misalign the next tag.
				offset+=8;
				break;
			}
			case 1619:{
				offset=decodeEditLeagueInfo(buf, offset);
				break;
			}
			default:
				break;
			}
		}
		// Once offset reaches buf.length or beyond, this points past the last record.
		return offset;
	}
	
	/**
	 * 解析同步全数据、集合数据
	 * @param buf
	 * @param index
	 * @param syncDataSet
	 * @param msg
	 * @return
	 */
	public static int decodeSyncDataAll(byte[] buf, int index, SyncDataSet syncDataSet,short msg) {
		// ctrl stays null for the branches that do not assign it. Message 680 passes that null on.
		SyncCtrl ctrl = null; 
		switch (msg) {
		case 620:
			syncDataSet.pveInfo = new SyncData<PVEInfo>();
			ctrl = new SyncCtrl();
			decodeCtrlrep(ctrl);
			PVEInfo pveInfo = new PVEInfo();
			// PVE info is read from index; the returned cursor is not assigned.
			decodeStageInfo(pveInfo, buf, index);
			syncDataSet.pveInfo.setCtrl(ctrl);
			syncDataSet.pveInfo.setData(pveInfo);
			break;
		case 680:
			// Friend ids come as two count-prefixed int lists and are appended in order into
			// syncDataSet.friends.
			index = decodeFriendUserList(syncDataSet, ctrl, buf, index);
			break;
		case 715:{
			syncDataSet.backpack = new SyncData<Backpack>();
			Backpack backpack = new Backpack();
			// Layout: current serial (4 bytes), then the item list, 4 skipped bytes, and the
			// fragment list.
			backpack.setCurSerial(BytesUtil.getInt(buf, index));
			index+=4;
			decodeBackpack(backpack, buf, index);
			ctrl = new SyncCtrl();
			decodeCtrlrep(ctrl);
			syncDataSet.backpack.setCtrl(ctrl);
			syncDataSet.backpack.setData(backpack);
			break;
		}
		case 610:
			// Replaces questInfos with a fresh list holding every quest in the message.
			decodeQuestAll(syncDataSet, ctrl, buf, index);
			break;
		case 714: {
			syncDataSet.team = new SyncData<Team>();
			SyncCtrl ctrl1 = new SyncCtrl();
			decodeCtrlrep(ctrl1);
			Team team = new Team();
			// The team layout is documented on decodeTeamInfo.
			decodeTeamInfo(team, buf, index);
			syncDataSet.team.setCtrl(ctrl1);
			syncDataSet.team.setData(team);
			break;
		}
		// 请求每日任务
		case 850: {
			syncDataSet.dailyTasks = new SyncData<DailyTasks>();
			SyncCtrl ctrl1 = new SyncCtrl();
			decodeCtrlrep(ctrl1);
			DailyTasks dt = new DailyTasks();
			index = decodeDailyTasksData(dt, buf, index);
			syncDataSet.dailyTasks.setCtrl(ctrl1);
			syncDataSet.dailyTasks.setData(dt);
			break;
		}
		case 844: {
			// The mail list is recreated, so the message replaces all earlier mail headers rather
			// than adding to them.
			syncDataSet.mails = new ArrayList<SyncData<Mail>>();
			SyncCtrl ctrl1 = new SyncCtrl();
			decodeCtrlrep(ctrl1);
			int len = BytesUtil.getInt(buf, index);
			index += 4;
			for (int i = 0; i < len; i++) {
				SyncData<Mail> syncData = new SyncData<Mail>();
				Mail mail = new Mail();
				index = decodeMailHeader(mail, buf, index);
				syncData.setCtrl(ctrl1);
				syncData.setData(mail);
				syncDataSet.mails.add(syncData);
			}
			break;
		}
		// 每日登录累计数据
		case 915: {
			// Messages 915, 930, 972 and 1410 share one everydayData holder. Each reuses the
			// existing EverydayData when there is one and fills only its own part, so several of
			// these messages in one set merge instead of overwriting each other.
			if (syncDataSet.everydayData == null) {
				syncDataSet.everydayData = new SyncData<EverydayData>();
			}
			SyncCtrl ctrl1 = new SyncCtrl();
			decodeCtrlrep(ctrl1);
			EverydayData data = syncDataSet.everydayData.getData();
			if (data == null) {
				data = new EverydayData();
			}
			index = decodeEverydayLoginData(buf, index, data);
			syncDataSet.everydayData.setCtrl(ctrl1);
			syncDataSet.everydayData.setData(data);
			break;
		}
		// 打工数据
		case 930: {
			if (syncDataSet.everydayData == null) {
				syncDataSet.everydayData = new SyncData<EverydayData>();
			}
			SyncCtrl ctrl1 = new SyncCtrl();
			decodeCtrlrep(ctrl1);
			EverydayData data = syncDataSet.everydayData.getData();
			if (data == null) {
				data = new EverydayData();
			}
			EverydayWork workData = new EverydayWork();
			// The new work object is attached before it is decoded. It gets filled in place.
			data.setWorkData(workData);
			index = decodeEverydayWorkData(buf, index, workData);
			syncDataSet.everydayData.setCtrl(ctrl1);
			syncDataSet.everydayData.setData(data);
			break;
		}
		// 领取升级礼包
		case 972: {
			if (syncDataSet.everydayData == null) {
				syncDataSet.everydayData = new SyncData<EverydayData>();
			}
			SyncCtrl ctrl1 = new SyncCtrl();
			decodeCtrlrep(ctrl1);
			EverydayData data = syncDataSet.everydayData.getData();
			if (data == null) {
				data = new EverydayData();
			}
			List<Integer> recordList = new ArrayList<Integer>();
			// The record list is attached first and then filled by decodeUpagePackageData. Any
			// earlier list on data is replaced.
			data.setReceivedUpgradeList(recordList);
			index = decodeUpagePackageData(buf, index, recordList);
			syncDataSet.everydayData.setCtrl(ctrl1);
			syncDataSet.everydayData.setData(data);
			break;
		}
		// 请求活动信息表
		case 1410: {
			if (syncDataSet.everydayData == null) {
				syncDataSet.everydayData = new SyncData<EverydayData>();
			}
			SyncCtrl ctrl1 = new SyncCtrl();
			decodeCtrlrep(ctrl1);
			EverydayData data = syncDataSet.everydayData.getData();
			if (data == null) {
				data = new EverydayData();
			}
			ActivityScheduleData scheduleData = new ActivityScheduleData();
			// The schedule object is attached before decoding. If the count is zero it stays
			// empty.
			data.setScheduleData(scheduleData);
			index = decodeActivitySchedule(buf, index, scheduleData);
			syncDataSet.everydayData.setCtrl(ctrl1);
			syncDataSet.everydayData.setData(data);
			break;
		}
		// 请求累积登录领取列表
		case 1430: {
			syncDataSet.accumlateLogin = new ArrayList<SyncData<AccumlateLogin>>();
			SyncCtrl ctrl1 = new SyncCtrl();
			decodeCtrlrep(ctrl1);
			// After the count, each entry is one byte. The entry's id is its position in the list
			// (0, 1, 2...), not a value read from the stream. For example, count 3 with bytes 1,
			// 0, 1 gives ids 0, 1, 2 with types 1, 0, 1.
			int len2 = BytesUtil.getInt(buf, index);
			index += 4;
			for (short i = 0; i < len2; i++) {
				SyncData<AccumlateLogin> syn = new SyncData<AccumlateLogin>();
				AccumlateLogin al = new AccumlateLogin();
				al.setId(i);
				al.setType(buf[index++]);
				syn.setCtrl(ctrl1);
				syn.setData(al);
				syncDataSet.accumlateLogin.add(syn);
			}
			break;
		}
		default:
			break;
		}
		// Only the branches that assign index move it; the others return the value that was passed
		// in.
		return index;
	}
	
	/**
	 * Reads a count and then that many 37-byte item records from decodeItem. Each is wrapped in
	 * SyncData sharing the caller's ctrl and appended to backItem, which must not be null.
	 */
	public static int decodeBackpack(List<SyncData<BackpackItem>> backItem, SyncCtrl ctrl, byte[] buf, int index) {
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for (int k = 0; k < len; k++) {
			SyncData<BackpackItem> sync = new SyncData<BackpackItem>();
			BackpackItem back = new BackpackItem();
			index = decodeItem(back, buf, index);

			sync.setCtrl(ctrl);
			sync.setData(back);
			backItem.add(sync);
		}
		return index;
	}
	
	/**
	 * A count then 10-byte awards, each added to the backpack's fragment collection. For example,
	 * count 2 uses 4 + 2 × 10 = 24 bytes.
	 */
	public static int decodeFragment(Backpack backpack,byte[] buf,int index){
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for (int k = 0; k < len; k++) {
			ItemData item = new ItemData();
			index=decodeAward(item, buf, index);
			backpack.addFragment(item);
		}
		return index;
	}

	/**
	 * The same item-list layout as the SyncData overload, but plain BackpackItems are appended.
	 */
	public static int decodeBuyGiftBag(List<BackpackItem> backItem, byte[] buf, int index) {
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for (int k = 0; k < len; k++) {
			BackpackItem back = new BackpackItem();
			index = decodeItem(back, buf, index);
			backItem.add(back);
		}
		return index;
	}

	/**
	 * Items are added to backpack. Then 4 bytes are stepped over before the fragment list, whose
	 * end is the returned cursor.
	 */
	public static int decodeBackpack(Backpack backpack, byte[] buf, int index) {
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for (int k = 0; k < len; k++) {
			BackpackItem back = new BackpackItem();
			index = decodeItem(back, buf, index);
			backpack.add(back);
		}
		index+=4;
		index = decodeFragment(backpack, buf, index);
		return index;
	}

	/**
	 * Reads one fixed 37-byte item record: id 4, serial 4, mainType 2, shuType 2, exp 4, level 2,
	 * star 2, starupSkill 4, count 4, superStarExp 4, superStarLevel 1, receiveTime 4. The record
	 * is the same length whatever its type. Only the resulting model object differs.
	 */
	public static int decodeItem(BackpackItem back, byte[] buf, int index) {
		ItemInfo item = new ItemInfo();
		item.setId(BytesUtil.getInt(buf, index));
		index += 4;

		item.setSerial(BytesUtil.getInt(buf, index));
		index += 4;

		item.setMainType(BytesUtil.getShort(buf, index));
		index += 2;

		item.setShuType(BytesUtil.getShort(buf, index));
		index += 2;

		item.setExp(BytesUtil.getInt(buf, index));
		index += 4;

		item.setLevel(BytesUtil.getShort(buf, index));
		index += 2;

		item.setStar(BytesUtil.getShort(buf, index));
		index += 2;

		item.setStarupSkill(BytesUtil.getInt(buf, index));
		index += 4;

		item.setConut(BytesUtil.getInt(buf, index));
		index += 4;

		item.setSuperStarExp(BytesUtil.getInt(buf, index));
		index += 4;
		

		item.setSuperStarLevel(buf[index]);
		index += 1;
		
		
		item.setReceiveTime(BytesUtil.getInt(buf, index));
		index += 4;

		// mainType 1 gives a Player and mainType 2 gives an Equipment, each copied from the raw
		// ItemInfo. Any other value marks the slot TYPE.NULL and leaves the item info unset on
		// back.
		if (item.getMainType() == 1) {
			Player p = new Player();
			p.copyItem(item);
			back.setItemInfo(p);
			back.setType(BackpackItem.TYPE.PLAYER);
		}else
			if(item.getMainType() ==2){
			Equipment equi = new Equipment();
			equi.copyItem(item);
			back.setItemInfo(equi);
			back.setType(BackpackItem.TYPE.EQUIPMENT);
		}else{
			back.setType(BackpackItem.TYPE.NULL);
		}
		return index;
	}

	/**
	 * Every SyncCtrl created in this class is given op 3 through this helper.
	 */
	private static void decodeCtrlrep(SyncCtrl ctrl) {
		ctrl.setOp((byte) 3);
	}

	private static void decodeCtrldel(SyncCtrl ctrl) {
		ctrl.setOp((byte) 2);
	}

	/**
	 * Field id, then stage id, then a 2-byte star count that is read past but not stored. 10 bytes
	 * in all.
	 */
	public static int decodeStageInfo(PVEInfo pi, byte[] buf, int index) {
		pi.setCurFieldID(BytesUtil.getInt(buf, index));
		index += 4;

		pi.setCurStageId(BytesUtil.getInt(buf, index));
		index += 4;

		short starCount = BytesUtil.getShort(buf, index);
		index += 2;

		return index;
	}

	/**
	 * Reads area id, status, a count-prefixed byte score array, a count-prefixed short times
	 * array, one pack-status byte and a total score.
	 */
	public static int decodeStageInfo(byte[] buf, int index, CUserAreaItem userAreaItem) {
		// 解析PVE关卡信息
		userAreaItem.setM_areaId(BytesUtil.getInt(buf, index));
		index += 4;
		userAreaItem.setM_zonestatus(BytesUtil.getInt(buf, index));
		index += 4;
		int m_zonescoreLen = BytesUtil.getInt(buf, index);
		// Both arrays are sized 30. Counts must not exceed 30, and slots beyond the count stay
		// zero.
		byte[] zonescore = new byte[30];
		index += 4;
		for (int i = 0; i < m_zonescoreLen; i++) {
			zonescore[i] = buf[index++];
		}
		userAreaItem.setM_zonescore(zonescore);
		int m_zonetimesLen = BytesUtil.getInt(buf, index);
		index += 4;
		short[] zonetimes = new short[30];
		for (int i = 0; i < m_zonetimesLen; i++) {
			zonetimes[i] = BytesUtil.getShort(buf, index);
			index += 2;
		}
		userAreaItem.setM_zonetimes(zonetimes);
		userAreaItem.setM_packstatus(buf[index++]);
		userAreaItem.setM_totalscore(BytesUtil.getInt(buf, index));
		index += 4;
		return index;
	}

	/**
	 * Each quest gets its own ctrl. The completed-quest section that follows is a count plus 4
	 * bytes per entry and is skipped. For example, completed = 3 moves the cursor 12 bytes.
	 */
	public static int decodeQuestAll(SyncDataSet syncDataSet, SyncCtrl ctrl, byte[] buf, int index) {
		syncDataSet.questInfos = new ArrayList<SyncData<QuestInfo>>();
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for (int k = 0; k < len; k++) {
			SyncData<QuestInfo> data = new SyncData<QuestInfo>();
			SyncCtrl ctrl1 = new SyncCtrl();
			decodeCtrlrep(ctrl1);
			data.setCtrl(ctrl1);
			QuestInfo qi = new QuestInfo();
			index = decodeQuestInfo(buf, index, qi);
			data.setData(qi);
			syncDataSet.questInfos.add(data);
		}
		int completed = BytesUtil.getInt(buf, index);
		index += 4;
		for (int i = 0; i < completed; i++) {
			index += 4;
		}

		return index;
	}

	/**
	 * Id, then a count of targets, each a short current and a short total (4 bytes per target).
	 */
	public static int decodeQuestInfo(byte[] buf, int index, QuestInfo qi) {
		qi.setId(BytesUtil.getInt(buf, index));
		index += 4;
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		List<Amount> targets = new ArrayList<Amount>();
		for (int k = 0; k < len; k++) {
			Amount amount = new Amount();
			amount.setCurrent(BytesUtil.getShort(buf, index));
			index += 2;
			amount.setTotal(BytesUtil.getShort(buf, index));
			index += 2;
			targets.add(amount);
		}
		qi.setTargets(targets);
		return index;
	}

	/**
	 * Fills Account.user field by field in strict wire order. Every read depends on the cursor
	 * left by the one before, so fields cannot be reordered without changing the server format.
	 */
	public static int decodeUserData(byte[] buf, int index) {
		Account.user.setId(BytesUtil.getInt(buf, index));
		index += 4;

		int strLen = BytesUtil.getInt(buf, index);
		index += 4;
		Account.user.setUserName(BytesUtil.getString(buf, index, strLen));
		index += strLen;

		strLen = BytesUtil.getInt(buf, index);
		index += 4;

		// A zero-length nickname reads no bytes and leaves the existing nickname untouched.
		if(strLen!=0){
			Account.user.setNickname(BytesUtil.getString(buf, index, strLen));
			index += strLen;
		}
		
		Account.user.setGoldCorn(BytesUtil.getInt(buf, index));
		index += 4;

		Account.user.setTreasure(BytesUtil.getInt(buf, index));
		index += 4;

		Account.user.setPhysicalPill(BytesUtil.getInt(buf, index));
		index += 4;

		Account.user.setUpStarStone(BytesUtil.getInt(buf, index));
		index += 4;

		Account.user.setRechargeIngotCount(BytesUtil.getInt(buf, index));
		index += 4;

		Account.user.setLastResetTime(BytesUtil.getInt(buf, index));
		index += 4;

		int len = BytesUtil.getInt(buf, index);
		index += 4;

		// Each entry is a short id and a short count, 4 bytes, passed to dailyBuyTimesPutItem.
		for (int i = 0; i < len; i++) {
			short id = BytesUtil.getShort(buf, index);
			index += 2;
			short times = BytesUtil.getShort(buf, index);
			index += 2;
			Account.user.dailyBuyTimesPutItem(id, times);
		}

		Energy ey = new Energy();
		index = decodeEnergy(ey, buf, index);
		Account.user.setEnergy(ey);

		// The next 24 bytes set type3 on the first six entries of the user's existing fragment
		// list. The list must already hold at least six items, or get(i) throws.
		List<ItemData> fragmentList = Account.user.getFragmentList();
		for (int i = 0; i < 6; i++) {
			ItemData item = fragmentList.get(i);
			item.setType3(BytesUtil.getInt(buf, index));
			index += 4;
		}

		UsePhysicalPill usePhysicalPill = new UsePhysicalPill();
		usePhysicalPill.setAlreadyUseNum(BytesUtil.getInt(buf, index));
		index += 4;
		// The wire value is multiplied by 1000L, so it is stored scaled up by a thousand. The long
		// literal keeps the product from overflowing int.
		usePhysicalPill.setUseTime(BytesUtil.getInt(buf, index) * 1000L);
		index += 4;

		Account.user.setUsePhysicalPill(usePhysicalPill);

		Account.user.setBossAttackPoint(BytesUtil.getInt(buf, index));
		index += 4;
		Account.user.setBsossAttackTime(BytesUtil.getInt(buf, index));
		index += 4;

		Account.user.setGlory(BytesUtil.getInt(buf, index));
		index += 4;
		Account.user.setDoubleGloryUseTime(BytesUtil.getInt(buf, index));
		index += 4;

		Account.user.setnDoubleGlory(BytesUtil.getInt(buf, index));
		index += 4;

		Account.user.setContract(BytesUtil.getInt(buf, index));
		index += 4;

		len = BytesUtil.getInt(buf, index);
		index += 4;
		// A count-prefixed int array; a count of 0 yields an empty array rather than null.
		int[] temp = new int[len];
		for (int i = 0; i < len; i++) {
			temp[i] = BytesUtil.getInt(buf, index);
			index += 4;
		}
		Account.user.setM_lastAreaId(temp);

		Account.user.setFreePhysicalTime(BytesUtil.getInt(buf, index));
		index += 4;

		// The two 8-byte longs here are the only 64-bit fields in the user block.
		Account.user.setActivateStatus(BytesUtil.getLong(buf, index));
		index += 8;

		Account.user.setLeagueId(BytesUtil.getLong(buf, index)); 
		index += 8;         

		Account.user.setLeagueLeaveTime(BytesUtil.getInt(buf, index));          
		index += 4;                                                             
		
		return index;
	}

	// 解析基本数据的变化
	public static int decodeBaseChange(byte[] buf, int index) {
		// Each change is a 10-byte award. type1 chooses which Account field receives type3. Types
		// not listed are read and ignored.
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for (int k = 0; k < len; k++) {
			ItemData item = new ItemData();
			index = decodeAward(item, buf, index);
			switch (item.getType1()) {
			// 角色碎片
			case 11:
			case 12:
				List<ItemData> fragmentList = Account.user.getFragmentList();
				for (ItemData tmp : fragmentList) {
					// Fragment counts match on both type1 and type2. For example, an award (11, 7,
					// 30) sets type3 = 30 on every fragment entry whose type1 is 11 and type2 is
					// 7.
					if (tmp.getType1() == item.getType1() && tmp.getType2() == item.getType2()) {
						tmp.setType3(item.getType3());
					}
				}
				break;
			// 超进化碎片
			case 13:
			case 14:
				List<ItemData> superFragment = Account.backpack.getFragmentData();
				for (ItemData itemData : superFragment) {
					if (itemData.getType1() == item.getType1() && itemData.getType2() == item.getType2()) {
						itemData.setType3(item.getType3());
					}
				}
				break;
			// 体力
			case 503:
				Account.user.getEnergy().setValue(item.getType3());
				// Setting energy also stamps its update time with the server clock divided by
				// 1000, which puts it on the same scale as the times read from the wire.
				Account.user.getEnergy().setLastUpdateTime((int) (Config.serverTime() / 1000));
				break;
			// 最大体力
			case 502:
				Account.user.getEnergy().setMax(item.getType3());
				break;
			// 升星石
			case 1008:
				Account.user.setUpStarStone(item.getType3());
				break;
			// 体力药丸
			case 1009:
				Account.user.setPhysicalPill(item.getType3());
				break;
			// 经验
			case 1002:
				Account.team.setExp(item.getType3());
				break;
			// vip等级
			case 505:
				// VIP level and player level are narrowed to short. Values above Short.MAX_VALUE
				// would wrap.
				Account.team.setVipLevel((short) item.getType3());
				break;
			// 玩家等级
			case 501:
				Account.team.setLevel((short) item.getType3());
				break;
			// 世界BOSS行动力
			case 1010:
				Account.user.setBossAttackPoint(item.getType3());
				break;
			// 充值元宝数
			case 504:
				Account.user.setRechargeIngotCount(item.getType3());
				break;
			//扫荡券数
			case 1003:
			// Two codes each map to the same field for treasure here and for gold further down.
			case 11003:
				Account.user.setTreasure(item.getType3());
				break;
			//荣耀值
			case 1011:
				Account.user.setGlory(item.getType3());
				break;
			//契约值
			case 1012:
				Account.user.setContract(item.getType3());
				break;
			//金币
			case 1001:
			case 11001:
				Account.user.setGoldCorn(item.getType3());
				break;
			}
		}
		return index;
	}

	/**
	 * Reads leader, exp, level, VIP level, then a count of members. Each member is an item, a
	 * count-prefixed equipment list and a 16-byte attack/defence scope. Then come a helper player
	 * with its equipment and scope, the invite time and an optional owner name.
	 */
	public static int decodeTeamInfo(Team team, byte[] buf, int index) {
		team.setTeamLeader(BytesUtil.getInt(buf, index));
		index += 4;

		team.setExp(BytesUtil.getInt(buf, index));
		index += 4;

		team.setLevel(BytesUtil.getShort(buf, index));
		index += 2;
		
		team.setVipLevel(BytesUtil.getShort(buf,index));
		index+=2;
		
		int len = BytesUtil.getInt(buf, index);
		index += 4;

		for (int i = 0; i < len; i++) {
			BackpackItem back = new BackpackItem();
			index = decodeItem(back, buf, index);
			
			// Only members decoded as players join the team's back items. Equipment lists are
			// added for every entry, so the two collections can differ in length when a non-player
			// entry appears.
			if(back.getType()==BackpackItem.TYPE.PLAYER){
				team.addBackItem(back);
			}
			int lens = BytesUtil.getInt(buf, index);
			index += 4;
			ArrayList<BackpackItem> list = new ArrayList<BackpackItem>();
			for (int j = 0; j < lens; j++) {
				BackpackItem eqItem = new BackpackItem();
				index = decodeItem(eqItem, buf, index);
				list.add(eqItem);
			}
			team.addEquipment(list);
			
			AttackDefenseScope scope=new AttackDefenseScope();
			scope.setAttackMax(BytesUtil.getInt(buf, index));
			index+=4;
			scope.setAttackMin(BytesUtil.getInt(buf, index));
			index+=4;
			scope.setDefenseMax(BytesUtil.getInt(buf, index));
			index+=4;
			scope.setDefenseMin(BytesUtil.getInt(buf, index));
			index+=4;
			
			// The scope is always read so the cursor stays aligned. It is attached only when the
			// member is a Player.
			if(back.getType()==BackpackItem.TYPE.PLAYER && back.getItemInfo()!=null){
				Player p=(Player)back.getItemInfo();
				p.setAdScope(scope);
			}
		}

		BackpackItem outPlayer = new BackpackItem();
		index = decodeItem(outPlayer, buf, index);
		
		// The helper slot is always present on the wire. A TYPE.NULL item means there is no
		// helper, and setOutHelpPlayer is not called.
		if(outPlayer.getType()!=BackpackItem.TYPE.NULL){
			team.setOutHelpPlayer(outPlayer);
		}

		int lens = BytesUtil.getInt(buf, index);
		index += 4;
		ArrayList<BackpackItem> outEquipList = new ArrayList<BackpackItem>();
		for (int j = 0; j < lens; j++) {
			BackpackItem eqItem = new BackpackItem();
			index = decodeItem(eqItem, buf, index);
			outEquipList.add(eqItem);
		}
		team.setOutHelpEquip(outEquipList);
		
		AttackDefenseScope scope=new AttackDefenseScope();
		scope.setAttackMax(BytesUtil.getInt(buf, index));
		index+=4;
		scope.setAttackMin(BytesUtil.getInt(buf, index));
		index+=4;
		scope.setDefenseMax(BytesUtil.getInt(buf, index));
		index+=4;
		scope.setDefenseMin(BytesUtil.getInt(buf, index));
		index+=4;
		if(outPlayer.getType()==BackpackItem.TYPE.PLAYER && outPlayer.getItemInfo()!=null){
			Player p=(Player)outPlayer.getItemInfo();
			p.setAdScope(scope);
		}
		
		team.setInviteTime(BytesUtil.getInt(buf, index));
		index += 4;
		
		int strLen = BytesUtil.getInt(buf, index);
		index += 4;
		// A zero length reads no name bytes and leaves ownerName as it was.
		if(strLen>0){
			team.setOwnerName(BytesUtil.getString(buf, index, strLen));
			index += strLen;
		}
		
		return index;
	}

	/**
	 * Four ints in the order value, last update time, cycle time, max: 16 bytes.
	 */
	public static int decodeEnergy(Energy ey, byte[] buf, int index) {
		// 解析体力
		ey.setValue(BytesUtil.getInt(buf, index));
		index += 4;
		ey.setLastUpdateTime(BytesUtil.getInt(buf, index));
		index += 4;
		ey.setCycleTime(BytesUtil.getInt(buf, index));
		index += 4;
		ey.setMax(BytesUtil.getInt(buf, index));
		index += 4;
		return index;
	}

	/**
	 * One award is a short type1 followed by int type2 and int type3, 10 bytes in all. Lists of
	 * awards throughout this class are built from this record.
	 */
	public static int decodeAward(ItemData award, byte[] buf, int index) {
		award.setType1(BytesUtil.getShort(buf, index));
		index += 2;
		award.setType2(BytesUtil.getInt(buf, index));
		index += 4;
		award.setType3((BytesUtil.getInt(buf, index)));
		index += 4;
		return index;
	}

	/**
	 * Field id and id (4 bytes each), then a count-prefixed award list.
	 */
	public static int decodeAwardInfo(NoticeAwardInfo nai, byte[] buf, int index) {
		nai.setFiledId(BytesUtil.getInt(buf, index));
		index += 4;

		nai.setId(BytesUtil.getInt(buf, index));
		index += 4;

		List<ItemData> ls = new ArrayList<ItemData>();
		index = decodeAwardList(ls, buf, index);

		nai.setAward(ls);

		return index;
	}

	/**
	 * The award list sits between two shorts, so its count decides where the flag is read.
	 */
	public static int decodeMeetAwardInfo(ResultMeet meet, byte[] buf, int index) {
		meet.setPosition(BytesUtil.getShort(buf, index));
		index += 2;

		List<ItemData> ls = new ArrayList<ItemData>();
		index = decodeAwardList(ls, buf, index);
		meet.setAward(ls);

		meet.setChallengeNPCFlag(BytesUtil.getShort(buf, index));
		index += 2;

		return index;
	}

	public static int decodeAwardList(List<ItemData> ls, byte[] buf, int index) {
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for (int k = 0; k < len; k++) {
			ItemData award = new ItemData();
			index = decodeAward(award, buf, index);
			ls.add(award);
		}
		return index;
	}

	/**
	 * The two id lists are read one after the other and both appended to syncDataSet.friends with
	 * the same ctrl, so the result holds len + bLen entries.
	 */
	public static int decodeFriendUserList(SyncDataSet syncDataSet, SyncCtrl ctrl, byte[] buf, int index) {
		if (syncDataSet.friends == null) {
			syncDataSet.friends = new ArrayList<SyncData<Friend>>();
		}

		SyncCtrl ctrl1 = new SyncCtrl();
		decodeCtrlrep(ctrl1);

		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for (int k = 0; k < len; k++) {
			Friend f = new Friend();
			f.setId(BytesUtil.getInt(buf, index));
			index += 4;
			SyncData<Friend> data = new SyncData<Friend>();
			data.setCtrl(ctrl1);
			data.setData(f);
			syncDataSet.friends.add(data);
		}

		int bLen = BytesUtil.getInt(buf, index);
		index += 4;
		for (int k = 0; k < bLen; k++) {
			Friend f = new Friend();
			f.setId(BytesUtil.getInt(buf, index));
			index += 4;
			SyncData<Friend> data = new SyncData<Friend>();
			data.setCtrl(ctrl1);
			data.setData(f);
			syncDataSet.friends.add(data);
		}
		return index;
	}

	public static int decodeFriendNickname(List<Friend> list, byte[] buf, int index) {
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for (int k = 0; k < len; k++) {
			Friend f = new Friend();
			index = decodeFriendUserInfo(f, buf, index);
			list.add(f);
		}
		return index;
	}

	/**
	 * Id, length-prefixed nickname, then an online byte. Only the value 1 counts as online; any
	 * other byte reads as offline.
	 */
	public static int decodeFriendUserInfo(Friend friend, byte[] buf, int index) {
		friend.setId(BytesUtil.getInt(buf, index));
		index += 4;
		int strLen = BytesUtil.getInt(buf, index);
		index += 4;

		friend.setNickName(BytesUtil.getString(buf, index, strLen));
		index += strLen;

		byte b = buf[index++];
		friend.setOnline(b == 1);
		return index;
	}

	/**
	 * Each entry is an id plus an online byte, 5 bytes, decoded by decodeFriendUserOnlineState.
	 */
	public static int decodeFriendUserOnlineStateChanged(List<Friend> list, byte[] buf, int index) {
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for (int k = 0; k < len; k++) {
			Friend fu = new Friend();
			index = decodeFriendUserOnlineState(fu, buf, index);
			list.add(fu);
		}
		return index;
	}

	private static int decodeFriendUserOnlineState(Friend friend, byte[] buf, int index) {
		int id = BytesUtil.getInt(buf, index);
		friend.setId(id);
		index += 4;
		byte b = buf[index++];
		friend.setOnline(b == 1);
		return index;
	}
	
	/**
	 * Type (sent as an int, kept as a short), content and nickname strings, sender id, main role
	 * id and a 2-byte VIP level.
	 */
	private static int decodeTalk(Talk talk,byte[] buf,int index){
		int id = BytesUtil.getInt(buf,index);
		index +=4;
		talk.setMsgType((short)id);
		int strLen = BytesUtil.getInt(buf, index);
		index+=4;
		talk.setMsgContent(BytesUtil.getString(buf, index, strLen));
		index+=strLen;
		
		strLen = BytesUtil.getInt(buf, index);
		index+=4;
		talk.setNickName(BytesUtil.getString(buf, index, strLen));
		index+=strLen;
		
		talk.setMsgUserId(BytesUtil.getInt(buf, index));
		index+=4;
		// Type 2 is addressed to the logged-in user, so the receiver comes from Account.user.
		// Other types get receiver 0 and an empty name.
		if (talk.getMsgType() == 2) {
			talk.setReceUserId(Account.user.getId());
			talk.setReceNickName(Account.user.getNickname());
		}else{
			talk.setReceUserId(0);
			talk.setReceNickName("");
		}
		talk.setMainRoleId(BytesUtil.getInt(buf, index));
		index+=4;
		// A freshly decoded talk is always marked unread.
		talk.setRead(false);
		talk.setVipLv(BytesUtil.getShort(buf, index));
		index+=2;
		return index;
	}

	/**
	 * Results come back through the first slot of each array, so callers pass arrays of length at
	 * least one.
	 */
	public static int decodeRemoveFriendOrBlackUser(byte[] buf, int index, short[] fromType, int[] otherUserId) {
		fromType[0] = BytesUtil.getShort(buf, index);
		index += 2;
		otherUserId[0] = BytesUtil.getInt(buf, index);
		index += 4;

		return index;
	}

	public static int decodeFriendUserTeamInfo(Team team, byte[] buf, int index) {
		index = decodeTeamInfo(team, buf, index);
		// 到达战队信息末尾

		return index;
	}

	/**
	 * The header layout ends at the nickname and create time. decodeWholeMail reads the same
	 * leading fields, then the body and rewards before the create time.
	 */
	private static int decodeMailHeader(Mail mail, byte[] buf, int index) {
		mail.setId(BytesUtil.getInt(buf, index));
		index += 4;

		int len = BytesUtil.getInt(buf, index);
		index += 4;

		mail.setMailTheme(BytesUtil.getString(buf, index, len));
		index += len;

		byte state = buf[index++];
		mail.setMailState(state);

		byte type = buf[index++];
		mail.setMailType(type);

		mail.setSendMailUserId(BytesUtil.getInt(buf, index));
		index += 4;

		int strLen = BytesUtil.getInt(buf, index);
		index += 4;
		mail.setSendMailUserNickname(BytesUtil.getString(buf, index, strLen));
		index += strLen;

		mail.setCreateTime(BytesUtil.getInt(buf, index));
		index += 4;

		return index;
	}

	/**
	 * Same prefix as decodeMailHeader, then the content string and a count-prefixed reward list,
	 * and finally the create time. The create time's position depends on both lengths.
	 */
	public static int decodeWholeMail(Mail mail, byte[] buf, int index) {
		mail.setId(BytesUtil.getInt(buf, index));
		index += 4;

		int len = BytesUtil.getInt(buf, index);
		index += 4;

		mail.setMailTheme(BytesUtil.getString(buf, index, len));
		index += len;

		byte state = buf[index++];
		mail.setMailState(state);

		byte type = buf[index++];
		mail.setMailType(type);

		mail.setSendMailUserId(BytesUtil.getInt(buf, index));
		index += 4;

		int strLen = BytesUtil.getInt(buf, index);
		index += 4;
		mail.setSendMailUserNickname(BytesUtil.getString(buf, index, strLen));
		index += strLen;

		int textStrLen = BytesUtil.getInt(buf, index);
		index += 4;

		mail.setMailContent(BytesUtil.getString(buf, index, textStrLen));
		index += textStrLen;

		int rewardsLen = BytesUtil.getInt(buf, index);
		index += 4;

		List<ItemData> rewards = new ArrayList<ItemData>();
		for (int k = 0; k < rewardsLen; k++) {
			ItemData item = new ItemData();
			index = decodeAward(item, buf, index);
			rewards.add(item);
		}

		mail.setGoods(rewards);

		mail.setCreateTime(BytesUtil.getInt(buf, index));
		index += 4;
		return index;
	}

	/**
	 * Fills arenaData and returns nothing, so the caller cannot learn where the record ends.
	 */
	public static void decodeArenaData(ArenaData arenaData, byte[] buf, int index) {
		arenaData.setUserId(BytesUtil.getInt(buf, index));
		index += 4;

		arenaData.setCurRank(BytesUtil.getInt(buf, index));
		index += 4;

		arenaData.setRewardRank(BytesUtil.getInt(buf, index));
		index += 4;

		arenaData.setRewardTime(BytesUtil.getInt(buf, index));
		index += 4;

		arenaData.setIsRewarded(buf[index]);
		index++;

		arenaData.setWinCount(BytesUtil.getInt(buf, index));
		index += 4;

		arenaData.setLoseCount(BytesUtil.getInt(buf, index));
		index += 4;

		arenaData.setChallengeCount(BytesUtil.getInt(buf, index));
		index += 4;

		arenaData.setLastTime(BytesUtil.getInt(buf, index));
		index += 4;

		int len = BytesUtil.getInt(buf, index);
		index += 4;

		// A zero count leaves the challenge rank list on arenaData as it was.
		if (len > 0) {
			List<Integer> list = new ArrayList<Integer>();

			for (int i = 0; i < len; i++) {
				list.add(BytesUtil.getInt(buf, index));
				index += 4;
			}

			arenaData.setChallengeRankList(list);
		}

		arenaData.setToRewardTime(BytesUtil.getInt(buf, index));
		index += 4;

		List<Challenger> chaList = new ArrayList<Challenger>();

		index = decodeChallenger(buf, index, chaList);

		arenaData.setChallengerList(chaList);

	}

	/**
	 * Each challenger is user id, length-prefixed nickname, player id, level (2), rank (4) and a
	 * VIP byte.
	 */
	public static int decodeChallenger(byte[] buf, int index, List<Challenger> chaList) {
		int len = BytesUtil.getInt(buf, index);
		index += 4;

		if (len > 0) {
			for (int k = 0; k < len; k++) {
				Challenger ar = new Challenger();
				ar.setUserId(BytesUtil.getInt(buf, index));
				index += 4;

				int strLen = BytesUtil.getInt(buf, index);
				index += 4;
				ar.setNickName(BytesUtil.getString(buf, index, strLen));
				index += strLen;
				ar.setPlayerId(BytesUtil.getInt(buf, index));
				index += 4;

				ar.setLevel(BytesUtil.getShort(buf, index));
				index += 2;

				ar.setRank(BytesUtil.getInt(buf, index));
				index += 4;
				
				// index is the challenger's position in the wire list, counting entries that are
				// filtered out.
				ar.setIndex((short)k);
				// Only entries with a rank of zero or more are kept. Negative ranks are still read
				// in full, so the cursor stays aligned.
				if (ar.getRank() >= 0) {
					chaList.add(ar);
				}
				
				ar.setVipLv(buf[index]);
				index++;
			}
		}
		return index;
	}

	public static void decodeChallengeResult(byte[] buf, int index, ChallengeResult cr) {
		// Any nonzero short counts as a position change.
		cr.setPositionChange(BytesUtil.getShort(buf, index) != 0);
		index += 2;

		List<Challenger> chaList = new ArrayList<Challenger>();
		index = decodeChallenger(buf, index, chaList);
		cr.setChallengerList(chaList);
		
		int len=BytesUtil.getInt(buf, index);
		index+=4;
		
		List<Player> lineUp=new ArrayList<Player>();
		for(int k=0;k<len;k++){
			// Line-up players are not decoded here. Each int is looked up in CacheMgr.playerCache,
			// so an id missing from the cache adds whatever getProperty returns for it.
			lineUp.add(CacheMgr.playerCache.getProperty(BytesUtil.getInt(buf, index)));
			index+=4;
		}
		// 敌人阵容信息
		cr.setLineUp(lineUp);
		
		MatchResult matchResult = new MatchResult();
		index = decodeMatchData(index, buf, matchResult);
		// Match data must be decoded before dynamic info, because the dynamic block starts where
		// match data ends.
		index = decodeDynamicInfo(index, buf, matchResult);
		cr.setResult(matchResult);
	}

	public static int decodeEverydayLoginData(byte[] buf, int index, EverydayData ed) {
		ed.setFundTimes(BytesUtil.getShort(buf, index));
		index += 2;

		ed.setLoginDays(BytesUtil.getShort(buf, index));
		index += 2;

		ed.setLastLoginTime(BytesUtil.getInt(buf, index));
		index += 4;
		// Login reward is marked received only when the signed byte is greater than zero.
		ed.setLoginRewardGet(buf[index++] > 0);
		return index;
	}

	/**
	 * Fills data[0] from an int and data[1] to data[3] from shorts, 10 bytes. data must hold at
	 * least four slots.
	 */
	public static int decodeProperitesCultrue(byte[] buf, int index, int[] data) {
		data[0] = BytesUtil.getInt(buf, index);
		index += 4;
		data[1] = BytesUtil.getShort(buf, index);
		index += 2;

		data[2] = BytesUtil.getShort(buf, index);
		index += 2;

		data[3] = BytesUtil.getShort(buf, index);
		index += 2;
		return index;
	}

	// everyday work data
	public static int decodeEverydayWorkData(byte[] buf, int index, EverydayWork work) {
		// Status, scene and remaining times are shorts, followed by an int expiry: 10 bytes.
		work.setStatusId(BytesUtil.getShort(buf, index));
		index += 2;
		work.setSceneId(BytesUtil.getShort(buf, index));
		index += 2;
		work.setTimesRemainNum(BytesUtil.getShort(buf, index));
		index += 2;
		work.setExpiresTime(BytesUtil.getInt(buf, index));
		index += 4;
		return index;
	}

	/**
	 * Appends a count of ints to data without clearing what it already holds.
	 */
	public static int decodeUpagePackageData(byte[] buf, int index, List<Integer> data) {
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for (int i = 0; i < len; i++) {
			int record = BytesUtil.getInt(buf, index);
			index += 4;
			data.add(record);
		}
		return index;
	}

	// challenge match result
	public static int decodeMatchData(int index, byte buf[], MatchResult result) {

		// The side array has two slots and is attached to the result before it is filled. A count
		// above 2 throws, and slots beyond the count stay null.
		MatchData[] data = new MatchData[2];
		result.setData(data);

		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for (int i = 0; i < len; i++) {
			MatchData md = new MatchData();
			// Per side: score (2 bytes), four int limits, then a count of 24-byte statistics
			// records.
			md.setScore(BytesUtil.getShort(buf, index));
			index += 2;

			md.setAttackUpperLimit(BytesUtil.getInt(buf, index));
			index += 4;
			md.setAttackLowerLimit(BytesUtil.getInt(buf, index));
			index += 4;
			md.setDefendUpperLimit(BytesUtil.getInt(buf, index));
			index += 4;
			md.setDefendLowerLimit(BytesUtil.getInt(buf, index));
			index += 4;

			int statiLen = BytesUtil.getInt(buf, index);
			index += 4;
			Statistics[] statis = new Statistics[statiLen];
			for (int j = 0; j < statiLen; j++) {
				Statistics s = new Statistics();
				s.setTowPointCount(BytesUtil.getInt(buf, index));
				index += 4;
				s.setThreePointCount(BytesUtil.getInt(buf, index));
				index += 4;
				s.setBlockShotCount(BytesUtil.getInt(buf, index));
				index += 4;
				s.setReboundCount(BytesUtil.getInt(buf, index));
				index += 4;
				s.setInterceptionCount(BytesUtil.getInt(buf, index));
				index += 4;
				s.setMvpCount(BytesUtil.getInt(buf, index));
				index += 4;
				statis[j] = s;
			}

			md.setStatistics(statis);
			data[i] = md;
		}

		// The reward list follows the last side's statistics.
		List<ItemData> rewardList = new ArrayList<ItemData>();
		int rewardsLen = BytesUtil.getInt(buf, index);
		index += 4;
		for (int k = 0; k < rewardsLen; k++) {
			ItemData item = new ItemData();
			index = decodeAward(item, buf, index);
			rewardList.add(item);
		}
		result.setRewardList(rewardList);

		return index;
	}

	/**
	 * Each entry is a short level and four ints, 18 bytes. A zero count leaves cdInfoList unset on
	 * the result.
	 */
	public static int decodeDynamicInfo(int index, byte[] buf, MatchResult result) {
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		if (len > 0) {
			List<ChallengeDynamicInfo> cdInfoList = new ArrayList<ChallengeDynamicInfo>();
			for (int k = 0; k < len; k++) {
				ChallengeDynamicInfo cdInfo = new ChallengeDynamicInfo();
				cdInfo.setLevel(BytesUtil.getShort(buf, index));
				index += 2;
				cdInfo.setAttackMax(BytesUtil.getInt(buf, index));
				index += 4;
				cdInfo.setAttackMin(BytesUtil.getInt(buf, index));
				index += 4;
				cdInfo.setDefenseMax(BytesUtil.getInt(buf, index));
				index += 4;
				cdInfo.setDefenseMin(BytesUtil.getInt(buf, index));
				index += 4;
				cdInfoList.add(cdInfo);
			}
			result.setCdInfoList(cdInfoList);
		}
		return index;
	}

	/**
	 * Nickname, full team block, then a 4-byte rank. The returned cursor is moved past the rank.
	 */
	public static int decodeOtherUserData(UserData userData, byte[] buf, int index) {
		int strLen = BytesUtil.getInt(buf, index);
		index+=4;
		userData.setNickName(BytesUtil.getString(buf, index, strLen));
		index+=strLen;
		
		Team team = new Team();
		index = decodeTeamInfo(team, buf, index);
		userData.setTeam(team);
		userData.setRank(BytesUtil.getInt(buf, index));
		return index+4;
	}

	public static int decodeLotteryData(LotteryData data, byte[] buf, int index) {
		data.setPerDayGetCount(BytesUtil.getShort(buf, index));
		index += 2;
		data.setDailyCurGetCount(BytesUtil.getShort(buf, index));
		index += 2;
		// These 4 bytes are skipped, not read.
		index += 4;// 忽略客户端下次重置时间
		
		data.resetTimerTime();
		// 免费时间5,4,3星玩家，格式id->开放时间
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		// Each entry is an id and an enable time. Ids 1, 2 and 3 store the time left as enableTime
		// minus the server clock divided by 1000. For example, 1000 − 940 gives 60. Other ids are
		// read and ignored.
		for (int i = 0; i < len; i++) {
			// type
			int id = BytesUtil.getInt(buf, index);
			index += 4;
			// enable time
			int enableTime = BytesUtil.getInt(buf, index);
			index += 4;
			switch (id) {
			case 1:
				data.setStar5RemaiTime((int)(enableTime - (Config.serverTime() / 1000)));
				break;
			case 2:
				data.setStar4RemaiTime((int)(enableTime - (Config.serverTime() / 1000)));
				break;
			case 3:
				data.setStar3RemaiTime((int)(enableTime - (Config.serverTime() / 1000)));
				break;
			}
		}
		// 5星、4星玩家抽取当前时间
		data.setStar5GetTime(BytesUtil.getInt(buf, index));
		index += 4;

		data.setStar4GetTime(BytesUtil.getInt(buf, index));
		index += 4;
		return index;
	}

	/**
	 * Skips 4 leading bytes and then decodes one 10-byte award.
	 */
	public static int decodeLotteryGetPlayer(ItemData data, byte[] buf, int index) {
		index += 4;
		return decodeAward(data, buf, index);
	}

	/**
	 * Skips 4 bytes, reads a count of serials and removes every backpack item whose serial
	 * matches, then skips 4 trailing bytes. Matches are gathered first and removed in one
	 * removeAll, which avoids changing the list while iterating it. For example, serials [5, 9]
	 * remove every item with serial 5 or 9 and leave the rest.
	 */
	public static int decodeDeleteItem(byte[] buf, int index) {
		index+=4;
		List<BackpackItem> backpackList = Account.backpack.getBackpackData();
		List<BackpackItem> deleteList=new ArrayList<BackpackItem>();
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for (int k = 0; k < len; k++) {
			int serial = BytesUtil.getInt(buf, index);
			index += 4;
			for(BackpackItem backpackItem:backpackList){
				if(backpackItem.getSerial() == serial){
					deleteList.add(backpackItem);
				}
			}
		}
		backpackList.removeAll(deleteList);
		index +=4;
		return index;
	}

	/**
	 * Type (4 bytes), a length-prefixed message, then a 4-byte cycle count.
	 */
	public static int decodeSystemNotice(MsgInfo msgInfo, byte[] buf, int index) {
		msgInfo.setType(BytesUtil.getInt(buf, index));
		index +=4;
		int len=BytesUtil.getInt(buf, index);
		index+=4;
		msgInfo.setMsg(BytesUtil.getString(buf, index, len));
		index+=len;
		msgInfo.setCycleTimes(BytesUtil.getInt(buf, index));
		index+=4;
		return index;
	}

	/**
	 * Per entry: user id, nickname, main player id, level, minimum and maximum attack, money.
	 */
	public static int decodeChallengeObject(byte[] buf, int index, List<PvpObject> objList) {
		int len = BytesUtil.getInt(buf, index);
		index +=4;
		for (int i = 0; i < len; i++) {
			PvpObject obj = new PvpObject();
			obj.setUserId(BytesUtil.getInt(buf, index));
			index +=4;
			int strLen = BytesUtil.getInt(buf, index);
			index += 4;
			obj.setNickName(BytesUtil.getString(buf, index, strLen));
			index+=strLen;
			obj.setMainPlayerId(BytesUtil.getInt(buf, index));
			index+=4;
			obj.setLevel(BytesUtil.getShort(buf, index));
			index+=2;
			obj.setAttackMin(BytesUtil.getInt(buf, index));
			index+=4;
			obj.setAttackMax(BytesUtil.getInt(buf, index));
			index+=4;
			obj.setMoney(BytesUtil.getInt(buf, index));
			index+=4;
			objList.add(obj);
		}
		return index;
	}

	/**
	 * Same entry layout as decodeChallengeObject without the trailing money field, so the two
	 * cannot read each other's lists.
	 */
	public static int deocodePoachingPlayerInfo(byte[] buf, int index, List<PvpObject> objList) {
		int len = BytesUtil.getInt(buf, index);
		index +=4;
		for (int i = 0; i < len; i++) {
			PvpObject obj = new PvpObject();
			obj.setUserId(BytesUtil.getInt(buf, index));
			index +=4;
			int strLen = BytesUtil.getInt(buf, index);
			index += 4;
			obj.setNickName(BytesUtil.getString(buf, index, strLen));
			index+=strLen;
			obj.setMainPlayerId(BytesUtil.getInt(buf, index));
			index+=4;
			obj.setLevel(BytesUtil.getShort(buf, index));
			index+=2;
			obj.setAttackMin(BytesUtil.getInt(buf, index));
			index+=4;
			obj.setAttackMax(BytesUtil.getInt(buf, index));
			index+=4;
			objList.add(obj);
		}
		return index;
	}

	@SuppressLint("UseSparseArrays")
	public static int decodeActivitySchedule(byte[] buf, int index, ActivityScheduleData data) {
		int len = BytesUtil.getInt(buf, index);
		index +=4;
		if (len > 0) {
			HashMap<Integer, ActivityScheduleItem> items = new HashMap<Integer, ActivityScheduleItem>();
			for (int i = 0; i < len; i++) {
				ActivityScheduleItem item = new ActivityScheduleItem();
				item.setId(BytesUtil.getInt(buf, index));
				index +=4;
				item.setStartTime(BytesUtil.getInt(buf, index));
				index+=4;
				item.setEndTime(BytesUtil.getInt(buf, index));
				index+=4;
				item.setCloseTime(BytesUtil.getInt(buf, index));
				index+=4;
				items.put(item.getId(), item);
			}
			data.setData(items);
		}
		return index;
	}

	/**
	 * Reads one 2-byte status into Account.payData.
	 */
	public static int decodeFirstChargeGift(byte[] buf, int index) {
		short type = BytesUtil.getShort(buf, index);
		Account.payData.setFirstPayStatus(type);
		return index+2;
	}

	/**
	 * Four ints in wire order, 16 bytes.
	 */
	public static int decodePayData(byte[] buf, int index, PayData payData) {
		payData.setAllPayMoneyNum(BytesUtil.getInt(buf, index));
		index+=4;
		payData.setNowGetPayBackMoneyNum(BytesUtil.getInt(buf, index));
		index+=4;
		payData.setAllGetPayMoneyNum(BytesUtil.getInt(buf, index));
		index+=4;
		payData.setLastPayTime(BytesUtil.getInt(buf, index));
		index+=4;
		return index;
	}

	public static int decodeWordBossRankInfo(byte[] buf, int index, List<WorldBossRankItem> worldBossRankList) {
		int len = BytesUtil.getInt(buf, index);
		index +=4;
		for(int i=0;i<len;i++){
			WorldBossRankItem item = new WorldBossRankItem();
			int strLen = BytesUtil.getInt(buf, index);
			index +=4;
			// A zero-length name reads no bytes and leaves the nickname unset; the score still
			// follows.
			if(strLen != 0){
				item.setNickName(BytesUtil.getString(buf, index, strLen));
				index +=strLen;
			}
			item.setExportValue(BytesUtil.getInt(buf, index));
			index +=4;
			worldBossRankList.add(item);
		}
		return index;
	}

	/**
	 * Per entry: user id, nickname, level (2), VIP level (2), exp (4).
	 */
	public static int decodeLevelRank(List<Challenger> list, byte[] buf, int index) {
		int len = BytesUtil.getInt(buf, index);
		index += 4;
		for(int i=0;i<len;i++){
			Challenger ch = new Challenger();
			ch.setUserId(BytesUtil.getInt(buf, index));
			index +=4;
			int strLen = BytesUtil.getInt(buf, index);
			index += 4;
			ch.setNickName(BytesUtil.getString(buf, index, strLen));
			index+=strLen;
			ch.setLevel(BytesUtil.getShort(buf, index));
			index+=2;
			ch.setVipLv(BytesUtil.getShort(buf, index));
			index+=2;
			ch.setExp(BytesUtil.getInt(buf, index));
			index+=4;
			list.add(ch);
		}
		return index;
	}

	/**
	 * A pack-status int, then two count-prefixed int arrays, both stored on
	 * Account.accumlateLogin.
	 */
	public static int decode51Activity(byte[] buf, int index) {
		Account.accumlateLogin.setM_packstatus(BytesUtil.getInt(buf, index));
		index +=4;
		int len1 = BytesUtil.getInt(buf, index);
		index +=4;
		int[] golds = new int[len1];
		for(int i = 0;i<len1;i++){
			golds[i] = BytesUtil.getInt(buf, index);
			index +=4;
		}
		Account.accumlateLogin.setM_golds(golds);
		int len2 = BytesUtil.getInt(buf, index);
		index +=4;
		int[] ingots= new int[len2];
		for(int i = 0;i<len2;i++){
			ingots[i] = BytesUtil.getInt(buf, index);
			index +=4;
		}
		Account.accumlateLogin.setM_ingots(ingots);
		return index;
	}

	/**
	 * Four ints written to Account.accumlateLogin in this order: rebate golds, rebate ingots,
	 * consumed golds, consumed ingots.
	 */
	public static int decodeBateActivity(byte[] buf, int index) {
		Account.accumlateLogin.setM_rebateGolds(BytesUtil.getInt(buf, index));
		index +=4;
		Account.accumlateLogin.setM_rebateIngots(BytesUtil.getInt(buf, index));
		index +=4;
		Account.accumlateLogin.setM_consumGolds(BytesUtil.getInt(buf, index));
		index +=4;
		Account.accumlateLogin.setM_consumIngots(BytesUtil.getInt(buf, index));
		index +=4;
		return index;
	}

	/**
	 * Two count-prefixed lists, shorts then ints, each set only when non-empty. A fixed 20-byte
	 * tail of counters follows: one int and eight shorts.
	 */
	public static int decodeDailyTasksData(DailyTasks dailyTasks, byte[] buf, int index) {
		int len = BytesUtil.getInt(buf, index);
		index +=4;
		if(len>0){
			List<Short> starTaskList = new ArrayList<Short>();
			for(int i =0;i<len;i++){
				starTaskList.add(BytesUtil.getShort(buf, index));
				index +=2;
			}
			dailyTasks.setStarTaskList(starTaskList);
		}
		len = BytesUtil.getInt(buf, index);
		index +=4;
		if(len>0){
			List<Integer> acceptTaskList = new ArrayList<Integer>();
			for(int i =0;i<len;i++){
				acceptTaskList.add(BytesUtil.getInt(buf, index));
				index +=4;
			}
			dailyTasks.setAcceptTaskList(acceptTaskList);
		}
		
		dailyTasks.setCurTaskIndex(BytesUtil.getShort(buf, index));
		index +=2;
		
		dailyTasks.setCurTaskFinishTimes(BytesUtil.getInt(buf, index));
		index +=4;
		
		dailyTasks.setFreeRefreshTimes(BytesUtil.getShort(buf, index));
		index +=2;
		
		dailyTasks.setScore(BytesUtil.getShort(buf, index));
		index +=2;
		
		dailyTasks.setStarTaskRound(BytesUtil.getShort(buf, index));
		index +=2;
		
		dailyTasks.setStarTaskFinish(BytesUtil.getShort(buf, index));
		index +=2;
		
		dailyTasks.setRewardReceived(BytesUtil.getShort(buf, index));
		index +=2;
		
		dailyTasks.setTaskFinishCount(BytesUtil.getShort(buf, index));
		index +=2;
		
		dailyTasks.setRewardSection(BytesUtil.getShort(buf, index));
		index +=2;
		
		return index;
	}
	
	/**
	 * An optional name, previous and current bonus, then a count-prefixed award list.
	 */
	public static int decodeBigWinnerData(BigWinnerData data,byte[] buf,int index){
		int strLen = BytesUtil.getInt(buf, index);
		index+=4;
		if(strLen>0){
			data.setName(BytesUtil.getString(buf, index, strLen));
			index+=strLen;
		}
		data.setPrevBonus(BytesUtil.getInt(buf,index));
		index+=4;
		data.setCurBonus(BytesUtil.getInt(buf, index));
		index+=4;
		List<ItemData> rewards = new LinkedList<ItemData>();
		index=decodeAwardList(rewards, buf, index);
		data.setReward(rewards);
		return index;
	}

	public static int decodeLeagueInfoList(List<LeagueInfo> infoList, byte[] buf, int index) {
		// pos is stored on Account.leagueVO before anything else. A pos of 0 ends the message
		// right there, with no list count following.
		int pos=BytesUtil.getInt(buf, index);
		Account.leagueVO.setPos(pos);
		index += 4;
		if (pos == 0) {
			return index;
		}
		else {
			int len = BytesUtil.getInt(buf, index);
			index+=4;
			for (int i = 0; i < len; i++) {
				LeagueInfo info = new LeagueInfo();
				// Each league entry: 8-byte id, optional name and notice strings, gico int, level
				// limit short, level short, count int.
				info.setId(BytesUtil.getLong(buf, index));
				index += 8;
				int strLen = BytesUtil.getInt(buf, index);
				index+=4;
				if (strLen > 0) {
					info.setName(BytesUtil.getString(buf, index, strLen));
					index += strLen;
				}
				strLen = BytesUtil.getInt(buf, index);
				index+=4;
				if(strLen>0){
					info.setAffiche(BytesUtil.getString(buf, index, strLen));
					index+=strLen;
				}
				info.setGico(BytesUtil.getInt(buf, index));
				index+=4;
				info.setLvllimit(BytesUtil.getShort(buf, index));
				index+=2;
				info.setLevel(BytesUtil.getShort(buf, index));
				index+=2;
				info.setCount(BytesUtil.getInt(buf, index));
				index+=4;
				infoList.add(info);
			}
			return index;
		}
	}

	public static int decodeLeagueVO(LeagueVO cl, byte[] buf, int index) {
		cl.setId(BytesUtil.getLong(buf, index));
		index+=8;
		
		// Decoding a league also copies its id into Account.user's league id as a side effect.
		Account.user.setLeagueId(cl.getId());
		
		cl.setM_uid(BytesUtil.getInt(buf, index));
		index+=4;
		int nameLen=BytesUtil.getInt(buf, index);
		index+=4;
		
		if(nameLen>0){
			cl.setName(BytesUtil.getString(buf, index, nameLen));
			index+=nameLen;
		}
		int afficheLen=BytesUtil.getInt(buf, index);
		index+=4;
		
		if(afficheLen>0){
			cl.setAffiche(BytesUtil.getString(buf, index, afficheLen));
			index+=afficheLen;
		}
		cl.setGico(BytesUtil.getInt(buf, index));
		index+=4;
		
		cl.setM_bankroll(BytesUtil.getInt(buf, index));
		index+=4;
		
		cl.setLvllimit(BytesUtil.getShort(buf, index));
		index+=2;
		
		cl.setM_flags(BytesUtil.getShort(buf, index));
		index+=2;
		
		cl.setM_createtime(BytesUtil.getInt(buf, index));
		index+=4;
		cl.setLevel(BytesUtil.getShort(buf, index));
		index+=2;
		
		int arrayLen1=BytesUtil.getInt(buf, index);
		index+=4;
		List<LeagueMember> membersList=new ArrayList<LeagueMember>();
		// Members are read in order. The final list replaces the old member list even when the
		// count is zero.
		if(arrayLen1>0){
			for(int k=0;k<arrayLen1;k++){
				LeagueMember lm=new LeagueMember();
				index=decodeLeagueMember(lm, buf, index);
				membersList.add(lm);
			}
		}
		cl.setM_members(membersList);
		return index;
	}
	
	public static int decodeLeagueTopThree(byte[] buf,int index){
		int topthreeLen=BytesUtil.getInt(buf, index);
		index+=4;
		List<LeagueVO.GuildMemberTop> topthree=new ArrayList<LeagueVO.GuildMemberTop>();
		if(topthreeLen>0){
			for(int k=0;k<topthreeLen;k++){
				// Each entry is created as an inner instance of the current Account.leagueVO, so
				// that object must exist before this call.
				LeagueVO.GuildMemberTop gmt=Account.leagueVO.new GuildMemberTop();
				index=decodeLeagueGuildMemberTop(gmt, buf, index);
				topthree.add(gmt);
			}
		}
		Account.leagueVO.setM_topthree(topthree);
		return index;
	}
	
	/**
	 * Five ints, 20 bytes: uid, then minimum and maximum attack, then minimum and maximum defence.
	 */
	public static int decodeLeagueGuildMemberTop(LeagueVO.GuildMemberTop gmt,byte[] buf,int index){
		gmt.setM_uid(BytesUtil.getInt(buf, index));
		index+=4;
		gmt.setM_minattack(BytesUtil.getInt(buf, index));
		index+=4;
		gmt.setM_maxattack(BytesUtil.getInt(buf, index));
		index+=4;
		gmt.setM_mindefend(BytesUtil.getInt(buf, index));
		index+=4;
		gmt.setM_maxdefend(BytesUtil.getInt(buf, index));
		index+=4;
		return index;
	}

	/**
	 * Member record: 8-byte guild id, uid, contribute, right (2), join time, optional name, level
	 * (2), last time, VIP level (2), main id, worships, worship time.
	 */
	public static int decodeLeagueMember(LeagueMember lm,byte[] buf,int index){
		lm.setM_gid(BytesUtil.getLong(buf, index));
		index+=8;
		
		lm.setM_uid(BytesUtil.getInt(buf, index));
		index+=4;
		lm.setM_contribute(BytesUtil.getInt(buf, index));
		index+=4;
		lm.setM_right(BytesUtil.getShort(buf, index));
		index+=2;
		
		lm.setM_jointime(BytesUtil.getInt(buf, index));
		index+=4;
		
		int nameLen=BytesUtil.getInt(buf, index);
		index+=4;
		if(nameLen>0){
			lm.setM_name(BytesUtil.getString(buf, index, nameLen));
			index+=nameLen;
		}
		lm.setM_level(BytesUtil.getShort(buf, index));
		index+=2;
		lm.setM_lasttime(BytesUtil.getInt(buf, index));
		index+=4;
		lm.setM_viplvl(BytesUtil.getShort(buf, index));
		index+=2;
		lm.setM_mainid(BytesUtil.getInt(buf, index));
		index+=4;
		lm.setM_worships(BytesUtil.getInt(buf, index));
		index+=4;
		lm.setM_worshiptime(BytesUtil.getInt(buf, index));
		index+=4;
		return index;
	}
	
	/**
	 * Id, optional name, level short and request time: 10 bytes plus the name.
	 */
	public static int decodeLeaguePendingMember(PendingMember pm,byte[] buf,int index){
		pm.setId(BytesUtil.getInt(buf, index));
		index+=4;
		int nameLen=BytesUtil.getInt(buf, index);
		index+=4;
		if(nameLen>0){
			pm.setName(BytesUtil.getString(buf, index, nameLen));
			index+=nameLen;
		}
		pm.setLevel(BytesUtil.getShort(buf,index));
		index+=2;
		pm.setM_reqtime(BytesUtil.getInt(buf, index));
		index+=4;
		return index;
	}
	
	/**
	 * Edits the current league in place. Flags arrive here as a single byte, while decodeLeagueVO
	 * reads them as a short.
	 */
	public static int decodeEditLeagueInfo(byte[] buf,int index){
		Account.leagueVO.setGico(BytesUtil.getInt(buf, index));
		index+=4;
		int strLen = BytesUtil.getInt(buf, index);
		index+=4;
		if(strLen>0){
			Account.leagueVO.setAffiche(BytesUtil.getString(buf, index, strLen));
			index+=strLen;
		}
		Account.leagueVO.setLvllimit(BytesUtil.getShort(buf, index));
		index+=2;
		Account.leagueVO.setM_flags(buf[index++]);
		return index;
	}
}
