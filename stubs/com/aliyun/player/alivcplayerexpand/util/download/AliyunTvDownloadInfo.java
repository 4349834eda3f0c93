// Stand-in for the Aliyun player demo's AliyunTvDownloadInfo (com.aliyun.player.alivcplayerexpand.util.download),
// not served here: the finished downloads of one course ("tv"), summed up.
package com.aliyun.player.alivcplayerexpand.util.download;

public class AliyunTvDownloadInfo {
    private final String tvId, tvName, coverUrl;
    private final int videoNum;
    private final long tvSize;

    public AliyunTvDownloadInfo(String tvId, String tvName, String coverUrl, int videoNum, long tvSize) {
        this.tvId = tvId;
        this.tvName = tvName;
        this.coverUrl = coverUrl;
        this.videoNum = videoNum;
        this.tvSize = tvSize;
    }

    public String getTvId() {
        return tvId;
    }

    public String getTvName() {
        return tvName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public long getTvSize() {
        return tvSize;
    }
}
