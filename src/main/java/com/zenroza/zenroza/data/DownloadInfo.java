/*
 * Private holder of a download's details: creation date, video id, title, cover, numeric id, start
 * and end values, status, logo and marquee data, subtitle settings, format, download mode and
 * definition.
 */
package com.zenroza.zenroza.data;

import java.util.Date;

public class DownloadInfo {
    private Date createTime;
    private String videoId;
    private String title;
    private String videoCover;
    private long id;

    private long start;

    private long end;

    private int status;

    private String logoPath;

    private String marqueeData;

    private int subtitleModel;

    private int subtitleNum;

    private int firstSubtitleStatus;

    private int secondSubtitleStatus;

    private boolean invisibleMarquee;

    private String format;

    private int downloadMode;

    private int definition;

}
