/*
 * Shows a pre-fight preview against another player in one of two modes, challenge (type 1) or
 * poaching (type 2), and starts the fight request. open stores the mode and opponent, shows the
 * inflated layout and calls updateUI, which fills in the opponent name and then the win and fail
 * reward panels for that mode. The fight button first checks energy and, in challenge mode, the
 * level bracket table. It then starts PvpInvoker, which on success deducts energy, dismisses this
 * alert and opens the fight prelude window with both teams and the result.
 */
package com.master.ballui.ui.alert;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.master.ballui.model.ChallengeLevelLimit;
import com.master.ballui.model.ChallengeResult;
import com.master.ballui.model.PvpObject;
import com.master.ballui.ui.window.FightingPreludeAlert;

import java.util.List;

public final class PvpResultPreviewAlert extends Alert implements
		View.OnClickListener {
	/**
	 * Field initializers run in declaration order, so window must be inflated before winContent
	 * and failContent look up their views, and those two before the reward views below.
	 */
	private View window = controller
			.inflate(R.layout.challenge_result_preview);
	private Button btnPvp;
	private Button btnClose;
	private ViewGroup winContent = (ViewGroup) window
			.findViewById(R.id.winContent);
	private ViewGroup failContent = (ViewGroup) window
			.findViewById(R.id.failContent);
	/**
	 * Mode passed to open: 1 is challenge and 2 is poaching; any other value leaves the mode views
	 * untouched and makes the fight button do nothing after the energy check.
	 */
	private short type;
	private PvpObject obj;

	private ImageView winCardIcon = (ImageView) winContent
			.findViewById(R.id.rewCardIcon);
	private TextView winCard = (TextView) winContent.findViewById(R.id.rewCard);
	private TextView winGold = (TextView) winContent.findViewById(R.id.rewGold);

	private TextView failTip = (TextView) failContent.findViewById(R.id.tip);
	private TextView failExp = (TextView) failContent.findViewById(R.id.rewExp);
	private TextView failGold = (TextView) failContent
			.findViewById(R.id.rewGold);
	/**
	 * Level brackets are read once at construction and scanned on each challenge attempt in
	 * onClick.
	 */
	private List<ChallengeLevelLimit> limitList;

	/**
	 * Sets up what both modes share: white fail-panel text, the fail tip, a hidden card row on the
	 * fail side and the player's own nickname.
	 */
	public PvpResultPreviewAlert() {
		failTip.setTextColor(Color.WHITE);
		failExp.setTextColor(Color.WHITE);
		failGold.setTextColor(Color.WHITE);
		ViewUtil.setText(failTip, StringUtil
				.getResString(R.string.fail_reward));
		ViewUtil.setGone(failContent, R.id.cardContent);

		ViewUtil.setText(window, R.id.selfNickName,
				Account.user.getNickname());

		btnPvp = (Button) window.findViewById(R.id.btnPvp);
		btnPvp.setOnClickListener(this);

		btnClose = (Button) window.findViewById(R.id.btnClose);
		btnClose.setOnClickListener(this);

		limitList = CacheMgr.challengeLevelLimitCache.getChallengeLevelLimitList();
	}

	/**
	 * updateUI reads both type and obj, so both must be set before it runs; the window is shown
	 * first and filled afterwards.
	 */
	public void open(short type, PvpObject obj) {
		this.type = type;
		show(window);
		this.obj = obj;
		updateUI();
	}

	private void updateUI() {
		ViewUtil.setText(window, R.id.opponentNickName, obj.getNickName());
		if (type == 1) {
			updateChallenge();
		} else if (type == 2) {
			updatePoaching();
		}
	}

	/**
	 * Energy needed for either mode; onClick compares against it, and the invoker deducts the same
	 * amount, 2, on success.
	 */
	public static final int COST_ENERGY = 2;

	/**
	 * Challenge mode shows the gold rows on both panels: the win side adds obj.getMoney() and the
	 * fail side subtracts the challenge fail gold, so money 50 shows " + 50".
	 */
	private void updateChallenge() {
		// 赏金战消耗体力XXX点
		ViewUtil.setText(window, R.id.tipevn,
				"赏金战消耗体力XXX点".replace("XXX", COST_ENERGY + ""));

		// 赢的奖励
		ViewUtil.setVisible(winContent, R.id.goldContent);
		ViewUtil.setVisible(failContent, R.id.goldContent);

		// Btn button
		btnPvp.setText(StringUtil.getResString(R.string.txt_challenge));

		// 卡牌四星
		ViewUtil.setGone(winCardIcon);
		// The card icon and label are hidden in this mode, but their image and text are still set
		// below.
		ViewUtil.setGone(winCard);
		winCardIcon.setImageResource(R.drawable.icon_card_star4);
		winCard.setTextColor(controller.getResources().getColor(R.color.gold));
		ViewUtil.setText(winCard, StringUtil
				.getResString(R.string.ratio_get_four_star_card));

		// 积分
		winGold.setTextColor(obj.getChallengeWinGoldColor());
		ViewUtil.setText(winGold, " + " + obj.getMoney());

		// 经验和fail的奖励
		ViewUtil.setText(winContent, R.id.rewExp, obj.getChallengeWinExp());

		ViewUtil.setText(failContent, R.id.rewExp, obj.getChallengeFailExp());
		ViewUtil.setText(failContent, R.id.rewGold, " - "
				+ obj.getChallengeFailGold());
	}

	/**
	 * Poaching mode hides both gold rows and fills the card row instead, putting obj.getRatioStr()
	 * in place of XXX in the resource text.
	 */
	private void updatePoaching() {
		// 挖角战消耗体力XXX点
		ViewUtil.setText(window, R.id.tipevn,
				"挖角战消耗体力XXX点".replace("XXX", COST_ENERGY + ""));

		// 赢的奖励
		ViewUtil.setGone(winContent, R.id.goldContent);
		ViewUtil.setGone(failContent, R.id.goldContent);

		// Btn button
		btnPvp.setText(StringUtil.getResString(R.string.poaching));

		winCardIcon.setImageResource(R.drawable.player_agreement);
		winCard.setTextColor(obj.getPoachingWinRatioColor());
		ViewUtil.setText(winCard, StringUtil.getResString(
				R.string.ratio_get_card_frament).replace("XXX", obj.getRatioStr()));

		// 经验和fail的奖励
		ViewUtil.setText(winContent, R.id.rewExp, obj.getPoachingWinExp());
		ViewUtil.setText(failContent, R.id.rewExp, obj.getPoachingFailExp());
	}

	/**
	 * Returns 0 instead of a view id; closing goes through btnClose in onClick.
	 */
	@Override
	protected int closeBt() {
		return 0;
	}

	@Override
	protected boolean fillScreen() {
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v == btnPvp) {
			// Energy is checked before the mode, so with energy 1 the not-enough-energy window
			// opens in either mode.
			if (Account.user.getEnergy().getValue() < COST_ENERGY) {
				controller.openPhysicalNotEnough();
			} else {
				if(type == 1){
					boolean flag = false;
					// A challenge is allowed when some bracket holds the player's level within
					// getSelf()[0..1] and the opponent's within getBeDefense()[0..1], ends
					// inclusive. Example: bracket self [10,20], defense [8,25]; player 15 against
					// opponent 22 passes, against 26 it fails and the scan goes on. An empty list
					// ends in the level mismatch alert.
					for (ChallengeLevelLimit cll : limitList) {
						if(cll.getSelf()[0] <= Account.user.getLevel() && cll.getSelf()[1] >= Account.user.getLevel()){
							if(obj.getLevel() >= cll.getBeDefense()[0] && obj.getLevel() <= cll.getBeDefense()[1]){
								flag = true;
								break;
							}
						}
					}
					if(flag){
						new PvpInvoker().start();
					} else{
						controller.alert(StringUtil.getResString(R.string.level_not_match));
					}
				} else if(type == 2){
					new PvpInvoker().start();
				}
			}
		} else if (v == btnClose) {
			this.dismiss();
		}
	}
	
	/**
	 * Runs the fight request; cr is filled by GameBiz.challenge during fire and read in onOK.
	 */
	class PvpInvoker extends BaseInvoker{

		private ChallengeResult cr;

		@Override
		protected void fire() throws GameException {
			cr = new ChallengeResult();
			GameBiz.getInstance().challenge(type, obj.getUserId(),cr, this);
		}

		@Override
		protected void onOK() {
			// Energy drops by 2 locally and its last update time becomes server time in seconds,
			// milliseconds divided by 1000.
			Account.user.getEnergy().setValue(Account.user.getEnergy().getValue() - 2);
			int time = (int) (Config.serverTime() / 1000);
			Account.user.getEnergy().setLastUpdateTime(time);
			
			// This alert closes before the prelude opens; mode 1 maps to prelude mode 3 and mode 2
			// to 4, and the opponent team is built from cr with the opponent's nickname, main
			// player id and level.
			PvpResultPreviewAlert.this.dismiss();
			
			((FightingPreludeAlert) PvpResultPreviewAlert.this.controller.getFightingPreludeWindow())
			.open(Account.team, cr.getTeam(obj.getNickName(),obj.getMainPlayerId(),obj.getLevel()),
					cr.getResult(),type == 1 ? (short) 3 : (short) 4);
		}
		

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.request_match_data_failed);
		}

		@Override
		protected void onFail(GameException e) {
			// Failures are logged with their stack trace and the exception's own error message is
			// shown to the player.
			Log.e("Invoker fail", Log.getStackTraceString(e));
			Config.getController().alert(e.getErrorMsg());
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.request_match_data);
		}
		
	}

	/**
	 * Returns the fight button view so callers can point at it.
	 */
	public View getGuide(){
		return btnPvp;
	}
}
