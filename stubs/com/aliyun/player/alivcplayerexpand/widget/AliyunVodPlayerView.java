// Stand-in for the Aliyun player demo's AliyunVodPlayerView (com.aliyun.player.alivcplayerexpand),
// not served here: only its listener types are used (the project's CoursePlayerView is the view).
package com.aliyun.player.alivcplayerexpand.widget;

public class AliyunVodPlayerView {
    public interface OnFinishListener {
        void onFinishClick();
    }

    public interface OnSeekStartListener {
        void onSeekStart(int position);
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playerState);
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }
}
