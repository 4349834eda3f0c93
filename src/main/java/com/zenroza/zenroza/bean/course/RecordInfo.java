/*
 * Serializable record with a type code, a url and an int size read from JSON.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecordInfo implements Serializable {

    @SerializedName("type")
    public int type;
    @SerializedName("url")
    public String url;
    @SerializedName("size")
    public int size;

}
