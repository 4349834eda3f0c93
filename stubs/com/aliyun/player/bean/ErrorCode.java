// Stand-in for the Aliyun player SDK's ErrorCode (com.aliyun.player.bean), not served here.
// ERROR_SOURCE_UNAVAILABLE is the stand-in's own: a source it cannot open.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_SERVER_POP_UNKNOWN(1), ERROR_SOURCE_UNAVAILABLE(2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
