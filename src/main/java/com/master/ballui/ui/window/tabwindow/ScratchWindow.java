/*
 * Runs a scratch-card screen: a ticket is bought from the server, a nine-cell grid of player
 * portraits and prize images is laid out, and two erase views cover the cards until the user
 * scratches them. Touching a covered card or pressing quick show buys a ticket through
 * BuyTicketInvoker, whose success fills the grid via buildDiamond. Both erase views report through
 * one shared callback, and after both report, setTransparent reveals the result and enables
 * claiming. Claiming opens LuckDoubleAlert, whose callback calls coverView to reset for the next
 * ticket, and every click and touch first checks mustGetReward.
 */
package com.master.ballui.ui.window.tabwindow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.utils.DLog;
import com.master.ball.utils.ImageUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Player;
import com.master.ballui.model.ScratchJoy;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.EraseView;
import com.master.ballui.ui.alert.LuckDoubleAlert;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 刮刮乐
 */
public class ScratchWindow implements View.OnClickListener, View.OnTouchListener {

	private Button quickShowBtn, buttonGet;
	private ScratchJoy joy;
	/**
	 * True while no ticket has been bought for the current cover, so a touch on an erase view buys
	 * one instead of scratching.
	 */
	private boolean isTouch;
	private EraseView eraseLeft;
	private EraseView eraseRight;
	private View window;
	/**
	 * Counts completion reports from the two erase views; reset to 0 by coverView and once both
	 * have reported.
	 */
	private int callNum;
	private TextView tvRew;
	private GameController controller;
	private int[] resIds, resStars;
	/**
	 * Whether a paid purchase still asks for confirmation; cleared after the first confirmed paid
	 * purchase, so later ones skip the prompt.
	 */
	private boolean isShowTips;
	private TextView tvFree;
	/**
	 * Treasure price of a ticket once free plays run out: the first element of dictionary entry
	 * 1009, or 1 from the default array.
	 */
	private int cost = CacheMgr.dictCache.getDictInt(1009, new int[] { 1 })[0];

	public ScratchWindow() {
		controller = Config.getController();
		window = controller.inflate(R.layout.scratch_window);
		ViewGroup contentLeft = (ViewGroup) window.findViewById(R.id.starEraseLeft);
		ViewGroup contentRight = (ViewGroup) window.findViewById(R.id.starEraseRight);
		tvRew = (TextView) window.findViewById(R.id.tvRew);
		tvFree = (TextView) window.findViewById(R.id.tvFreeDay);

		quickShowBtn = (Button) window.findViewById(R.id.quickShowBtn);
		quickShowBtn.setOnClickListener(this);
		buttonGet = (Button) window.findViewById(R.id.getRewardBtn);
		buttonGet.setOnClickListener(this);
		// resIds and resStars are index-aligned: cell i uses resStars[i] for the portrait and
		// resIds[i] for the prize image.
		resIds = new int[] { R.id.money01, R.id.money02, R.id.money03, R.id.money04, R.id.money05, R.id.money06,
				R.id.money07, R.id.money08, R.id.money09 };
		resStars = new int[] { R.id.area01, R.id.area02, R.id.area03, R.id.area04, R.id.area05, R.id.area06,
				R.id.area07, R.id.area08, R.id.area09 };
		isShowTips = true;

		CallBack call = new CallBack() {

			@Override
			public void onCall() {
				callNum++;
				// Posting runs the reveal on the window's UI thread, whatever thread the callback
				// arrives on.
				if (callNum == 2) {
					// 两块区域都刮开后再淡出
					window.post(new Runnable() {
						@Override
						public void run() {
							callNum = 0;
							setTransparent();
						}
					});
				}
			}
		};

		// 画笔橡皮擦
		Bitmap bitmap = BitmapFactory.decodeResource(controller.getResources(), R.drawable.star_vs_target_card);
		// Both views share the callback above, so each one counts toward callNum.
		eraseLeft = new EraseView(controller.getUIContext(), bitmap, 0.5f, call);
		bitmap = BitmapFactory.decodeResource(controller.getResources(), R.drawable.star_vs_qinzi);
		eraseRight = new EraseView(controller.getUIContext(), bitmap, 0.7f, call);

		contentLeft.addView(eraseLeft, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentRight.addView(eraseRight, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		eraseLeft.setOnTouchListener(this);
		eraseRight.setOnTouchListener(this);
		coverView();
	}

	/**
	 * Resets to the pre-purchase state: covers restored, counter and reward text cleared, claim
	 * disabled, and isTouch set so the next touch buys a ticket.
	 */
	private void coverView() {
		isTouch = true;
		callNum = 0;
		ViewUtil.setText(tvRew, "");
		eraseLeft.recoverBitmap();
		eraseRight.recoverBitmap();
		buttonGet.setEnabled(false);
	}

	/**
	 * 设置透明
	 */
	private void setTransparent() {
		// Cells whose portrait tag is null are the decoy cells from buildDiamond, so their
		// portrait and both backgrounds are greyed; tagged cells stay coloured. The reward text
		// reads the first reward's type3, so joy must already hold rewards.
		eraseLeft.setEraseAphla();
		eraseRight.setEraseAphla();
		buttonGet.setEnabled(true);
		for (int i = 0; i < resStars.length; i++) {
			ImageView iv = (ImageView) window.findViewById(resStars[i]);
			if (iv.getTag() == null) {
				Drawable d = iv.getDrawable();
				d.setColorFilter(ImageUtil.garyFilter);
				ImageUtil.setBgGray(iv);
				ImageUtil.setBgGray(window.findViewById(resIds[i]));
			}
		}
		ViewUtil.setText(tvRew, "可获得" + joy.getRewards().get(0).getType3() + "钻石");
	}

	public View getWindow() {
		return window;
	}

	public void show(ScratchJoy joy) {
		this.joy = joy;
		mustGetReward();
		updateFreeTime();
	}

	private void updateFreeTime() {
		String text = "您今天还有 " + (int) joy.getNumber() + " 次的免费次数。";
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.GREEN);
		int start = text.indexOf("有");
		int end = text.indexOf("次");
		// Colours the text between 有 and the first 次, which is the spaced count: for 3 plays, " 3
		// ". 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
		builder.setSpan(span, start + 1, end, 33);
		tvFree.setText(builder);
	}

	/**
	 * 是否必须获取奖励
	 */
	public boolean mustGetReward() {
		// While joy reports isGet, asks the user to claim the first reward's type3 amount, put in
		// place of XXX; confirming opens LuckDoubleAlert. The return value lets callers abort the
		// current click or touch.
		if (joy.isGet()) {
			int rew = joy.getRewards().get(0).getType3();
			controller.confirm(StringUtil.getResString(R.string.scratch_not_get_reward).replace("XXX", rew + ""),
					new CallBack() {

						@Override
						public void onCall() {
							new LuckDoubleAlert().open(joy, getRewCall);
						}

					}, null);
		}
		return joy.isGet();
	}

	/**
	 * 抽奖到的砖石
	 */
	private void buildDiamond(int[] arr) {
		// Config values are copied into a nine-slot array, with the rest left 0, and shuffled. A
		// nonzero slot shows the drawn player with the diamond image for that amount and is tagged
		// with the head. A zero slot shows a different random player with a random prize image and
		// a null tag. For example, {20,20,20} gives three winning cells and six decoys.
		int[] arrRew = new int[9];
		// Only nine cells exist, so a config longer than nine aborts the build.
		if (arrRew.length < arr.length) {
			DLog.e("配置表错误", "刮刮乐配置表错误");
			return;
		}
		Player player = getBuildPlyer();
		BackpackItem item = new BackpackItem();
		item.setType(BackpackItem.TYPE.PLAYER);
		item.setItemInfo(player);
		DataUtil.setPlayerCardInfo(window, item);
		randomArr(arrRew, arr);
		for (int i = 0; i < arrRew.length; i++) {
			ImageView iv = (ImageView) window.findViewById(resStars[i]);
			if (arrRew[i] == 0) {
				// 添加球员
				Player p = equalsDrawable(player.getHead());
				ViewUtil.setImage(iv, DataUtil.getScratchStarBg(p.getStar()));
				new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
				iv.setTag(null);
				String drawable = CacheMgr.scratchCache.randomScratch().getDrawableStr();
				((ImageView) window.findViewById(resIds[i])).setImageDrawable(controller.getDrawable(drawable));
			} else {
				// 添加砖石
				ViewUtil.setImage(iv, DataUtil.getScratchStarBg(player.getStar()));
				new ImageViewCallBack(player.getHead(), "player_icon_00001", iv);
				iv.setTag(player.getHead());
				String drawable = CacheMgr.scratchCache.getDrawableStrByDiamond(arrRew[i]);
				((ImageView) window.findViewById(resIds[i])).setImageDrawable(controller.getDrawable(drawable));
			}
		}
	}

	/**
	 * 获取玩家
	 */
	private Player getBuildPlyer() {
		List<Player> players = CacheMgr.playerCache.getAllPlayers();
		List<Player> kxPlayers = getPlayersByVip(players, Account.user.getVipLevel());
		return randPlayer(kxPlayers);
	}

	/**
	 * 获取球员
	 */
	private Player randPlayer(List<Player> kxPlayers) {
		// Redraws by recursion while the pick has the placeholder head; the list must be
		// non-empty, since nextInt(0) throws.
		int index = new Random().nextInt(kxPlayers.size());
		Player p = kxPlayers.get(index);
		// 去掉不知名球员
		if (p.getHead().equals("player_icon_00001")) {
			p = randPlayer(kxPlayers);
		}
		return p;
	}

	/**
	 * 获取玩家
	 */
	private List<Player> getPlayersByVip(List<Player> players, int vip) {

		List<Player> list = new ArrayList<>();
		short star = getStarLvByVip(vip);
		for (Player p : players) {
			if (p.getStar() == star) {
				list.add(p);
			}
		}
		return list;
	}

	/**
	 * 获取球员
	 */
	private Player equalsDrawable(String drawName) {
		// Draws random players until one has neither the winning head nor the placeholder, so
		// decoy cells never show the winning face.
		Player p = CacheMgr.playerCache.getRandomPlayer();
		if (p.getHead().equals(drawName) || p.getHead().equals("player_icon_00001")) {
			p = equalsDrawable(drawName);
		}
		return p;
	}

	/**
	 * 随机数组
	 */
	private void randomArr(int[] src, int[] arr) {
		// 复制配置的值
		for (int i = 0; i < src.length; i++) {
			if (i < arr.length) {
				src[i] = arr[i];
			}
		}
		// 打乱数组中的值
		for (int i = 0; i < src.length; i++) {
			int tmp = src[i];
			int index = new Random().nextInt(src.length);
			src[i] = src[index];
			src[index] = tmp;
		}
	}

	/**
	 * 根据VIP等级获取球员星级
	 */
	private short getStarLvByVip(int vip) {
		// VIP 0–3 gives 3 stars, 4–7 gives 4, and 8 and above gives 5; for example, VIP 6 gives 4.
		short star = 3;
		if (vip > 3 && vip < 8) {
			star = 4;
		} else if (vip >= 8) {
			star = 5;
		}
		return star;
	}

	@Override
	public void onClick(View v) {
		if (mustGetReward()) {
			return;
		}
		if (v.getId() == R.id.quickShowBtn) {
			// With no rewards held, quick show buys a ticket and reveals it at once; with rewards
			// already held, it only reveals.
			if (joy.getRewards() == null || joy.getRewards().size() == 0) {
				buyTicket(true);
			} else {
				setTransparent();
			}
		} else if (v.getId() == R.id.getRewardBtn) {
			new LuckDoubleAlert().open(joy, getRewCall);
		}
	}

	/**
	 * Passed to LuckDoubleAlert so that the cover is reset for the next ticket after claiming.
	 */
	private CallBack getRewCall = new CallBack() {

		@Override
		public void onCall() {
			coverView();
		}
	};

	private class BuyTicketInvoker extends BaseInvoker {

		private List<ItemData> rewards;
		private boolean isInit;

		public BuyTicketInvoker(boolean isShow) {
			this.isInit = isShow;
		}

		@Override
		protected void fire() throws GameException {
			rewards = new ArrayList<>();
			GameBiz.getInstance().buyTickets(rewards, this);
		}

		@Override
		protected void onOK() {
			// Clears isTouch so touches now scratch, uses up one free play, and enables
			// scratching; the first reward's type3 picks the diamond layout.
			isTouch = false;
			joy.setRewards(rewards);
			joy.decNumber();
			updateFreeTime();
			eraseLeft.setTouch(true);
			eraseRight.setTouch(true);
			int dia = joy.getRewards().get(0).getType3();
			int[] arr = CacheMgr.scratchCache.randomArrByDiamond(dia);
			buildDiamond(arr);
			if (isInit) {
				setTransparent();
			}
		}

		@Override
		protected String failMsg() {
			return StringUtil.getResString(R.string.shop_buy_unsuccess);
		}

		@Override
		protected String loadingMsg() {
			return StringUtil.getResString(R.string.shop_buy);
		}
	}

	/**
	 * Uses a free play when one remains. Otherwise a paid play needs treasure of at least cost and
	 * is confirmed only once per window; with too little treasure, the controller's secretary is
	 * opened with 10002.
	 */
	private void buyTicket(final boolean isInit) {
		if (joy.getNumber() > 0) {
			new BuyTicketInvoker(isInit).start();
		} else if (Account.user.getTreasure() >= cost) {
			if (isShowTips) {
				controller.confirm(StringUtil.getResString(R.string.scratch_buy_tip).replace("XXX", cost + ""),
						new CallBack() {

							@Override
							public void onCall() {
								isShowTips = false;
								new BuyTicketInvoker(isInit).start();
							}
						}, null);
			} else {
				new BuyTicketInvoker(isInit).start();
			}
		} else {
			controller.openSecretary(10002);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN is handled. Returning true consumes the gesture, so nothing is
		// scratched while a reward is pending or before a ticket is bought; false lets the erase
		// view handle it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (mustGetReward()) {
				return true;
			}
			if (isTouch) {
				buyTicket(false);
				return true;
			}
		}
		return false;
	}

	/**
	 * Stops both erase views' threads and drops them; the null checks make a second call harmless.
	 */
	public void destory() {
		if (eraseLeft != null) {
			eraseLeft.stopThread();
			eraseLeft = null;
		}
		if (eraseRight != null) {
			eraseRight.stopThread();
			eraseRight = null;
		}
	}

}
