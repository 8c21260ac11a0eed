/*
 * Holds every game data cache as a public static field, so any class can reach them through
 * CacheMgr. init() builds all of these caches, and it must run before any lookup here. It first
 * constructs every cache and only then calls their init methods. The remaining static methods take
 * objects received from the server (quests, backpack items, mails, notice messages and login
 * rewards) and fill in display data from those caches and from string resources, mostly by
 * changing the object in place. Mail and notice texts are built by replacing placeholders such as
 * XXX, YYY and ZZZ in resource strings with fields split out of the raw text.
 */
package com.master.ballui.cache;

import com.master.ball.cache.BaseCacheMgr;
import com.master.ball.cache.DictCache;
import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.utils.StringUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.model.AccumlateLogin;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Counterpart;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.Expression;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Mail;
import com.master.ballui.model.MsgInfo;
import com.master.ballui.model.PVEChapterMap;
import com.master.ballui.model.Player;
import com.master.ballui.model.PoachingConfig;
import com.master.ballui.model.Quest;
import com.master.ballui.model.QuestInfo;
import com.master.ballui.model.SkillInfo;
import com.master.ballui.model.Stage;
import com.master.ballui.model.SyncDataSet;
import com.master.ballui.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class CacheMgr extends BaseCacheMgr
{
    /**
     * Every cache field is static and starts out null until init() assigns it, so any lookup
     * method below that is called before init() meets a null field; calling init() again replaces
     * every instance.
     */
    public static QuestCache            questCache;
    public static DialoguePropertyCache dialoguePropCache;
    public static DictCache             dictCache;
    public static PlayerCache           playerCache;
    public static PVEChapterCache       pveChapterCache;
    public static StageCache            stageCache;
    public static NPCCache              npcCache;
    public static CounterpartCache      counterpartCache;
    public static LevelExperienceCache  levelExpCache;
    public static ExpressionCache       expressionCache;
    public static SigninCache           signinCache;
    public static WorkSceneListCache    workSceneListCache;
    public static WorkCfgCache          workCfgCache;
    public static WorkDataCache         workDataCache;
    public static ShopCache             shopCache;
    public static DailyBuyPriceCache    dailyBuyPriceCache;
    public static DailyBuyLimiteCache   dailyBuyLimiteCache;
    public static EquipmentCache        equipmentCache;
    public static GiftCache             giftCache;
    public static BaseExpValueCache     baseExpValueCache;
    public static PlayerEquipLevelExpCache peLevelExpCache;
    public static GiftPackageCfgCache   giftPackageCfgCache;
    public static TopRewardCfgCache     topRewardCfgCache;
    public static FriendCache           friendCache;
    public static MatchTextLiveCache    matchTextLiveCache;
    public static ChargeCache           chargeCache;
    public static PreludeCache          preludeCache;
    public static UpgradePackageCache   upCache;
    public static LotteryCache          lotteryCache;
    public static GoldExchangeCache     goldExchangeCache;
    public static SeniorExchangeCache   seniorExchangeCache;
    public static StarCardCollectCache  starCardCollectCache;
    public static PveGiftCfgCache       pveGiftCfgCache;
    public static SkillInfoCache        skillInfoCache;
    public static MeetCache             meetCache;
    public static ArenaRobotNpcCache    arnc;
    public static FragmentItemCache     fragmentItemCache;
    public static PoachingCfgCache      poachingCfgCache;
    public static StarAdvanceCache      starAdvanceCache;
    public static ChallengeLevelLimitCache challengeLevelLimitCache;
    public static FundConfigCache       fundConfigCache;
    public static FundDataCache         fundDataCache;
    public static FirstPayGiftCache     firstPayGiftCache;
    public static WorldBossParaCache    worldBossParaCache;
    public static WorldBossRewardCache  worldBossRewardCache;
    public static TeamIdLogoCache       teamIdLogoCache;
    public static VIPFuncListCache      vipFuncCache;
    public static VipConfigCache        vipConfigCache;
    public static VipGiftCache          vipGiftCache;
    public static VipShopCache          vipShopCache;
    public static ScratchCache          scratchCache;
    public static MoonCardCache         moonCardCache;
    public static FilterWordsCache      filterWordCache;
    public static AccumlateLoginCache   accumlateLoginCache;
    public static FreePhysicalCache     freePhysicalCache;
    public static AreanActivityRewardCache aarCache;
    public static LevelRankRewardCache  levelRankRewardCache;
    public static RankingGiftCache      rankingGiftCache;
    public static SuperStarPropCache    superStarPropCache;
    public static DailyTaskItemCache    dtItemCache;
    public static DailyTaskTypeCache    dtTypeCache;
    public static DailyTaskRatioCache   dtRatioCache;
    public static DailyTaskRewardCache  dtRewardCache;
    public static BigWinnerConfigCache  bigWinnerConfigCache;
    public static ActivateGiftCache     activateGiftCache;
    public static SecretaryCache        secretaryCache;
    public static LeagueCache           leagueCache;
    public static ActivityPayCache      activityPayCache;
    public static void init() throws GameException
    {
        // create() is inherited from BaseCacheMgr and runs before any cache object is built.
        create();
        // All caches are constructed before the first init() call below, so a cache whose init
        // reaches another cache through these static fields finds an object rather than null,
        // though that cache may not be loaded yet.
        dictCache = new DictCache();
        questCache = new QuestCache();
        dialoguePropCache = new DialoguePropertyCache();
        playerCache = new PlayerCache();
        pveChapterCache = new PVEChapterCache();
        stageCache = new StageCache();
        npcCache = new NPCCache();
        counterpartCache = new CounterpartCache();
        levelExpCache = new LevelExperienceCache();
        equipmentCache = new EquipmentCache();
        giftCache = new GiftCache();
        expressionCache = new ExpressionCache();
        signinCache = new SigninCache();
        workSceneListCache = new WorkSceneListCache();
        workCfgCache = new WorkCfgCache();
        workDataCache = new WorkDataCache();
        shopCache = new ShopCache();
        dailyBuyPriceCache = new DailyBuyPriceCache();
        dailyBuyLimiteCache = new DailyBuyLimiteCache();
        baseExpValueCache = new BaseExpValueCache();
        peLevelExpCache = new PlayerEquipLevelExpCache();
        giftPackageCfgCache = new GiftPackageCfgCache();
        topRewardCfgCache = new TopRewardCfgCache();
        friendCache = new FriendCache();
        matchTextLiveCache = new MatchTextLiveCache();
        chargeCache = new ChargeCache();
        preludeCache = new PreludeCache();
        upCache = new UpgradePackageCache();
        lotteryCache = new LotteryCache();
        goldExchangeCache = new GoldExchangeCache();
        seniorExchangeCache = new SeniorExchangeCache();
        starCardCollectCache = new StarCardCollectCache();
        pveGiftCfgCache = new PveGiftCfgCache();
        skillInfoCache = new SkillInfoCache();
        meetCache = new MeetCache();
        arnc = new ArenaRobotNpcCache();
        fragmentItemCache = new FragmentItemCache();
        poachingCfgCache = new PoachingCfgCache();
        starAdvanceCache = new StarAdvanceCache();
        challengeLevelLimitCache = new ChallengeLevelLimitCache();
        fundConfigCache = new FundConfigCache();
        fundDataCache = new FundDataCache();
        firstPayGiftCache = new FirstPayGiftCache();
        worldBossParaCache = new WorldBossParaCache();
        worldBossRewardCache = new WorldBossRewardCache();
        teamIdLogoCache = new TeamIdLogoCache();
        vipFuncCache = new VIPFuncListCache();
        vipConfigCache = new VipConfigCache();
        vipGiftCache = new VipGiftCache();
        vipShopCache = new VipShopCache();
        scratchCache = new ScratchCache();
        moonCardCache = new MoonCardCache();
        filterWordCache = new FilterWordsCache();
        accumlateLoginCache = new AccumlateLoginCache();
        freePhysicalCache = new FreePhysicalCache();
        levelRankRewardCache = new LevelRankRewardCache();
        aarCache = new AreanActivityRewardCache();
        rankingGiftCache =  new RankingGiftCache();
        superStarPropCache = new SuperStarPropCache();
        dtItemCache = new DailyTaskItemCache();
        dtTypeCache = new DailyTaskTypeCache();
        dtRatioCache = new DailyTaskRatioCache();
        dtRewardCache = new DailyTaskRewardCache();
        activateGiftCache = new ActivateGiftCache();
        secretaryCache = new SecretaryCache();
        leagueCache = new LeagueCache();
        bigWinnerConfigCache = new BigWinnerConfigCache();
        activityPayCache = new ActivityPayCache();
        // Loading runs in this listed order, which differs from the construction order above; a
        // GameException from one init stops the sequence, leaving the later caches constructed but
        // not loaded.
        dictCache.init();
        questCache.init();
        dialoguePropCache.init();
        playerCache.init();
        pveChapterCache.init();
        stageCache.init();
        npcCache.init();
        pveGiftCfgCache.init();
        counterpartCache.init();
        levelExpCache.init();
        expressionCache.init();
        signinCache.init();
        workSceneListCache.init();
        workCfgCache.init();
        workDataCache.init();
        shopCache.init();
        dailyBuyPriceCache.init();
        dailyBuyLimiteCache.init();
        equipmentCache.init();
        giftCache.init();
        baseExpValueCache.init();
        peLevelExpCache.init();
        giftPackageCfgCache.init();
        topRewardCfgCache.init();
        matchTextLiveCache.init();
        chargeCache.init();
        preludeCache.init();
        upCache.init();
        lotteryCache.init();
        goldExchangeCache.init();
        seniorExchangeCache.init();
        starCardCollectCache.init();
        skillInfoCache.init();
        meetCache.init();
        arnc.init();
        fragmentItemCache.init();
        poachingCfgCache.init();
        // A static init on the model class, called directly after poachingCfgCache has been
        // loaded.
        PoachingConfig.init();
        starAdvanceCache.init();
        challengeLevelLimitCache.init();
        fundConfigCache.init();
        fundDataCache.init();
        firstPayGiftCache.init();
        worldBossParaCache.init();
        worldBossRewardCache.init();
        teamIdLogoCache.init();
        vipFuncCache.init();
        vipConfigCache.init();
        vipGiftCache.init();
        vipShopCache.init();
        scratchCache.init();
        moonCardCache.init();
        filterWordCache.init();
        accumlateLoginCache.init();
        freePhysicalCache.init();
        goldExchangeCache.init();
        levelRankRewardCache.init();
        aarCache.init();
        rankingGiftCache.init();
        superStarPropCache.init();
        dtItemCache.init();
        dtTypeCache.init();
        dtRatioCache.init();
        dtRewardCache.init();
        activateGiftCache.init();
        bigWinnerConfigCache.init();
        secretaryCache.init();
        leagueCache.init();
        activityPayCache.init();
    }


    /**
     * Completes a sync data set in place and returns the same object. Each top-level part that is
     * null is skipped, but inside a part that is present the nested lists and payloads are used as
     * they are, so they must be non-null. Quest infos get their Quest, item lists get cached
     * definitions through fillBackpack, mails get a theme and login records get reward lists.
     */
    public static SyncDataSet fillSyncDataSet(SyncDataSet data) throws GameException
    {
        if (data.questInfos != null)
        {
            for (int i = 0; i < data.questInfos.size(); i++)
            {
                // A quest info arrives holding only an id; the full Quest definition is looked up
                // by that id and attached to the same object.
                Quest quest = (Quest) questCache.get(data.questInfos.get(i).getData().getId());
                data.questInfos.get(i).getData().setQuest(quest);
            }
        }

        if (data.team != null)
        {
            // A team carries several item lists: its bag items, the out-help equipment and a list
            // of equipment lists, each filled the same way.
            fillBackpack(data.team.getData().getBackItem());

            if (data.team.getData().getOutHelpPlayer() != null)
            {
                // The out-help player's item info receives the cached Player definition for its id
                // through copyFrom.
                Player player = (Player) playerCache.get(data.team.getData().getOutHelpPlayer().getId());
                data.team.getData().getOutHelpPlayer().getItemInfo().copyFrom(player);
            }
            fillBackpack(data.team.getData().getOutHelpEquip());
            // getEquipment() returns a list of lists, so each inner list is passed to fillBackpack
            // in turn.
            int size = data.team.getData().getEquipment().size();
            for (int i = 0; i < size; i++)
            {
                fillBackpack(data.team.getData().getEquipment().get(i));
            }
        }

        if (data.backpack != null)
        {
            fillBackpack(data.backpack.getData().getBackpackData());
        }

        if (data.updateBackpack != null)
        {
            int size = data.updateBackpack.size();
            // updateBackpack holds wrappers, so their BackpackItem payloads are gathered into one
            // list so that fillBackpack can fill them all.
            List<BackpackItem> listBackpLists = new ArrayList<BackpackItem>();
            for (int i = 0; i < size; i++)
            {
                listBackpLists.add(data.updateBackpack.get(i).getData());
            }
            fillBackpack(listBackpLists);
        }

        if (data.mails != null)
        {
            int size = data.mails.size();
            for (int i = 0; i < size; i++)
            {
                // Mails in a sync set get only a theme here; fillWholeMail is the method that also
                // builds the content.
                fillMailHeader(data.mails.get(i).getData());
            }
        }


        if (data.accumlateLogin != null)
        {
            int size = data.accumlateLogin.size();
            for (int i = 0; i < size; i++)
            {
                // Each login record receives the reward list of its matching entry in
                // accumlateLoginCache.
                fillAccumlteLoginData(data.accumlateLogin.get(i).getData());
            }
        }
       return data;
    }

    /**
     * Builds a new QuestInfo from the cached Quest; the stored id is read back from that Quest
     * rather than copied from the argument.
     */
    public static QuestInfo getQuestInfo(int id) throws GameException
    {
        QuestInfo qi = new QuestInfo();
        Quest quest = (Quest) questCache.get(id);
        qi.setId(quest.getId());
        qi.setQuest(quest);
        return qi;
    }

    /**
     * Attaches the cached Quest to an existing QuestInfo, keyed by the id it already holds, and
     * returns the same object.
     */
    public static QuestInfo fillQuest(QuestInfo qi) throws GameException
    {
        Quest quest = (Quest) questCache.get(qi.getId());
        qi.setQuest(quest);
        return qi;
    }

    public static Counterpart getCounterpart(int id) throws GameException
    {
        return (Counterpart) counterpartCache.get(id);
    }

    public static Stage getStage(int id) throws GameException
    {
        // An id of -1 stands for the player's current stage, read from Account.pveInfo; any other
        // id is looked up directly in stageCache.
        return id == -1 ? (Stage) stageCache.get(Account.pveInfo.getCurStageId()) : (Stage) stageCache.get(id);
    }

    public static PVEChapterMap getPVEChapterMap(int id) throws GameException
    {
        return (PVEChapterMap) pveChapterCache.get(id);
    }

    /**
     * Collects counterparts the player has already passed by following two chains of front links,
     * each ending where front is 0. The first chain walks back from the current field's stage and
     * adds every counterpart of each earlier stage, not of the current one. The second walks back
     * from the current field's counterpart and adds each earlier counterpart, again leaving out
     * the current one.
     */
    public static List<Counterpart> getAllPassCounterpart() throws GameException
    {
        List<Counterpart> list = new ArrayList<Counterpart>();
        Stage stage = Account.pveInfo.getStage(Account.pveInfo.getCurFieldID());
        // Example: current stage 3 with front 2, stage 2 with front 1 and stage 1 with front 0
        // adds the counterparts of stage 2, then those of stage 1, and stops. The loop ends only
        // when a front of 0 is reached.
        while (stage.getFront() != 0)
        {

            List<Counterpart> ls = counterpartCache.getItemCounterpart(stage.getFront());
            for (Counterpart c : ls)
            {
                list.add(c);
            }
            // An id other than -1 makes getStage read stageCache directly, so the walk does not
            // fall back to the current stage.
            stage = getStage(stage.getFront());
        }

        Counterpart cp = getCounterpart(Account.pveInfo.getCurFieldID());
        // Same front-link walk over single counterparts; each one reached is appended after all
        // the stage-derived entries, in order from nearest to earliest.
        while (cp.getFront() != 0)
        {
            cp = getCounterpart(cp.getFront());
            list.add(cp);
        }


        return list;
    }

    /**
     * Fills each item's info from the cache that matches its type: equipment definitions from
     * equipmentCache and player definitions from playerCache. Items of any other type are left
     * unchanged, and an empty list does nothing.
     */
    public static void fillBackpack(List<BackpackItem> listBackpLists) throws GameException
    {
        for (BackpackItem bk : listBackpLists)
        {
            if (bk.getType() == BackpackItem.TYPE.EQUIPMENT)
            {
                Equipment e = (Equipment) equipmentCache.get(bk.getId());
                bk.getItemInfo().copyFrom(e);
            }
            if (bk.getType() == BackpackItem.TYPE.PLAYER)
            {
                Player player = (Player) playerCache.get(bk.getId());
                bk.getItemInfo().copyFrom(player);
            }
        }
    }

    public static List<Expression> getAllExpressions()
    {
        return expressionCache.getAllExpress();
    }

    /**
     * Sets only the mail theme by mail type; fillWholeMail also builds the content.
     **/
    public static void fillMailHeader(Mail mail)
    {
        // Types that share a theme share a resource string, so 5 and 6 both get the notice theme
        // and 9 to 11 all get the poaching theme; a type that is not listed, such as 1, keeps the
        // theme it already had.
        byte type = mail.getMailType();
        if (type == 2 || type == 3)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.system_mail));
        }
        else if (type == 4)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.add_friend_mail));
        }
        else if (type == 5)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.notice_mail));
        }
        else if (type == 6)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.notice_mail));
        }
        else if (type == 7)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.txt_challenge));
        }
        else if (type == 8)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.txt_challenge));
        }
        else if (type == 9)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.poaching));
        }
        else if (type == 10)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.poaching));
        }
        else if (type == 11)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.poaching));
        }
        else if (type == 12)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.mail_pay));
        }
        else if(type == 13)
        {
        	mail.setMailTheme(StringUtil.getResString(R.string.mail_kill_boss_title));
        }
        else if(type == 14)
        {
        	mail.setMailTheme(StringUtil.getResString(R.string.mail_kill_boss_rank_title));

        }
    }

    /**
     * Sets both theme and content from string resources. For types 7, 8, 11, 12, 13 and 14 the
     * incoming theme is not a title but encoded data, so it is read before it is overwritten.
     * Types 2 and 3 get only the system theme and keep their content, and any type that is not
     * listed is left as it is.
     */
    public static void fillWholeMail(Mail mail)
    {
        byte type = mail.getMailType();
        if (type == 2 || type == 3)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.system_mail));
        }
        else if (type == 4)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.add_friend_mail));
            // The friend-related texts use the lowercase bracketed [xxx] placeholder, while the
            // later types use bare XXX and YYY; each type's resource string has to contain the
            // form used here.
            mail.setMailContent(StringUtil.getResString(R.string.add_friend_mail_content).replace("[xxx]", mail.getSendMailUserNickname()));
        }
        else if (type == 5)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.notice_mail));
            mail.setMailContent(StringUtil.getResString(R.string.add_friend_success_notice).replace("[xxx]", mail.getSendMailUserNickname()));
        }
        else if (type == 6)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.notice_mail));
            mail.setMailContent(StringUtil.getResString(R.string.refuse_add_friend_notice).replace("[xxx]", mail.getSendMailUserNickname()));
        }
        else if (type == 7)
        {
            // The theme must be parsed before setMailTheme replaces it, because it carries the
            // item data that becomes YYY in the content.
            String money = parseMailTheme(mail.getMailTheme());
            mail.setMailTheme(StringUtil.getResString(R.string.txt_challenge));
            mail.setMailContent(StringUtil.getResString(R.string.prompt_challenge_failed).replace("XXX", mail.getSendMailUserNickname()).replace("YYY", money));
        }
        else if (type == 8)
        {
            String money = parseMailTheme(mail.getMailTheme());
            mail.setMailTheme(StringUtil.getResString(R.string.txt_challenge));
            mail.setMailContent(StringUtil.getResString(R.string.prompt_challenge_win).replace("XXX", mail.getSendMailUserNickname()).replace("YYY", money));
        }
        else if (type == 9)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.poaching));
            mail.setMailContent(StringUtil.getResString(R.string.prompt_poaching_win).replace("XXX", mail.getSendMailUserNickname()));
        }
        else if (type == 10)
        {
            mail.setMailTheme(StringUtil.getResString(R.string.poaching));
            mail.setMailContent(StringUtil.getResString(R.string.prompt_poaching_failed_1).replace("XXX", mail.getSendMailUserNickname()));
        }
        else if (type == 11)
        {
            // Type 11 uses the parsed item text as YYY in the same way as types 7 and 8, but with
            // the poaching theme.
            String data = parseMailTheme(mail.getMailTheme());
            mail.setMailTheme(StringUtil.getResString(R.string.poaching));
            mail.setMailContent(StringUtil.getResString(R.string.prompt_poaching_failed_2).replace("XXX", mail.getSendMailUserNickname()).replace("YYY", data));
        }
        else if (type == 12)
        {
            // For type 12 the parsed item text is the only placeholder value, inserted as XXX.
            String data = parseMailTheme(mail.getMailTheme());
            mail.setMailTheme(StringUtil.getResString(R.string.mail_pay));
            mail.setMailContent(StringUtil.getResString(R.string.mail_pay_content).replace("XXX", data));
        }
        else if(type == 13)
        {
        	// theme format: type1|type2|type3|bossName
        	String[] strAry = mail.getMailTheme().split("\\|");
        	// Defaults used when the theme has fewer than four fields, giving an empty boss name
        	// and the default type values of a fresh ItemData.
        	String bossName = "";
        	ItemData item = new ItemData();
        	// With fewer than four fields, bossName stays empty and the item keeps its default type
        	// values.
        	if(strAry.length >= 4)
        	{
        		bossName = strAry[3];
        		// Integer.parseInt throws NumberFormatException if any of the first three fields
        		// is not numeric, so the mail is not filled.
        		item.setType1(Integer.parseInt(strAry[0]));
        		item.setType2(Integer.parseInt(strAry[1]));
        		item.setType3(Integer.parseInt(strAry[2]));
        	}
        	mail.setMailTheme(StringUtil.getResString(R.string.mail_kill_boss_title));
        	// Example: theme "1001|0|500|Ogre" gives XXX = "Ogre" and YYY = "500" followed by the
        	// name that fromTypeCnName returns for these types.
        	mail.setMailContent(StringUtil.getResString(R.string.mail_kill_boss_content).replace("XXX", bossName).replace("YYY", new StringBuilder().append(item.getType3()).append(item.fromTypeCnName()).toString()));
        }
        else if(type == 14)
        {
        	// The order is reversed here: the raw theme is inserted into the content as XXX first,
        	// and only then is the theme replaced by the title.
        	mail.setMailContent(StringUtil.getResString(R.string.mail_kill_boss_rank_content).replace("XXX", mail.getMailTheme()));
        	mail.setMailTheme(StringUtil.getResString(R.string.mail_kill_boss_rank_title));
        }
        
    }

    /**
     * Turns encoded item data into readable text. GlobalUtil.removeCsv reads a list of ItemData
     * from the buffer, the buffer is then cleared whatever it holds, and it is reused to build one
     * segment per item, joined by semicolons.
     */
    private static String parseMailTheme(String theme)
    {
        StringBuilder buf = new StringBuilder(theme);
        List<ItemData> list = GlobalUtil.removeCsv(buf);
        buf.delete(0, buf.length());
        for (ItemData item : list)
        {
            // Types 1001 to 1003, 1008 and 1009 print the type3 value followed by the name; types
            // 11 and 12 put the counter 个 between them; any other type adds nothing, which leaves
            // an empty segment such as "a;;b".
            switch (item.getType1())
            {
                case 1001:
                case 1002:
                case 1003:
                case 1008:
                case 1009:
                {
                    buf.append(item.getType3()).append(item.fromTypeCnName());
                    break;
                }
                case 11:
                case 12:
                {
                    buf.append(item.getType3()).append("个").append(item.fromTypeCnName());
                    break;
                }
            }
            buf.append(";");
        }
        if (buf.length() > 0)
        {
            // Drops the trailing semicolon. Example: items (1001, type3 500) and (11, type3 2)
            // give 500 plus name, then ";2个" plus name; an empty list gives an empty string.
            buf.delete(buf.length() - 1, buf.length());
        }
        return buf.toString();
    }

    /**
     * replace "XXX" "YYY" "ZZZ" in notice msg.
     */
    public static void fillNoticeMsg(MsgInfo msgInfo)
    {
        // The message is a |-separated record whose first field is the notice type. Each type
        // needs a minimum number of fields, and a record that is too short or of an unknown type
        // keeps its original text.
        String msg = msgInfo.getMsg();
        String[] strAry = msg.split("\\|");
        if (strAry.length >= 1)
        {
            // An empty or non-numeric first field makes parseInt throw NumberFormatException
            // before any text is replaced.
            int type = Integer.parseInt(strAry[0]);
            switch (type)
            {
                case 1:
                {
                    if (strAry.length >= 4)
                    {
                        // Field 2 is a player id turned into a name through playerCache; fields 1
                        // and 3 are inserted as given.
                        int playerId = Integer.parseInt(strAry[2]);
                        Player p = playerCache.getProperty(playerId);
                        msg = StringUtil.getResString(R.string.notice_type_1).replace("XXX", strAry[1]).replace("YYY", p.getName()).replace("ZZZ", strAry[3]);
                    }
                    break;
                }
                case 2:
                {
                    if (strAry.length >= 4)
                    {
                        int itemId = Integer.parseInt(strAry[2]);
                        Equipment equ = equipmentCache.getEquipment(itemId);
                        // Uses the same template as type 1, with an equipment name from
                        // equipmentCache in place of a player name.
                        msg = StringUtil.getResString(R.string.notice_type_1).replace("XXX", strAry[1]).replace("YYY", equ.getName()).replace("ZZZ", strAry[3]);
                    }
                    break;
                }
                case 3:
                {
                    if (strAry.length >= 4)
                    {
                        int playerId = Integer.parseInt(strAry[2]);
                        Player p = playerCache.getProperty(playerId);
                        int skillId = Integer.parseInt(strAry[3]);
                        // Field 3 is a skill id here, resolved to a name through skillInfoCache,
                        // so the notice_type_2 template is used instead.
                        SkillInfo skillInfo = skillInfoCache.getSkillInfo(skillId);
                        msg = StringUtil.getResString(R.string.notice_type_2).replace("XXX", strAry[1]).replace("YYY", p.getName()).replace("ZZZ", skillInfo.getName());
                    }
                    break;
                }
                case 4:
                {
                    if (strAry.length >= 4)
                    {
                        int rank = Integer.parseInt(strAry[3]);
                        String[] aryStr = Config.getController().getResources().getStringArray(R.array.rank_string);
                        // rank counts from 1, so rank 2 selects aryStr[1]; a rank above the array
                        // length leaves the message unchanged.
                        if (rank <= aryStr.length)
                        {
                            msg = StringUtil.getResString(R.string.rank_changed_notice).replace("XXX", strAry[1]).replace("YYY", strAry[2]).replace("ZZZ", aryStr[rank - 1]);
                        }
                    }
                    break;
                }
                case 5:
                {
                    if (strAry.length >= 3)
                    {
                        // Types 5 to 10 need only three fields and insert fields 1 and 2 as given,
                        // with no cache lookup.
                        msg = StringUtil.getResString(R.string.notice_boss_match_win).replace("XXX", strAry[1]).replace("YYY", strAry[2]);
                    }
                    break;
                }
                case 6:
                {
                    if (strAry.length >= 3)
                    {
                        msg = StringUtil.getResString(R.string.scratch_notice).replace("XXX", strAry[1]).replace("YYY", strAry[2]);
                    }
                    break;
                }
                case 7:
                {
                    if (strAry.length >= 3)
                    {
                        msg = StringUtil.getResString(R.string.scratch_cost_notice).replace("XXX", strAry[1]).replace("YYY", strAry[2]);
                    }
                    break;
                }
                case 8:
                {
                    if (strAry.length >= 3)
                    {
                        msg = StringUtil.getResString(R.string.scratch_double_notice).replace("XXX", strAry[1]).replace("YYY", strAry[2]);
                    }
                    break;

                }
                case 9:
                {
                    if(strAry.length >= 3)
                    {
                        msg = StringUtil.getResString(R.string.vip_notice).replace("XXX",strAry[1]).replace("YYY",strAry[2]);
                    }
                    break;
                }
                case 10:
                {
                    if(strAry.length >= 3)
                    {
                        msg = StringUtil.getResString(R.string.big_winner_bingo_notice).replace("XXX",strAry[1]).replace("YYY",strAry[2]);
                    }
                    break;
                }
            }
            // Once the type has been parsed, setMsg runs and writes back either the filled
            // template or the unchanged original.
            msgInfo.setMsg(msg);
        }
    }

    private static void fillAccumlteLoginData( AccumlateLogin al)
    {
       // Reward entries are looked up by id + 1 cast to short, so a login record with id 0 gets
       // the rewards stored under 1; the lookup must find an entry, since its list is read at
       // once.
       AccumlateLogin tmp  = accumlateLoginCache.getRewards((short)(al.getId() + 1));
       al.setRewList(tmp.getRewList());
    }

}
