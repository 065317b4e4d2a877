package com.galrotec.egyptnewsus;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
