// Stand-in for the Aliyun player SDK's VidAuth (com.aliyun.player.source), not served here: a
// video-on-demand id with its play credential. The stand-in has no VOD service; see standInUrl.
package com.aliyun.player.source;

import java.util.List;

public class VidAuth {
    private String vid;
    private String playAuth;
    private String region;
    private long authTimeout;
    private List<Definition> definitions;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAuthTimeout(long seconds) {
        authTimeout = seconds;
    }

    public void setDefinition(List<Definition> definitions) {
        this.definitions = definitions;
    }

    /**
     * Stand-in only: where the video is fetched from, the system property zenroza.vod.url + vid
     * (e.g. a local test server), or null when that property is not set.
     */
    public String standInUrl() {
        String base = System.getProperty("zenroza.vod.url");
        return base == null || vid == null ? null : base + vid;
    }
}
