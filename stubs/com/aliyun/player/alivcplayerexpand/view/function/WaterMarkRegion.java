// Stand-in for the Aliyun player demo's WaterMarkRegion (com.aliyun.player.alivcplayerexpand.view.function), not served here.
package com.aliyun.player.alivcplayerexpand.view.function;

public enum WaterMarkRegion { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }
