// Stand-in for the Aliyun downloader's DownloaderConfig (com.aliyun.downloader), not served here:
// timeouts the download manager's HTTP client uses.
package com.aliyun.downloader;

public class DownloaderConfig {
    public int mConnectTimeoutS;
    public int mNetworkTimeoutMs;
}
