/*
 * Serializes share payloads to JSON and reads them back. Each gen method fills a new ShareBean
 * with a numeric type tag and only the fields that kind of share uses, then serializes it with
 * Gson. Gson leaves out null String fields by default, but it always writes int and long fields,
 * so unused numeric fields appear as 0. getShareBeanFromJson turns such a string back into a
 * ShareBean. The receiver can then read the type tag to know which fields are meaningful.
 */
package com.zenroza.zenroza.utils;

import com.google.gson.Gson;

public class ShareMessageBeanGenerator {
    /**
     * Video share, tagged type 1. It carries the author (userId, userName, headImg) plus title and
     * thumb; desc and the price and file fields stay unset.
     */
    public static String genVideoShareBean(int sourceId, String title, int userId,
                                           String userName, String headImg, String thumb) {
        Gson gson = new Gson();
        ShareBean shareBean = new ShareBean();
        shareBean.type = 1;
        shareBean.sourceId = sourceId;
        shareBean.title = title;
        shareBean.userId = userId;
        shareBean.userName = userName;
        shareBean.headImg = headImg;
        shareBean.thumb = thumb;
        return gson.toJson(shareBean);
    }

    /**
     * Question share, tagged type 2. It has the same fields as the video share plus desc.
     */
    public static String genQuestionShareBean(int sourceId, String title, int userId,
                                              String userName, String headImg, String thumb,
                                              String desc) {
        Gson gson = new Gson();
        ShareBean shareBean = new ShareBean();
        shareBean.type = 2;
        shareBean.sourceId = sourceId;
        shareBean.title = title;
        shareBean.userId = userId;
        shareBean.userName = userName;
        shareBean.headImg = headImg;
        shareBean.thumb = thumb;
        shareBean.desc = desc;
        return gson.toJson(shareBean);
    }

    /**
     * Course share, tagged type 3. It has no author fields, so userId is written as 0 and userName
     * and headImg are omitted from the JSON.
     */
    public static String genCourseShareBean(int sourceId, int courseType, String title,
                                            String thumb, String oldPrice, String price) {
        Gson gson = new Gson();
        ShareBean shareBean = new ShareBean();
        shareBean.type = 3;
        shareBean.sourceId = sourceId;
        shareBean.courseType = courseType;
        shareBean.title = title;
        shareBean.thumb = thumb;
        shareBean.oldPrice = oldPrice;
        shareBean.price = price;
        return gson.toJson(shareBean);
    }

    /**
     * Note share, tagged type 4. It fills exactly the same fields as genQuestionShareBean and
     * differs only in the tag.
     */
    public static String genNoteShareBean(int sourceId, String title, int userId,
                                                      String userName, String headImg, String thumb,
                                              String desc) {
        Gson gson = new Gson();
        ShareBean shareBean = new ShareBean();
        shareBean.type = 4;
        shareBean.sourceId = sourceId;
        shareBean.title = title;
        shareBean.userId = userId;
        shareBean.userName = userName;
        shareBean.headImg = headImg;
        shareBean.thumb = thumb;
        shareBean.desc = desc;
        return gson.toJson(shareBean);
    }

    /**
     * Document share, tagged type 5. It sets no thumb, and fileName, fileSuffix and fileSize
     * describe the file instead.
     */
    public static String genDocsShareBean(int sourceId, String title, int userId,
                                                      String userName, String headImg,
                                          String fileName, String fileSuffix, long fileSize) {
        Gson gson = new Gson();
        ShareBean shareBean = new ShareBean();
        shareBean.type = 5;
        shareBean.sourceId = sourceId;
        shareBean.title = title;
        shareBean.userId = userId;
        shareBean.userName = userName;
        shareBean.headImg = headImg;
        shareBean.fileName = fileName;
        shareBean.fileSuffix = fileSuffix;
        shareBean.fileSize = fileSize;
        return gson.toJson(shareBean);
    }

    /**
     * User share, tagged type 6. The shared user's id goes into sourceId rather than userId, so
     * userId stays 0 in the output.
     */
    public static String genUserShareBean(int userId, String userName, String headImg,
                                          int userType, String userLabel) {
        Gson gson = new Gson();
        ShareBean shareBean = new ShareBean();
        shareBean.type = 6;
        shareBean.sourceId = userId;
        shareBean.userName = userName;
        shareBean.headImg = headImg;
        shareBean.userType = userType;
        shareBean.userLabel = userLabel;
        return gson.toJson(shareBean);
    }

    /**
     * Team share, tagged type 7. teamType is the only team-specific field; no author fields are
     * set.
     */
    public static String genCourseTeamShareBean(int sourceId, int teamType, String title,
                                            String thumb, String desc) {
        Gson gson = new Gson();
        ShareBean shareBean = new ShareBean();
        shareBean.type = 7;
        shareBean.sourceId = sourceId;
        shareBean.teamType = teamType;
        shareBean.title = title;
        shareBean.thumb = thumb;
        shareBean.desc = desc;
        return gson.toJson(shareBean);
    }

    /**
     * Tagged type 7, the same tag genCourseTeamShareBean uses. It additionally carries the
     * uploader (uid goes into userId) and the document fields.
     */
    public static String genDocsTeamShareBean(int sourceId, int teamType, String title, int uid,
                                              String userName, String headImg, String fileName,
                                              String fileSuffix, long fileSize) {
        Gson gson = new Gson();
        ShareBean shareBean = new ShareBean();
        shareBean.type = 7;
        shareBean.sourceId = sourceId;
        shareBean.teamType = teamType;
        shareBean.title = title;
        shareBean.userId = uid;
        shareBean.userName = userName;
        shareBean.headImg = headImg;
        shareBean.fileName = fileName;
        shareBean.fileSuffix = fileSuffix;
        shareBean.fileSize = fileSize;
        return gson.toJson(shareBean);
    }

    /**
     * Tagged type 8. questionId becomes sourceId, questionDesc becomes title and img becomes
     * thumb. desc is always the fixed literal below, whatever the caller passes.
     */
    public static String genTestShareBean(int questionId, String questionDesc, String img) {
        Gson gson = new Gson();
        ShareBean shareBean = new ShareBean();
        shareBean.type = 8;
        shareBean.sourceId = questionId;
        shareBean.title = questionDesc;
        shareBean.thumb = img;
        shareBean.desc = "朋友求助一下，这道题怎么解答呀?";
        return gson.toJson(shareBean);
    }

    /**
     * A new Gson is built per call. Keys missing from the JSON leave the bean's defaults (0 or
     * null), and malformed JSON makes Gson throw.
     */
    public static ShareBean getShareBeanFromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ShareBean.class);
    }

    /**
     * Flat bean shared by every share type. Which fields are meaningful depends on type; the rest
     * keep their Java defaults.
     */
    public static class ShareBean {
        public int type; //分享类型

        public int sourceId; //被分享资源id

        public int userId; //视频，问题，笔记，作者id

        public String title; //标题

        public String headImg; //头像

        public String thumb; //封面/图标

        public String userName; //用户昵称

        public String desc; //课程/问题描述

        public String oldPrice; //课程原价

        public String price; //课程价格

        public int courseType; //课程类型

        public int teamType; //团队类型

        public String fileName; //文档名称

        public String fileSuffix; //文档后缀名

        public long fileSize; //文档大小

        public String userLabel; /**用户单位和简介**/
        /**用户类型**/
        public int userType;

        /**
         * With a no-arg constructor present, Gson constructs through it, so field defaults apply
         * to keys absent from the JSON.
         */
        public ShareBean(){}
    }
}
