/*
 * Describes one course attachment: id, name, url, ext and size come from JSON, while fileType and
 * success are set locally.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseFileBean implements Serializable {

    /**
     * 云端相关
     **/

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("url")
    public String url;

    @SerializedName("ext")
    public String ext;

    @SerializedName("size")
    public long size;

    /**
     * With no annotation, Gson fills this only from a fileType key, so it is 0 until it is
     * assigned.
     */
    public int fileType; //1 是 pdf文件或单词3

    // 实际文件下载是否成功
    public boolean success;
}
