/*
 * Two distinct string tags for the start and end of a drag.
 */
package com.zenroza.zenroza.constants;

/**
 *  视频播放 进度条 手势调整
 */

public class SeekAction {
    // 拖动结束
    public static final String SEEK_END = "seekBarEnd";

    public static final String SEEK_START = "seekBarStart";

}
