/*
 * App-wide constants: third-party app ids and keys, deep-link prefixes for sharing and messages,
 * payment and result codes, event-name strings, and one mutable static registrationId. Nothing
 * here builds values; callers join the prefixes with ids themselves.
 */
package com.zenroza.zenroza.constants;

public class Constants {
    public static final String CRASH_REPORT_APP_ID = "YOUR_CRASH_REPORT_APP_ID";
    // 分享链接域名
    public final static String STUDY_DT = "zenroza://study/study_info?id=";
    public final static String DYNAMIC_DT = "zenroza://piazza/piazza_info?id=";
    public final static String COURSE_DT = "zenroza://course/course_info?id=";
    /**
     * The only non-final field here; it stays null until code assigns it, then holds the last
     * value written.
     */
    public static String registrationId;

    public static final String DD_APP_ID = "YOUR_DD_APP_ID";
    public static final String UM_APP_KEY = "YOUR_UM_APP_KEY";


    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_KEY = "YOUR_WX_APP_KEY";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    public static final String SINA_APP_ID = "YOUR_SINA_APP_ID";
    public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
    public static final String SINA_REDIRECT_URL = "https://sns.whalecloud.com/sina2/callback";

    public static final String COS_SECRET_ID = "YOUR_COS_SECRET_ID";
    public static final String COS_SECRET_KEY = "YOUR_COS_SECRET_KEY";
    /**
     * Repeats the region literal in SignBean.UploadUrlBean; the two are separate constants, so
     * changing one leaves the other as it was.
     */
    public static final String COS_REGION = "ap-nanjing";

    /** 订单支付方式 */
    public static final int WECHAT = 1;        // 微信支付
    /**
     * Pay-type codes 1 and 2; any other int matches neither.
     */
    public static final int ALIPAY = 2;        // 支付宝支付

    /**
     * Distinct int codes 1002, 1012, 1013, 2001 and 2002, so each outcome can be told apart when
     * they are compared together.
     */
    public final static int RESULT_LOGIN_SUCCESS = 1002;// 登录成功
    public final static int BIND_PHONE_SUCCESS = 1012;// 绑定成功
    public final static int BIND_PHONE_FAILURE = 1013;// 绑定失败

    public final static int CHOOSE_DIRECTION_RESULT = 2001;// 返回选择方向
    public final static int CHOOSE_CATE = 2002;// 选择分类

    // 微信支付取消回调
    public static final String WX_PAY_CANCEL = "wx_pay_cancel";
    // 微信支付成功回调
    public static final String WX_PAY_SUCCESS = "wx_pay_success";

    // 登录成功通知
    public static final String LOGIN_SUCCESS = "login_success";
    // 课程详情修改通知
    public static final String DETAILS_CHANGE = "detail_change";

    // 首页小窗口播放
    public static final String HOME_VM = "NOTIFY_WINDOW";

    // 消息列表
    public static final String WAY_1 = "zenroza://message/list?way=1";
    public static final String WAY_2 = "zenroza://message/list?way=2";
    public static final String WAY_3 = "zenroza://message/list?way=3";
    /**
     * Prefix shared by WAY_1 to WAY_3: appending "2" gives exactly WAY_2.
     */
    public static final String VTK_MES = "zenroza://message/list?way=";


}
