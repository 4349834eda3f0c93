// Stand-in for the Aliyun player SDK's PlayerConfig (com.aliyun.player.nativeclass), not served here.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mMaxDelayTime;
    public int mHighBufferDuration;
    public int mStartBufferDuration;
}
