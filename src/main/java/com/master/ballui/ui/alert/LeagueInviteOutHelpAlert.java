/*
 * Shows another user's team so the current user can invite one of its players as outside help.
 * open() stores the user, resets the team's attack and defense ranges, draws one row entry per
 * PLAYER item and selects the first. Selecting an entry fills the card, skill and range views and
 * remembers its list position in curIndex. The invite button checks the user's gold and sends that
 * position with the user id. On success it updates Account.team, closes the dialog and runs the
 * close callback.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.LeagueConfig;
import com.master.ballui.model.Player;
import com.master.ballui.model.Team;
import com.master.ballui.model.UserData;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.List;

public class LeagueInviteOutHelpAlert extends Alert implements View.OnClickListener {
	private View window = controller.inflate(R.layout.league_out_help_invite_alert);
	private LinearLayout allPlayerLy, skillContent;
	private TextView tvOwner,tvCost;
	private Button btnInvite;
	private UserData userData;
	private View.OnClickListener itemPlayerClick;
	private TextView tvAttackScope, tvDefenseScope;
	/**
	 * Position of the selected player in the team's full backpack list, not its row index; this is
	 * the value sent with the invite.
	 */
	private short curIndex;
	private com.master.ball.thread.CallBack closeCb;
	public LeagueInviteOutHelpAlert(){
		window.findViewById(R.id.tran_black_bg).getBackground().setAlpha(150);
		allPlayerLy = (LinearLayout) window.findViewById(R.id.all_players);
		skillContent = (LinearLayout) window.findViewById(R.id.skillContent);
		tvOwner = (TextView) window.findViewById(R.id.outHelpOwner);
		btnInvite = (Button) window.findViewById(R.id.invite_btn);
		btnInvite.setOnClickListener(this);
		tvAttackScope = (TextView) window.findViewById(R.id.outHelpAttack);
		tvDefenseScope = (TextView) window.findViewById(R.id.outHelpDefense);
		window.findViewById(R.id.rule_introduce).setOnClickListener(this);
		itemPlayerClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unboxes the Short tag that canvasUI set on the entry's background button.
				short pos = (Short) v.getTag();
				selectPlayer(pos);
			}
		};
	}
	
	
	private void selectPlayer(short pos) {
		curIndex = pos;
		// pos indexes the full list, so it stays valid even though canvasUI skips non-player
		// entries.
		BackpackItem item = userData.getTeam().getBackItem().get(pos);
		Player p = (Player) item.getItemInfo();
		DataUtil.setPlayerCardInfo(window.findViewById(R.id.playerCardContent), item);
		DataUtil.setSkillInfoViews2(item, skillContent, null);
		AttackDefenseScope scope = p.getAdScope();
		// Produces the label followed by the range, for example min 12 and max 30 give the label
		// then "12-30".
		tvAttackScope.setText(resStr(R.string.attr_) + scope.getAttackMin() + "-" + scope.getAttackMax());
		tvDefenseScope.setText(resStr(R.string.defend_) + scope.getDefenseMin() + "-" + scope.getDefenseMax());
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}
	/**
	 * The team must have at least one player, because its first player slot is selected on every open.
	 */
	public void open(UserData user, com.master.ball.thread.CallBack cb) {
		this.userData = user;
		this.closeCb=cb;
		show(window);
		Team team = userData.getTeam();
		// Ranges are reset before drawing and selecting, so the values shown come from the
		// recalculated scope.
		team.resetAllPlayerADScope();
		canvasUI(team.getBackItem());
		selectPlayer(index);
		tvOwner.setText(resStr(R.string.owner) + userData.getNickName());
		try {
			// the cost view is never bound in this layout
			if (tvCost != null)
				tvCost.setText(resStr(R.string.consumption)+ ((LeagueConfig) CacheMgr.leagueCache.get(1)).getEmployConsumeGold()+resStr(R.string.jwerew));
		} catch (GameException e) {
			e.printStackTrace();
		}
	};
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.rule_introduce){
			new BossDetailIntroduceAlert(StringUtil.getResString(R.string.league_outhelp_introduce)).open();
		}else if(v.getId()==R.id.invite_btn){
			// Invites need at least 10000 gold; below that, only a message is shown and nothing is
			// sent.
			if(Account.user.getGoldCorn()<10000){
				controller.alert(resStr(R.string.invite_foreign_aid));
				return;
			}
			
			// curIndex is passed by value now, so later taps on other players do not change this
			// request.
			new InviteOutHelpInvoker(userData.getUserId(),curIndex, new com.master.ball.thread.CallBack() {
				@Override
				public void onCall() {
					dismiss();
					if(closeCb!=null)
					closeCb.onCall();
				}
			}).start();
		}
	}
	

	private class InviteOutHelpInvoker extends BaseInvoker {
		private int uid;
		private short pos;
		private com.master.ball.thread.CallBack cb;

		public InviteOutHelpInvoker(int uid,short pos,com.master.ball.thread.CallBack cb) {
			this.uid = uid;
			this.pos = pos;
			this.cb=cb;
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().leagueInviteOutHelp(uid, pos,this);
		}

		@Override
		protected void onOK() {
			// On success, the user's own team recalculates its ranges and takes the helper's
			// nickname as its owner name.
			controller.alert(resStr(R.string.invite_success));//邀请成功
			// 更新属性
			Account.team.resetAllPlayerADScope();
			Account.team.setOwnerName(userData.getNickName());
			if(cb!=null)
				cb.onCall();
			
		}

		@Override
		protected String failMsg() {
			return Config.getController().getResources().getString(R.string.get_other_user_data_failed);
		}

		@Override
		protected String loadingMsg() {
			return Config.getController().getResources().getString(R.string.get_other_user_data);
		}
	}
	
	/**
	 * First full-list position of a PLAYER entry, or -1 if there is none; open() selects it.
	 */
	private short index;

	private void canvasUI(List<BackpackItem> list) {
		allPlayerLy.removeAllViews();
		// Tags are full-list positions of PLAYER entries; index keeps the first such position after each redraw.
		index = -1;
		int teamSize = list.size();
		// For the list [PLAYER, other, PLAYER], two entries are drawn with tags 0 and 2, and index
		// becomes 0.
		for (int i = 0; i < teamSize; i++) {
			BackpackItem item = list.get(i);
			if (item.getType() != BackpackItem.TYPE.PLAYER) {
				continue;
			}
			View v = controller.inflate(R.layout.main_scene_format_bar_item);
			allPlayerLy.addView(v);
			ImageButton ivBg = (ImageButton) v.findViewById(R.id.barItemHeadBg);
			ImageView ivAdd = (ImageView) v.findViewById(R.id.ivAdd);
			ImageView iv = (ImageView) v.findViewById(R.id.barItemHead);
			TextView lock = (TextView) v.findViewById(R.id.barLocked);
			ImageView pos = (ImageView) v.findViewById(R.id.ivPos);
			ViewUtil.setHide(ivAdd);
			ViewUtil.setVisible(iv);
			ViewUtil.setHide(lock);

			ViewUtil.setImage(ivBg, DataUtil.getStarListItemBg(item.getItemInfo().getStar()));

			// Head and position icons come from the player cache looked up by item id, while the
			// star background comes from the item itself.
			Player p = CacheMgr.playerCache.getProperty(item.getId());
			new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
			ViewUtil.setImage(pos, p.getPosDrawResId());
			// The tag is the entry's position in the full list, boxed as a Short.
			if (index < 0)
				index = (short) i;
			ivBg.setTag((short) i);
			ivBg.setOnClickListener(itemPlayerClick);
		}

	}
}
