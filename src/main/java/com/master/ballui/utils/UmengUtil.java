/*
 * Wraps the game analytics SDK behind a lazily created singleton whose methods forward straight to
 * static UMGameAgent and MobclickAgent calls. initUmeng starts the SDK and sets its options; the
 * other methods only report to it. Activities report onResume and onPause, pages and timed events
 * are reported in start and end pairs, and player, payment, item and custom events are sent as
 * they occur. The object holds no state of its own.
 */
package com.master.ballui.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.Gender;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

public  class UmengUtil {
    
    private static UmengUtil instance;
    
    private UmengUtil(){}
    
    /**
     * Created on first call without locking; the object carries no state, so any instance behaves
     * the same.
     */
    public static UmengUtil getInstance()
    {
        if(instance == null)
        {
            instance = new UmengUtil();
        }
        return instance;
    }
    
    public void initUmeng(Context context)
    {
        // Logs at error level on each call, so the line shows even when lower log levels are
        // filtered. Automatic activity duration tracking is turned off below, so page timing comes
        // only from onPaperStart and onPaperEnd pairs.
        Log.e("UMengConfig", "biys: start umeng ....");
        //启动统计
        UMGameAgent.init(context);
        //调试模式
        MobclickAgent.setDebugMode(false);
        //自动获取地理位置信息
        MobclickAgent.setAutoLocation(true);
        //可在线参数
        MobclickAgent.updateOnlineConfig(context);
        //关闭Activity页面时长的自动统计
        MobclickAgent.openActivityDurationTrack(false);
    }
    
    /**
     * Call in step with onPause for the same Context so that resume and pause reports match.
     */
    public void onResume(Context context)
    {
        MobclickAgent.onResume(context);
    }
    
    public void onPause(Context context)
    {
        MobclickAgent.onPause(context);
    }
    
    /**
     * Use the same name in onPaperStart and onPaperEnd so the two calls form one timed page.
     */
    public void onPaperStart(String paperName)
    {
        MobclickAgent.onPageStart(paperName);
    }
    
    public void onPaperEnd(String paperName)
    {
        MobclickAgent.onPageEnd(paperName);
    }
    
    /**
     * A source of 0 is not reported; both bonus overloads drop the call silently in that case.
     */
    public void bonus(double coin,int source)
    {
        if(0!=source)
            UMGameAgent.bonus(coin, source);
    }
    
    public void bonus(String item, int number,double price, int source)
    {
        if(0!=source)
            UMGameAgent.bonus(item, number, price, source);
    }
    
    /**
     * Forwarded without checking source, unlike bonus.
     */
    public void pay(double money, double coin, int source)
    {
        UMGameAgent.pay(money, coin, source);
    }
    
    public void buy(String item, int number, double price)
    {
        UMGameAgent.buy(item, number, price);
    }
    
    public void use(String item, int number, double price)
    {
        UMGameAgent.use(item, number, price);
    }
    
    /**
     * Reports the player with Gender.Male's value; the four-argument overload passes any other
     * gender.
     */
    public void setPlayerInfo(String userId, int age, String channel)
    {
        UMGameAgent.setPlayerInfo(userId, age, Gender.Male.value(), channel);
    }
    
    public void setPlayerInfo(String userId, int age, int gender, String channel)
    {
        UMGameAgent.setPlayerInfo(userId, age, gender, channel);
    }
    
    public void setPlayerLevel(String level)
    {
        UMGameAgent.setPlayerLevel(level);
    }
    
    public void flush(Context context)
    {
        UMGameAgent.flush(context);
    }
    
    public void onEvent(Context context, String eventId)
    {
        UMGameAgent.onEvent(context, eventId);
    }
    
    /**
     * 统计点击行为各属性被触发的次数
     * @param eventId    事件名称
     * @param label        事件的一个属性
     */
    public void onEvent(Context context, String eventId, String label)
    {
        UMGameAgent.onEvent(context, eventId, label);
    }
    
    /**
     * 自定义事件
     * 统计数值类型的连续变量（如游戏中的虚拟货币，数量）和功能组合则可以使用该方法
     * @param eventLabel：事件类型，例如:"购买","参加活动","级别提升"等。
     * @param attributes: 属性（Key-Value对）。例如：{"品牌":"安踏","价格":320.50}。
     */
    public void onEvent(Context context, String eventLabel, HashMap<String, String> attributes)
    {
        UMGameAgent.onEvent(context, eventLabel, attributes);
    }
    
    /**
     * 自定义事件
     * 统计持续时间类型的连续变量（如游戏中通关时长）可以使用该方法。
     * @param eventLabel    事件类型。例如：“游戏时间”
     */
    public void onEventBegin(Context context, String eventLabel)
    {
        UMGameAgent.onEventBegin(context, eventLabel);
    }
    
    /**
     * 自定义事件
     * 统计持续时间类型的连续变量（如游戏中通关时长）可以使用该方法。
     * @param eventLabel    事件类型。例如：“游戏时间”
     */
    public void onEventEnd(Context context, String eventLabel)
    {
        UMGameAgent.onEventEnd(context, eventLabel);
    }
    
    /**
     * Must be closed by onEventEnd with the same eventLabel and label for the timing to pair up.
     */
    public void onEventBegin(Context context, String eventLabel, String label)
    {
        UMGameAgent.onEventBegin(context, eventLabel, label);
    }
    
    public void onEventEnd(Context context, String eventLabel, String label)
    {
        UMGameAgent.onEventEnd(context, eventLabel, label);
    }
    
    /**
     * 自定义事件
     * @param eventLabel    事件类型。例如：“游戏时间”
     * @param timeInMillis    耗时，毫秒为单位
     */
    public void onEventDuration(Context context, String eventLabel, long timeInMillis)
    {
        UMGameAgent.onEventDuration(context, eventLabel, timeInMillis);
    }
    
    /**
     * Reports a duration the caller measured, in milliseconds, instead of a begin and end pair.
     */
    public void onEventDuration(Context context, String eventLabel, String label, long timeInMillis)
    {
        UMGameAgent.onEventDuration(context, eventLabel, label, timeInMillis);
    }
    
    public void onEventDuration(Context context, String event, HashMap<String, String> attributes, long timeInMillis)
    {
        UMGameAgent.onEventDuration(context, event, attributes, timeInMillis);
    }
    
    public void onKillProcess(Context context)
    {
        UMGameAgent.onKillProcess(context);
    }
}
