/*
 * Mutable holder for one section's data. The constructor takes every field and copies its
 * arguments onto the public fields in declaration order.
 */
package com.zenroza.libcourseplayer.bean;

/**
 * @description: 选集面板中的一节课
 */
public class SectionBean {
    public int id;
    public String title;
    public int sectionSort;
    //时长，秒
    public int duration;
    public int studyStatus;
    public boolean isSelect;
    public boolean isTrail;

    public SectionBean(int id, String title, int sectionSort, int duration, int studyStatus, boolean isSelect, boolean isTrail) {
        this.id = id;
        this.title = title;
        this.sectionSort = sectionSort;
        this.duration = duration;
        this.studyStatus = studyStatus;
        this.isSelect = isSelect;
        this.isTrail = isTrail;
    }
}
