/*
 * Gson-decoded search history entry holding an id and its text. The fields are private with
 * getters only, so their values come solely from Gson's reflective decoding; an absent key yields
 * 0 or null.
 */
package com.zenroza.zenroza.bean.search;

import com.google.gson.annotations.SerializedName;

/**
 * @desc 搜索历史
 */
public class SearchHistory {
    @SerializedName("id")
    private int id;
    @SerializedName("content")
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
