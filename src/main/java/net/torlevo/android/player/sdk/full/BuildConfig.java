package net.torlevo.android.player.sdk.full;

/**
 * Automatically generated file. DO NOT MODIFY
 * <p>
 * 版本管理工具
 */
public final class BuildConfig {
    /* 当前播放器版本 */
    public static final String BUILD_VERSION = "2.5.0";
    public static final String BUILD_TIME = "20250318";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "net.torlevo.android.player.sdk.full";
}
