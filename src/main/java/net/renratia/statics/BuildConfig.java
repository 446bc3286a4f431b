package net.renratia.statics;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
