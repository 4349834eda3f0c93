package net.torlevo.android.player.sdk.addon.download;

/**
 * SDK 下载配件构建信息
 */
public final class BuildConfig {
    /** 构建类型*/
    public static final String BUILD_TYPE = "release";
    /** 构建版本*/
    public static final String BUILD_VERSION = "2.5.0";
    /** 构建时间*/
    public static final String BUILD_TIME = "20250318";
    /** 包名*/
    public static final String LIBRARY_PACKAGE_NAME = "net.torlevo.android.player.sdk.addon.download";
    /** Debug 包标记*/
    public static final boolean DEBUG = false;
}
