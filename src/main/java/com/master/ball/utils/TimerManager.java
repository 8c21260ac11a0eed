package com.master.ball.utils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时器管理类
 *
 */
public class TimerManager {
    /**
     * Shared Timer, created on first use and reused by every time call.
     */
    private Timer t = null;

    public void time(TimerTask task, long delay) {
        if (t == null) t = new Timer();
        t.schedule(task, delay);

    }

    public void time(TimerTask task, Date date) {
        if (t == null) t = new Timer();
        t.schedule(task, date);
    }

    public void time(TimerTask task, Date date, long period) {
        if (t == null) t = new Timer();
        t.schedule(task, date, period);
    }

    public void time(TimerTask task, long delay, long period) {
        if (t == null) t = new Timer();
        t.schedule(task, delay, period);
    }

    public void timeAtFixedRate(TimerTask task, long delay, long period) {
        if (t == null) t = new Timer();
        t.scheduleAtFixedRate(task, delay, period);
    }

    public void timeAtFixedRate(TimerTask task, Date delay, long period) {
        if (t == null) t = new Timer();
        t.scheduleAtFixedRate(task, delay, period);
    }

    /**
     * Cancels the shared Timer and all its tasks; a later time call creates a new one. With no
     * Timer, as after an earlier call, it does nothing.
     */
    public void destoryTimer() {
        if (t != null) {
            t.cancel();
            t = null;
        }
    }
}
