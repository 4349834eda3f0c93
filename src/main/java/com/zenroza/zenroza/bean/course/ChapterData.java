/*
 * Gson-mapped chapter record holding an id, a title, the section id it belongs to and a thumbnail
 * image string.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChapterData implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("section_id")
    public int sectionId;

    @SerializedName("thumb_image")
    public String thumbImage;
}
