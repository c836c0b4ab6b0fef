package jp.co.brimeren.exapprater;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
