package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

/**
 * data must arrive as a JSON string, and a nested object fails to parse. It needs a second parse
 * into PlayAuthBean.
 */
public class JsPushInfo {
    // PlayAuthBean Json数据
    @SerializedName("data")
    public String data;
}
