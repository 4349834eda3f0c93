// Stand-in for the Aliyun player SDK's TrackInfo (com.aliyun.player.nativeclass), not served here:
// one selectable stream of a media.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type { TYPE_VOD }

    public int index;
    public String vodDefinition;
    private final Type type;

    public TrackInfo(int index, Type type, String vodDefinition) {
        this.index = index;
        this.type = type;
        this.vodDefinition = vodDefinition;
    }

    public Type getType() {
        return type;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }
}
