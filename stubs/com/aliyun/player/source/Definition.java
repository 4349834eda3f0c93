// Stand-in for the Aliyun player SDK's Definition (com.aliyun.player.source), not served here.
package com.aliyun.player.source;

public enum Definition { DEFINITION_AUTO }
