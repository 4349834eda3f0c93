// Stand-in for the Aliyun player demo's AliyunScreenMode (com.aliyun.player.aliyunplayerbase.util), not served here.
package com.aliyun.player.aliyunplayerbase.util;

public enum AliyunScreenMode { Small, Full_LAND, FULL_PORTRAIT }
