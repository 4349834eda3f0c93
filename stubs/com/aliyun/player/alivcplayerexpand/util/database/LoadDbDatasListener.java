// Stand-in for the Aliyun player demo's LoadDbDatasListener (com.aliyun.player.alivcplayerexpand.util.database), not served here.
package com.aliyun.player.alivcplayerexpand.util.database;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;

import java.util.List;

public interface LoadDbDatasListener {
    void onLoadSuccess(List<AliyunDownloadMediaInfo> infos);
}
