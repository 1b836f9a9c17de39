package com.veldazo.mobile.daily_reward;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
