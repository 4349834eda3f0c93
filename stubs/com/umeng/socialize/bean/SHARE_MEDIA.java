// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean), not served here: the share/login platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm"), SINA("com.sina.weibo"),
    QQ("com.tencent.mobileqq"), QZONE("com.tencent.mobileqq");

    /** Android package of the platform's app. */
    public final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }
}
