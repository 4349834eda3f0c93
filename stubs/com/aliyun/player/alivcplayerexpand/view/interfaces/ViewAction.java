// Stand-in for the Aliyun player demo's ViewAction (com.aliyun.player.alivcplayerexpand.view.interfaces),
// not served here: why a player overlay is hidden (Normal: may come back; End: playback ended).
package com.aliyun.player.alivcplayerexpand.view.interfaces;

public interface ViewAction {
    enum HideType { Normal, End }
}
