package com.master.ball.v5;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
