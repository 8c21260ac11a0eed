/*
 * Static helpers that turn cached configuration and account state into Android views. They fill
 * reward rows, card faces, star rows, experience bars, skill lists and currency headers, and they
 * count claimable activity rewards. Most methods read the global Account and CacheMgr state and
 * the controller from Config.getController(), so those must be loaded before any call. Card
 * drawing chains: setPlayerCardInfo calls setStarPro, which calls setBigStarUI and
 * setNormalCardBg. The level and progress math throughout uses getCardStar with peLevelExpCache.
 * The reward counters feed getActivityRewardCount through isHasItem and isHasCollect.
 */
package com.master.ballui.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.ui.control.IgnoredSystemFontSizeTextView;
import com.master.ball.utils.DateUtil;
import com.master.ball.utils.ImageUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.AccumlateLogin;
import com.master.ballui.model.ActivityScheduleItem;
import com.master.ballui.model.AttackDefenseScope;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Counterpart;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.Expression;
import com.master.ballui.model.FreePhysical;
import com.master.ballui.model.GoldExchange;
import com.master.ballui.model.ItemComparator;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.ItemInfo;
import com.master.ballui.model.MoonCardInfo;
import com.master.ballui.model.Player;
import com.master.ballui.model.RewardReceivedItem;
import com.master.ballui.model.SkillInfo;
import com.master.ballui.model.StarCardCollect;
import com.master.ballui.model.Team;
import com.master.ballui.model.UpgradePackageItem;
import com.master.ballui.model.VipConfig;
import com.master.ballui.model.VipGift;
import com.master.ballui.model.WorldBossPara;
import com.master.ballui.thread.ImageViewCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 将一些比较死的显示数据解析成界面所需的数据
 */
public class DataUtil {
	
	/**
	 * 用于商品列表显示
	 * @param rewardLayout
	 * @param list
	 */
	public static void updateRewardLayout(LinearLayout rewardLayout, List<Object[]> list) {
		// Clears the old rows first, so a second call replaces the rows instead of appending to
		// them. Each Object[] is read by position: index 2 is a Drawable for the icon, index 3 is
		// the name text and index 4 is an Integer probability. Indexes 0 and 1 are not read here.
		rewardLayout.removeAllViewsInLayout();
		if(list != null) {
			GameController controller = Config.getController();
			
			for(Object[] data : list) {
				View v1 = controller.inflate(R.layout.layout_reward_item);
				ImageView rewardImg = (ImageView) v1.findViewById(R.id.rewardPic);
				TextView rewardNameTxt = (TextView) v1.findViewById(R.id.rewardName);
				TextView randomReward = (TextView) v1.findViewById(R.id.randomReward);
				
				// The cast requires a Drawable (or null) at index 2; any other type there throws
				// ClassCastException.
				rewardImg.setImageDrawable((Drawable) data[2]);
				ViewUtil.setText(rewardNameTxt, data[3]);
				
				// Unboxing index 4 throws on null. Zero hides the probability label. Any other
				// value shows the label with the text from randomReward, e.g. 10000 gives an empty
				// suffix and 2500 gives the fixed suffix.
				int num=(Integer) data[4];
				if(num==0)
					ViewUtil.setGone(randomReward);
				else{
					ViewUtil.setVisible(randomReward);
					ViewUtil.setText(randomReward, randomReward((Integer) data[4]));
				}
				
				rewardLayout.addView(v1);
			}
		}	
	}
	/**
	 * 将概率转换成文字
	 * @param num
	 * @return
	 */
	public static String randomReward(int num){
		// Values of 10000 and above return an empty string. Every smaller value, including
		// negatives, returns the same fixed suffix, so the number itself never appears in the
		// text. For example 10000 gives "" and 9999 gives the suffix.
		if(num>=10000)
			return "";
		return " (\u4e00\u5b9a\u6982\u7387)";
	}
	
	/**
	 * 根据参数的类型设置Image或ImageButton的BMP
	 * 参数可以是资源Id、文件名、Drawable或Bitmap
	 * @param v
	 * @param o
	 */
	public static void setImageBmp(View v,Object o){
		// A null view or null value makes this a no-op. The type checks are separate ifs rather
		// than else-ifs. An Integer is resolved as a drawable resource id and a String as a
		// drawable name through the controller; Drawable and Bitmap are set directly.
		if(v!=null&&o!=null){
			if(v instanceof ImageView){
				if(o instanceof Integer){
					((ImageView)v).setImageDrawable(
							Config.getController().getDrawableById((Integer)o));
				}
				if(o instanceof String){
					((ImageView)v).setImageDrawable(
							Config.getController().getDrawable((String)o));
				}
				if(o instanceof Drawable){
					((ImageView)v).setImageDrawable((Drawable)o);
				}
				if(o instanceof Bitmap){
					((ImageView)v).setImageBitmap((Bitmap)o);
				}
			}
			// ImageButton extends ImageView, so a button has already matched the block above and
			// gets the same image set a second time here.
			if(v instanceof ImageButton){
				if(o instanceof Integer){
					((ImageButton)v).setImageDrawable(
							Config.getController().getDrawableById((Integer)o));
				}
				if(o instanceof String){
					((ImageButton)v).setImageDrawable(
							Config.getController().getDrawable((String)o));
				}
				if(o instanceof Drawable){
					((ImageButton)v).setImageDrawable((Drawable)o);
				}
				if(o instanceof Bitmap){
					((ImageButton)v).setImageBitmap((Bitmap)o);
				}
			}
			
		}
	}
	
	/**
	 * 根据参数的类型设置父视图中指定Id的Image或ImageButton的BMP
	 * @param vParent
	 * @param id
	 * @param o
	 */
	public static void setImageBmp(View vParent,int id,Object o){
		// A null parent is ignored. A missing child id makes findViewById return null, which the
		// two-argument overload then ignores.
		if(vParent!=null)
			setImageBmp(vParent.findViewById(id), o);
	}
	
	/**
	 * Checks the treasure balance against cost first, then gold coins against gold, and alerts
	 * only for the first shortfall found, with advice appended. Returns true only when both
	 * balances suffice. A null advice becomes empty so the alert never ends in the text null.
	 */
	public static boolean isMoneyEnough(int cost,int gold,String advice){
		if(advice==null)
			advice="";
		if(Account.user.getTreasure()<cost){
			Config.getController().alert(Config.getController().getResources().getString(R.string.treasure_not_enough)+advice);
		}else if(Account.user.getGoldCorn()<gold)
			Config.getController().alert(Config.getController().getResources().getString(R.string.gold_not_enough)+advice);
		else return true;
		return false;
	}
	/**
	 * 根据品质值用于设置字体颜色
	 * @param quality
	 * @return
	 */
	public static int getQualityColor(short quality){
		// Quality 1 to 5 maps to the white, lawngreen, coral, mediumorchid and gold color
		// resources. Every other value, including 0 and negatives, falls back to gainsboro, so the
		// initial 0 is always overwritten.
		int color=0;
		switch(quality){
		case 1:color=Config.getController().getResources().getColor(R.color.white);break;
		case 2:color=Config.getController().getResources().getColor(R.color.lawngreen);break;
		case 3:color=Config.getController().getResources().getColor(R.color.coral);break;
		case 4:color=Config.getController().getResources().getColor(R.color.mediumorchid);break;
		case 5:color=Config.getController().getResources().getColor(R.color.gold);break;
		default:
			color=Config.getController().getResources().getColor(R.color.gainsboro);break;
		}
		return color;
	}
	/**
	 * 将以|分隔的字符串转换成ItemData返回
	 * @param s
	 * @return
	 */
	public static ItemData getItemData(String s){
		// Splits on a literal pipe, escaped because split takes a regex. With fewer than three
		// fields the ItemData comes back with no type set, and extra fields are ignored. For
		// "1|2005|3" the result has type1=1, type2=2005, type3=3. A non-numeric field throws
		// NumberFormatException, and a null string throws before splitting.
		ItemData res=new ItemData();
		String[] sa=s.split("\\|");
		if(sa.length>=3){
			res.setType1(Integer.parseInt(sa[0]));
			res.setType2(Integer.parseInt(sa[1]));
			res.setType3(Integer.parseInt(sa[2]));
		}
		return res;
	}
	/**
	 * 将表示布尔的字符串转换成布尔类型返回
	 * @param s
	 * @return
	 */
	public static boolean getBooleanValue(String s){
		// Only the exact string "1" is true; null, "0", "true" and " 1" are all false. The
		// constant-first equals call tolerates null.
		return "1".equals(s);
	}
	/**
	 * 取价格列表中的第一项
	 * @param price
	 * @return
	 */
	public static ItemData getPrice(List<ItemData> price){
		// Returns null for a null or empty list, so callers must check the result before using it.
		if(price!=null&&price.size()>0){
			return price.get(0);
		}
		return null;
	}
	/**
	 * 判断一个 "背包项"是否在上阵列表里
	 * 
	 */
	public static boolean isLineUpPlayer(BackpackItem bi){
		// Membership uses the list's contains, so it depends on how BackpackItem defines equality.
		// Account.team.getBackItem() is treated as the line-up.
		return Account.team.getBackItem().contains(bi);
	}
	/**
	 * 用于球员/装备卡牌图标显示
	 * @param v
	 * @param bi
	 */
	public static void setPlayerCardInfo(View v,BackpackItem bi){
		// The team logo is hidden first and only re-shown in the player branch, so equipment cards
		// and empty slots never show one.
		ViewUtil.setGone(v, R.id.team_logo);
		// A null item resets the card to an empty one-star frame: texts are cleared, the portrait
		// and its background are removed and the experience bar width is set to zero. It returns
		// before any star or level work, so setStarPro never runs for an empty slot.
		if(bi==null){
			ViewUtil.setBackground(v, R.id.playerCardContent,R.drawable.star1_card);
			ViewUtil.setBackground(v, R.id.ivHalfCard,R.drawable.star1_card_bottom);
			ViewUtil.setText(v, R.id.tvPos, "");
			ViewUtil.setText(v, R.id.name, "");
			v.findViewById(R.id.playerPic).setBackgroundDrawable(null);
			((ImageView)v.findViewById(R.id.playerPic)).setImageDrawable(null);
			ViewUtil.setText(v, R.id.tvLevel, "");
			ImageView ivPro=(ImageView)v.findViewById(R.id.ivExpPro);
			if(ivPro!=null){
				FrameLayout.LayoutParams p=(FrameLayout.LayoutParams)ivPro.getLayoutParams();
				p.width=0;
				ivPro.setLayoutParams(p);
			}
			
			return;
		}
		// This is the item's current star, which picks the title image. The base star from the
		// cache is read separately where it is needed.
		short star=bi.getItemInfo().getStar();
		if(bi.getType()==BackpackItem.TYPE.PLAYER){
			Player player=(Player) bi.getItemInfo();
			
			//超星等级
			ImageView ivSuperStarLevel=(ImageView) v.findViewById(R.id.superstar_level);
			// The super-star badge is looked up by a resource name built from the level, so level
			// 2 loads superstar_level_2. Levels of zero or below hide the badge.
			if(ivSuperStarLevel!=null){
				if(player.getSuperStarLevel()>0){
					ViewUtil.setVisible(ivSuperStarLevel);
					ivSuperStarLevel.setBackgroundDrawable(Config.getController().getDrawableById(
							Config.getController().findResId("superstar_level_"+(int)player.getSuperStarLevel())));
				}else{
					ViewUtil.setGone(ivSuperStarLevel);
				}
				
			}
			
			ImageView ivTeamLogo=(ImageView)v.findViewById(R.id.team_logo);
			if(ivTeamLogo!=null){
				// A null key from Team.getTeamLogoName hides the logo. Otherwise the key is
				// resolved to a resource id by name and used as the background.
				String resKey=Team.getTeamLogoName(player.getTeamFlag());
				if(resKey==null){
					ViewUtil.setHide(ivTeamLogo);
				}else{
					ViewUtil.setVisible(ivTeamLogo);
					ivTeamLogo.setBackgroundResource(Config.getController().findResId(resKey));
				}
			}
			
			ViewUtil.setText(v, R.id.tvPos, player.getPositionStrCn());
			TextView tvName=(TextView)v.findViewById(R.id.name);
			if(tvName!=null){
				tvName.setText(player.getName());
			}
			
			ImageView ivType=(ImageView)v.findViewById(R.id.ivFullLv);
			if(ivType!=null){
				// A player shows the title image only when it has a nonzero star-up skill.
				// showStarupName then chooses the image from the current star.
				if(player.getStarupSkill()!=0){
					ViewUtil.setVisible(ivType);
					showStarupName(ivType, star);
				}else{
					ViewUtil.setHide(ivType);
				}
			}
			
			// Portraits are bottom-aligned with FIT_END, while the equipment branch sets
			// CENTER_INSIDE. The scale type therefore changes when the same card view is reused
			// for the other item type.
			ImageView iv=(ImageView)v.findViewById(R.id.playerPic);
			iv.setScaleType(ImageView.ScaleType.FIT_END);
		
			// The callback object is created only to load the body image into the portrait with a
			// named default image. The new object is not stored.
			new ImageViewCallBack(player.getBody(), "player_img_00001", (ImageView)v.findViewById(R.id.playerPic));
		}else if(bi.getType()==BackpackItem.TYPE.EQUIPMENT){
			Equipment equ=(Equipment) bi.getItemInfo();
			ViewUtil.setText(v, R.id.tvPos, equ.getLocationName());
			ViewUtil.setText(v, R.id.name, equ.getName());
			ImageView iv=(ImageView)v.findViewById(R.id.playerPic);
			iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			ImageView ivType=(ImageView)v.findViewById(R.id.ivFullLv);
			// Equipment shows the title image when its current star differs from the base star in
			// the equipment cache; players use the star-up skill instead. The cache lookup by id
			// must succeed, or the getStar call throws.
			short baseStar=CacheMgr.equipmentCache.getEquipment(equ.getId()).getStar();
			if(baseStar!=equ.getStar()){
				ViewUtil.setVisible(ivType);
				showStarupName(ivType, star);
			}else{
				ViewUtil.setHide(ivType);
			}
			
			new ImageViewCallBack(equ.getIcon(), "default_body", iv);
		}
		// Type 0 makes getCardStar read the player table and 1 the equipment table. setStarPro
		// then draws level, experience bar, stars and card frame.
		setStarPro(bi.getItemInfo(),v,bi.getType()==BackpackItem.TYPE.PLAYER?0:1);
	}

	/**
	 * 显示球员/装备的等级、经验进度、星级和卡牌背景
	 * @param ii
	 * @param v
	 * @param type 0为球员，1为装备
	 */
	public static void setStarPro(ItemInfo ii, View v,int type) {
		// initStar is the base star from the cache, not the item's current star. Level,
		// previous-level total and upgrade amount are all taken from the table for that base star,
		// even after the item's star has risen.
		int exp = ii.getExp();
		short initStar=getCardStar(ii.getId(),type);
		short level = CacheMgr.peLevelExpCache.getLevel(exp,initStar);

		TextView tvLevel=(TextView)v.findViewById(R.id.tvLevel);
		if(tvLevel!=null){
			// The label shows the stored getLevel() value, not the level derived from exp above;
			// the derived level drives only the bar.
			ViewUtil.setText(v, R.id.tvLevel, "Lv"+(int)ii.getLevel());
		}
		int levelExp;
		// levelExp is the experience earned inside the current level. At level 1 it is the whole
		// exp; otherwise it is exp minus the total needed to reach the previous level. For
		// example, exp 350 with a previous-level total of 300 gives 50.
		if(level == 1){
			levelExp = exp;
		} else {
			levelExp = exp - CacheMgr.peLevelExpCache.getLevelExprience((short) (level - 1)).getTotalExp(initStar);
		}
		int upgradeLevel = CacheMgr.peLevelExpCache.getLevelExprience(level).getUpgradeExp(initStar);
		
		FrameLayout ly=(FrameLayout)v.findViewById(R.id.expProLayout);
		if(ly!=null){
			FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) ly.getLayoutParams();
			ImageView iv=(ImageView)ly.findViewById(R.id.ivExpPro);
			FrameLayout.LayoutParams ivParams=(FrameLayout.LayoutParams) iv.getLayoutParams();
			// Bar width is the container width scaled by levelExp over the upgrade amount, e.g. a
			// 200 px container with 50 of 100 exp gives 100. It reads the container's
			// layout-params width rather than its measured width, so the container must declare a
			// fixed size.
			ivParams.width=(int) (params.width*(1.0*levelExp/upgradeLevel));
			iv.setLayoutParams(ivParams);
		}
		
		setBigStarUI(ii, (LinearLayout)v.findViewById(R.id.starLayout));
		// The frame is chosen by the current star, while the bar above used the base star.
		setNormalCardBg(ii.getStar(),v);
	}
	
	/**
	 * 球员/装备卡放到框框里的样子，即根据星可以设置背景
	 * @param star
	 * @param v
	 */
	public static void setNormalCardBg(int star,View v){
		// Stars 5 and 6 share the five-star art. Any other star leaves the existing backgrounds as
		// they are, because there is no default case. The progress image is optional in the layout
		// and is null-checked; the two background ids are handed to ViewUtil as they are.
		ImageView ivPro=(ImageView)v.findViewById(R.id.ivExpPro);
		switch(star){
		case 1:
			ViewUtil.setBackground(v, R.id.playerCardContent,R.drawable.star1_card);
			ViewUtil.setBackground(v, R.id.ivHalfCard,R.drawable.star1_card_bottom);
			if(ivPro!=null)
				ViewUtil.setImage(ivPro,R.drawable.star1_exp_pro);
			break;
		case 2:
			ViewUtil.setBackground(v, R.id.playerCardContent,R.drawable.star2_card);
			ViewUtil.setBackground(v, R.id.ivHalfCard,R.drawable.star2_card_bottom);
			if(ivPro!=null)
				ViewUtil.setImage(ivPro,R.drawable.star2_exp_pro);
			break;
		case 3:
			ViewUtil.setBackground(v, R.id.playerCardContent,R.drawable.star3_card);
			ViewUtil.setBackground(v, R.id.ivHalfCard,R.drawable.star3_card_bottom);
			if(ivPro!=null)
				ViewUtil.setImage(ivPro,R.drawable.star3_exp_pro);
			break;
		case 4:
			ViewUtil.setBackground(v, R.id.playerCardContent,R.drawable.star4_card);
			ViewUtil.setBackground(v, R.id.ivHalfCard,R.drawable.star4_card_bottom);
			if(ivPro!=null)
				ViewUtil.setImage(ivPro,R.drawable.star4_exp_pro);
			break;
		case 5:case 6:
			ViewUtil.setBackground(v, R.id.playerCardContent,R.drawable.star5_card);
			ViewUtil.setBackground(v, R.id.ivHalfCard,R.drawable.star5_card_bottom);
			if(ivPro!=null)
				ViewUtil.setImage(ivPro,R.drawable.star5_exp_pro);
			break;
		}
	}
	/**
	 * 球员详细界面相关内容进度条
	 * @param v
	 * @param bi
	 */
	public static void setPlayerPro(View v, BackpackItem bi) {
		// The cast assumes a player item, so an equipment item throws ClassCastException. Unlike
		// setStarPro's label, the level shown here is derived from exp on the base star's table.
		Player p = (Player) bi.getItemInfo();
		
		//提示信息
		ViewUtil.setText(v, R.id.itemDesc, p.getIntroduce());		//球员详细界面下方tips显示

		short initStar = getCardStar(p.getId(),0);

		int exp = p.getExp();

		short level = CacheMgr.peLevelExpCache.getLevel(exp,initStar);
		
		ViewUtil.setText(v, R.id.itemLv, "Lv " + level);

		int levelExp;
		if(level == 1){
			levelExp = exp;
		} else {
			levelExp = exp - CacheMgr.peLevelExpCache.getLevelExprience((short) (level - 1)).getTotalExp(initStar);
		}
		int upgradeLeve = CacheMgr.peLevelExpCache.getLevelExprience(level).getUpgradeExp(initStar);
		
		// Progress is a 0 to 100 percentage truncated toward zero, e.g. 50 exp of 150 needed gives
		// 33.
		int progress = (int)((levelExp * 1.0 / upgradeLeve) * 100);
		
		ProgressBar itemExpBar = (ProgressBar) v.findViewById(R.id.itemExpBar);
		itemExpBar.setProgress(progress);

		View playerPro=v.findViewById(R.id.playerPro);
		if(playerPro!=null){
			ViewUtil.setVisible(playerPro);
			
			// Each attribute is the player's add value times one super-star ratio, truncated to
			// int. For example, 123 times 1.1 shows 135.
			float superAddRatio = p.getSuperStarAddRatio(p.getSuperStarLevel(), p.getSuperStarExp());	//得到超星综合项加成
			((TextView) v.findViewById(R.id.attack_outside)).setText("" + (int)(p.getOutsideAttackAddValue() * superAddRatio));
			((TextView) v.findViewById(R.id.defense_outside)).setText("" + (int)(p.getOutsideDefenseAddValue() * superAddRatio));
			((TextView) v.findViewById(R.id.attack_inside)).setText("" + (int)(p.getInsideAttackAddValue() * superAddRatio));
			((TextView) v.findViewById(R.id.defense_inside)).setText("" + (int)(p.getInsideDefenseAddValue() * superAddRatio));
			((TextView) v.findViewById(R.id.rebound)).setText("" + (int)(p.getReboundAddValue() * superAddRatio));
			((TextView) v.findViewById(R.id.block)).setText("" + (int)(p.getBlockAddValue() * superAddRatio));
		}
	}
	/**
	 * 装备详细界面相关内容进度条
	 * @param v
	 * @param bi
	 */
	public static void setEquipPro(View v,BackpackItem bi) {
		// Uses the same level and percentage math as setPlayerPro, with type 1 so the base star
		// comes from the equipment cache. The attribute line joins the type name, a plus sign and
		// the truncated add value, so 12.8 shows as +12.
		Equipment e = (Equipment) bi.getItemInfo();
		//提示信息
		ViewUtil.setText(v, R.id.itemDesc, e.getDesc());
		
		short initStar=getCardStar(e.getId(),1);
		int exp = e.getExp();
		
		short level = CacheMgr.peLevelExpCache.getLevel(exp,initStar);
		
		ViewUtil.setText(v, R.id.itemLv, "Lv " + level);
		
		int levelExp;
		if(level == 1){
			levelExp = exp;
		} else {
			levelExp = exp - CacheMgr.peLevelExpCache.getLevelExprience((short) (level - 1)).getTotalExp(initStar);
		}
		int upgradeLeve = CacheMgr.peLevelExpCache.getLevelExprience(level).getUpgradeExp(initStar);
		
		int progress = (int) ((levelExp * 1.0 / upgradeLeve) * 100);
		
		ProgressBar itemExpBar = (ProgressBar) v.findViewById(R.id.itemExpBar);
		itemExpBar.setProgress(progress);

		//属性数值
		
		ViewUtil.setText(v, R.id.itemPro, e.getTypeName() + "+" + (int)e.getAttrAddValue());
	}
	/**
	 * 设置装备等级进度条
	 * @param upView
	 * @param bItem
	 */
	public static void setEquipInfoView(View upView, BackpackItem bItem){
		// Only equipment items are handled; any other type returns without touching the views.
		// Every target view is optional and null-checked, so one method can fill layouts that
		// contain only some of them.
		if (bItem.getType() == BackpackItem.TYPE.EQUIPMENT) {
			Equipment equipment = (Equipment)bItem.getItemInfo();
			
			short initStar = getCardStar(equipment.getId(),1);
			int exp = bItem.getItemInfo().getExp();
			
			short level = CacheMgr.peLevelExpCache.getLevel(exp,initStar);
			
			TextView tvEquLevel = (TextView)upView.findViewById(R.id.equipment_level);
			if (tvEquLevel != null) {
				// The level becomes a rich-text string that starts with the #lv_icon# token,
				// followed by StringUtil.numImgLevelStr(level), and ViewUtil.setRichText renders
				// it.
				ViewUtil.setRichText(tvEquLevel,"#lv_icon#"+StringUtil.numImgLevelStr(level));
			}
			
			int levelExp;
			if(level == 1){
				levelExp = exp;
			} else {
				levelExp = exp - CacheMgr.peLevelExpCache.getLevelExprience((short) (level - 1)).getTotalExp(initStar);
			}
			int upgradeLeve = CacheMgr.peLevelExpCache.getLevelExprience(level).getUpgradeExp(initStar);
			
			// One percentage feeds both progress bars and the percent label, so all three always
			// agree. For example, 30 of 120 exp gives 25 and the label 25%.
			int progress = (int) ((levelExp * 1.0 / upgradeLeve) * 100);	
			ProgressBar expBar = (ProgressBar) upView.findViewById(R.id.expBar);
			if (expBar != null) {
				expBar.setProgress(progress);
			}
			ProgressBar itemExpBar = (ProgressBar) upView.findViewById(R.id.itemExpBar);
			if (itemExpBar != null) {
				itemExpBar.setProgress(progress);
			}
			
			TextView tvExpPercent = (TextView)upView.findViewById(R.id.equip_info_exp_percent);
			if (tvExpPercent != null) {
				tvExpPercent.setText(progress+"%");
			}
			
			TextView tvAddition = (TextView)upView.findViewById(R.id.itemPro);
			if (tvAddition != null) {
				int additionValue = (int)equipment.getAttrAddValue();
				ViewUtil.setText(tvAddition, equipment.getTypeName() + "+" + additionValue);
			}
			
			TextView tvDes = (TextView)upView.findViewById(R.id.itemDesc);
			if (tvDes != null) {
				ViewUtil.setText(tvDes, equipment.getDesc());
			}
		}
		
	}
	/**
	 * 按星级和位置筛选并排序
	 * @param dst
	 * @param src
	 * @param isHigh 按星数高低排还是低高排
	 */
	public static void ScreenBackpackItem(List<BackpackItem> dst,List<BackpackItem> src,
			Set<Integer> starChecked,Set<Integer> itemChecked,boolean isHigh,int itemtype){
		// dst is cleared and refilled from src, and src is never changed. A null list returns with
		// dst untouched, but starChecked and itemChecked must be non-null. An itemtype other than
		// 0 or 1 leaves dst empty.
		if(dst==null||src==null)
			return ;
		dst.clear();
		ItemComparator   comparator=new ItemComparator();
		if(itemtype==0){
		for(BackpackItem bagItem:src){
			Player p=(Player)bagItem.getItemInfo();
			// Stars above 5 count as 5, and the star set holds zero-based keys, so a 6-star player
			// is kept when key 4 is checked. The +0 forces int arithmetic, so a narrower location
			// type still boxes to Integer and can match the Integer keys.
			short star=p.getStar()>5?5:p.getStar();//超过5星按5星处理
			
			if(starChecked.contains(star-1)&&itemChecked.contains(p.getLocation()+0)){
				dst.add(bagItem);
			}
		}
		//通过Comparator接口 进行排序
		comparator.setHighPriority(isHigh);
		comparator.setItemType((short)0);
		Collections.sort(dst, comparator);
		}
		else if(itemtype==1){
			for(BackpackItem bagItem:src){
				Equipment e=(Equipment)bagItem.getItemInfo();
				short star=e.getStar()>5?5:e.getStar();
				
				// getBodyLocation is shifted down by one to match the zero-based keys, so body
				// location 1 matches key 0.
				if(starChecked.contains(star-1)&&itemChecked.contains(e.getBodyLocation()-1)){
					dst.add(bagItem);
				}
			}
			//通过Comparator接口 进行排序
			comparator.setHighPriority(isHigh);
			comparator.setItemType((short)1);
			Collections.sort(dst, comparator);
		}
	}
	
	/**
	 * 对接收到的消息进行表情解析  表情符号===><img src="xx">
	 * @param src  接收到的消息
	 * @return     解析后的消息
	 */
	public static String chatReceMatch(String src){
		
		List<Expression> exs = null;
		
		// Expressions are tried in cache order on the running string, and each replace rewrites
		// every occurrence of that code. Later searches therefore see the output of earlier
		// replacements. For a code mapped to icon e1, every occurrence of the code becomes <img
		// src="e1">. A null src throws at contains.
		exs = CacheMgr.expressionCache.getAllExpress();
		
		for(int i = 0; i < exs.size(); i ++){
			Expression ex = exs.get(i);
			if(src.contains(ex.getBuf()))
				src = src.replace(ex.getBuf(), "<img src=\"" + ex.getIconName()+"\">");
		}
		
		return src;
	}
	
	/**
	 * 对发送的消息进行表情解析  <img src="xx"> -----> 表情符号
	 * @param src  发送的消息
	 * @return     解析后的消息
	 */
	public static String chatSendMatch(String src){
		
		// A string no longer than the tag wrapper alone, 10 + 2 = 12 characters, cannot hold a
		// full tag and is returned unchanged, as is null.
		if(src == null || src.length() <= "<img src=\"".length() + "\">".length())
			return src;
		
		List<Expression> exs = null;
		
		exs = CacheMgr.expressionCache.getAllExpress();
		
		for(int i = 0; i < exs.size(); i ++){
			Expression ex = exs.get(i);
			// Each tag is rebuilt in exactly the form chatReceMatch writes, so this reverses that
			// method. Tags with other spacing or quoting stay as text.
			String temp = "<img src=\"" + ex.getIconName()+"\">";
			if(src.contains(temp))
				src = src.replace(temp,ex.getBuf());
		}
		
		return src;
	}
	
	
	/**
	 * 根据星级和初始星获取当前升级的经验上限
	 * @param star
	 * @param initStar
	 * @return
	 */
	public static int getCardExpLimite(short star,short initStar) {
		// The cap for a star is the total exp at level 10 times the star minus 1, i.e. levels 9,
		// 19, 29, 39, 49 and 59, read from the base star's table. Stars outside 1 to 6 use the
		// level-59 value. For example, star 3 reads the total at level 29.
		int totalExp;
		switch (star) {
		case 1:
			totalExp = CacheMgr.peLevelExpCache.getLevelExprience((short)9).getTotalExp(initStar);
			break;
			
		case 2:
			totalExp = CacheMgr.peLevelExpCache.getLevelExprience((short)19).getTotalExp(initStar);
			break;
		case 3:
			totalExp = CacheMgr.peLevelExpCache.getLevelExprience((short)29).getTotalExp(initStar);
			break;
		case 4:
			totalExp = CacheMgr.peLevelExpCache.getLevelExprience((short)39).getTotalExp(initStar);
			break;
		case 5:
			totalExp = CacheMgr.peLevelExpCache.getLevelExprience((short)49).getTotalExp(initStar);
			break;
		case 6:
			totalExp = CacheMgr.peLevelExpCache.getLevelExprience((short)59).getTotalExp(initStar);
			break;
		default:
			totalExp = CacheMgr.peLevelExpCache.getLevelExprience((short)59).getTotalExp(initStar);
			break;
		}
		return totalExp;
	}

	/**
	 * 根据星级获取级别上限
	 * @param star
	 * @return
	 */
	public static short getCardLevelLimite(short star) {
		// The cap is 10 times the star for stars 1 to 5. Star 6 and every other value, including 0
		// and negatives, keep the initial 60.
		short level = 60;
		switch (star) {
		case 1:
			level = 10;
			break;
			
		case 2:
			level = 20;
			break;
		case 3:
			level = 30;
			break;
		case 4:
			level = 40;
			break;
		case 5:
			level = 50;
			break;
		default:
			break;
		}
		return level;
	}
	
	/**
	 * The skill layout is made visible even when the item is rejected. It is only cleared and
	 * refilled for a player item with a nonzero id; otherwise the old rows stay.
	 */
	public static void setSkillInfoViews(BackpackItem bItem, LinearLayout lyAllSkillInfo,TextView tvInfo) {
		GameController controller = Config.getController();
		ViewUtil.setVisible(lyAllSkillInfo);
		
		if (bItem != null && bItem.getType() == BackpackItem.TYPE.PLAYER && bItem.getId() != 0) {
			Player player = (Player) bItem.getItemInfo();
			lyAllSkillInfo.removeAllViews();
			List<ItemData> notInFormItem=new ArrayList<ItemData>();
			// Zero entries in the skills array are empty slots, and ids unknown to the skill cache
			// are skipped, so there can be fewer rows than array entries.
			for (int i : player.getSkills()) {
				if (i != 0) {
					SkillInfo skillInfo = CacheMgr.skillInfoCache.getSkillInfo(i);
					if (skillInfo != null) {
						LinearLayout lySkillItem = (LinearLayout) controller.inflate(R.layout.skill_item_ly);
						TextView tvSkillName = (TextView) lySkillItem.findViewById(R.id.skill_item_name);
						TextView tvSkillDesc = (TextView) lySkillItem.findViewById(R.id.skill_item_desc);
						// Highlighting needs the player to be in the line-up. Ordinary skills then
						// always get the highlight color. Partner skills get it only when
						// Account.team reports the trigger as met, and that call fills notHas with
						// the missing partners.
						if (Account.team.getBackItem().contains(bItem)) {
							if(!(skillInfo.getIsPartner())){//非羁绊技能
								tvSkillName.setTextColor(0xFFFFFC1B);
								tvSkillDesc.setTextColor(0xFFFFFC1B);
							}
							else{
								List<ItemData> notHas=new LinkedList<ItemData>();
								boolean reached=Account.team.isPartnerSkillTrigger(bItem, skillInfo,notHas);//羁绊技能
								if(reached){
									tvSkillName.setTextColor(0xFFFFFC1B);
									tvSkillDesc.setTextColor(0xFFFFFC1B);
								}else{
									tvSkillName.setTextColor(0xFFFFFFFF);
									tvSkillDesc.setTextColor(0xFFFFFFFF);
									// A missing partner is kept for the hint only if the backpack
									// holds an item whose id equals its type2. Each partner is
									// added at most once per skill, but two skills can both add
									// the same partner.
									if(tvInfo!=null&&notHas.size()>0){
										List<BackpackItem> backpack=Account.backpack.getBackpackData();
										for(ItemData itemData:notHas){
											for(BackpackItem bi:backpack){
												if(itemData.getType2()==bi.getId()){
													notInFormItem.add(itemData);
													break;
												}
											}
										}
									}
								}
							}
						}else{//未上阵
							tvSkillName.setTextColor(0xFFFFFFFF);
							tvSkillDesc.setTextColor(0xFFFFFFFF);
						}
						tvSkillName.setText(skillInfo.getName());
						String desc = skillInfo.getDescripte();
						desc = desc.replace("YYY", "" + (int)skillInfo.getTriggerPercent());
						desc = desc.replace("KKK", "" + (int)skillInfo.getEffectNum());
						// Placeholders are filled from the skill config: YYY with the trigger
						// percent, KKK with the effect number and XXX with the ratio at index star
						// minus 1, all truncated to int. For example, a 3-star player reads
						// getAttrRatio()[2].
						desc = desc.replace("XXX","" + (int)skillInfo.getAttrRatio()[player.getStar()-1]);
						tvSkillDesc.setText(desc);
						lyAllSkillInfo.addView(lySkillItem);
					}
				}
			}
			// The hint joins names with a separator between a fixed prefix and suffix. Only type1
			// 1, looked up in playerCache, and type1 2, looked up in equipmentCache, add names.
			// actualSize decides when the separator is written, so the list never starts with one.
			if(notInFormItem.size()>0){
				ViewUtil.setVisible(tvInfo);
				String advice="\u672a\u4e0a\u9635\u7684\u7403\u5458/\u88c5\u5907\u4e2d\uff0c\u6709";
				int actualSize=0;
				for(ItemData itemData:notInFormItem){
					if(itemData.getType1()==1){
						Player p=CacheMgr.playerCache.getProperty(itemData.getType2());
						if(actualSize>0){
							advice+="\uff0c";
						}
						advice+=p.getName();	
						actualSize++;
					}
					else if(itemData.getType1()==2){
						Equipment e=CacheMgr.equipmentCache.getEquipment(itemData.getType2());
						if(actualSize>0){
							advice+="\uff0c";
						}
						advice+=e.getName();	
						actualSize++;
					}
				}
				advice+="\u53ef\u4ee5\u4e0e\u4ed6\u642d\u914d\u3002";
				tvInfo.setText(advice);
			}
			else{
				ViewUtil.setGone(tvInfo);
			}
			// The star-up skill is added after the regular skills and always gets the highlight
			// color, whether or not the player is in the line-up.
			if(player.getStarupSkill() != 0){
				int i = player.getStarupSkill();
				SkillInfo skillInfo = CacheMgr.skillInfoCache.getSkillInfo(i);
				if (skillInfo != null) {
					LinearLayout lySkillItem = (LinearLayout) controller.inflate(R.layout.skill_item_ly);
					TextView tvSkillName = (TextView) lySkillItem.findViewById(R.id.skill_item_name);
					TextView tvSkillDesc = (TextView) lySkillItem.findViewById(R.id.skill_item_desc);
					tvSkillName.setTextColor(0xFFFFFC1B);
					tvSkillDesc.setTextColor(0xFFFFFC1B);
					tvSkillName.setText(skillInfo.getName());
					String desc = skillInfo.getDescripte();
					desc = desc.replace("YYY", "" + (int)skillInfo.getTriggerPercent());
					desc = desc.replace("KKK", "" + (int)skillInfo.getEffectNum());
					desc = desc.replace("XXX","" + (int)skillInfo.getAttrRatio()[player.getStar()-1]);
					tvSkillDesc.setText(desc);
					lyAllSkillInfo.addView(lySkillItem);
				}
			}
		}
	}
	/**
	 * 获取装备上的技能描述
	 * @param bItem 装备点击项
	 * @param lyAllSkillInfo 总技能布局
	 * @param tvInfo
	 */
	public static void setEquipSkillInfoViews(BackpackItem bItem, LinearLayout lyAllSkillInfo,TextView tvInfo) {
		// Only equipment with a nonzero id and a base star of 6 or more shows skills. Anything
		// else returns before the layout is made visible or cleared.
		if(bItem != null && bItem.getType() == BackpackItem.TYPE.EQUIPMENT && bItem.getId() !=0){
			Equipment equip = (Equipment)bItem.getItemInfo();
			if(DataUtil.getCardStar(equip.getId(),1) < 6){
				return;
			}
			GameController controller = Config.getController();
			ViewUtil.setVisible(lyAllSkillInfo);
			lyAllSkillInfo.removeAllViews();
			List<ItemData> notInFormItem=new ArrayList<ItemData>();
			for (int i : equip.getSkills()) {
				if (i != 0) {
					SkillInfo skillInfo = CacheMgr.skillInfoCache.getSkillInfo(i);
					if (skillInfo != null) {
						LinearLayout lySkillItem = (LinearLayout) controller.inflate(R.layout.skill_item_ly);
						TextView tvSkillName = (TextView) lySkillItem.findViewById(R.id.skill_item_name);
						TextView tvSkillDesc = (TextView) lySkillItem.findViewById(R.id.skill_item_desc);
						// Finds the list holding the item by scanning each team equipment list,
						// then the out-help list. arrayList ends null when the item is in none of
						// them, which is treated as not equipped. Resetting it to null inside the
						// loop is needed, or a miss would keep the last scanned list.
						ArrayList<BackpackItem> arrayList = null;
						List<ArrayList<BackpackItem>> bagData =  Account.team.getEquipment();
						for(int index1 = 0; index1 < bagData.size(); index1 ++){
							arrayList =  bagData.get(index1);
							if(arrayList.contains(bItem)){
								break;
							}
							arrayList = null;
						}
						if(arrayList == null){
							arrayList = Account.team.getOutHelpEquip();
							if(!arrayList.contains(bItem)){
								arrayList = null;
							}
						}
						if(arrayList != null){
							if(!(skillInfo.getIsPartner())){//非羁绊技能
								tvSkillName.setTextColor(0xFFFFFC1B);
								tvSkillDesc.setTextColor(0xFFFFFC1B);
							}		
							else{
								List<ItemData> notHas=new LinkedList<ItemData>();
								// Unlike the player version, the found list is passed to
								// isEquipPartnerSkillTrigger along with the item.
								boolean reached=Account.team.isEquipPartnerSkillTrigger(bItem,arrayList, skillInfo,notHas);//羁绊技能
								if(reached){
									tvSkillName.setTextColor(0xFFFFFC1B);
									tvSkillDesc.setTextColor(0xFFFFFC1B);
								}else{
									tvSkillName.setTextColor(0xFFFFFFFF);
									tvSkillDesc.setTextColor(0xFFFFFFFF);
									if(tvInfo!=null&&notHas.size()>0){
										List<BackpackItem> backpack=Account.backpack.getBackpackData();
										for(ItemData itemData:notHas){
											for(BackpackItem bi:backpack){
												if(itemData.getType2()==bi.getId()){
													notInFormItem.add(itemData);
													break;
												}
											}
										}
									}
								}
							}
						}
						else{
							tvSkillName.setTextColor(0xFFFFFFFF);
							tvSkillDesc.setTextColor(0xFFFFFFFF);
						}
						tvSkillName.setText(skillInfo.getName());
						String desc = skillInfo.getDescripte();
						desc = desc.replace("YYY", "" + (int)skillInfo.getTriggerPercent());
						desc = desc.replace("KKK", "" + (int)skillInfo.getEffectNum());
						// Here the ratio index uses the equipment's current star, so star 6 reads
						// index 5.
						desc = desc.replace("XXX","" + (int)skillInfo.getAttrRatio()[equip.getStar()-1]);
						tvSkillDesc.setText(desc);
						lyAllSkillInfo.addView(lySkillItem);
					}
				}
			}
			// The hint view is hidden for equipment on every call, whatever was gathered above.
			ViewUtil.setGone(tvInfo);
			
			if(equip.getStarupSkill() != 0){
				int i = equip.getStarupSkill();
				SkillInfo skillInfo = CacheMgr.skillInfoCache.getSkillInfo(i);
				if (skillInfo != null) {
					LinearLayout lySkillItem = (LinearLayout) controller.inflate(R.layout.skill_item_ly);
					TextView tvSkillName = (TextView) lySkillItem.findViewById(R.id.skill_item_name);
					TextView tvSkillDesc = (TextView) lySkillItem.findViewById(R.id.skill_item_desc);
					tvSkillName.setTextColor(0xFFFFFC1B);
					tvSkillDesc.setTextColor(0xFFFFFC1B);
					tvSkillName.setText(skillInfo.getName());
					String desc = skillInfo.getDescripte();
					desc = desc.replace("YYY", "" + (int)skillInfo.getTriggerPercent());
					desc = desc.replace("KKK", "" + (int)skillInfo.getEffectNum());
					desc = desc.replace("XXX","" + (int)skillInfo.getAttrRatio()[equip.getStar()-1]);
					tvSkillDesc.setText(desc);
					lyAllSkillInfo.addView(lySkillItem);
				}
			}
		}
	}
	
	/**
	 * A plain variant: it uses the skill_item_ly2 row layout and sets no colors, so rows keep the
	 * layout's own text colors and line-up state plays no part.
	 */
	public static void setSkillInfoViews2(BackpackItem bItem, LinearLayout lyAllSkillInfo,TextView tvInfo) {
		GameController controller = Config.getController();
		ViewUtil.setVisible(lyAllSkillInfo);
		
		if (bItem != null && bItem.getType() == BackpackItem.TYPE.PLAYER && bItem.getId() != 0) {
			Player player = (Player) bItem.getItemInfo();
			lyAllSkillInfo.removeAllViews();
			for (int i : player.getSkills()) {
				if (i != 0) {
					SkillInfo skillInfo = CacheMgr.skillInfoCache.getSkillInfo(i);
					if (skillInfo != null) {
						LinearLayout lySkillItem = (LinearLayout) controller.inflate(R.layout.skill_item_ly2);
						TextView tvSkillName = (TextView) lySkillItem.findViewById(R.id.skill_item_name);
						TextView tvSkillDesc = (TextView) lySkillItem.findViewById(R.id.skill_item_desc);
						tvSkillName.setText(skillInfo.getName());
						String desc = skillInfo.getDescripte();
						desc = desc.replace("YYY", "" + (int)skillInfo.getTriggerPercent());
						desc = desc.replace("KKK", "" + (int)skillInfo.getEffectNum());
						desc = desc.replace("XXX","" + (int)skillInfo.getAttrRatio()[player.getStar()-1]);
						tvSkillDesc.setText(desc);
						lyAllSkillInfo.addView(lySkillItem);
					}
				}
			}
			if(player.getStarupSkill() != 0){
				int i = player.getStarupSkill();
				SkillInfo skillInfo = CacheMgr.skillInfoCache.getSkillInfo(i);
				if (skillInfo != null) {
					LinearLayout lySkillItem = (LinearLayout) controller.inflate(R.layout.skill_item_ly2);
					TextView tvSkillName = (TextView) lySkillItem.findViewById(R.id.skill_item_name);
					TextView tvSkillDesc = (TextView) lySkillItem.findViewById(R.id.skill_item_desc);
					tvSkillName.setText(skillInfo.getName());
					String desc = skillInfo.getDescripte();
					desc = desc.replace("YYY", "" + (int)skillInfo.getTriggerPercent());
					desc = desc.replace("KKK", "" + (int)skillInfo.getEffectNum());
					desc = desc.replace("XXX","" + (int)skillInfo.getAttrRatio()[player.getStar()-1]);
					tvSkillDesc.setText(desc);
					lyAllSkillInfo.addView(lySkillItem);
				}
			}
		}
	}

	public static void isHasPartnerNotInForm(List<ItemData> notInFormItem){
	
	}
	
	/**
	 * 设置技能名称 设置TableRow
	 * @param bItem
	 * @param content
	 */
	public static void setSkillNameViews(BackpackItem bItem, ViewGroup content) {
		// Builds TableRows of skill names inside content. Colors follow the same line-up and
		// partner rules as setSkillInfoViews, with 0xFF7E2400 for active names and 0xFF626262 for
		// inactive ones. A null missing-partner list is passed because no hint is built here.
		GameController controller = Config.getController();
		if (bItem != null && bItem.getType() == BackpackItem.TYPE.PLAYER && bItem.getId() != 0) {
			Player player = (Player) bItem.getItemInfo();
			
			content.removeAllViews();
			TableRow lin = null;
			int[] skills = player.getSkills();
			for (int index = 0; index < skills.length; index++) {
				int i = skills[index];
				if (i != 0) {
					SkillInfo skillInfo = CacheMgr.skillInfoCache.getSkillInfo(i);
					if (skillInfo != null) {
						
						TextView tvSkillName = new IgnoredSystemFontSizeTextView(controller.getUIContext());
						
						TableRow.LayoutParams params;
						
						// A new row opens at every even index of the skills array, or when no row
						// exists yet, not every second shown skill. Row k therefore holds array
						// slots 2k and 2k+1, and only the second slot gets the 8 px left margin.
						if((index&1)==0 || lin==null){	//偶数个 ，新建行
							lin=new TableRow(controller.getUIContext());
							lin.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
							lin.setOrientation(LinearLayout.HORIZONTAL);
							lin.offsetLeftAndRight(10);
							content.addView(lin);
							
							params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
							params.setMargins(0, 0, 0, 0);//左、上、右、下
						
						}else{
							//第2个，要与第1个有间距
							params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
							params.setMargins(8, 0, 0, 0);//左、上、右、下
						}
						
						if (Account.team.getBackItem().contains(bItem)) {
							if(!(skillInfo.getIsPartner())){//非羁绊技能
								tvSkillName.setTextColor(0xFF7E2400);
							}
							else{
								boolean reached=Account.team.isPartnerSkillTrigger(bItem, skillInfo,null);//羁绊技能
								if(reached){
									tvSkillName.setTextColor(0xFF7E2400);
								}else{
									tvSkillName.setTextColor(0xFF626262);
								}
							}
						}else{//未上阵
							tvSkillName.setTextColor(0xFF626262);
						}
						// Each name is bold at 10 dip, set in the IgnoredSystemFontSizeTextView
						// created above.
						tvSkillName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						tvSkillName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
						tvSkillName.setText(skillInfo.getName());
						lin.addView(tvSkillName, params);
             
					}
				}
			}
			if(player.getStarupSkill() != 0){
				int i = player.getStarupSkill();
				SkillInfo skillInfo = CacheMgr.skillInfoCache.getSkillInfo(i);
				if (skillInfo != null) {
					TextView tvSkillName=new IgnoredSystemFontSizeTextView(controller.getUIContext());
					tvSkillName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					tvSkillName.setTextColor(0xFF7E2400);
					tvSkillName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					tvSkillName.setText(skillInfo.getName());
					 //根据lin的当前子对象数量来决定是添加到当前行中，还是添加到新行中
					TableRow.LayoutParams params;
					// The star-up name joins the last row only if that row holds fewer than two
					// names; otherwise it starts a new row. For example, with three regular names
					// in slots 0, 1 and 2, the last row holds one, so the star-up name lands
					// beside it with the 8 px margin. Rows made here get no offsetLeftAndRight
					// call.
					if (lin == null || lin.getChildCount() >= 2) {
						 //如果没有行，或当前行已有2个，新建行来添加 
						lin = new TableRow(controller.getUIContext());
						lin.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
						lin.setOrientation(LinearLayout.HORIZONTAL);
						content.addView(lin);
						
						params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
					
						params.setMargins(0, 0, 0, 0);//左、上、右、下
					}else{
						//第2个，要与第1个有间距
						params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
						params.setMargins(8, 0, 0, 0);//左、上、右、下

					}
					lin.addView(tvSkillName,params); 
				}
			}
		}
	}	
	
	/**
	 * 显示礼包（奖励）
	 * @param gifts
	 * @param content
	 */
	public static void showGiftReward(List<ItemData> gifts,ViewGroup content) {
		// Each gift becomes one reward row with the name hidden. The amount line comes from a
		// resource template whose XXX is replaced by type4. Type1 1, 2, 1001, 1003 and 1002 pick
		// the icon and template; any other type1 still adds a row with the layout's own icon and
		// text.
		content.removeAllViews();
		for (ItemData item : gifts) {
			View v = Config.getController().inflate(R.layout.layout_reward_item);
			
			ImageView iv=(ImageView)v.findViewById(R.id.rewardPic);
			
			TextView txtName = (TextView) v.findViewById(R.id.rewardName);
			ViewUtil.setGone(txtName);
			
			TextView txt = (TextView) v.findViewById(R.id.randomReward);
			
			if(item.getType1()==1){
				iv.setImageResource(R.drawable.rew_icon_player);
				ViewUtil.setText(txt,StringUtil.getResString(R.string.get_xxx_start_player).
						replace("XXX", item.getType4()+""));
			}else if(item.getType1()==2){
				iv.setImageResource(R.drawable.rew_icon_equ);
				ViewUtil.setText(txt,StringUtil.getResString(R.string.get_xxx_start_equip).
						replace("XXX", item.getType4()+""));
			}else if(item.getType1()==1001){

				iv.setImageResource(R.drawable.icon_gold);
				ViewUtil.setText(txt,StringUtil.getResString(R.string.get_xxx_start_gold).
						replace("XXX", item.getType4()+""));
			}else if(item.getType1()==1003){
				iv.setImageResource(R.drawable.icon_treasure);
				ViewUtil.setText(txt,StringUtil.getResString(R.string.get_xxx_start_trea).
						replace("XXX", item.getType4()+""));
			}else if(item.getType1()==1002){
				iv.setImageResource(R.drawable.experience_icon);
				ViewUtil.setText(txt,StringUtil.getResString(R.string.get_xxx_start_exp).
						replace("XXX", item.getType4()+""));
			}
			// Rows are added with wrap-content LinearLayout params, which content must accept.
			content.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}	
	
	}
	/**
	 * 通用提示解约成功界面，并告知契约数量
	 * @param decomposeItem
	 */
	public static void fragmentDecomposeSuccessAlert(BackpackItem decomposeItem){
		// Reads owned and needed counts by fixed positions. Player stars 3 to 5 use fragment list
		// entries 0 to 2 and fragment items 1, 3 and 5; equipment uses entries 3 to 5 and items 7,
		// 9 and 11. Any other star leaves both counts at 0, so the alert shows 0/0. The fragment
		// list must be long enough for the index used.
		List<ItemData> fragmentList = Account.user.getFragmentList();
		short starLevel = decomposeItem.getItemInfo().getStar();
		String cardType="";
		if(decomposeItem.getType()==BackpackItem.TYPE.PLAYER){
			cardType= "\u7403\u5458";
		}
		else
			cardType= "\u88c5\u5907";
		
		int fragmentOwn = 0,fragmentNeed = 0;
		
		if(decomposeItem.getType()==BackpackItem.TYPE.PLAYER){
			switch(starLevel){
				case 3: fragmentOwn = fragmentList.get(0).getType3();
						fragmentNeed = CacheMgr.fragmentItemCache.getFragmentItem(1).getMaterial().getType3();
						break;
				case 4: fragmentOwn = fragmentList.get(1).getType3();
						fragmentNeed = CacheMgr.fragmentItemCache.getFragmentItem(3).getMaterial().getType3();
						break;
				case 5: fragmentOwn = fragmentList.get(2).getType3();
						fragmentNeed = CacheMgr.fragmentItemCache.getFragmentItem(5).getMaterial().getType3();
						break;
			}
		}
		else{
			switch(starLevel){
				case 3: fragmentOwn = fragmentList.get(3).getType3();
						fragmentNeed = CacheMgr.fragmentItemCache.getFragmentItem(7).getMaterial().getType3();
						break;
				case 4: fragmentOwn = fragmentList.get(4).getType3();
						fragmentNeed = CacheMgr.fragmentItemCache.getFragmentItem(9).getMaterial().getType3();
						break;
				case 5: fragmentOwn = fragmentList.get(5).getType3();
						fragmentNeed = CacheMgr.fragmentItemCache.getFragmentItem(11).getMaterial().getType3();
						break;
			}
		}
		
		// The alert joins fixed text with the star level, card type and owned/needed counts, so a
		// 4-star player holding 2 of 10 reads 4 and 2/10.
		Config.getController().alert("\u89e3\u7ea6\u6210\u529f\u3002" + starLevel + "\u661f" + cardType + "\u5951\u7ea6\u5171\u6709" + fragmentOwn + "/" 
		                             + fragmentNeed + "\uff0c\u5177\u4f53\u53ef\u5728\u7b7e\u7ea6\u754c\u9762\u67e5\u770b" );
	}
	
	/**
	 * 装备或球员的小星级展示，超过5星的只显示5个
	 * @param itemInfo
	 * @param starLy
	 */
	public static void setSmallStarUI(ItemInfo itemInfo,LinearLayout starLy){
		// Stars above 5 show five icons. A null item or layout does nothing and leaves the old
		// stars in place.
		int showStar = 5;
		if(null != itemInfo && null != starLy){
			if(itemInfo.getStar() <= 5){
				showStar = itemInfo.getStar();
			}
			setSmallStarUI(showStar, starLy);
		}
	}

	/**
	 * 装备或球员的小星级展示
	 * @param star
	 * @param starLy
	 */
	public static void setSmallStarUI(int star, LinearLayout starLy) {
		// Always clears first, so a star of 0 or below leaves the layout empty. Uses the star3
		// drawable, where setBigStarUI uses star4.
		starLy.removeAllViews();
		for (int j = 0; j < star; j++) {
			ImageView iv = new ImageView(Config.getController().getUIContext());
			iv.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			iv.setImageDrawable(Config.getController().getDrawableById(R.drawable.star3));
			starLy.addView(iv);
		}
	}
	/**
	 * 装备或球员的的展示都应该用这个接口,展示大星级,最多只显示 5个
	 * @param itemInfo
	 * @param starLy
	 */
	public static void setBigStarUI(ItemInfo itemInfo,LinearLayout starLy){
		// Unlike the int overload of setSmallStarUI, the clear happens inside the null check, so a
		// null item leaves the existing stars in place.
		int showStar = 5;
		if(null != itemInfo && null != starLy){
			starLy.removeAllViews();
			if(itemInfo.getStar() <= 5){
				showStar = itemInfo.getStar();
			}
			for (int j = 0; j <showStar; j++) {
				ImageView iv = new ImageView(Config.getController().getUIContext());
				iv.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				iv.setImageDrawable(Config.getController().getDrawableById(R.drawable.star4));
				starLy.addView(iv);
			}
		}
	}
	
	/**
	 * 根据球员/装备的最终星级显示正、圣、神
	 * @param iv
	 * @param star
	 */
	public static void showStarupName(ImageView iv,short star) {
		// Stars 4, 5 and 6 pick the three title images. Any other star leaves the view's current
		// image as it is.
		if(null != iv){
			switch(star) {
			case 4:
				ViewUtil.setImage(iv, R.drawable.text_full_zhen);
				break;
			case 5:
				ViewUtil.setImage(iv, R.drawable.text_full_sheng);
				break;
			case 6:
				ViewUtil.setImage(iv, R.drawable.text_full_shen);
				break;
			}
		}
	}

	/**
	 * 获取 正、圣、神 的资源Id
	 * @param star
	 * @return
	 */
	public static int getStarupResDrawable(short star) {
		// Returns 0 for stars other than 4 to 6. setStarupName attaches the icon only when the
		// drawable it looks up is non-null.
		int postfix = 0;
		switch(star) {
		case 4:
			postfix = R.drawable.text_zhen;
			break;
		case 5:
			postfix = R.drawable.text_sheng;
			break;
		case 6:
			postfix = R.drawable.text_shen;
			break;
		}
		return postfix;
	}

	/**
	 * 根据星级获取卡牌名字是否后面需要增加正、圣、神的字样
	 * @param strName
	 * @param star
	 */
	public static void setStarupName(TextView mTextView,String strName,short star,boolean isShow) {
		// Bounds must be set before setCompoundDrawables, which, unlike the WithIntrinsicBounds
		// variant, does not size the drawable; without them the icon draws at zero size. When
		// isShow is false, all four compound drawables are cleared.
		mTextView.setText(strName);
		
		if (isShow) {
			Drawable mDrawable = Config.getController().getDrawableById(getStarupResDrawable(star));
			if (mDrawable != null) {
				mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
				mTextView.setCompoundDrawables(null, null, mDrawable, null);
			}
		} else {
			mTextView.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * 卡牌列表背景控制
	 * @param star
	 */
	public static  int getStarListItemBg(int star) {
		// Stars 5 and 6 share the five-star art, and any other value gets the default icon
		// background.
		int listItemBg;
		switch(star){
			case 1 : 
				listItemBg = R.drawable.star1_list_item_bg;
				break;
			case 2 : 
				listItemBg = R.drawable.star2_list_item_bg;
				break;
			case 3 : 
				listItemBg = R.drawable.star3_list_item_bg;
				break;
			case 4 : 
				listItemBg = R.drawable.star4_list_item_bg;
				break;
			case 5 : 
			case 6 : 
				listItemBg = R.drawable.star5_list_item_bg;
				break;
			default  : 
				listItemBg = R.drawable.default_icon_bg;
				break;
		}
		return listItemBg;
	}
	
	/**
	 * 阵容固定位置星级背景控制
	 * @param star
	 */
	public static  int getStarFormBg(int star) {
		// Unlike getStarListItemBg, an unknown star falls back to the five-star form background
		// rather than a neutral one.
		int formBg;
		switch(star){
			case 1 : 
				formBg = R.drawable.form_card_bg_star1;
				break;
			case 2 : 
				formBg = R.drawable.form_card_bg_star2;
				break;
			case 3 : 
				formBg = R.drawable.form_card_bg_star3;
				break;
			case 4 : 
				formBg = R.drawable.form_card_bg_star4;
				break;
			case 5 : 
			case 6 : 
				formBg = R.drawable.form_card_bg_star5;
				break;
			default  : 
				formBg = R.drawable.form_card_bg_star5;
				break;
		}
		return formBg;
	}
	
	
	/**
	 * 在窗口中显示金币、钻石、升星石、荣誉和体力，并设置返回键
	 * @param window
	 * @param backPos 0为在底部 1为在右侧
	 */
	@SuppressLint("NewApi") 
	public static void showGoldAndTrea(View window,int backPos){
		// Fills two header styles in one call: the left and right icon-and-text pairs, and the
		// new_main_scene account labels. Each ViewUtil call looks its id up in window.
		ViewUtil.setBackground(window, R.id.leftIv1, R.drawable.icon_gold);
		ViewUtil.setBackground(window, R.id.leftIv2, R.drawable.icon_treasure);
		
		ViewUtil.setBackground(window, R.id.rightIv1, R.drawable.icon_up_star_stone);
		ViewUtil.setBackground(window, R.id.rightIv2, R.drawable.icon_glory);
		
		ViewUtil.setText(window, R.id.leftTv1, Integer.valueOf(Account.user.getGoldCorn()));
		ViewUtil.setText(window, R.id.leftTv2, Integer.valueOf(Account.user.getTreasure()));
		
		ViewUtil.setText(window, R.id.rightTv1, Integer.valueOf(Account.user.getUpStarStone()));
		ViewUtil.setText(window, R.id.rightTv2, Integer.valueOf(Account.user.getGlory()));
		
		View barBuyPhysicallPill=window.findViewById(R.id.barBuyPhysicallPill);
		// barBuyPhysicallPill is hidden on every call.
		ViewUtil.setHide(barBuyPhysicallPill);
		
		ViewUtil.setText(window, R.id.new_main_scene_account_tv_gold, Integer.valueOf(Account.user.getGoldCorn()));
		ViewUtil.setText(window, R.id.new_main_scene_account_tv_diamond, Integer.valueOf(Account.user.getTreasure()));
		ViewUtil.setText(window, R.id.new_main_scene_account_tv_txh,     Integer.valueOf(Account.user.getUpStarStone()));
		ViewUtil.setText(window, R.id.new_main_scene_account_tv_ry,   Integer.valueOf(Account.user.getGlory()));
		
		ViewTreeObserver vto2 = window.getViewTreeObserver(); 
		// The energy label and bar are set in a global layout listener because the bar needs the
		// container's measured width, which is zero before layout. Width is measured width times
		// value over max in integer math, multiplied first to keep precision. For example, 300 px
		// with 45 of 120 gives 112.
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
		  @Override 
		  public void onGlobalLayout() { 
			  // The label is rewritten on every layout pass for as long as the listener stays
			  // registered.
			  ViewUtil.setText(window, R.id.new_main_scene_account_tv_physical, Account.user.getEnergy().getValue() + "/" + Account.user.getEnergy().getMax());
				
				//计算并改变体力条长度  
				View ivEnereyPro=window.findViewById(R.id.ivEnereyPro);
				if(ivEnereyPro!=null){
					
					FrameLayout.LayoutParams ivEnereyParams=(FrameLayout.LayoutParams)window.findViewById(R.id.ivEnereyPro).getLayoutParams();
					View editEnergeProgress = window.findViewById(R.id.new_main_scene_account_physical);
					if(editEnergeProgress!=null) {
						int width = editEnergeProgress.getMeasuredWidth();
						ivEnereyParams.width=width * Account.user.getEnergy().getValue() / Account.user.getEnergy().getMax();
						
						ivEnereyPro.setLayoutParams(ivEnereyParams);  
						
						
						// The listener removes itself only after a successful size update and only
						// on API 16 and later, where removeOnGlobalLayoutListener exists.
						// Otherwise it stays registered and runs again on later layouts.
						if (Build.VERSION.SDK_INT > 15) {
					        window.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					    }
					}
				}
		  } 
		});
		
		// The back button's layout params must already be RelativeLayout params, or the cast
		// throws. Rules are only added here. A backPos other than 0 or 1 adds no rule and keeps
		// the drawable unmirrored.
		ImageButton btnBack=(ImageButton)window.findViewById(R.id.btnBack);
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) btnBack.getLayoutParams();
		Drawable backDraw=Config.getController().getDrawableById(R.drawable.new_window_back_btn);
		if(backPos==0){	//在底部
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		}else if(backPos==1){	//在右侧
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			backDraw=ImageUtil.getMirrorDrawable(
					Config.getController().getUIContext(),R.drawable.new_window_back_btn);					
		}
		// View.setBackground is an API 16 call, which is what the NewApi suppression on this
		// method covers. Older versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT > 15) {
			btnBack.setBackground(backDraw);
		} else {
			btnBack.setBackgroundDrawable(backDraw);
		}
		
		// Each call replaces any earlier click listener. The click asks the controller to go back.
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Config.getController().goBack();
			}
		});
		
		window.invalidate();
	}
	
	
	/**
	 * 效能对比界面用的，显示攻击力和防守力
	 * 
	 * window中需要有1个布局，2个 显示单位,把第2个单位的显示全部隐藏
	 * 
	 * @param window
	 */
	public static void showAttackAndDefense(View window){
		
		// Reuses the header slots of showGoldAndTrea: the first left and right pairs become attack
		// and defense, and the second pairs are gone. leftTv1 and rightTv1 must exist, because
		// their colors are set without null checks. The range text comes from the team's scope.
		ViewUtil.setBackground(window, R.id.leftIv1, R.drawable.icon_attack);
		
		ViewUtil.setBackground(window, R.id.rightIv1, R.drawable.icon_defense);
		
		
		ViewUtil.setGone(window, R.id.leftIv2);
		ViewUtil.setGone(window, R.id.leftTv2);
		
		
		ViewUtil.setGone(window, R.id.rightIv2);
		ViewUtil.setGone(window, R.id.rightTv2);
		
		
		AttackDefenseScope teamScope=Account.team.getAttackDefenseScope();
		TextView leftTv=(TextView)window.findViewById(R.id.leftTv1);
		leftTv.setTextColor(leftTv.getResources().getColor(R.color.attack_color));  
		
		TextView rightTv=(TextView)window.findViewById(R.id.rightTv1);
		rightTv.setTextColor(rightTv.getResources().getColor(R.color.defense_color)); 
	
		
		setAttAndDefTextView(leftTv, rightTv, teamScope);
	}
	
	/**
	 * 设置奖励图片和描述
	 * @param rewardLayout
	 * @param crity
	 */
	public static void setCounterpartReward(ViewGroup rewardLayout,Counterpart crity){
		
		// Adds one row per reward with its type icon and " x " plus type3. When a gift is present
		// it adds a gift-box row that shows the gift name after " x " instead of a count.
		rewardLayout.removeAllViews();
		for(int i=0;i<crity.getReward().size();i++){
			ItemData item =crity.getReward().get(i);
			View v2 = Config.getController().inflate(R.layout.reward_item_layout);
			ViewUtil.setBackground(v2, R.id.rewIcon, item.fromTypeIcon());
			ViewUtil.setText(v2, R.id.rewItemName, " x "+item.getType3());
			rewardLayout.addView(v2);
		}
		if(crity.getGift()!=null){
			View v2 = Config.getController().inflate(R.layout.reward_item_layout);
			ViewUtil.setBackground(v2, R.id.rewIcon, R.drawable.gift_box);
			ViewUtil.setText(v2, R.id.rewItemName, " x "+crity.getGift().getGiftName());
			rewardLayout.addView(v2);
		}
	}
	
	/**
	 * 由星级数字获得汉字 1-'一',5-'五'
	 * @param star
	 */
	public static String getCnByNum(int star){
		// Returns the numeral string for 1 through 5 and an empty string for anything else,
		// including 6.
		String cnNum="";
		
		switch (star) {
		case 1:
			cnNum="\u4e00";
			break;
		case 2:
			cnNum="\u4e8c";
			break;
		case 3:
			cnNum="\u4e09";		
			break;
		case 4:
			cnNum="\u56db";
			break;
		case 5:
			cnNum="\u4e94";
			break;
		default:
			break;
		}
		return cnNum;
	}
	
	public static void setAttAndDefTextView(TextView leftTv,TextView rightTv,AttackDefenseScope ads){
		// Nothing is written unless both views are non-null. The templates' XXX and YYY become the
		// min and max, e.g. attack min 120 and max 180. ads itself is not null-checked.
		if(leftTv!=null&&rightTv!=null){
			ViewUtil.setText(leftTv,
					StringUtil.getResString(R.string.attack_min_max).
				replace("XXX", ads.getAttackMin()+"").replace("YYY", ads.getAttackMax()+""));
		    ViewUtil.setText(rightTv,StringUtil.getResString(R.string.defense_min_max).
				    replace("XXX", ads.getDefenseMin()+"").replace("YYY", ads.getDefenseMax()+""));
		}
	}
	/**
	 * Looks both ids up in window. A missing id gives a null view, and the TextView overload then
	 * skips both.
	 */
	public static void setAttAndDefTextView(View window,int leftTv,int rightTv,AttackDefenseScope ads){
		if(window!=null){
			setAttAndDefTextView((TextView)window.findViewById(leftTv),(TextView)window.findViewById(rightTv),ads);
		}
	}
	
	
	/**
	 * Shows the alert and returns true when the account reports a full backpack, so a caller can
	 * stop on true.
	 */
	public static boolean isBackpackFull(){
		if(Account.isBackpackFull()){
			GameController c=Config.getController();
			c.alert(c.getResources().getString(R.string.backpack_full_alert));
			return true;
		}
		return false;
	}
	
	/**
	 * Stars 1 to 4 each get their own color, 5 and 6 share one, and any other value gets the gray
	 * background.
	 */
	public static int getScratchStarBg(int star){
		int listItemBg;
		switch(star){
			case 1 : 
				listItemBg = R.drawable.star_vs_item_green;
				break;
			case 2 : 
				listItemBg = R.drawable.star_vs_item_blue;
				break;
			case 3 : 
				listItemBg = R.drawable.star_vs_item_red;
				break;
			case 4 : 
				listItemBg = R.drawable.star_vs_item_pruple;
				break;
			case 5 : 
			case 6 : 
				listItemBg = R.drawable.star_vs_item_orange;
				break;
			default  : 
				listItemBg = R.drawable.star_vs_item_gray;
				break;
		}
		return listItemBg;
	}
	
	/**
	 * 当前vip等级对应的资源
	 * @param vip
	 * @return
	 */
	public static int getVipResDrawable(short vip) {
		// VIP levels 1 to 12 map to their drawables. Zero or any other value returns 0, which is
		// not a valid resource id.
		int id = 0;

		switch (vip) {
			case 1:
				id = R.drawable.vip_1;
				break;
			case 2:
				id = R.drawable.vip_2;
				break;
			case 3:
				id = R.drawable.vip_3;
				break;
			case 4:
				id = R.drawable.vip_4;
				break;
			case 5:
				id = R.drawable.vip_5;
				break;
			case 6:
				id = R.drawable.vip_6;
				break;
			case 7:
				id = R.drawable.vip_7;
				break;
			case 8:
				id = R.drawable.vip_8;
				break;
			case 9:
				id = R.drawable.vip_9;
				break;
			case 10:
				id = R.drawable.vip_10;
				break;
			case 11:
				id = R.drawable.vip_11;
				break;
			case 12:
				id = R.drawable.vip_12;
				break;
		}
		
		return id;
	}
	
	/**
	 * 根据  大list  显示每1个list 的第一个奖励
	 * @param parent
	 * @param rewards
	 */
	public static void canvasRewards(ViewGroup parent,List<List<ItemData>> rewards) {
		// Only the first entry of each inner list is shown, so every inner list must be non-empty.
		// Entries with type1 0 add no row.
		parent.removeAllViews();
		for (List<ItemData> list : rewards) {
			ItemData itemData = list.get(0);
			if (itemData.getType1() != 0) {
				ViewGroup lyItem = (ViewGroup) Config.getController().inflate(R.layout.match_reward_item);

				ImageView iv = (ImageView)lyItem.findViewById(R.id.item_img);
				TextView tv = (TextView)lyItem.findViewById(R.id.item_name);
				
				switch (itemData.getType1()) {
					case 1:{
						// A player reward with type2 0 is shown as a gift package when type4 is
						// set; with both zero, the row keeps the layout's defaults. Otherwise
						// type2 is a player id whose star picks the background and whose head
						// image is loaded into the icon.
						if (itemData.getType2() == 0) {
							if(itemData.getType4()!=0){//礼包
								iv.setImageDrawable(Config.getController().getDrawableById(itemData.fromTypeGiftIcon()));
								tv.setText(itemData.fromTypeGiftName());
							}
						}else{
							Player p = CacheMgr.playerCache.getProperty(itemData.getType2());
							ViewUtil.setImage(iv, getStarListItemBg(p.getStar()));
							new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
							
							tv.setText(p.getName() + "\u00d7" + itemData.getType3());
						}
						break;
					}
					case 11:
					case 12:
					    // Types 11 and 12 take a background star from the last digit of type2 plus
					    // 2, e.g. type2 23 gives star 5. Then they fall through into the branch
					    // below, which sets the big icon and the name-times-type3 text.
					    int star1 = (itemData.getType2()) % 10;  // 取个位的值
						ViewUtil.setImage(iv, getStarListItemBg(star1+2));
					case 1001:
					case 1002:
					case 1003:
					case 1008:
					case 1009:
					case 1011:
					case 1012:
						iv.setImageResource(itemData.fromTypeBigIcon());
						tv.setText(itemData.fromTypeCnName() + "*" + itemData.getType3());
						break;
					case 2:{
						if (itemData.getType2() == 0) {
							if(itemData.getType4()!=0){//礼包
								iv.setImageDrawable(Config.getController().getDrawableById(itemData.fromTypeGiftIcon()));
								tv.setText(itemData.fromTypeGiftName());
							}
						}else{
							Equipment e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
							ViewUtil.setImage(iv, getStarListItemBg(e.getStar()));
							new ImageViewCallBack(e.getIcon(), "default_head", iv);
							tv.setText(e.getName() + "\u00d7" + itemData.getType3());
						}
						break;
					}
				}
				parent.addView(lyItem);
			}
		}
	}
	/**
	 * 显示奖励列表中的每一项
	 * 与canvasRewards 相同，只是对每项的绘制不同而已
	 * @param parent
	 * @param  rewards
	 */
	public static void canvasReward(ViewGroup parent,List<ItemData> rewards) {
		// Draws each item the same way as canvasRewards, but over a flat list, so every entry is
		// shown rather than only the first of each group.
		parent.removeAllViews();
		for (ItemData itemData : rewards) {
			if (itemData.getType1() != 0) {
				ViewGroup lyItem = (ViewGroup) Config.getController().inflate(R.layout.match_reward_item);

				ImageView iv = (ImageView)lyItem.findViewById(R.id.item_img);
				TextView tv = (TextView)lyItem.findViewById(R.id.item_name);
				
				switch (itemData.getType1()) {
					case 1:{
						if (itemData.getType2() == 0) {
							if(itemData.getType4()!=0){//礼包
								iv.setImageDrawable(Config.getController().getDrawableById(itemData.fromTypeGiftIcon()));
								tv.setText(itemData.fromTypeGiftName());
							}
						}else{
							Player p = CacheMgr.playerCache.getProperty(itemData.getType2());
							ViewUtil.setImage(iv, getStarListItemBg(p.getStar()));
							new ImageViewCallBack(p.getHead(), "player_icon_00001", iv);
							
							tv.setText(p.getName() + "\u00d7" + itemData.getType3());
						}
						break;
					}
					case 11:
					case 12:
					    int star1 = (itemData.getType2()) % 10;  // 取个位的值
						ViewUtil.setImage(iv, getStarListItemBg(star1+2));
					case 1001:
					case 1002:
					case 1003:
					case 1008:
					case 1009:
					case 1011:
					case 1012:{
						iv.setImageResource(itemData.fromTypeBigIcon());
						tv.setText(itemData.fromTypeCnName() + "*" + itemData.getType3());
						break;
					}
					case 2:{
						if (itemData.getType2() == 0) {
							if(itemData.getType4()!=0){//礼包
								iv.setImageDrawable(Config.getController().getDrawableById(itemData.fromTypeGiftIcon()));
								tv.setText(itemData.fromTypeGiftName());
							}
						}else{
							Equipment e = CacheMgr.equipmentCache.getEquipment(itemData.getType2());
							ViewUtil.setImage(iv, getStarListItemBg(e.getStar()));
							new ImageViewCallBack(e.getIcon(), "default_head", iv);
							tv.setText(e.getName() + "\u00d7" + itemData.getType3());
						}
						break;
					}
				}
				parent.addView(lyItem);
			}
		}
	}

	/**
	 * Returns the sum of eight counters; getMoonCardCount is not part of the total.
	 */
	public static int getActivityRewardCount() {
		int result = 0;
		result += getActivityGoodExchangeCount();
		result += getActivitySeniorExchangeCount();
		result += getStarCardCollectCount();
		result += getLoginRewardCount();
		result += getDrinkPhillCount();
		result += getUpgradePackageCount();
		result += getFeedBackGiftCount();
		result += getAcculateRewardCount();
		return result;
	}
	
	/**
	 * Counts VIP configs at or below the team's VIP level whose free gift id is missing from the
	 * received-gift map; a null map counts nothing. For example, VIP 3 with configs for levels 1
	 * to 3 and levels 1 and 2 claimed gives 1. Every config's gift must exist in vipGiftCache.
	 */
	public static int getAcculateRewardCount() {
		int result = 0;
		
		//是否有累计奖励未领取
		if(Account.vipInfo.getLevelGift()!=null){
			List<VipConfig> allConfigItem = CacheMgr.vipConfigCache.getAllItem();
			for (VipConfig vipConfig : allConfigItem) {
				if(vipConfig.getLevel() <= Account.team.getVipLevel()){
					VipGift vipGift = CacheMgr.vipGiftCache.getVipGift(vipConfig.getFreeGiftId());
					if(!Account.vipInfo.getLevelGift().containsKey(vipGift.getId())){
						result ++;
					}
				}
			}
		}
		return result;	
	
	}

	public static int getLoginRewardCount() {
		int result = 0;
		// Each accumulated-login entry of type 1 adds one; other types are ignored.
		for(AccumlateLogin al : Account.accLoginList){
			if(al.getType() == 1){
				result ++;				
			}
		}
		return result;
	}	
	
	public static int getFeedBackGiftCount() {
		int result = 0;
		
		// Gives 1 if any of bits 0x02, 0x04 or 0x08 is set in the activate status, so the result
		// is 0 or 1, never a count of bits. For example, 0x06 gives 1 and 0x01 gives 0.
		if((Account.user.getActivateStatus() & 0x02) == 0x02
				||(Account.user.getActivateStatus() & 0x04) == 0x04
				||(Account.user.getActivateStatus() & 0x08) == 0x08
				){
			result = 1;
		}
		
		return result;
	}

	public static int getActivitySeniorExchangeCount() {
		int result = 0;
		
		// 获取到所有的兑换表信息
		List<GoldExchange> exchangeItems = CacheMgr.seniorExchangeCache.getPackageList();
		
		//获取到已兑换的信息
		HashMap<Integer, RewardReceivedItem> exchangedMap = Account.everydayData.getSeniorExchangedMap();
		
		// A null exchanged map counts nothing. Any entry already exchanged is skipped whatever its
		// limit; the rest count when isHasItem holds for every required item.
		if(exchangedMap != null){
			for(GoldExchange goldExchange : exchangeItems) {
				//是否兑换过此物品
				if(exchangedMap.containsKey(goldExchange.getId())){
					continue;
				}
				
				//判断是否能够兑换
				boolean canExchange = true;
				List<ItemData> resList = goldExchange.getExchangeList();
				// The loop keeps checking after a miss, but the outcome is the same: false once
				// any required item falls short.
				for(int i = 0 ; i < resList.size(); i ++) {
					ItemData itemData = resList.get(i);
					if (!isHasItem(itemData)) {
						canExchange = false;
					} 
				}
				if (canExchange){
					result ++ ;
				}
			}
		}
		
		return result;
	}

	public static int getActivityGoodExchangeCount() {
		int result = 0;
		
		// 获取到所有的兑换表信息
		List<GoldExchange> exchangeItems = CacheMgr.goldExchangeCache.getPackageList();
		
		//获取到已兑换的信息
		HashMap<Integer, RewardReceivedItem> exchangedMap = Account.everydayData.getExchangedMap();
		
		if(exchangedMap != null) {
			for(GoldExchange goldExchange : exchangeItems){
		
				//判断是否已经兑换过
				if(exchangedMap.containsKey(goldExchange.getId())){
					//判断可以兑换的次数
					RewardReceivedItem receivedItem = exchangedMap.get(goldExchange.getId());
					// An exchanged entry is skipped only once its receive times reach the daily
					// limit; for example, a limit of 3 with 2 used still counts.
					if (receivedItem != null && receivedItem.getReceiveTimes() >= goldExchange.getDailyTimes()){
						continue;
					} 
				}
				//判断是否能够兑换
				boolean canExchange = true;
				List<ItemData> resList = goldExchange.getExchangeList();
				for(int i = 0 ; i < resList.size(); i ++) {
					ItemData itemData = resList.get(i);
					if (!isHasItem(itemData)) {
						canExchange = false;
					} 
				}
				if (canExchange){
					result ++ ;
				}
			}
		}
		
		return result;
	}
	
	public static int getStarCardCollectCount() {
		int result = 0;
		
		//获取到集卡信息
		List<StarCardCollect> collectItems = CacheMgr.starCardCollectCache.getPackageList();
		
		//获取到玩家已经领取的信息
		HashMap<Integer, RewardReceivedItem> collectMap = Account.everydayData.getStarCollecteGetMap();
		
		// Claimed entries are skipped. The rest count when isHasCollect finds the required cards
		// received inside the activity window.
		if(collectMap != null) {
			for(StarCardCollect starCardCollect : collectItems){
				if(collectMap.containsKey(starCardCollect.getId())){
					continue;
				}
				
				ItemData collectItem = starCardCollect.getCollectItem();
				if (isHasCollect(collectItem)) {
					result ++;
				}
			}
		}
		
		return result;
	}
	
	
	public static int getUpgradePackageCount() {
		// Counts upgrade packages at or below the user level whose level is not in the received
		// list; a null list means none received. For example, user level 25 with packages at 10,
		// 20 and 30 and level 10 received gives 1.
		List<Integer> receivedList = Account.everydayData.getReceivedUpgradeList();
		List<UpgradePackageItem> packageList = CacheMgr.upCache.getPackageList();
		int result = 0;
		
		short userLevel = Account.user.getLevel();
		for (UpgradePackageItem upgradePackageItem : packageList) {
			int level = upgradePackageItem.getLevel();
			
			if (level > userLevel) {
				//晋级礼包的级别高于用户等级
				continue;
			}
			
			if (receivedList != null && receivedList.contains(level)) {
				//晋级礼包已经领取
				continue;
			}
			
			result ++;
		}
		
		return result;
	}
	
	public static int getMoonCardCount(){
		MoonCardInfo moonCardInfo = Account.everydayData.getMoonCardInfo();
		// Returns 1 only when the card has a positive buy time and isGet() is true.
		if(moonCardInfo != null && moonCardInfo.getBuyTime() > 0 && moonCardInfo.isGet()){
			return 1;
		}
		return 0;
	}

	public static int getDrinkPhillCount() {
		int result = 0;
		// 得到存储的服务器当前时间
		int serTime = DateUtil.getHour(Config.serverTime());
		// 得到存储的上次兑换时间
		long lastDrinkTime = Account.user.getFreePhysicalTime() * 1000L;
		int lastDrinkHour = DateUtil.getHour(lastDrinkTime);
		// 获取免费喝药策划表
		List<FreePhysical> freeList = CacheMgr.freePhysicalCache.getAllList();
		for(FreePhysical fp : freeList){
			// The first slot containing the server hour decides the result: it counts when the
			// last drink was on another day or outside that slot. For example, slot 12 to 14 at 13
			// o'clock gives 1 if the last drink was yesterday at 13, and 0 if it was today at 12.
			if(serTime >= fp.getStartTime() && serTime < fp.getEndTime()){
				if(!DateUtil.isSameDay(new Date(Config.serverTime()), new Date(lastDrinkTime)) || lastDrinkHour < fp.getStartTime() || lastDrinkHour >= fp.getEndTime()){
					result = 1;
				}
				break;
			}
		}
		return result;
	}

	/**
	 * Checks a card-collect target against items received strictly between the activity's start
	 * and end times. Type1 1 or 2 needs one specific player or equipment id. Types 5003 to 5005
	 * and 6003 to 6005 need type3 items of star 3 to 5, e.g. 5004 counts 4-star players. The
	 * window comes from the schedule entry fetched with get(2); if that entry is null the result
	 * is false.
	 */
	private static boolean isHasCollect(ItemData itemData) {
		boolean result = false;
		int[] count = new int[3];
		int[] equCount = new int[3];
		
		List<BackpackItem> tmpList = new ArrayList<BackpackItem>();
		
		//取得活动的开始时间与结束时间
		ActivityScheduleItem scheduleItem = Account.everydayData.getScheduleData().getData().get(2);
		
		
		
		if (scheduleItem == null) {
			return result;
		} else {
			long startTime = scheduleItem.getStartTime();
			long endTime = scheduleItem.getEndTime();
			
			if (itemData.getType1() == 1 || (itemData.getType1() >= 5003 && itemData.getType1() <= 5005)) {
				// Players are gathered from the backpack and the line-up, and equipment from the
				// backpack and each team equipment list, so equipped items count too. Null entries
				// and other types are skipped.
				tmpList.addAll(Account.backpack.getBackpackData());
				tmpList.addAll(Account.team.getBackItem());
				
				for (BackpackItem backpackItem : tmpList) {
					if (backpackItem == null || backpackItem.getType() != BackpackItem.TYPE.PLAYER || backpackItem.getItemInfo() == null) {
						continue;
					}
					
					if (backpackItem.getItemInfo().getReceiveTime() > startTime 
							&& backpackItem.getItemInfo().getReceiveTime() < endTime) {
						
						if (itemData.getType1() == 1) {
							//这个球员已经抽出
							if (backpackItem.getId() == itemData.getType2()) {
								return true;
							}
						} else if (itemData.getType1() >= 5003 && itemData.getType1() <= 5005) {
							//i代表了星级
							int i = itemData.getType1() - 5003;
							// The star is read from the player cache by id rather than from the
							// owned item, so a card whose star has risen counts at its base star.
							Player p = CacheMgr.playerCache.getProperty(backpackItem.getId());
							if (i + 3 == p.getStar()) {
								count[i] ++;
								if (count[i] >= itemData.getType3()) {
									return true;
								}
							}
						}
					}
					
				}
			} else if (itemData.getType1() == 2 || (itemData.getType1() >= 6003 && itemData.getType1() <= 6005)) {
				tmpList.addAll(Account.backpack.getBackpackData());
				List<ArrayList<BackpackItem>> teamEquips = Account.team.getEquipment();
				for (ArrayList<BackpackItem> arrayList : teamEquips) {
					tmpList.addAll(arrayList);
				}
				
				for (BackpackItem backpackItem : tmpList) {
					if (backpackItem == null || backpackItem.getType() != BackpackItem.TYPE.EQUIPMENT || backpackItem.getItemInfo() == null) {
						continue;
					}
					
					if (backpackItem.getItemInfo().getReceiveTime() > startTime 
							&& backpackItem.getItemInfo().getReceiveTime() < endTime) {
						
						if (itemData.getType1() == 2) {
							//这个装备已经抽出
							if (backpackItem.getId() == itemData.getType2()) {
								return true;
							}
						} else if (itemData.getType1() >= 6003 && itemData.getType1() <= 6005) {
							//i代表了星级
							int i = itemData.getType1() - 6003;
							Equipment e = CacheMgr.equipmentCache.getEquipment(backpackItem.getId());
							if (i + 3 == e.getStar()) {
								equCount[i] ++;
								if (equCount[i] >= itemData.getType3()) {
									return true;
								}
							}
						}
					}
					
				}
			}
		}
		
		
		return result;
	}

	/**
	 * Checks whether the account meets one ItemData requirement. For types 1 and 2 it counts
	 * backpack entries whose id equals type2, stopping once type3 is reached; only backpack
	 * entries count. Fragment types 11 and 12 need a fragment entry with matching type1 and type2
	 * and at least type3. Currency types compare a balance with type3. Type 1002 and unknown types
	 * return false.
	 */
	public static boolean isHasItem(ItemData itemData){
		boolean result = true;
		int count = 0;
		switch(itemData.getType1()) {
		case 1:
		case 2:
			//判断角色或者装备是否满足
			List<BackpackItem> backpackData = Account.backpack.getBackpackData();
			for(BackpackItem backpackItem : backpackData){
				if(backpackItem.getId() == itemData.getType2()){
					count ++;
					if(count >= itemData.getType3()){
						break;
					}
				}
			}
			
			// The count == 0 test matters only when type3 is 0 or below, where it still demands at
			// least one copy.
			if(count == 0 || count < itemData.getType3()){
				result = false;
			}
			
			break;
			
		case 11:
		case 12:
			//判断碎片是否满足
			List<ItemData> fList = Account.user.getFragmentList();
			result = false;
			for(ItemData itemData2 : fList){
				// Only the first fragment entry with matching type1 and type2 is checked; the loop
				// stops there whether or not it has enough.
				if(itemData2.getType1() == itemData.getType1() && itemData2.getType2() == itemData.getType2()){
					if(itemData2.getType3() >= itemData.getType3()){
						result = true;
					}
					break;
				}
			}
			break;
		case 1001:
			//判断 金币是否满足
			if(Account.user.getGoldCorn() < itemData.getType3()){
				result = false;
			}
			break;
		case 1003:
			//判断 钻石是否满足
			if(Account.user.getTreasure() < itemData.getType3()){
				result = false;
			}
			break;
		case 1008:
			//判断 升星石是否满足
			if(Account.user.getUpStarStone() < itemData.getType3()){
				result = false;
			}
			break;
		case 1009:
			//判断 体力药丸是否满足
			if(Account.user.getPhysicalPill() < itemData.getType3()){
				result = false;
			}
			break;
		case 1011:
			//判断 荣誉是否满足
			if(Account.user.getGlory() < itemData.getType3()){
				result = false;
			}
			break;
		default:
			result = false;
			break;
		}
		
		return result;
	}
	
	/**
	 * Uses the player table by default.
	 */
	public static short getCardStar(int id) {
		return getCardStar(id,0);
	}	
	
	/**
	 * Any type other than 0 reads the equipment cache. An id missing from the cache gives 1, so
	 * callers always get a star of at least 1.
	 */
	public static short getCardStar(int id,int type) {
		if(type==0){
			Player p = CacheMgr.playerCache.getProperty(id);
			if(p != null){
				return p.getStar();
			}
		}else{
			Equipment e = CacheMgr.equipmentCache.getEquipment(id);
			if(e != null){
				return e.getStar();
			}
		}
		return 1;
	}

	/**
	 * Levels 1 to 10 map to their own images, and any other value reuses the level 1 image.
	 */
	public static int getLeagueLevelResId(int level) {
		return level == 1 ? R.drawable.league_level_num1 :
			level == 2 ? R.drawable.league_level_num2 :
			level == 3 ? R.drawable.league_level_num3 :
			level == 4 ? R.drawable.league_level_num4 :
			level == 5 ? R.drawable.league_level_num5 :
			level == 6 ? R.drawable.league_level_num6 :
			level == 7 ? R.drawable.league_level_num7 :
			level == 8 ? R.drawable.league_level_num8 :
			level == 9 ? R.drawable.league_level_num9 :
			level == 10 ? R.drawable.league_level_num10 :R.drawable.league_level_num1;
	}
	
	/**
	 * Scans the boss windows in config order and picks the first whose end is still after server
	 * time. If all have ended, it uses the first window of the next day. The begin and end arrays
	 * are paired by index and need at least one entry, and para 1 must exist in the cache.
	 */
	public static Date[] getBossOpenEndTime(){
		Date[] oeTime=new Date[2];
		WorldBossPara para=CacheMgr.worldBossParaCache.getWorldBossPara(1);
		Date now=new Date(Config.serverTime());
		String[] strBegin=para.getBeginTime();
		String[] strEnd=para.getEndTime();
		boolean isFind=false;
		for(int i=0;i<strBegin.length;i++){
			Date dateBegin=DateUtil.getDayTime(strBegin[i]);
			Date dateEnd=DateUtil.getDayTime(strEnd[i]);
			// Only the end time is compared, so a window already in progress is returned with its
			// past begin time.
			if(now.before(dateEnd)){
				oeTime[0]=dateBegin;
				oeTime[1]=dateEnd;
				isFind=true;
				break;
			}
		}
		if(!isFind){
			oeTime[0]=DateUtil.getNextDayTime(strBegin[0]);
			oeTime[1]=DateUtil.getNextDayTime(strEnd[0]);
		}
		// The start is moved one second later through the Date's seconds field, which rolls over
		// into minutes when needed, so 20:00:00 becomes 20:00:01.
		oeTime[0].setSeconds(oeTime[0].getSeconds()+1);
		return oeTime;
	}
}
