// Stand-in for the Aliyun player demo's GlobalPlayerConfig (com.aliyun.player.alivcplayerexpand),
// not served here: app-wide player settings (these defaults are the stand-in's).
package com.aliyun.player.alivcplayerexpand.constants;

public class GlobalPlayerConfig {
    public enum PLAYTYPE { URL, AUTH }

    public static PLAYTYPE mCurrentPlayType = PLAYTYPE.AUTH;
    public static String mRegion = "cn-shanghai";
    public static String mVid = "";
    public static final String DOWNLOAD_DIR_PATH = "download";
    public static final String CACHE_DIR_PATH = "cache";

    public static class PlayConfig {
        public static boolean mAutoSwitchOpen = false;
        public static boolean mEnableAccurateSeekModule = false;
        public static boolean mEnablePlayBackground = false;
    }

    public static class PlayCacheConfig {
        public static String mDir;
        public static boolean mEnableCache = false;
        public static long mMaxDurationS = 100;
        public static int mMaxSizeMB = 200;
    }
}
