// Stand-in for the Aliyun player SDK's MediaInfo (com.aliyun.player.nativeclass), not served here:
// what a prepared source holds.
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private final String videoId;
    private final List<TrackInfo> trackInfos;
    private final List<Thumbnail> thumbnails = new ArrayList<>();
    private int duration;

    public MediaInfo(String videoId, List<TrackInfo> trackInfos, int duration) {
        this.videoId = videoId;
        this.trackInfos = trackInfos;
        this.duration = duration;
    }

    public String getVideoId() {
        return videoId;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }

    public List<Thumbnail> getThumbnailList() {
        return thumbnails;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
