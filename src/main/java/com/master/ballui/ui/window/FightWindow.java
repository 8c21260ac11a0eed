/*
 * Replays a match as an animated basketball scene in a popup; the points shown come from each
 * player's Statistics rows, while moves, passes and shooter choice are random. open stores both
 * teams and the result, then a Timer ticks every 500 ms and posts attackDefenseMove to the main
 * thread. Each possession moves players on a 20 by 10 grid and passes until the chosen shooter is
 * ready. Animation listeners then chain the shot effect, ball flight, drop, bounce and a chunked
 * score count. Sides alternate until all ten starters have shot, bench scores fly in, and endMatch
 * opens the result alert.
 */
package com.master.ballui.ui.window;

import static com.master.ball.config.Config.SCALE_FROM_HIGH;

import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.master.ball.config.Setting;
import com.master.ball.thread.CallBack;
import com.master.ball.thread.CallBackParam;
import com.master.ball.ui.window.PopupWindow;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.invoker.WonderfulMomentInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.ChallengeDynamicInfo;
import com.master.ballui.model.FightMVPInfo;
import com.master.ballui.model.FightingMap;
import com.master.ballui.model.MatchData;
import com.master.ballui.model.MatchResult;
import com.master.ballui.model.Player;
import com.master.ballui.model.Statistics;
import com.master.ballui.model.Team;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.thread.ViewBgCallBack;
import com.master.ballui.ui.alert.FightResultAlertNew;
import com.master.ballui.ui.alert.WonderfulMomentAlert;
import com.master.ballui.utils.AnimUtils;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Views in lyAllPlayers are added without margins and placed only by TranslateAnimations with
 * fillAfter. Every move animates from the grid offset stored in allPosition to the new one, so
 * allPosition, not the layout, records where each starter stands.
 */
public class FightWindow extends PopupWindow implements View.OnClickListener {

	/**
	 * Skip button container; it stays unclickable until beginCountDown reaches zero.
	 */
	private LinearLayout lyTouchSkip;
	private ImageView ivSkipMatch;

	/**
	 * Match types select the court background in init.
	 */
	public static final short MATCH_TYPE_CAREEA = 1;
	public static final short MATCH_TYPE_ARENA = 2;
	public static final short MATCH_TYPE_BOUNTY = 3;
	public static final short MATCH_TYPE_POACH = 4;
	public static final short MATCH_TYPE_WORLDBOSS = 5;

	/**
	 * src is the left side (index 0 in match, allPosition and the view lists), target the right
	 * side (index 1).
	 */
	private Team src;
	private Team target;
	private ViewGroup window;
	/**
	 * Displayed running score of the left side; defenseRollScore holds the right side's. Both
	 * start at 0 in init and grow only as score animations end.
	 */
	private short attackRollScore;
	private short defenseRollScore;
	/**
	 * attackDefenseMove does nothing while this is SHOOT or BOUNCE, and transAnimListener reads it
	 * to tell which step of the pass or shot chain just finished.
	 */
	private int ballStatue;// 0运球状态 1传球状态 2投篮效果动作状态 3投篮后球下落状态 4投篮后球弹跳状态
	/**
	 * Counts timer ticks on which the shooter stood in the shooting zone but isShootReady said no;
	 * since that method only refuses at 0, the second such tick starts the shot.
	 */
	private int transCount;
	/**
	 * True while the left side attacks; it selects index 0 of match and of the unshot flags, or
	 * index 1 when false, and resetAttackDefense flips it. allPosition below holds
	 * [side][starter][X or Y] grid cells, X in 0..19 and Y in 0..9, for the five starters only.
	 */
	private boolean isAttack;// 是否是进攻方。
	// 在map中的位置坐标 [0],[i],[0]-x;[0],[i],[1]-y
	private int[][][] allPosition;
	/**
	 * Index, among the attacking side's first five views, of the player whose ball container holds
	 * dribbleBallImg; set to 4 whenever the ball is handed to a new attacker after a shot.
	 */
	private int holdBallIndex;

	/**
	 * Passer and receiver of the pass in flight; when the pass animation ends, transAnimListener
	 * makes toIndex the new holder.
	 */
	private int fromIndex;
	private int toIndex;
	/**
	 * Set once the shooter is in the zone and isShootReady agrees; from then on the ticks are
	 * cancelled and the ball goes to shootIndex.
	 */
	private boolean isReadyShoot;
	/**
	 * Guards shootPlayerMove so the shooter walks to its shooting spot only once per possession.
	 */
	private boolean isShootMove;// 球员最有利位置移动
	/**
	 * Chosen by generateShootIndex from players whose unshot flag is 1; the first possession uses
	 * 0 because generateShootIndex runs only between possessions.
	 */
	private int shootIndex;// 最后投篮球员位置
	/**
	 * Next frame of the current shot effect row; playShootEffect advances it and
	 * resetAttackDefense sets it back to 0.
	 */
	private int effectPlayIndex;

	// 一个成员只能投一次
	private int[] unshootIndexLeft;
	/**
	 * Unshot flags per starter for the left and right sides: 1 until that player shoots, then 0;
	 * isAllShoot ends the possession loop once all ten are 0.
	 */
	private int[] unshootIndexRight;
	/**
	 * Occupancy grid [X][Y] of 20 by 10 cells; 1 marks a cell that movement must keep clear of, 0
	 * a free one. initMap rebuilds it each possession.
	 */
	private int[][] fightingMap;
	private static final int BALL_STATUE_DRIBBLE = 0;
	private static final int BALL_STATUE_TRANS = 1;
	private static final int BALL_STATUE_SHOOT = 2;
	private static final int BALL_STATUE_FALL = 3;
	private static final int BALL_STATUE_BOUNCE = 4;
	/**
	 * scoreAnimTotal is the points of the current shot; scoreAnimRemain is how many of them the
	 * chunked count has not shown yet.
	 */
	private int scoreAnimRemain;
	private int scoreAnimTotal;

	/**
	 * One dribble ball view moved between players' ball containers; it can have only one parent,
	 * so it must leave the old holder before addDribbleBall can attach it elsewhere.
	 */
	private ImageView dribbleBallImg;

	/**
	 * The ball used for passes and shots, added to lyScore while flying and detached again by
	 * removeTransBall.
	 */
	private ImageView transBallImg;
	private ViewGroup.LayoutParams ballParams;
	private ViewGroup.LayoutParams scoreParams;

	/**
	 * Starter views at 0..4 followed by bench views, plus the left side's help player when
	 * present; only the first five take part in movement and draw ordering.
	 */
	private List<View> leftPlayersView;
	private List<View> rightPlayersView;
	/**
	 * Shows the 2 or 3 point chunk image rising above the basket during the score count.
	 */
	private ImageView ivRepeatScore;

	/**
	 * A new Timer is made per possession in startAttackDefense, since a cancelled Timer cannot
	 * schedule again; it is cancelled when the shot starts and in endMatch.
	 */
	private Timer timer;
	private FrameLayout lyAllPlayers;
	private LinearLayout lyAlternateLeft;
	private LinearLayout lyAlternateRight;

	/**
	 * myHandler and handler are both bound to the looper of the thread that runs the constructor;
	 * both are used to post UI work.
	 */
	private Handler myHandler = null;
	/**
	 * Maps each bench score flight animation to its TextView; alternateListener removes entries as
	 * flights end and ends the match when the map empties.
	 */
	private HashMap<Animation, TextView> animList;
	private TextView tvScoreLeft;
	private TextView tvScoreRight;
	private LinearLayout lyScoreTotal;
	private TextView tvScoreTotal;
	private Random rand;
	/**
	 * MVP entries built from the statistics in initMvpData and handed to the result alert.
	 */
	private List<FightMVPInfo> fightMVPInfos;
	private MatchResult result;
	private TimerTask timerTask;
	/**
	 * Five shot effect kinds, each a row of ten frames shown 70 ms apart by playShootEffect;
	 * generateShootIndex picks the row at random.
	 */
	private int[][] shootEffectId = new int[][] {
			{ R.drawable.shoot_effect_block_01, R.drawable.shoot_effect_block_02, R.drawable.shoot_effect_block_03, R.drawable.shoot_effect_block_04,
					R.drawable.shoot_effect_block_05, R.drawable.shoot_effect_block_06, R.drawable.shoot_effect_block_07, R.drawable.shoot_effect_block_08,
					R.drawable.shoot_effect_block_09, R.drawable.shoot_effect_block_10 },
			{ R.drawable.shoot_effect_dunk_01, R.drawable.shoot_effect_dunk_02, R.drawable.shoot_effect_dunk_03, R.drawable.shoot_effect_dunk_04,
					R.drawable.shoot_effect_dunk_05, R.drawable.shoot_effect_dunk_06, R.drawable.shoot_effect_dunk_07, R.drawable.shoot_effect_dunk_08,
					R.drawable.shoot_effect_dunk_09, R.drawable.shoot_effect_dunk_10 },
			{ R.drawable.shoot_effect_rebound_01, R.drawable.shoot_effect_rebound_02, R.drawable.shoot_effect_rebound_03, R.drawable.shoot_effect_rebound_04,
					R.drawable.shoot_effect_rebound_05, R.drawable.shoot_effect_rebound_06, R.drawable.shoot_effect_rebound_07, R.drawable.shoot_effect_rebound_08,
					R.drawable.shoot_effect_rebound_09, R.drawable.shoot_effect_rebound_10 },
			{ R.drawable.shoot_effect_steal_01, R.drawable.shoot_effect_steal_02, R.drawable.shoot_effect_steal_03, R.drawable.shoot_effect_steal_04,
					R.drawable.shoot_effect_steal_05, R.drawable.shoot_effect_steal_06, R.drawable.shoot_effect_steal_07, R.drawable.shoot_effect_steal_08,
					R.drawable.shoot_effect_steal_09, R.drawable.shoot_effect_steal_10 },
			{ R.drawable.shoot_effect_shoot_01, R.drawable.shoot_effect_shoot_02, R.drawable.shoot_effect_shoot_03, R.drawable.shoot_effect_shoot_04,
					R.drawable.shoot_effect_shoot_05, R.drawable.shoot_effect_shoot_06, R.drawable.shoot_effect_shoot_07, R.drawable.shoot_effect_shoot_08,
					R.drawable.shoot_effect_shoot_09, R.drawable.shoot_effect_shoot_10 } };

	/**
	 * Width and height per effect row, used by setShootEffectPos to centre the frame horizontally
	 * on the holder and place its bottom edge 60 scaled units below the holder's cell origin.
	 */
	private int[][] shootEffectIdSize = new int[][] { { 120, 140 }, { 125, 135 }, { 125, 135 }, { 125, 135 }, { 125, 135 } };
	private ImageView ivShootEffectImg;
	private int shootEffectIndex;
	private LinearLayout lyShootEffect;
	/**
	 * Selects the court background in init; any other value sets no background.
	 */
	private short matchType;
	private FrameLayout lyScore;
	/**
	 * Per-side match data, [0] for src and [1] for target; statistics rows follow the team's
	 * backpack order, and initMvpData treats a row past the backpack size as the help player.
	 */
	private MatchData[] match;

	private Handler handler;
	/**
	 * Plays the score-flight sound only when action sound is enabled; posted at the start of each
	 * total-score flight and once for the bench flights.
	 */
	private Runnable playerSoundRun;
	/**
	 * Indexes into the last dimension of allPosition and of the FightingMap position tables.
	 */
	private static final int X = 0;
	private static final int Y = 1;
	/**
	 * Set by endMatch and the skip click; every animation listener and the delayed Timer start
	 * return early once it is true, so a skipped match leaves pending steps undone.
	 */
	private boolean isEnd;
	
	/**
	 * Handles the end of each ball flight (pass, shot to basket and drop), told apart by
	 * ballStatue.
	 */
	private AnimUtils.PublicAnim transAnimListener;

	/**
	 * Fires when the shooter reaches its shooting spot and starts the effect frames.
	 */
	private AnimUtils.PublicAnim moveListener;

	/**
	 * Chains the chunked score count: each chunk's rise animation ends by requesting the next
	 * chunk.
	 */
	private Animation.AnimationListener scoreRepeatAnimListener;

	/**
	 * Adds the shot's points to the scoreboard when the total flies in, then starts either the
	 * next possession or the bench scores.
	 */
	private AnimUtils.PublicAnim scoretotalAnimListener = null;

	/**
	 * Adds one bench player's points when its flight ends.
	 */
	private AnimUtils.PublicAnim alternateListener = null;
	private TextView ivCurAnimView;
	/**
	 * Seconds left before the skip button becomes clickable; set to 6 in init, and to 0 for VIP
	 * level 1 or above.
	 */
	private int countDownTimer;

	/**
	 * Endless pulse between 40% and full opacity, each half lasting 700 ms, for the skip prompt.
	 */
	private Animation skipAnim;

	/**
	 * Builds the views and objects kept for the window's lifetime, while init resets the per-match
	 * state. FightingMap.initGameMap runs here before any grid or basket position lookup.
	 */
	public FightWindow() {
		window = (ViewGroup) controller.inflate(R.layout.fighting_window);
		window.findViewById(R.id.team_logo_left).setOnClickListener(this);
		window.findViewById(R.id.team_logo_right).setOnClickListener(this);
		lyTouchSkip = (LinearLayout) window.findViewById(R.id.ly_match_skip);
		lyTouchSkip.setOnClickListener(this);
		ivSkipMatch = (ImageView) window.findViewById(R.id.iv_match_skip);
		lyAlternateLeft = (LinearLayout) window.findViewById(R.id.ly_alternate_left);
		lyAlternateRight = (LinearLayout) window.findViewById(R.id.ly_alternate_right);
		tvScoreLeft = (TextView) window.findViewById(R.id.score_left);
		tvScoreRight = (TextView) window.findViewById(R.id.score_right);
		lyShootEffect = (LinearLayout) window.findViewById(R.id.ly_shoot_effect);
		myHandler = new Handler();
		animList = new HashMap<Animation, TextView>();
		fightMVPInfos = new ArrayList<FightMVPInfo>();
		lyScore = (FrameLayout) window.findViewById(R.id.ly_score);
		lyScoreTotal = (LinearLayout) window.findViewById(R.id.ly_score_total);
		handler = new Handler();
		playerSoundRun = new Runnable() {

			@Override
			public void run() {
				if (Setting.isActionMusic()) {
					SoundUtil.play(R.raw.fighting_score_fly);
				}

			}
		};
		FightingMap.initGameMap();
		rand = new Random();
		// Two sides of five starters, each with an X and a Y cell.
		allPosition = new int[2][5][2];
		scoreParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		skipAnim = new AlphaAnimation(0.4f, 1f);
		skipAnim.setDuration(700);
		skipAnim.setRepeatCount(Animation.INFINITE);
		skipAnim.setRepeatMode(Animation.REVERSE);
	}

	/**
	 * Entry point for a match: stores both teams and the result, opens the window, starts the
	 * first possession and swaps the background music for the fight music when music is on. src is
	 * the left side and target the right in every match type.
	 */
	public void open(Team src, Team target, MatchResult result, short matchType) {
		ViewUtil.setGone(controller.findViewById(R.id.guide_layout));
		this.src = src;
		this.target = target;
		this.result = result;
		this.matchType = matchType;
		// result.getData() must hold one entry per side; later steps index match[0] and match[1].
		match = result.getData();
		doOpen();
		// The first tick comes 1000 ms after this call.
		startAttackDefense();
		if (Setting.isBackgroundMusic()) {
			SoundUtil.pause();
			SoundUtil.startFighting();
		}
	}

	@Override
	protected void openPlay() {

	}

	/**
	 * Resets per-match state and rebuilds the scene. Order matters: isAttack and holdBallIndex
	 * must be set before initMap and initBall, players must exist before initBall hangs the
	 * dribble ball on left starter 4, and listeners must exist before any animation that uses them
	 * starts.
	 */
	@Override
	protected void init() {
		controller.addContent(window);
		switch (matchType) {
		case MATCH_TYPE_CAREEA:
			// Every match type passes the career court as the second name.
			new ViewBgCallBack("match_court_career", "match_court_career", window);
			break;
		case MATCH_TYPE_ARENA:
			new ViewBgCallBack("match_court_arena", "match_court_career", window);
			break;
		case MATCH_TYPE_BOUNTY:
			new ViewBgCallBack("match_court_bounty", "match_court_career", window);
			break;
		case MATCH_TYPE_POACH:
			new ViewBgCallBack("match_court_poach", "match_court_career", window);
			break;
		case MATCH_TYPE_WORLDBOSS:
			new ViewBgCallBack("match_court_boss", "match_court_career", window);
			break;

		default:
			break;
		}
		setTeamValue();
		attackRollScore = 0;
		defenseRollScore = 0;
		ballStatue = BALL_STATUE_DRIBBLE;
		transCount = 0;
		shootIndex = 0;
		isReadyShoot = false;
		isShootMove = false;
		effectPlayIndex = 0;
		countDownTimer = 6;
		lyTouchSkip.setClickable(false);
		initMvpData();
		animList.clear();
		// The left side attacks first, with starter 4 holding the ball.
		isAttack = true;
		holdBallIndex = 4;
		fromIndex = -1;
		toIndex = -1;
		unshootIndexLeft = new int[5];
		unshootIndexRight = new int[5];
		// All ten starters start unshot and each possession clears one flag, so an unskipped match
		// runs exactly ten possessions.
		for (int i = 0; i < 5; i++) {
			unshootIndexLeft[i] = 1;
			unshootIndexRight[i] = 1;
		}
		fightingMap = new int[20][10];
		initMap();
		initPlayersView();
		initListener();
		initBall();
		initScoreViews();
		beginCountDown();
	}

	/**
	 * Creates a fresh total-score label and chunk image per match; the chunk image goes into
	 * lyScore here, while the label moves between lyScoreTotal and lyScore during each count.
	 */
	private void initScoreViews() {
		tvScoreTotal = new TextView(controller.getUIContext());
		tvScoreTotal.setSingleLine(true);
		ivRepeatScore = new ImageView(controller.getUIContext());
		lyScore.addView(ivRepeatScore, scoreParams);
		tvScoreLeft.setText("" + attackRollScore);
		tvScoreRight.setText("" + defenseRollScore);
	}

	/**
	 * Creates the listeners that chain the asynchronous animation steps; each checks isEnd first
	 * so nothing continues after the match is ended or skipped.
	 */
	private void initListener() {
		transAnimListener = new AnimUtils.PublicAnim() {

			public void onAnimationEnd(Animation arg0) {
				if(isEnd){
					return;
				}
				// A pass ended: the receiver becomes the holder and gets the dribble ball, and if
				// the shot is already set up and the shooter has not yet walked to its spot, it
				// walks now.
				if (ballStatue == BALL_STATUE_TRANS) {
					holdBallIndex = toIndex;
					removeTransBall();
					ballStatue = BALL_STATUE_DRIBBLE;
					RelativeLayout holdBallPlayer = (RelativeLayout) (isAttack ? leftPlayersView.get(holdBallIndex) : rightPlayersView.get(holdBallIndex));
					addDribbleBall(holdBallPlayer);
					if (isReadyShoot) {
						if (!isShootMove) {
							shootPlayerMove();
						}
					}
				} else if (ballStatue == BALL_STATUE_SHOOT) {
					// The ball reached the basket: drop it 80 scaled units straight down in 200
					// ms.
					Point basketP = FightingMap.getBasketPosition(isAttack ? 0 : 1);
					TranslateAnimation tranAnim = new TranslateAnimation(basketP.x, basketP.x, basketP.y, basketP.y + 80 * SCALE_FROM_HIGH);
					transBallImg.bringToFront();
					tranAnim.setAnimationListener(transAnimListener);
					tranAnim.setDuration(200);
					tranAnim.setFillAfter(true);
					transBallImg.startAnimation(tranAnim);
					ballStatue = BALL_STATUE_FALL;
				} else if (ballStatue == BALL_STATUE_FALL) {
					// The drop ended: bounce the ball between 80 and 40 units below the basket
					// with endless repeats; BOUNCE has no branch here, and the score count takes
					// over.
					Point basketP = FightingMap.getBasketPosition(isAttack ? 0 : 1);
					TranslateAnimation tranAnim = new TranslateAnimation(basketP.x, basketP.x, basketP.y + 80 * SCALE_FROM_HIGH, basketP.y + 40 * SCALE_FROM_HIGH);
					transBallImg.bringToFront();
					tranAnim.setRepeatCount(Animation.INFINITE);
					tranAnim.setRepeatMode(Animation.REVERSE);
					tranAnim.setAnimationListener(transAnimListener);
					tranAnim.setDuration(150);
					tranAnim.setFillAfter(true);
					transBallImg.startAnimation(tranAnim);
					ballStatue = BALL_STATUE_BOUNCE;
					// Points come from the holder's Statistics row, not from the simulation: with
					// 2 three-pointers and 3 two-pointers the shot counts 2*3 + 3*2 = 12. The flag
					// cleared next is shootIndex's on the attacking side.
					Statistics ss = match[isAttack ? 0 : 1].getStatistics()[holdBallIndex];
					int score = ss.getThreePointCount() * 3 + ss.getTowPointCount() * 2;
					(isAttack ? unshootIndexLeft : unshootIndexRight)[shootIndex] = 0;
					beginScoreRepeat(score);
				}
			}
		};
		moveListener = new AnimUtils.PublicAnim() {

			public void onAnimationEnd(Animation arg0) {
				if(isEnd){
					return;
				}
				setShootEffectPos();
			}
		};

		scoreRepeatAnimListener = new AnimUtils.PublicAnim() {

			public void onAnimationEnd(Animation animation) {
				if(isEnd){
					return;
				}
				beginSingleScoreAnim();
			}
		};
		scoretotalAnimListener = new AnimUtils.PublicAnim() {

			@Override
			public void onAnimationStart(Animation animation) {
				if(isEnd){
					return;
				}
				handler.post(playerSoundRun);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if(isEnd){
					return;
				}
				// Adds the whole shot to the attacking side's displayed score at once, although
				// the count showed it in chunks.
				if (isAttack) {
					attackRollScore += scoreAnimTotal;
					updateScoreView(0);
				} else {
					defenseRollScore += scoreAnimTotal;
					updateScoreView(1);
				}
				// tvScoreTotal was moved into lyScore before this flight; the posted removal
				// detaches it there on a later main-loop turn.
				myHandler.post(new Runnable() {
					@Override
					public void run() {
						removeScoreTotalView();
					}
				});
				// After the tenth shot every flag is 0 and the bench scores follow; otherwise the
				// other side gets the ball.
				if (isAllShoot()) {
					beginAlternateScore();
				} else {
					resetAttackDefense();
				}
			}
		};
		alternateListener = new AnimUtils.PublicAnim() {

			@Override
			public void onAnimationEnd(final Animation animation) {
				if(isEnd){
					return;
				}
				// The tag holds the bench player's points with a sign: positive for the left side,
				// negated for the right. A left player with 0 points takes the else branch and
				// adds 0 to the right side, which changes nothing.
				final TextView tv = animList.get(animation);
				int score = (Integer) tv.getTag();
				if (score > 0) {
					attackRollScore += score;
					updateScoreView(0);
				} else {
					defenseRollScore -= score;
					updateScoreView(1);
				}
				animList.remove(animation);
				ViewUtil.setGone(tv);
				// Only the last flight to finish ends the match.
				if (animList.size() == 0) {
					endMatch();
				}
			}
		};
	}

	/**
	 * Counts down on the skip image once per second by reposting itself: starting at 6, the images
	 * for 6, 5, 4, 3, 2 and 1 show a second apart, and the seventh call enables skipping. VIP
	 * level 1 or above enables it on the first call.
	 */
	private void beginCountDown() {
		if (Account.team.getVipLevel() >= 1) {
			countDownTimer = 0;
		}
		if (countDownTimer > 0) {
			ivSkipMatch.setImageDrawable(controller.getDrawable("score_defend_" + countDownTimer));
			myHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					beginCountDown();
				}
			}, 1000);
			// Decremented after posting, so the next call shows one less.
			countDownTimer--;
		} else {
			lyTouchSkip.setClickable(true);
			ivSkipMatch.setImageDrawable(controller.getDrawableById(R.drawable.touch_skip_match));
			ivSkipMatch.startAnimation(skipAnim);
			ViewUtil.setGone(window, R.id.vip_alert);
		}
	}

	/**
	 * Starts the chunked count for one shot; with 0 points the first call goes straight to the
	 * total flight.
	 */
	private void beginScoreRepeat(int scoreTotal) {
		scoreAnimRemain = scoreTotal;
		scoreAnimTotal = scoreTotal;
		addScoreTotalView();
		beginSingleScoreAnim();
	}

	/**
	 * Shows the points counted so far, then either starts the next chunk or, when none remain,
	 * hides the chunk image and flies the total to the scoreboard after 500 ms. Remainders above 3
	 * go in chunks of 2 and the last 3 or fewer in one chunk: 12 goes 2,2,2,2,2,2 and 7 goes
	 * 2,2,3, with the label reading 0, 2, 4 and so on before each chunk.
	 */
	private void beginSingleScoreAnim() {
		ViewUtil.setRichText(tvScoreTotal, StringUtil.numFightingScoreStr(scoreAnimTotal - scoreAnimRemain, isAttack));
		if (scoreAnimRemain > 0) {
			SoundUtil.play(R.raw.sfx_play);
			ViewUtil.setVisible(ivRepeatScore);
			if (scoreAnimRemain <= 3) {
				ivRepeatScore.setImageDrawable(getScoreRepeateImg(scoreAnimRemain));
				ivRepeatScore.startAnimation(getScoreRepeatAnim(isAttack ? 0 : 1));
				// Subtracting the remainder from itself empties it, so the next call takes the
				// total-flight branch.
				scoreAnimRemain -= scoreAnimRemain;
			} else {
				ivRepeatScore.setImageDrawable(getScoreRepeateImg(2));
				ivRepeatScore.startAnimation(getScoreRepeatAnim(isAttack ? 0 : 1));
				scoreAnimRemain -= 2;
			}
		} else {
			ViewUtil.setGone(ivRepeatScore);
			myHandler.postDelayed(new Runnable() {

				public void run() {
					// Moves the label out of lyScoreTotal and into lyScore before it flies, since
					// a view may have only one parent.
					lyScoreTotal.removeAllViews();
					lyScore.addView(tvScoreTotal);
					Animation scoreAnim = getScoreSingleTotalAnim();
					tvScoreTotal.startAnimation(scoreAnim);
				}
			}, 500);
		}
	}

	/**
	 * Any num other than 2 picks the 3-point image; attack images serve the left side and defend
	 * images the right.
	 */
	private Drawable getScoreRepeateImg(int num) {
		return isAttack ? (num == 2 ? controller.getDrawableById(R.drawable.score_repeat_attack_2) : controller.getDrawableById(R.drawable.score_repeat_attack_3))
				: (num == 2 ? controller.getDrawableById(R.drawable.score_repeat_defend_2) : controller.getDrawableById(R.drawable.score_repeat_defend_3));

	}

	/**
	 * The dribble ball plays its frame animation continuously and starts on left starter 4; the
	 * shot effect view starts on the current row's current frame.
	 */
	private void initBall() {
		dribbleBallImg = new ImageView(controller.getUIContext());
		dribbleBallImg.setBackgroundDrawable(controller.getDrawableById(R.drawable.anim_ball_dribble));
		AnimationDrawable dribbleAnim = (AnimationDrawable) dribbleBallImg.getBackground();
		dribbleAnim.start();
		RelativeLayout lyplayer = (RelativeLayout) leftPlayersView.get(holdBallIndex);
		addDribbleBall(lyplayer);
		transBallImg = new ImageView(controller.getUIContext());
		transBallImg.setImageDrawable(controller.getDrawableById(R.drawable.ball));
		ballParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ivShootEffectImg = new ImageView(controller.getUIContext());
		ivShootEffectImg.setImageDrawable(controller.getDrawableById(shootEffectId[shootEffectIndex][effectPlayIndex]));
	}

	/**
	 * Builds the player views in the list order the code relies on: five large starters per side
	 * at 70 by 87 scaled units, then small bench views for index 5 and up in the side columns.
	 * Each team needs at least five backpack items whose info is a Player, since get(i) and the
	 * cast run for i from 0 to 4.
	 */
	private void initPlayersView() {
		lyAllPlayers = (FrameLayout) window.findViewById(R.id.ly_players_all);
		leftPlayersView = new ArrayList<View>();
		rightPlayersView = new ArrayList<View>();
		lyAllPlayers.removeAllViews();
		ViewGroup.LayoutParams playerParams = new ViewGroup.LayoutParams((int) (70 * SCALE_FROM_HIGH), (int) (87 * SCALE_FROM_HIGH));
		for (int i = 0; i < 5; i++) {
			BackpackItem item = src.getBackItem().get(i);
			Player p = (Player) item.getItemInfo();
			RelativeLayout lyPlayer = (RelativeLayout) controller.inflate(R.layout.fighting_player_item);
			// Tags encode side and index for setDrawSequence: left starters 0..4, right starters
			// 100..104, read back as tag/100 and tag%100.
			lyPlayer.setTag(i);
			new ImageViewCallBack(p.getHead(), "player_icon_00001", (ImageView) lyPlayer.findViewById(R.id.player_img));
			DataUtil.setImageBmp(lyPlayer, R.id.back_img, R.drawable.match_player_red_bg_big);
			TextView tvName = (TextView) lyPlayer.findViewById(R.id.player_name);
			tvName.setTextColor(controller.getResources().getColor(R.color.attack_player_color));
			ViewUtil.setText(tvName, p.getName());
			lyAllPlayers.addView(lyPlayer, playerParams);
			leftPlayersView.add(lyPlayer);
		}
		for (int i = 0; i < 5; i++) {
			BackpackItem item = target.getBackItem().get(i);
			Player p = (Player) item.getItemInfo();
			RelativeLayout lyPlayer = (RelativeLayout) controller.inflate(R.layout.fighting_player_item);
			lyPlayer.setTag(i + 100);
			new ImageViewCallBack(p.getHead(), "player_icon_00001", (ImageView) lyPlayer.findViewById(R.id.player_img));
			DataUtil.setImageBmp(lyPlayer, R.id.back_img, R.drawable.match_player_blue_bg_big);
			TextView tvName = (TextView) lyPlayer.findViewById(R.id.player_name);
			tvName.setTextColor(controller.getResources().getColor(R.color.defense_player_color));
			ViewUtil.setText(tvName, p.getName());
			lyAllPlayers.addView(lyPlayer, playerParams);
			rightPlayersView.add(lyPlayer);
		}
		for (int i = 5; i < src.getBackItem().size(); i++) {
			BackpackItem item = src.getBackItem().get(i);
			Player p = (Player) item.getItemInfo();
			RelativeLayout lyPlayer = (RelativeLayout) controller.inflate(R.layout.fighting_player_item_small);
			lyPlayer.setTag(i);
			new ImageViewCallBack(p.getHead(), "player_icon_00001", (ImageView) lyPlayer.findViewById(R.id.player_img));
			DataUtil.setImageBmp(lyPlayer, R.id.back_img, R.drawable.match_player_red_bg_small);
			lyAlternateLeft.addView(lyPlayer, new ViewGroup.LayoutParams((int) (50 * SCALE_FROM_HIGH), (int) (55 * SCALE_FROM_HIGH)));
			leftPlayersView.add(lyPlayer);
		}
		// The left side's help player gets a view only when its statistics have more rows than the
		// backpack has items; its tag is the number of statistics rows.
		if (match[0].getStatistics().length > src.getBackItem().size() && src.getOutHelpPlayer() != null) {
			BackpackItem item = src.getOutHelpPlayer();
			Player p = (Player) item.getItemInfo();
			RelativeLayout lyPlayer = (RelativeLayout) controller.inflate(R.layout.fighting_player_item_small);
			lyPlayer.setTag(match[0].getStatistics().length);
			new ImageViewCallBack(p.getHead(), "player_icon_00001", (ImageView) lyPlayer.findViewById(R.id.player_img));
			DataUtil.setImageBmp(lyPlayer, R.id.back_img, R.drawable.match_player_red_bg_small);
			lyAlternateLeft.addView(lyPlayer, new ViewGroup.LayoutParams((int) (50 * SCALE_FROM_HIGH), (int) (55 * SCALE_FROM_HIGH)));
			leftPlayersView.add(lyPlayer);
		}
		for (int i = 5; i < target.getBackItem().size(); i++) {
			BackpackItem item = target.getBackItem().get(i);
			Player p = (Player) item.getItemInfo();
			RelativeLayout lyPlayer = (RelativeLayout) controller.inflate(R.layout.fighting_player_item_small);
			lyPlayer.setTag(i + 100);
			new ImageViewCallBack(p.getHead(), "player_icon_00001", (ImageView) lyPlayer.findViewById(R.id.player_img));
			DataUtil.setImageBmp(lyPlayer, R.id.back_img, R.drawable.match_player_blue_bg_small);
			lyAlternateRight.addView(lyPlayer, new ViewGroup.LayoutParams((int) (50 * SCALE_FROM_HIGH), (int) (55 * SCALE_FROM_HIGH)));
			rightPlayersView.add(lyPlayer);
		}
		resetPlayersViewsPosition();
	}
	
	/**
	 * Puts all ten starters back on their starting cells from FightingMap.playerInitPos and holds
	 * each view there with a zero-length move.
	 */
	private void resetPlayersViewsPosition(){
		for (int i = 0; i < 5; i++) {
			allPosition[0][i][X] = FightingMap.playerInitPos[0][i][0];
			allPosition[0][i][Y] = FightingMap.playerInitPos[0][i][1];
			Point pointLeft = FightingMap.getUnitPos(allPosition[0][i][X], allPosition[0][i][Y]);
			View viewLeft = leftPlayersView.get(i);
			viewLeft.startAnimation(getPlayerResetPositionAnim(pointLeft));
			allPosition[1][i][X] = FightingMap.playerInitPos[1][i][0];
			allPosition[1][i][Y] = FightingMap.playerInitPos[1][i][1];
			Point pointRight = FightingMap.getUnitPos(allPosition[1][i][X], allPosition[1][i][Y]);
			View viewRight = rightPlayersView.get(i);
			viewRight.startAnimation(getPlayerResetPositionAnim(pointRight));
		}
	}

	/**
	 * Clears the grid and marks the starting cells of the side that isAttack names; defenders are
	 * not marked here, but getShootPos marks them later.
	 */
	private void initMap() {
		for (int i = 0; i < fightingMap.length; i++) {
			for (int j = 0; j < fightingMap[i].length; j++) {
				fightingMap[i][j] = 0;
			}
		}
		int attackTeam;
		if (isAttack) {
			attackTeam = 0;
		} else {
			attackTeam = 1;
		}
		for (int j = 0; j < FightingMap.playerInitPos[attackTeam].length; j++) {
			fightingMap[FightingMap.playerInitPos[attackTeam][j][0]][FightingMap.playerInitPos[attackTeam][j][1]] = 1;
		}
	}

	/**
	 * Ends a possession and starts the next one 500 ms later, after which startAttackDefense waits
	 * another 1000 ms before the first tick. isAttack flips before generateShootIndex so the
	 * shooter comes from the side about to attack.
	 */
	private void resetAttackDefense() {
		removeTransBall();
		initMap();
		ballStatue = BALL_STATUE_DRIBBLE;
		transCount = 0;
		isReadyShoot = false;
		isShootMove = false;
		effectPlayIndex = 0;
		lyShootEffect.removeAllViews();
		isAttack = !isAttack;
		generateShootIndex();
		resetPlayersViewsPosition();
		// After a shot the dribble ball has no parent, so the new attacker's starter 4 takes it;
		// otherwise the ball stays with its holder.
		if (dribbleBallImg.getParent() == null) {
			RelativeLayout playerView = (RelativeLayout) (isAttack ? leftPlayersView.get(4) : (rightPlayersView.get(4)));
			addDribbleBall(playerView);
			holdBallIndex = 4;
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startAttackDefense();
			}
		}, 500);
	}

	/**
	 * Picks a random starter, then steps forward, wrapping after index 4, to the first whose flag
	 * is 1. Example: flags {1,0,0,0,0} and a draw of 2 try 2, 3, 4, then 5 % 5 = 0, so starter 0
	 * shoots. Sides alternate and each possession clears one flag on the attacking side, so the
	 * side about to attack still has a 1 when this runs, which the loop needs in order to stop.
	 */
	private void generateShootIndex() {// 随机产生用于投篮的位置
		shootIndex = 0;
		int[] unshootIndexLeft = isAttack ? this.unshootIndexLeft : unshootIndexRight;
		int randNum = rand.nextInt(5);
		if (unshootIndexLeft[randNum] == 0) {
			do {
				randNum++;
			} while (unshootIndexLeft[randNum % 5] != 1);
		}
		shootIndex = randNum % 5;
		shootEffectIndex = rand.nextInt(5);
	}

	/**
	 * Walks the shooter to a free shooting spot in its half over 200 ms, after which moveListener
	 * starts the effect. The new cell is stored in allPosition before the move, so draw order
	 * already uses the spot.
	 */
	private void shootPlayerMove() {
		int attackTeam;
		if (isAttack) {
			attackTeam = 0;
		} else {
			attackTeam = 1;
		}
		View view = isAttack ? leftPlayersView.get(shootIndex) : rightPlayersView.get(shootIndex);
		Point srcOffset = FightingMap.getUnitPos(allPosition[attackTeam][shootIndex][X], allPosition[attackTeam][shootIndex][Y]);
		Point shootP = getShootPos(allPosition[attackTeam][shootIndex][X], allPosition[attackTeam][shootIndex][Y]);
		allPosition[attackTeam][shootIndex][X] = shootP.x;
		allPosition[attackTeam][shootIndex][Y] = shootP.y;
		Point targetOffset = FightingMap.getUnitPos(shootP.x, shootP.y);
		TranslateAnimation tranAnim = new TranslateAnimation(srcOffset.x, targetOffset.x, srcOffset.y, targetOffset.y);
		tranAnim.setDuration(200);
		tranAnim.setFillAfter(true);
		tranAnim.setAnimationListener(moveListener);
		view.startAnimation(tranAnim);
		isShootMove = true;
		setDrawSequence();
	}

	/**
	 * Places the current effect frame above the holder and starts the frame loop on a later
	 * main-loop turn. Example with row 0 (120 by 140), scale 1 and the holder's cell at (300,
	 * 200): left margin 300 + 25 - 60 = 265, top margin 200 + 60 - 140 = 120.
	 */
	private void setShootEffectPos() {
		int i;
		if (isAttack) {
			i = 0;
		} else {
			i = 1;
		}
		ivShootEffectImg.setImageDrawable(controller.getDrawableById(shootEffectId[shootEffectIndex][effectPlayIndex]));
		Point holdPosition = FightingMap.getUnitPos(allPosition[i][holdBallIndex][X], allPosition[i][holdBallIndex][Y]);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) (holdPosition.x + 25 * SCALE_FROM_HIGH - shootEffectIdSize[shootEffectIndex][0] / 2);
		params.topMargin = (int) (holdPosition.y + 60 * SCALE_FROM_HIGH - shootEffectIdSize[shootEffectIndex][1]);
		ivShootEffectImg.setLayoutParams(params);
		// resetAttackDefense empties lyShootEffect each possession; without that, adding this view
		// again would throw because it still has a parent.
		lyShootEffect.addView(ivShootEffectImg);
		// Marks the shot as under way so any tick still posted does nothing.
		ballStatue = BALL_STATUE_SHOOT;
		myHandler.post(new Runnable() {

			public void run() {
				ViewUtil.setVisible(ivShootEffectImg);
				playShootEffect();
			}
		});
	}

	/**
	 * One tick, run every 500 ms. It first checks whether the shooter may shoot; if so it stops
	 * the ticks and passes to the shooter, or walks the holder when it is the shooter. Otherwise
	 * it may make a random pass, and failing that moves the attacking starters forward on the grid
	 * while each defender shadows the attacker with the same index.
	 */
	private void attackDefenseMove() {
		if (ballStatue == BALL_STATUE_SHOOT || ballStatue == BALL_STATUE_BOUNCE) {
			return;
		}
		int attackTeam;
		if (isAttack) {
			attackTeam = 0;
		} else {
			attackTeam = 1;
		}
		if (!isReadyShoot) {
			int rectX;
			if (isAttack) {
				// Shooting zone: the left side's shooter must reach column 13 or higher, the right
				// side's column 7 or lower.
				rectX = 13;
			} else {
				rectX = 7;
			}
			if ((isAttack && allPosition[attackTeam][shootIndex][X] >= rectX) || (!isAttack && allPosition[attackTeam][shootIndex][X] <= rectX)) {
				if (isShootReady()) {// 条件好可以投篮
					isReadyShoot = true;
				} else {
					transCount++;
				}
			}
		}
		if (isReadyShoot) {// 就绪进入投篮流程
			// No more ticks are needed; the rest of the shot runs through animation listeners.
			timer.cancel();
			if (shootIndex == holdBallIndex) {// 持球者为最佳投篮人员
				shootPlayerMove();
				return;
			}
			fromIndex = holdBallIndex;
			toIndex = shootIndex;
			RelativeLayout holdBallPlayer = (RelativeLayout) (isAttack ? leftPlayersView.get(holdBallIndex) : (rightPlayersView.get(holdBallIndex)));
			removeDribbleBall(holdBallPlayer);
			addTransBall();
			Point srcOffset = FightingMap.getUnitPos(allPosition[attackTeam][fromIndex][X], allPosition[attackTeam][fromIndex][Y]);
			Point targetOffset = FightingMap.getUnitPos(allPosition[attackTeam][toIndex][X], allPosition[attackTeam][toIndex][Y]);
			// Passes start and end 30 and 20 scaled units from each player's cell origin; a ready
			// pass takes 200 ms, a random one 300 ms.
			TranslateAnimation tranAnim = new TranslateAnimation(srcOffset.x + 30 * SCALE_FROM_HIGH, targetOffset.x + 30 * SCALE_FROM_HIGH, srcOffset.y + 20
					* SCALE_FROM_HIGH, targetOffset.y + 20 * SCALE_FROM_HIGH);
			transBallImg.bringToFront();
			tranAnim.setDuration(200);
			tranAnim.setFillAfter(true);
			tranAnim.setAnimationListener(transAnimListener);
			transBallImg.startAnimation(tranAnim);
			ballStatue = BALL_STATUE_TRANS;
			return;
		} else {
			// Random passes happen only while dribbling, once the holder is past column 10 in its
			// direction of attack, and on a coin flip.
			if (ballStatue == BALL_STATUE_DRIBBLE && ((isAttack && allPosition[attackTeam][holdBallIndex][X] > 10) || (!isAttack && allPosition[attackTeam][holdBallIndex][X] < 10))
					&& rand.nextBoolean()) {
				fromIndex = holdBallIndex;
				// 避免传球者未完全过中线-球员传给了跟自己相同位置球员
				toIndex = rand.nextInt(4);
				// toIndex is drawn from 0..3 and bumped past the holder, so it is never the
				// holder: with holder 2, draws 0, 1, 2, 3 give 0, 1, 3, 3; with holder 4 it stays
				// 0..3.
				if (toIndex == holdBallIndex) {
					toIndex++;
				}
				// For the left side the pass goes ahead when the holder is left of column 10 or
				// the receiver is at 10 or more; for the right side when the holder is at 10 or
				// more or the receiver is left of 10. The holder is already across, so in effect
				// the receiver must be across too; otherwise the tick falls through to movement.
				if ((!isAttack || (allPosition[attackTeam][fromIndex][X] < 10 || allPosition[attackTeam][toIndex][X] >= 10))
						&& (isAttack || (allPosition[attackTeam][fromIndex][X] >= 10 || allPosition[attackTeam][toIndex][X] < 10))) {
					RelativeLayout holdBallPlayer = (RelativeLayout) (isAttack ? leftPlayersView.get(holdBallIndex) : rightPlayersView.get(holdBallIndex));
					removeDribbleBall(holdBallPlayer);
					addTransBall();
					Point srcOffset = FightingMap.getUnitPos(allPosition[attackTeam][fromIndex][X], allPosition[attackTeam][fromIndex][Y]);
					Point targetOffset = FightingMap.getUnitPos(allPosition[attackTeam][toIndex][X], allPosition[attackTeam][toIndex][Y]);
					TranslateAnimation tranAnim = new TranslateAnimation(srcOffset.x + 30 * SCALE_FROM_HIGH, targetOffset.x + 30 * SCALE_FROM_HIGH, srcOffset.y
							+ 20 * SCALE_FROM_HIGH, targetOffset.y + 20 * SCALE_FROM_HIGH);
					transBallImg.bringToFront();
					tranAnim.setDuration(300);
					tranAnim.setFillAfter(true);
					tranAnim.setAnimationListener(transAnimListener);
					transBallImg.startAnimation(tranAnim);
					ballStatue = BALL_STATUE_TRANS;
					return;
				}
			}
			// The left side attacks toward higher X; upCount counts attackers in the upper half (Y
			// below 5), and the row choice below keeps that count near 3.
			if (isAttack) {
				int upCount = 0;// 上半场人员数
				int i;
				for (i = 0; i < allPosition[0].length; i++) {
					if (allPosition[0][i][Y] < 5) {
						upCount++;
					}
				}
				for (i = 0; i < 5; i++) {
					int moveDirect = 0;// 移动方向 0 向上，1向下
					int moveStepX = 0;// 前后移动格子数
					int moveStepY = 0;// 上下移动格子数
					View playerView = leftPlayersView.get(i);
					Point srcOffset = FightingMap.getUnitPos(allPosition[0][i][X], allPosition[0][i][Y]);
					int counter = 0;
					while (true) {
						// Below column 14 each attacker advances 2 or 3 columns; from 14 on it
						// either advances 0..19-X, which cannot pass column 19, or steps back
						// 0..2.
						if (allPosition[0][i][X] < 14) {
							moveStepX = rand.nextInt(2) + 2;// 前进2-3格
						} else {
							if (rand.nextBoolean()) {
								moveStepX = rand.nextInt(20 - allPosition[0][i][X]);// 前进
							} else {
								moveStepX = 0 - rand.nextInt(3);// 后退 0-2格
							}
						}
						// Three row cases: with fewer than 3 up and this player up, it stays
						// within rows 0..4; with 3 or more up and this player down, it stays
						// within rows 5..9; otherwise it moves up to 3 rows either way and may
						// change half. Example: Y 7 with 4 players up moves 0..2 rows up or down,
						// staying within 5..9.
						if (upCount < 3 || allPosition[0][i][Y] < 5) {
							if (upCount < 3 && allPosition[0][i][Y] < 5) {
								moveDirect = rand.nextInt(2);
								if (moveDirect == 0 && allPosition[0][i][Y] > 0) {
									moveStepY = 0 - rand.nextInt(allPosition[0][i][Y] + 1);// 往上
								} else if (moveDirect == 1 && allPosition[0][i][Y] < 4) {
									moveStepY = rand.nextInt(5 - allPosition[0][i][Y]);// 往下
								}
							} else {
								moveDirect = rand.nextInt(2);
								if (moveDirect == 0 && allPosition[0][i][Y] > 0) {
									moveStepY = 0 - rand.nextInt(allPosition[0][i][Y] + 1 > 4 ? 4 : allPosition[0][i][Y] + 1);// 往上
								} else if (moveDirect == 1 && allPosition[0][i][Y] < 9) {
									moveStepY = rand.nextInt(10 - allPosition[0][i][Y] > 4 ? 4 : 10 - allPosition[0][i][Y]);// 往下
								}
							}
						} else {
							moveDirect = rand.nextInt(2);
							if (moveDirect == 0 && allPosition[0][i][Y] > 5) {
								moveStepY = 0 - rand.nextInt(allPosition[0][i][Y] - 5 + 1);// 往上
							} else if (moveDirect == 1 && allPosition[0][i][Y] < 9) {
								moveStepY = rand.nextInt(10 - allPosition[0][i][Y]);// 往下
							}
						}
						// Keeps upCount current when this move changes half, but only when that
						// brings the count toward 3.
						if (upCount > 3 && allPosition[0][i][Y] < 5 && (allPosition[0][i][Y] + moveStepY) >= 5) {
							upCount--;
						} else if (upCount < 3 && allPosition[0][i][Y] >= 5 && (allPosition[0][i][Y] + moveStepY) < 5) {
							upCount++;
						}
						// A target is accepted only when it and its eight neighbours, clamped at
						// the edges, are free. The mover's own cell is still marked 1, so a target
						// within one cell of where it stands is refused. After three refusals the
						// player stays put.
						int tempPosX = allPosition[0][i][X] + moveStepX;
						int tempPosY = allPosition[0][i][Y] + moveStepY;
						int tempPosXLeft = tempPosX > 0 ? tempPosX - 1 : tempPosX;
						int tempPosXRight = tempPosX < 19 ? tempPosX + 1 : tempPosX;
						int tempPosYUp = tempPosY > 0 ? tempPosY - 1 : tempPosY;
						int tempPosYDown = tempPosY < 9 ? tempPosY + 1 : tempPosY;
						if (fightingMap[tempPosX][tempPosY] == 0 && fightingMap[tempPosX][tempPosYUp] == 0 && fightingMap[tempPosX][tempPosYDown] == 0
								&& fightingMap[tempPosXLeft][tempPosY] == 0 && fightingMap[tempPosXLeft][tempPosYUp] == 0 && fightingMap[tempPosXLeft][tempPosYDown] == 0
								&& fightingMap[tempPosXRight][tempPosY] == 0 && fightingMap[tempPosXRight][tempPosYUp] == 0 && fightingMap[tempPosXRight][tempPosYDown] == 0) {
							break;
						} else {
							counter++;
							if (counter == 3) {
								moveStepX = 0;
								moveStepY = 0;
								break;
							}
						}
					}
					// 防止人员重叠
					if ((allPosition[0][i][X] + moveStepX) != allPosition[0][i][X] || (allPosition[0][i][Y] + moveStepY) != allPosition[0][i][Y]) {
						// Moves the player's mark on the grid so later movers avoid its new cell.
						fightingMap[allPosition[0][i][X]][allPosition[0][i][Y]] = 0;
						allPosition[0][i][X] += moveStepX;
						allPosition[0][i][Y] += moveStepY;
						fightingMap[allPosition[0][i][X]][allPosition[0][i][Y]] = 1;
						Point targetOffset = FightingMap.getUnitPos(allPosition[0][i][X], allPosition[0][i][Y]);
						TranslateAnimation tranAnim = new TranslateAnimation(srcOffset.x, targetOffset.x, srcOffset.y, targetOffset.y);
						tranAnim.setDuration(200);
						tranAnim.setFillAfter(true);
						playerView.startAnimation(tranAnim);
					}
				}
				// Defender i shadows attacker i: when the attacker is level with or past it, or
				// past column 10, it takes the column one beyond the attacker (18 when the
				// attacker is on 19). Its row always copies the attacker's, and defenders are not
				// written to the grid.
				for (i = 0; i < 5; i++) {
					View playerView = rightPlayersView.get(i);
					Point srcOffset = FightingMap.getUnitPos(allPosition[1][i][X], allPosition[1][i][Y]);
					if ((allPosition[0][i][X] >= allPosition[1][i][X]) || allPosition[0][i][X] > 10) {
						if (allPosition[0][i][X] == 19) {
							allPosition[1][i][X] = allPosition[0][i][X] - 1;
						} else {
							allPosition[1][i][X] = allPosition[0][i][X] + 1;
						}
					}
					allPosition[1][i][Y] = allPosition[0][i][Y];
					Point targetOffset = FightingMap.getUnitPos(allPosition[1][i][X], allPosition[1][i][Y]);
					TranslateAnimation tranAnim = new TranslateAnimation(srcOffset.x, targetOffset.x, srcOffset.y, targetOffset.y);
					tranAnim.setDuration(300);
					tranAnim.setFillAfter(true);
					playerView.startAnimation(tranAnim);
				}
			} else {// 防守过程移动
				// Mirror of the left side's movement: the right side attacks toward lower X, so a
				// positive moveStepX is subtracted from X.
				int upCount = 0;// 上半场人员数
				int i;
				for (i = 0; i < allPosition[1].length; i++) {
					if (allPosition[1][i][Y] < 5) {
						upCount++;
					}
				}
				for (i = 0; i < 5; i++) {
					int moveDirect = 0;// 移动方向 0 向上，1向下
					int moveStepX = 0;// 前后移动格子数
					int moveStepY = 0;// 上下移动格子数
					View playerView = rightPlayersView.get(i);
					Point srcOffset = FightingMap.getUnitPos(allPosition[1][i][X], allPosition[1][i][Y]);
					int counter = 0;// 尝试次数
					while (true) {
						// Above column 6 the attacker advances 2 or 3 toward column 0; at 6 or
						// below it advances 0..X-1 on a coin flip when X is above 0, or else steps
						// back 0..2, so X stays within 1..8 there.
						if (allPosition[1][i][X] > 6) {
							moveStepX = rand.nextInt(2) + 2;// 前进2-3格
						} else {
							if (allPosition[1][i][X] > 0 && rand.nextBoolean()) {
								moveStepX = rand.nextInt(allPosition[1][i][X]);// 前进
							} else {
								moveStepX = 0 - rand.nextInt(3);// 后退 0-2格
							}
						}
						moveStepY = 0;
						moveDirect = rand.nextInt(2);
						if (upCount < 3 || allPosition[1][i][Y] < 5) {
							if (upCount < 3 && allPosition[1][i][Y] < 5) {
								moveDirect = rand.nextInt(2);
								if (moveDirect == 0 && allPosition[1][i][Y] > 0) {
									moveStepY = 0 - rand.nextInt(allPosition[1][i][Y] + 1);// 往上
								} else if (moveDirect == 1 && allPosition[1][i][Y] < 4) {
									moveStepY = rand.nextInt(5 - allPosition[1][i][Y]);// 往下
								}
							} else {
								moveDirect = rand.nextInt(2);
								if (moveDirect == 0 && allPosition[1][i][Y] > 0) {
									moveStepY = 0 - rand.nextInt(allPosition[1][i][Y] + 1 > 4 ? 4 : allPosition[1][i][Y] + 1);// 往上
								} else if (moveDirect == 1 && allPosition[1][i][Y] < 9) {
									moveStepY = rand.nextInt(10 - allPosition[1][i][Y] > 4 ? 4 : 10 - allPosition[1][i][Y]);// 往下
								}
							}
						} else {
							moveDirect = rand.nextInt(2);
							if (moveDirect == 0 && allPosition[1][i][Y] > 5) {
								moveStepY = 0 - rand.nextInt(allPosition[1][i][Y] - 5 + 1);// 往上
							} else if (moveDirect == 1 && allPosition[1][i][Y] < 9) {
								moveStepY = rand.nextInt(10 - allPosition[1][i][Y]);// 往下
							}
						}
						if (upCount > 3 && allPosition[1][i][Y] < 5 && (allPosition[1][i][Y] + moveStepY) >= 5) {
							upCount--;
						} else if (upCount < 3 && allPosition[1][i][Y] >= 5 && (allPosition[1][i][Y] + moveStepY) < 5) {
							upCount++;
						}
						int tempPosX = allPosition[1][i][X] - moveStepX;
						int tempPosY = allPosition[1][i][Y] + moveStepY;
						int tempPosXLeft = tempPosX > 0 ? tempPosX - 1 : tempPosX;
						int tempPosXRight = tempPosX < 19 ? tempPosX + 1 : tempPosX;
						int tempPosYUp = tempPosY > 0 ? tempPosY - 1 : tempPosY;
						int tempPosYDown = tempPosY < 9 ? tempPosY + 1 : tempPosY;
						if (fightingMap[tempPosX][tempPosY] == 0 && fightingMap[tempPosX][tempPosYUp] == 0 && fightingMap[tempPosX][tempPosYDown] == 0
								&& fightingMap[tempPosXLeft][tempPosY] == 0 && fightingMap[tempPosXLeft][tempPosYUp] == 0 && fightingMap[tempPosXLeft][tempPosYDown] == 0
								&& fightingMap[tempPosXRight][tempPosY] == 0 && fightingMap[tempPosXRight][tempPosYUp] == 0 && fightingMap[tempPosXRight][tempPosYDown] == 0) {
							break;
						} else {
							counter++;
							if (counter == 3) {
								moveStepX = 0;
								moveStepY = 0;
								break;
							}
						}
					}
					// 防止人员重叠
					if ((allPosition[1][i][X] + moveStepX) != allPosition[1][i][X] || (allPosition[1][i][Y] + moveStepY) != allPosition[1][i][Y]) {
						fightingMap[allPosition[1][i][X]][allPosition[1][i][Y]] = 0;
						allPosition[1][i][X] -= moveStepX;
						allPosition[1][i][Y] += moveStepY;
						fightingMap[allPosition[1][i][X]][allPosition[1][i][Y]] = 1;
						Point targetOffset = FightingMap.getUnitPos(allPosition[1][i][X], allPosition[1][i][Y]);
						TranslateAnimation tranAnim = new TranslateAnimation(srcOffset.x, targetOffset.x, srcOffset.y, targetOffset.y);
						tranAnim.setDuration(200);
						tranAnim.setFillAfter(true);
						playerView.startAnimation(tranAnim);
					}
				}
				for (i = 0; i < 5; i++) {
					View playerView = leftPlayersView.get(i);
					Point srcOffset = FightingMap.getUnitPos(allPosition[0][i][X], allPosition[0][i][Y]);
					// Left defenders shadow right attackers: when the attacker is at or left of
					// them, or below column 9, they take the column one toward column 0 from the
					// attacker (1 when the attacker is on 0).
					if ((allPosition[1][i][X] <= allPosition[0][i][X] || allPosition[1][i][X] < 9)) {
						if (allPosition[1][i][X] == 0) {
							allPosition[0][i][X] = allPosition[1][i][X] + 1;
						} else {
							allPosition[0][i][X] = allPosition[1][i][X] - 1;
						}
					}
					allPosition[0][i][Y] = allPosition[1][i][Y];
					Point targetOffset = FightingMap.getUnitPos(allPosition[0][i][X], allPosition[0][i][Y]);
					TranslateAnimation tranAnim = new TranslateAnimation(srcOffset.x, targetOffset.x, srcOffset.y, targetOffset.y);
					tranAnim.setDuration(300);
					tranAnim.setFillAfter(true);
					playerView.startAnimation(tranAnim);
				}
			}
			// Restacks the starters after the moves so players with higher Y draw in front.
			setDrawSequence();
		}

	}

	/**
	 * Shows one effect frame per call and reposts itself every 70 ms; the ten frames take about
	 * 700 ms before the effect hides and the ball is shot.
	 */
	private void playShootEffect() {
		if (effectPlayIndex < shootEffectId[shootEffectIndex].length) {
			ivShootEffectImg.setImageDrawable(controller.getDrawableById(shootEffectId[shootEffectIndex][effectPlayIndex]));
			myHandler.postDelayed(new Runnable() {
				public void run() {
					playShootEffect();
				}
			}, 70);
			effectPlayIndex++;
		} else {
			ViewUtil.setGone(ivShootEffectImg);
			beginShootBall();
		}
	}

	/**
	 * Flies the ball from the holder's cell to the attacking side's basket in 300 ms; the SHOOT
	 * branch of transAnimListener handles its end. The dribble ball leaves the holder here, so
	 * resetAttackDefense later gives it to starter 4.
	 */
	private void beginShootBall() {
		int attackTeam;
		if (isAttack) {
			attackTeam = 0;
		} else {
			attackTeam = 1;
		}
		RelativeLayout holdBallPlayer = (RelativeLayout) (isAttack ? leftPlayersView.get(holdBallIndex) : rightPlayersView.get(holdBallIndex));
		removeDribbleBall(holdBallPlayer);
		addTransBall();
		Point srcOffset = FightingMap.getUnitPos(allPosition[attackTeam][holdBallIndex][X], allPosition[attackTeam][holdBallIndex][Y]);
		Point targetOffset = FightingMap.getBasketPosition(isAttack ? 0 : 1);
		TranslateAnimation tranAnim = new TranslateAnimation(srcOffset.x, targetOffset.x, srcOffset.y, targetOffset.y);
		tranAnim.setAnimationListener(transAnimListener);
		transBallImg.bringToFront();
		tranAnim.setDuration(300);
		tranAnim.setFillAfter(true);
		transBallImg.startAnimation(tranAnim);
		ballStatue = BALL_STATUE_SHOOT;
		// Cancelling a Timer that is already cancelled has no effect.
		timer.cancel();

	}

	/**
	 * Returns a random free shooting spot from FightingMap's table for the attacking side, using
	 * row 0 of the table when the shooter is in the upper half (Y below 5) and row 1 otherwise. It
	 * first marks the other side's current cells on the grid, and those marks stay until initMap.
	 * When every spot is taken the shooter keeps its own cell.
	 */
	private Point getShootPos(int x, int y) {
		// 投篮定位,获取空余的篮下点
		int attackTeam;
		if (isAttack) {
			attackTeam = 1;
		} else {
			attackTeam = 0;
		}
		for (int j = 0; j < allPosition[attackTeam].length; j++) {
			fightingMap[allPosition[attackTeam][j][X]][allPosition[attackTeam][j][Y]] = 1;
		}
		Point p = new Point(x, y);
		List<Point> emptyPoints = new ArrayList<Point>();
		int[][][] shootPos;
		if (isAttack) {
			shootPos = FightingMap.shootPosAttack;
		} else {
			shootPos = FightingMap.shootPosDefend;
		}
		if (y < 5) {
			for (int i = 0; i < shootPos[0].length; i++) {
				if (fightingMap[shootPos[0][i][X]][shootPos[0][i][Y]] == 0) {
					Point emptyP = new Point(shootPos[0][i][X], shootPos[0][i][Y]);
					emptyPoints.add(emptyP);
				}
			}
		} else {
			for (int i = 0; i < shootPos[1].length; i++) {
				if (fightingMap[shootPos[1][i][X]][shootPos[1][i][Y]] == 0) {
					Point emptyP = new Point(shootPos[1][i][X], shootPos[1][i][Y]);
					emptyPoints.add(emptyP);
				}
			}
		}
		if (emptyPoints.size() > 0) {
			p = emptyPoints.get(rand.nextInt(emptyPoints.size()));
		}
		return p;
	}

	/**
	 * Returns false only when transCount is 0; for any other count it returns true, because each
	 * case either breaks or falls through without touching the result and only draws from rand.
	 */
	private boolean isShootReady() {
		// 未传球时不投篮，传过球后即可投篮；随机判定只决定何时结束判定
		boolean isShootReady = true;
		switch (transCount) {
		case 0:
			isShootReady = false;
			break;
		case 1:
			if (rand.nextInt(100) < 10) {
				break;
			}
		case 2:
			if (rand.nextInt(100) < 20) {
				break;
			}
		case 3:
			if (rand.nextInt(100) < 30) {
				break;
			}
		case 4:
			if (rand.nextInt(100) < 40) {
				break;
			}
		case 5:
			if (rand.nextInt(100) < 50) {
				break;
			}
		case 6:
			if (rand.nextInt(100) < 60) {
				break;
			}
		case 7:
			if (rand.nextInt(100) < 70) {
				break;
			}
		case 8:
			if (rand.nextInt(100) < 80) {
				break;
			}
		case 9:
			rand.nextInt(100);
		default:
			break;
		}
		return isShootReady;
	}

	/**
	 * Flies each bench player's points from its small view to its side's scoreboard and ends the
	 * match when the last flight is done, or at once when neither side has bench rows. Durations
	 * grow 10 ms per index so flights land in turn: index 5 takes 650 ms, index 6 660 ms.
	 */
	private void beginAlternateScore() {
		// The left bench count comes from the statistics rows, which may include a help player's
		// row; the right side counts backpack items.
		int leftPlayerSize = match[0].getStatistics().length;
		boolean isAnim = false;
		if (leftPlayerSize > 5) {
			isAnim = true;
			for (int i = 5; i < leftPlayerSize; i++) {
				TextView tv = new TextView(controller.getUIContext());
				Statistics ss = match[0].getStatistics()[i];
				int score = ss.getThreePointCount() * 3 + ss.getTowPointCount() * 2;
				ViewUtil.setRichText(tv, StringUtil.numFightingScoreStr(score, true));
				tv.setTag(score);
				lyAllPlayers.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				View playerView = leftPlayersView.get(i);
				int[] starLocation = new int[2];
				playerView.getLocationOnScreen(starLocation);
				int[] animScoreEnd = new int[2];
				window.findViewById(R.id.score_left).getLocationOnScreen(animScoreEnd);
				TranslateAnimation tranAnim = new TranslateAnimation(starLocation[0], animScoreEnd[0], starLocation[1], animScoreEnd[1]);
				tranAnim.setDuration(600 + i * 10);
				tranAnim.setAnimationListener(alternateListener);
				tv.startAnimation(tranAnim);
				animList.put(tranAnim, tv);
			}
		}
		int rightPlayerSize = target.getBackItem().size();
		if (rightPlayerSize > 5) {
			isAnim = true;
			for (int i = 5; i < rightPlayerSize; i++) {
				TextView tv = new TextView(controller.getUIContext());
				Statistics ss = match[1].getStatistics()[i];
				int score = ss.getThreePointCount() * 3 + ss.getTowPointCount() * 2;
				ViewUtil.setRichText(tv, StringUtil.numFightingScoreStr(score, false));
				// Right-side points are stored negated so alternateListener can tell the sides
				// apart.
				tv.setTag(0 - score);
				lyAllPlayers.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				View playerView = rightPlayersView.get(i);
				int[] starLocation = new int[2];
				playerView.getLocationOnScreen(starLocation);
				int[] animScoreEnd = new int[2];
				window.findViewById(R.id.score_right).getLocationOnScreen(animScoreEnd);
				TranslateAnimation tranAnim = new TranslateAnimation(starLocation[0], animScoreEnd[0], starLocation[1], animScoreEnd[1]);
				tranAnim.setDuration(600 + i * 10);
				tranAnim.setAnimationListener(alternateListener);
				tv.startAnimation(tranAnim);
				animList.put(tranAnim, tv);
			}
		}
		if (!isAnim) {
			endMatch();
		} else {
			handler.post(playerSoundRun);
		}
	}

	/**
	 * Orders the ten starters by insertion, lower Y first and, for equal Y, higher X first, then
	 * brings each to front in that order so the last ends on top. Example: of a player on row 2
	 * and one on row 5, the row-5 player is brought forward later and covers the other. Only views
	 * in lyAllPlayers are restacked; the ball and effect views live in other containers.
	 */
	private void setDrawSequence() {
		View subView;
		List<View> sequenceList = new LinkedList<View>();
		List<List<View>> allViews = new ArrayList<List<View>>();
		allViews.add(leftPlayersView);
		allViews.add(rightPlayersView);
		for (int k = 0; k < allViews.size(); k++) {
			List<View> list = allViews.get(k);
			for (int i = 0; i < 5; i++) {
				View playerView = list.get(i);
				// tag/100 gives the side and tag%100 the starter, matching the tags set in
				// initPlayersView.
				int tag = (Integer) playerView.getTag();
				int teamFlag = tag / 100;
				int position = tag % 100;
				if (sequenceList.size() != 0) {
					for (int j = 0; j < sequenceList.size(); j++) {
						subView = sequenceList.get(j);
						int tag1 = (Integer) subView.getTag();
						int teamFlag1 = tag1 / 100;
						int position1 = tag1 % 100;
						if (allPosition[teamFlag][position][Y] < allPosition[teamFlag1][position1][Y]) {
							sequenceList.add(j, playerView);
							break;
						} else if (allPosition[teamFlag][position][Y] == allPosition[teamFlag1][position1][Y]) {
							if (allPosition[teamFlag][position][X] > allPosition[teamFlag1][position1][X]) {
								sequenceList.add(j, playerView);
								break;
							}
						}
						if (j == sequenceList.size() - 1) {
							sequenceList.add(sequenceList.size(), playerView);
							break;
						}
					}
				} else {
					sequenceList.add(playerView);
				}
			}
		}
		for (int i = 0; i < sequenceList.size(); i++) {
			subView = sequenceList.get(i);
			subView.bringToFront();
		}
	}

	private boolean isAllShoot() {// 判断双方成员是否全投过球了
		boolean isAllShoot = true;
		for (int i = 0; i < 5; i++) {
			if (unshootIndexLeft[i] == 1 || unshootIndexRight[i] == 1) {
				isAllShoot = false;
				break;
			}
		}
		return isAllShoot;
	}

	/**
	 * Hides and stops the flying ball now and detaches it from lyScore on a later main-loop turn.
	 * An addTransBall in the same turn would find the ball still attached, skip adding it, and
	 * then lose it to this posted removal.
	 */
	private void removeTransBall() {
		ViewUtil.setGone(transBallImg);
		transBallImg.clearAnimation();
		myHandler.post(new Runnable() {

			@Override
			public void run() {
				if (transBallImg.getParent() != null) {
					lyScore.removeView(transBallImg);
				}
			}
		});

	}

	/**
	 * Shows the flying ball and attaches it to lyScore unless it already has a parent; clearing
	 * first drops any animation it was running.
	 */
	private void addTransBall() {
		ViewUtil.setVisible(transBallImg);
		transBallImg.clearAnimation();
		if (transBallImg.getParent() == null) {
			lyScore.addView(transBallImg, ballParams);
		}
	}

	/**
	 * Shows the player's ball container and adds the dribble ball only when it is free; if it
	 * still sits with another player it stays there.
	 */
	private void addDribbleBall(RelativeLayout lyPlayer) {
		LinearLayout lyBall = (LinearLayout) lyPlayer.findViewById(R.id.ly_ball_dribble);
		ViewUtil.setVisible(lyBall);
		if (dribbleBallImg.getParent() == null) {
			lyBall.addView(dribbleBallImg);
		}
	}

	/**
	 * Empties and hides this player's ball container, freeing the dribble ball for addDribbleBall.
	 */
	private void removeDribbleBall(RelativeLayout lyPlayer) {
		LinearLayout lyBall = (LinearLayout) lyPlayer.findViewById(R.id.ly_ball_dribble);
		lyBall.removeAllViews();
		ViewUtil.setGone(lyBall);
	}

	/**
	 * One score chunk: fades from full to 60% while rising 100 scaled units above the basket in
	 * 150 ms, shifted 40 units left for the left side. The listener sits on the rise, so its end
	 * triggers the next chunk.
	 */
	private AnimationSet getScoreRepeatAnim(int flag) {
		AnimationSet scoreAnimSet = new AnimationSet(false);
		Animation alphAnim = new AlphaAnimation(1f, 0.6f);
		alphAnim.setDuration(150);
		Point p = FightingMap.getBasketPosition(isAttack ? 0 : 1);
		int offsetX = (int) (isAttack ? 40 * SCALE_FROM_HIGH : 0);
		Animation transAnim = new TranslateAnimation(p.x - offsetX, p.x - offsetX, p.y, p.y - 100 * SCALE_FROM_HIGH);
		transAnim.setDuration(150);
		transAnim.setAnimationListener(scoreRepeatAnimListener);
		scoreAnimSet.addAnimation(alphAnim);
		scoreAnimSet.addAnimation(transAnim);
		return scoreAnimSet;
	}

	/**
	 * Flies the total from where the chunks rose to the attacking side's scoreboard, located on
	 * screen, in 600 ms; scoretotalAnimListener adds the points when it ends.
	 */
	public Animation getScoreSingleTotalAnim() {
		Point p = FightingMap.getBasketPosition(isAttack ? 0 : 1);
		int offsetX = (int) (isAttack ? 40 * SCALE_FROM_HIGH : 0);
		int offsetY = (int) (100 * SCALE_FROM_HIGH);
		p.x -= offsetX;
		p.y -= offsetY;
		int[] animScoreEnd = new int[2];
		window.findViewById(isAttack ? R.id.score_left : R.id.score_right).getLocationOnScreen(animScoreEnd);
		TranslateAnimation tranAnim = new TranslateAnimation(p.x, animScoreEnd[0], p.y, animScoreEnd[1]);
		tranAnim.setDuration(600);
		tranAnim.setAnimationListener(scoretotalAnimListener);
		return tranAnim;
	}

	/**
	 * Places the total label 100 scaled units above the basket, and 80 to the left for the left
	 * side, and puts it in lyScoreTotal if it has no parent.
	 */
	private void addScoreTotalView() {
		Point p = FightingMap.getBasketPosition(isAttack ? 0 : 1);
		int offsetX = (int) (isAttack ? 80 * SCALE_FROM_HIGH : 0);
		int offsetY = (int) (100 * SCALE_FROM_HIGH);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
		params.leftMargin = p.x - offsetX;
		params.topMargin = p.y - offsetY;
		tvScoreTotal.setLayoutParams(params);
		if (tvScoreTotal.getParent() == null) {
			lyScoreTotal.addView(tvScoreTotal);
		}

	}

	/**
	 * Detaches the label from lyScore, where beginSingleScoreAnim moved it.
	 */
	private void removeScoreTotalView() {
		if (tvScoreTotal.getParent() != null) {
			lyScore.removeView(tvScoreTotal);
		}
	}

	/**
	 * A 10 ms move from the point to itself with fillAfter, which holds the view at that offset.
	 */
	public Animation getPlayerResetPositionAnim(Point point) {
		TranslateAnimation tranAnim = new TranslateAnimation(point.x, point.x, point.y, point.y);
		tranAnim.setDuration(10);
		tranAnim.setFillAfter(true);
		return tranAnim;
	}

	/**
	 * Builds an MVP entry for each statistics row with an MVP count above 0, on both sides; rows
	 * past the backpack size map to the team's help player. Right-side entries also carry attack
	 * and defense ranges and a level from the same index of the result's cdInfoList when that list
	 * exists, or an empty scope otherwise.
	 */
	public void initMvpData() {
		for (int s = 0; s < match.length; s++) {
			Statistics[] staticsArray = match[s].getStatistics();
			for (int i = 0; i < staticsArray.length; i++) {
				if (staticsArray[i].getMvpCount() > 0) {
					if (s == 0) {
						BackpackItem p = null;
						if (i < src.getBackItem().size()) {
							p = src.getBackItem().get(i);
						} else {
							p = src.getOutHelpPlayer();
						}
						FightMVPInfo info = new FightMVPInfo();
						info.setPlayer(p);
						info.setMvpStatis(staticsArray[i]);
						info.setTeamName(src.getName());
						info.setTeamScore(match[s].getScore());
						fightMVPInfos.add(info);
					} else {
						FightMVPInfo info = new FightMVPInfo();
						List<ChallengeDynamicInfo> cdInfoList = result.getCdInfoList();
						AttackDefenseScope scope = new AttackDefenseScope();
						if (cdInfoList != null) {
							// cdInfoList must have an entry at every right-side MVP row index.
							ChallengeDynamicInfo dynamicInfo = cdInfoList.get(i);
							if (dynamicInfo != null) {
								scope.setAttackMin(dynamicInfo.getAttackMin());
								scope.setAttackMax(dynamicInfo.getAttackMax());
								scope.setDefenseMin(dynamicInfo.getDefenseMin());
								scope.setDefenseMax(dynamicInfo.getDefenseMax());
								info.setLevel(dynamicInfo.getLevel());
							}
						}
						info.setScope(scope);
						BackpackItem p = null;
						if (i < target.getBackItem().size()) {
							p = target.getBackItem().get(i);
						} else {
							p = target.getOutHelpPlayer();
						}
						info.setPlayer(p);
						info.setMvpStatis(staticsArray[i]);
						info.setTeamName(target.getName());
						info.setTeamScore(match[s].getScore());
						fightMVPInfos.add(info);
					}
				}
			}
		}
	}

	/**
	 * Starts a possession's ticks 1000 ms from now. The TimerTask runs on the Timer's own thread,
	 * so it only posts attackDefenseMove to myHandler. A fresh task and Timer are made each time
	 * because neither can be scheduled again once used or cancelled.
	 */
	private void startAttackDefense() {
		timerTask = new TimerTask() {

			@Override
			public void run() {
				myHandler.post(new Runnable() {
					public void run() {
						attackDefenseMove();
					}
				});
			}
		};
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// A skip during the delay must not start new ticks.
				if (isEnd) {
					return;
				}
				timer = new Timer();
				timer.scheduleAtFixedRate(timerTask, 0, 500);
			}
		}, 1000);
	}

	/**
	 * Stops the ticks and opens the result alert, whose callback leaves the window. With a nonzero
	 * moment the highlight comes first: through WonderfulMomentInvoker when Account.isHideMoment
	 * is set, passing 0 as the byte and the list from param[2], otherwise through
	 * WonderfulMomentAlert, which supplies both. Without a moment the result's own reward list is
	 * used.
	 */
	public void endMatch() {
		isEnd = true;
		if(timer!=null){
			timer.cancel();
		}
		if (result.getMoment() != 0) {
			if (Account.isHideMoment) {
				new WonderfulMomentInvoker(new CallBackParam() {

					@Override
					public void onCall(Object... param) {
						((FightResultAlertNew) controller.getFightingResultAlert()).open1(fightMVPInfos, new CallBack() {
							@Override
							public void onCall() {
								controller.goBack();
							}
						}, (byte) 0, (List) param[2]);
					}
				}, (byte) 0).start();
			} else {
				new WonderfulMomentAlert().open(result.getMoment(), new CallBackParam() {
					@Override
					public void onCall(Object... param) {
						((FightResultAlertNew) controller.getFightingResultAlert()).open1(fightMVPInfos, new CallBack() {
							@Override
							public void onCall() {
								controller.goBack();
							}
						}, (Byte) param[1], (List) param[2]);
					}
				});
			}
		} else {
			((FightResultAlertNew) controller.getFightingResultAlert()).open1(fightMVPInfos, new CallBack() {
				@Override
				public void onCall() {
					controller.goBack();
				}
			}, (byte) 0, result.getRewardList());
		}
	}

	/**
	 * Fills in logos, names and each side's attack and defense ranges, shown as lower-upper after
	 * the label.
	 */
	private void setTeamValue() {
		new ImageViewCallBack(src.getTeamLogo(), "player_icon_00001", (ImageView) window.findViewById(R.id.team_logo_left));
		new ImageViewCallBack(target.getTeamLogo(), "player_icon_00001", (ImageView) window.findViewById(R.id.team_logo_right));
		ViewUtil.setText(window, R.id.team_name_left, src.getName());
		ViewUtil.setText(window, R.id.team_name_right, target.getName());
		ViewUtil.setText(window, R.id.attack_scope_left, ("攻 " + match[0].getAttackLowerLimit() + "-" + match[0].getAttackUpperLimit()));
		ViewUtil.setText(window, R.id.defense_scope_left, ("防 " + match[0].getDefendLowerLimit() + "-" + match[0].getDefendUpperLimit()));
		ViewUtil.setText(window, R.id.attack_scope_right, ("攻 " + match[1].getAttackLowerLimit() + "-" + match[1].getAttackUpperLimit()));
		ViewUtil.setText(window, R.id.defense_scope_right, ("防 " + match[1].getDefendLowerLimit() + "-" + match[1].getDefendUpperLimit()));
	}

	/**
	 * Flag 0 writes the left score; the right score text is refreshed on every call.
	 */
	private void updateScoreView(int flag) {
		tvScoreRight.setText("" + defenseRollScore);
		if (flag == 0) {
			tvScoreLeft.setText("" + attackRollScore);
		} else {
			tvScoreRight.setText("" + defenseRollScore);
		}
	}

	/**
	 * Restores the normal background music, removes the window and shows the guide again for users
	 * below level 5.
	 */
	@Override
	protected void destory() {
		if (Setting.isBackgroundMusic()) {
			SoundUtil.start();
			SoundUtil.pauseFighting();
		}
		controller.removeContent(window);
		controller.isKey(false);
		System.gc();
		if (Account.user.getLevel() < 5) {
			ViewUtil.setVisible(controller.findViewById(R.id.guide_layout));
		}
	}

	@Override
	protected View getPopupView() {
		return window;
	}

	/**
	 * Stops ivCurAnimView's animation, when one is set, before the base class hides the UI.
	 */
	@Override
	public void hideUI() {
		if (ivCurAnimView != null) {
			ivCurAnimView.clearAnimation();
		}
		super.hideUI();
	}

	/**
	 * Only the skip area is handled; clicks on the team logos reach here but match no case.
	 * Setting isEnd first stops every pending listener, and the check above keeps a second tap
	 * from opening the result twice.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_match_skip:
			if(isEnd){
				return;
			}
			isEnd = true;
			endMatch();
		}
	}
}
