/*
 * Shows a league's top three members in three boss slots, plus the team's current out-help player,
 * and lets the user worship for energy. open stores the LeagueVO, and show paints the out-help
 * panel and the filled slots. Tapping a slot's picture fetches that member's user data and opens
 * an invite alert, whose callback repaints the out-help panel. The worship button sends a request
 * and, on success, adds the league's configured energy to the local account.
 */
package com.master.ballui.ui.window;

import android.view.View;
import android.widget.ImageView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBackParam;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.invoker.OtherUserDataInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.LeagueVO;
import com.master.ballui.model.Player;
import com.master.ballui.model.UserData;
import com.master.ballui.ui.alert.LeagueInviteOutHelpAlert;
import com.master.ballui.ui.window.tabwindow.TabWindow;
import com.master.ballui.utils.DataUtil;

public class LeagueBossView extends TabWindow implements View.OnClickListener{
	 
	/**
	 * Each is the playerPic image inside one boss slot layout; slots 1 to 3 match indexes 0 to 2
	 * of the top-three list.
	 */
	private ImageView ivBoss1,ivBoss2,ivBoss3;
	/**
	 * Null until open is called; the boss click handlers and worship success read it, so open must
	 * run first.
	 */
	private LeagueVO vo = null;
	public LeagueBossView() {		
		window = controller.inflate(R.layout.league_boss_layout);
		ivBoss1 = (ImageView)window.findViewById(R.id.boss_1).findViewById(R.id.playerPic);
		ivBoss2 = (ImageView)window.findViewById(R.id.boss_2).findViewById(R.id.playerPic);
		ivBoss3 = (ImageView)window.findViewById(R.id.boss_3).findViewById(R.id.playerPic);
		ivBoss1.setOnClickListener(this);
		ivBoss2.setOnClickListener(this);
		ivBoss3.setOnClickListener(this);
		window.findViewById(R.id.mobai_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each slot acts only if the top-three list has an entry at its index; with two members,
		// tapping the third slot does nothing.
		if (v == ivBoss1) {
			if (vo.getM_topthree().size() > 0){
				LeagueVO.GuildMemberTop eldestBrother = vo.getM_topthree().get(0);				
				openInviteUI(eldestBrother.getM_uid());
			}
		}  else if (v == ivBoss2) {
			if (vo.getM_topthree().size() > 1) {
				LeagueVO.GuildMemberTop eldestBrother = vo.getM_topthree().get(1);				
				openInviteUI(eldestBrother.getM_uid());
			}
		} else if (v == ivBoss3) {
			if (vo.getM_topthree().size() > 2) {
				LeagueVO.GuildMemberTop eldestBrother = vo.getM_topthree().get(2);				
				openInviteUI(eldestBrother.getM_uid());
			}
		} else if (v.getId() == R.id.mobai_btn) {
			new MobaiInvoket().start();
		}
	}
	
	/**
	 * Two async steps: OtherUserDataInvoker loads the member by uid, then its callback opens the
	 * invite alert with param[0] as UserData; when the alert calls back, setOutHelpInfo repaints
	 * the panel.
	 */
	private void openInviteUI(int id) {
		new OtherUserDataInvoker(id, new CallBackParam() {
			@Override
			public void onCall(Object... param){
				new LeagueInviteOutHelpAlert().open((UserData)param[0], new com.master.ball.thread.CallBack() {
					@Override
					public void onCall(){
						setOutHelpInfo();						
					}
				});
			}
		}).start();
	}
	
	/**
	 * The out-help panel is refreshed before the early return, so it updates even with no league
	 * data or an empty top-three list.
	 */
	public void show(){
		setOutHelpInfo();
		if (null == vo || vo.getM_topthree().size() < 1) {
			return;
		}
		// Slots beyond the list's size, and slots whose entry is null, keep whatever they showed
		// before and are not cleared.
		LeagueVO.GuildMemberTop eldestBrother = vo.getM_topthree().get(0);
		if (null != eldestBrother) {
			setValue(window.findViewById(R.id.boss_1), eldestBrother);
		}
		if (vo.getM_topthree().size() >= 2) {
			eldestBrother = vo.getM_topthree().get(1);
			if (null != eldestBrother) {
				setValue(window.findViewById(R.id.boss_2), eldestBrother);
			}
			if (vo.getM_topthree().size() >= 3) {
				eldestBrother = vo.getM_topthree().get(2);
				if (null != eldestBrother) {
					setValue(window.findViewById(R.id.boss_3), eldestBrother);
				}
			}
		}		
	}
	
	/**
	 * Fills one slot from a member record. Level and VIP are cast to int, so level 12 and VIP 3
	 * give the text Lv12 and the image name vip_3. Attack and defense show as min-max, such as
	 * 120-340, and the picture comes from the player cache by the member's main id.
	 */
	private void setValue(View _view, LeagueVO.GuildMemberTop obj) {
		ViewUtil.setText(_view.findViewById(R.id.name), obj.getM_name());
		ViewUtil.setImage(_view.findViewById(R.id.playerPic), CacheMgr.playerCache.getProperty(obj.getM_mainid()).getBody());
		ViewUtil.setText(_view.findViewById(R.id.level), "Lv" + (int) obj.getM_level());
		ViewUtil.setImage(_view.findViewById(R.id.vip_level), "vip_" + (int) obj.getM_viplvl());
		ViewUtil.setText(_view.findViewById(R.id.attack_scope), "" + obj.getM_minattack() + "-" + obj.getM_maxattack());
		ViewUtil.setText(_view.findViewById(R.id.defense_scope), "" + obj.getM_mindefend() + "-" + obj.getM_maxdefend());
	}
	
	public void open(LeagueVO vo) {
		this.vo = vo;
		show();
	}
	
	/**
	 * Worship request; on success it alerts and credits energy locally without refetching.
	 */
	class MobaiInvoket extends BaseInvoker {

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().leagueWorship(this);
		}

		protected void onOK() {
			controller.alert(resStr(R.string.cult_success));
			short level = vo.getLevel();
			// The energy gain comes from the league config for the current level in vo, and is
			// added straight to the local energy value.
			int addEnergy = CacheMgr.leagueCache.getLeagueConfig(level).getWorshipAddEnergy();
			Account.user.getEnergy().increaseValue(addEnergy);
		}

		@Override
		protected String failMsg() {
			return Config.getController().getUIContext().getString(R.string.load_data_failed); 
		}

		@Override
		protected String loadingMsg() {
			return Config.getController().getUIContext().getString(R.string.loading_data); 
		}
	}
	
	/**
	 * Shows either the out-help panel or the no-help tip, never both. The star colour comes from
	 * the out-help player itself, the head image and name come from the cached property for the
	 * same id, and the attack and defense ranges come from the player's own AttackDefenseScope.
	 */
	public void setOutHelpInfo() {
		if (!Account.team.hasOutHelp()) {
			ViewUtil.setGone(window.findViewById(R.id.outHelpInfo));
			ViewUtil.setVisible(window.findViewById(R.id.noHelpTip));
		} else {
			ViewUtil.setVisible(window.findViewById(R.id.outHelpInfo));
			ViewUtil.setGone(window.findViewById(R.id.noHelpTip));
			
			// 展示出手队员信息
			Player p = (Player) Account.team.getOutHelpPlayer().getItemInfo();
			Player prop = CacheMgr.playerCache.getProperty(p.getId());
			// 品质背景色
			ViewUtil.setImage(window.findViewById(R.id.ivStarBgColor), DataUtil.getStarListItemBg(p.getStar()));
			
			ViewUtil.setImage(window.findViewById(R.id.ivItemPic), controller.getDrawable(CacheMgr.playerCache.getProperty(p.getId()).getHead()));
			ViewUtil.setText(window.findViewById(R.id.outHelpName), resStr(R.string.foreignaid_name) + prop.getName());
			ViewUtil.setText(window.findViewById(R.id.outHelpOwner), resStr(R.string.who_belongs) + Account.team.getOwnerName());
			AttackDefenseScope scope = p.getAdScope();
			ViewUtil.setText(window.findViewById(R.id.outHelpAttack), resStr(R.string.attr_) + scope.getAttackMin() + "-" + scope.getAttackMax());
			ViewUtil.setText(window.findViewById(R.id.outHelpDefense), resStr(R.string.defend_) + scope.getDefenseMin() + "-" + scope.getDefenseMax());
		}
	}
}
