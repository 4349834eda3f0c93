// Stand-in for the Aliyun player demo's listener of grouped downloads
// (com.aliyun.player.alivcplayerexpand.util.database), not served here.
package com.aliyun.player.alivcplayerexpand.util.database;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunTvDownloadInfo;

import java.util.List;

public interface LoadDbTvListDatasListener {
    void onLoadSuccess(List<AliyunTvDownloadInfo> tvs);
}
