// Stand-in for the Aliyun player demo's tips ErrorInfo (com.aliyun.player.aliyunplayerbase.view.tipsview), not served here.
package com.aliyun.player.aliyunplayerbase.view.tipsview;

public enum ErrorInfo { Normal, UnConnectInternet }
