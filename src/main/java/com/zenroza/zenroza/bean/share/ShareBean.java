/*
 * Describes one action entry: a numeric type, a display label, a drawable resource id and three
 * status ints. The ShareType enum holds one prebuilt ShareBean per action, and the status setters
 * return this so calls can be chained. Each enum constant owns a single instance, so a status set
 * through its shareBean stays on that instance for every later reader in the process.
 */
package com.zenroza.zenroza.bean.share;

import com.zenroza.zenroza.R;

public class ShareBean {
    /**
     * Numeric action code. The ShareType constants use 1 to 15, each exactly once.
     */
    private int type;
    private String name;
    /**
     * Android drawable id from R.mipmap. SHARE_NOT_INTERESTED and SHARE_BAD use the same icon.
     */
    private int resourceId;
    /**
     * This and the next two status fields start at 0 and change only through the chained setters.
     */
    private int collectStatus;
    private int blockStatus;
    private int joinStatus;

    public String getName() {
        return name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public int getJoinStatus() {
        return joinStatus;
    }
    public int getType() {
        return type;
    }

    /**
     * The status fields are not parameters, so a new bean starts with all three at 0.
     */
    public ShareBean(int type, String name, int resourceId) {
        this.type = type;
        this.name = name;
        this.resourceId = resourceId;
    }

    /**
     * Mutates this instance and returns it, so calls chain, e.g.
     * setCollectStatus(1).setBlockStatus(0) on the same object.
     */
    public ShareBean setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
        return this;
    }

    public ShareBean setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
        return this;
    }

    public ShareBean setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
        return this;
    }
    /**
     * Constants are declared in type order, so ordinal() + 1 equals each bean's type, e.g.
     * SHARE_QQ has ordinal 1 and type 2.
     */
    public enum ShareType {
        /**
         * 微信
         */
        SHARE_WECHAT(new ShareBean(1, "微信", R.mipmap.icon_share_wechat)),

        /**
         * QQ
         */
        SHARE_QQ(new ShareBean(2, "QQ", R.mipmap.icon_share_qq)),

        /**
         * 复制链接
         */
        SHARE_LINK(new ShareBean(3, "复制链接", R.mipmap.icon_copy_link)),

        /**
         * 收藏
         */
        SHARE_COLLECT(new ShareBean(4, "收藏", R.mipmap.ic_collect_share_no)),

        /**
         * 倍速播放
         */
        SHARE_SPEED(new ShareBean(5, "倍速播放", R.mipmap.icon_share_speed_up)),

        /**
         * 举报
         */
        SHARE_REPORT(new ShareBean(6, "举报", R.mipmap.icon_share_report)),


        /**
         * 不感兴趣
         */
        SHARE_NOT_INTERESTED(new ShareBean(7, "不感兴趣", R.mipmap.icon_share_bad)),

        /**
         * 差评
         */
        SHARE_BAD(new ShareBean(8, "差评", R.mipmap.icon_share_bad)),

        /**
         * 退出圈子
         */
        SHARE_QUIT_CIRCLE(new ShareBean(9, "退出圈子", R.mipmap.ic_quit_circle)),

        /**
         * 拉黑
         */
        SHARE_BLACK(new ShareBean(10, "拉黑", R.mipmap.ic_block)),




        /**
         * 微信朋友圈
         */
        SHARE_WECHAT_CIRCLE(new ShareBean(11, "朋友圈", R.mipmap.icon_share_wechat_circle)),

        /**
         * QQ空间
         */
        SHARE_QQ_ZONE(new ShareBean(12, "QQ空间", R.mipmap.icon_share_qq_zone)),

        /**
         * 新浪微博
         */
        SHARE_SINA_WEIBO(new ShareBean(13, "微博", R.mipmap.icon_share_weibo)),

        /**
         * 删除
         */
        SHARE_DELETE(new ShareBean(14, "删除", R.mipmap.icon_share_delete)),

        /**
         * 修改
         */
        SHARE_MODIFY(new ShareBean(15, "修改", R.mipmap.modify_icon));

        /**
         * Public, non-final and pointing at a mutable bean, so status written to it is shared by
         * all users of that constant. Callers that need independent state must build their own
         * ShareBean.
         */
        public ShareBean shareBean;

        ShareType(ShareBean shareBean) {
            this.shareBean = shareBean;
        }

    }
}
