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
     * Each time call replaces this reference with a new Timer.
     */
    private Timer t = null;

    public void time(TimerTask task, long delay) {
        t = new Timer();
        t.schedule(task, delay);

    }

    public void time(TimerTask task, Date date) {
        t = new Timer();
        t.schedule(task, date);
    }

    public void time(TimerTask task, Date date, long period) {
        t = new Timer();
        t.schedule(task, date, period);
    }

    public void time(TimerTask task, long delay, long period) {
        t = new Timer();
        t.schedule(task, delay, period);
    }

    public void timeAtFixedRate(TimerTask task, long delay, long period) {
        t = new Timer();
        t.scheduleAtFixedRate(task, delay, period);
    }

    public void timeAtFixedRate(TimerTask task, Date delay, long period) {
        t = new Timer();
        t.scheduleAtFixedRate(task, delay, period);
    }

    /**
     * Cancels only the most recently created Timer, so earlier timers keep running. A time method
     * must have been called first.
     */
    public void destoryTimer() {
        t.cancel();
    }
}
