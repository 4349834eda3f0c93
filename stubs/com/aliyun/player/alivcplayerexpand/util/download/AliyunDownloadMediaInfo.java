// Stand-in for the Aliyun player demo's AliyunDownloadMediaInfo (com.aliyun.player.alivcplayerexpand.util.download),
// not served here: one downloaded (or downloading) video of a course ("tv"). Two infos are equal
// when vid and user match. size is in bytes, progress in percent.
package com.aliyun.player.alivcplayerexpand.util.download;

import java.util.Objects;

public class AliyunDownloadMediaInfo {
    /**
     * This stub has only four states; the demo's enum also has others such as Wait and Stop, so
     * code that looks for those never meets them here.
     */
    public enum Status { Idle, Start, Complete, Error }

    private String vid, userId, tvId, tvName, title, coverUrl, savePath;
    private long size;
    private int progress;
    private Status status = Status.Idle;

    public AliyunDownloadMediaInfo(String vid, String userId, String tvId, String tvName, String title,
                                   String coverUrl, String savePath) {
        this.vid = vid;
        this.userId = userId;
        this.tvId = tvId;
        this.tvName = tvName;
        this.title = title;
        this.coverUrl = coverUrl;
        this.savePath = savePath;
    }

    public String getVid() {
        return vid;
    }

    public String getUserId() {
        return userId;
    }

    public String getTvId() {
        return tvId;
    }

    public String getTvName() {
        return tvName;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AliyunDownloadMediaInfo)) return false;
        AliyunDownloadMediaInfo other = (AliyunDownloadMediaInfo) o;
        return Objects.equals(vid, other.vid) && Objects.equals(userId, other.userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vid, userId);
    }
}
