/*
 * Two strings read from the capitalised keys PlayAuth and CoverURL, unlike the snake_case keys
 * used by the other beans here.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

public class PlayAuthBean {

    @SerializedName("PlayAuth")
    public String playAuth;

    @SerializedName("CoverURL")
    public String coverUrl;
}
