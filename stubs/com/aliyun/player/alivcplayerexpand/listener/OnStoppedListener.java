// Stand-in for the Aliyun player demo's OnStoppedListener (com.aliyun.player.alivcplayerexpand), not served here.
package com.aliyun.player.alivcplayerexpand.listener;

public interface OnStoppedListener {
    void onStop();
}
