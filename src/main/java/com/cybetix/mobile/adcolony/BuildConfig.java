package com.cybetix.mobile.adcolony;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
