// Stand-in for the Aliyun player SDK's InfoCode (com.aliyun.player.bean), not served here.
package com.aliyun.player.bean;

public enum InfoCode { CurrentPosition, BufferedPosition, AutoPlayStart }
