/*
 * Declares the HTTP endpoints of a learning app's backend as a Retrofit service, covering login,
 * courses, study progress, community posts, messages, orders, payment and question practice.
 * Retrofit builds the implementation from the annotations, and each @POST path is resolved against
 * the base URL of the Retrofit instance that creates it. Methods marked @FormUrlEncoded send their
 * @Field parameters as a form body, and the few methods without parameters send an empty POST.
 * Every call returns an RxJava Observable of BasicsResponse wrapping the typed payload, so the
 * Retrofit instance needs an RxJava call adapter registered. Bodies are parsed by whatever
 * converter that instance registers.
 */
package com.zenroza.zenroza.api;

import com.zenroza.base.bean.UserInfoBean;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.zenroza.bean.BindPhone;
import com.zenroza.zenroza.bean.chat.CommonMessageBean;
import com.zenroza.zenroza.bean.chat.GroupChatInfo;
import com.zenroza.zenroza.bean.chat.GroupChatMessageInfo;
import com.zenroza.zenroza.bean.collect.CourseCollectList;
import com.zenroza.zenroza.bean.common.AllCourseCate;
import com.zenroza.zenroza.bean.common.CourseCate;
import com.zenroza.zenroza.bean.common.RecommendBean;
import com.zenroza.zenroza.bean.common.WorkShareBean;
import com.zenroza.zenroza.bean.course.AddCommentResult;
import com.zenroza.zenroza.bean.course.ChapterData;
import com.zenroza.zenroza.bean.course.CourseDiscussDetail;
import com.zenroza.zenroza.bean.course.CourseInfoBean;
import com.zenroza.zenroza.bean.course.CourseList;
import com.zenroza.zenroza.bean.course.CourseNotice;
import com.zenroza.zenroza.bean.course.CourseNoticeDetail;
import com.zenroza.zenroza.bean.course.CourseOrderInfoBean;
import com.zenroza.zenroza.bean.course.CourseRatingBean;
import com.zenroza.zenroza.bean.course.CourseRefreshData;
import com.zenroza.zenroza.bean.course.CourseSection;
import com.zenroza.zenroza.bean.course.CourseSectionBean;
import com.zenroza.zenroza.bean.course.CourseStudyInfo;
import com.zenroza.zenroza.bean.course.CourseValuation;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.course.FakeLiveBean;
import com.zenroza.zenroza.bean.course.GroupCourseInfo;
import com.zenroza.zenroza.bean.course.JsPushInfo;
import com.zenroza.zenroza.bean.course.PlayAuthBean;
import com.zenroza.zenroza.bean.course.RecordInfo;
import com.zenroza.zenroza.bean.course.RefreshCoursePlan;
import com.zenroza.zenroza.bean.course.SectionDiscussList;
import com.zenroza.zenroza.bean.course.study.SeriesCourseStudyBean;
import com.zenroza.zenroza.bean.course.study.StudyClassList;
import com.zenroza.zenroza.bean.course.study.StudyCourseList;
import com.zenroza.zenroza.bean.course.study.StudyDateClass;
import com.zenroza.zenroza.bean.course.study.TodayClass;
import com.zenroza.zenroza.bean.currency.WxPayBean;
import com.zenroza.zenroza.bean.download.UpdateInfoBean;
import com.zenroza.zenroza.bean.dynamic.DynamicCommentInfoBean;
import com.zenroza.zenroza.bean.dynamic.DynamicCommentListBean;
import com.zenroza.zenroza.bean.home.BannerDataBean;
import com.zenroza.zenroza.bean.message.MessageList;
import com.zenroza.zenroza.bean.message.TypeMessageList;
import com.zenroza.zenroza.bean.message.TypeUnreadMsg;
import com.zenroza.zenroza.bean.mine.HelpBean;
import com.zenroza.zenroza.bean.mine.SystemInfoBean;
import com.zenroza.zenroza.bean.order.OrderDetailBean;
import com.zenroza.zenroza.bean.order.OrderListBean;
import com.zenroza.zenroza.bean.order.TeamInfoBean;
import com.zenroza.zenroza.bean.search.SearchCourseList;
import com.zenroza.zenroza.bean.search.SearchHistory;
import com.zenroza.zenroza.bean.square.DynamicInfo;
import com.zenroza.zenroza.bean.square.DynamicList;
import com.zenroza.zenroza.bean.study.StudyCoursePlan;
import com.zenroza.zenroza.bean.test.GoodWrongCate;
import com.zenroza.zenroza.bean.test.GoodWrongList;
import com.zenroza.zenroza.bean.test.GroupQuestionInfo;
import com.zenroza.zenroza.bean.test.PaperTestListInfo;
import com.zenroza.zenroza.bean.test.PaperTestScore;
import com.zenroza.zenroza.bean.test.RandomTestListBean;
import com.zenroza.zenroza.bean.test.ReelCate;
import com.zenroza.zenroza.bean.test.ReelList;
import com.zenroza.zenroza.bean.test.ResultData;
import com.zenroza.zenroza.bean.test.SequenceTestList;
import com.zenroza.zenroza.bean.test.TestCateList;
import com.zenroza.zenroza.bean.test.TestComment;
import com.zenroza.zenroza.bean.test.TestCommentInfo;
import com.zenroza.zenroza.bean.test.TestCommentList;
import com.zenroza.zenroza.bean.test.TestCommentReply;
import com.zenroza.zenroza.bean.test.TestInfo;
import com.zenroza.zenroza.bean.test.TestQuestionBean;
import com.zenroza.zenroza.bean.test.TestSubCate;
import com.zenroza.zenroza.bean.user.BannedInfo;
import com.zenroza.zenroza.bean.user.UserCenterInfo;
import com.zenroza.zenroza.bean.user.UserPrivacy;
import com.zenroza.zenroza.bean.user.UserRelationList;
import com.zenroza.zenroza.entity.BindInfoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit leaves a form field out of the body when its value is null, so boxed parameters such as
 * Integer, Long, Double and String let callers drop optional filters like cate_id or comment_id by
 * passing null, while primitive int and long parameters always send a value, zero included. Some
 * paths are bound to more than one method with different result types: course/class_section parses
 * into a list of CourseSectionBean or into a GroupCourseInfo, and system/classify into CourseCate
 * or TestSubCate lists. getReelStatus is overloaded on int and Integer, and Java overload
 * resolution picks the version that matches the argument's static type.
 */
public interface Api {
    // 获取用户信息
    @POST("user/my_info")
    Observable<BasicsResponse<UserInfoBean>> getMyInfo();

    // 短信登录
    @FormUrlEncoded
    @POST("user/user_login")
    Observable<BasicsResponse<UserInfoBean>> loginByPhone(@Field("mobile") String mobile, @Field("code") String code, @Field("source") Integer source,@Field("mobile_token") String mobileToken);

    //第三方账号绑定手机号
    @FormUrlEncoded
    @POST("user/three_bind_phone")
    Observable<BasicsResponse<BindPhone>> bindThirdAccount(@Field("code") String code, @Field("mobile") String mobile, @Field("mobile_token") String mobileToken);
    // 微信登录
    @FormUrlEncoded
    @POST("user/wx_login")
    Observable<BasicsResponse<UserInfoBean>> loginByWx(@Field("code") String code, @Field("source") Integer source);

    // dd登录
    @FormUrlEncoded
    @POST("user/dd_login")
    Observable<BasicsResponse<UserInfoBean>> loginByDd(@Field("code") String code, @Field("source") Integer source);

    // 发送验证码
    @FormUrlEncoded
    @POST("system/send_code")
    Observable<BasicsResponse<Object>> sendCode(@Field("mobile") String mobile);

    // 验证验证码
    @FormUrlEncoded
    @POST("system/check_code")
    Observable<BasicsResponse<Object>> checkCode(@Field("mobile") String mobile, @Field("code") String code);

    // 获取首页轮播图列表
    @POST("system/slideshow_list")
    Observable<BasicsResponse<List<BannerDataBean>>> getBannerList();

    // 获取全部分类
    @POST("system/classify_list")
    Observable<BasicsResponse<List<AllCourseCate>>> getAllCateList();

    // 首页课程列表
    @FormUrlEncoded
    @POST("index/course_list")
    Observable<BasicsResponse<CourseList>> getCourseList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("cate_id") Integer cateId, @Field("two_cate_id") Integer twoCateId);

    // 我的课程列表
    @FormUrlEncoded
    @POST("study/my_study")
    Observable<BasicsResponse<StudyCourseList>> getMyStudyList(@Field("page") Integer page, @Field("pageSize") Integer pageSize,
                                                               @Field("order_type") Integer orderType, @Field("cate_id") Integer cateId,
                                                               @Field("two_cate_id") Integer twoCateId);
   //课程收藏列表
    @FormUrlEncoded
    @POST("system/collect_list")
    Observable<BasicsResponse<CourseCollectList>> getCollectList(@Field("page") Integer page, @Field("pageSize") Integer pageSize,
                                                               @Field("cate_id") Integer cateId, @Field("two_cate_id") Integer twoCateId,
                                                               @Field("content") String content);
    //删除我的收藏
    @FormUrlEncoded
    @POST("v1/user/del_my_collect")
    Observable<BasicsResponse<Object>> deleteMyCollect(@Field("type") Integer type, @Field("id") String id);

    // 分类筛选
    @POST("system/classify")
    Observable<BasicsResponse<List<CourseCate>>> getCourseCate();

    // 课程详情
    @FormUrlEncoded
    @POST("course/course_info")
    Observable<BasicsResponse<CourseInfoBean>> getCourseInfo(@Field("id") Integer id);

    // 课程说明
    @FormUrlEncoded
    @POST("course/course_explain")
    Observable<BasicsResponse<List<String>>> getCourseExplain(@Field("id") int id);

    // 获取相似推荐
    @FormUrlEncoded
    @POST("course/recommend")
    Observable<BasicsResponse<List<RecommendBean>>> getWorkRecommend(@Field("id") Integer id, @Field("now_works_id") String now_works_id);

    // 课程评论列表
    @FormUrlEncoded
    @POST("course/comment_list")
    Observable<BasicsResponse<CourseValuation>> getCourseCommentList(@Field("id") Integer id,
                                                                     @Field("page") Integer page,
                                                                     @Field("pageSize") Integer pageSize,
                                                                     @Field("comment_id") Integer comment_id);

    // 课程评论提交
    @FormUrlEncoded
    @POST("course/add_course_comment")
    Observable<BasicsResponse<Object>> addCourseComment(@Field("id") Integer id,
                                                        @Field("grade") Integer grade,
                                                        @Field("content") String content,
                                                        @Field("images") String images);

    // 添加课程公告
    @FormUrlEncoded
    @POST("study/add_course_notice")
    Observable<BasicsResponse<Object>> addCourseNotice(@Field("id") Integer id,
                                                       @Field("title") String title,
                                                       @Field("images") String images,
                                                       @Field("content") String content);

    // 获取短录播课程信息
    @FormUrlEncoded
    @POST("study/recorded_course_video")
    Observable<BasicsResponse<CourseVideo>> getCourseVideo(@Field("id") int id);

    // 获取课程章节
    @FormUrlEncoded
    @POST("course/class_section")
    Observable<BasicsResponse<List<CourseSectionBean>>> getCourseSections(@Field("id") Integer id, @Field("type") int type);

    // 系列课程评论列表
    @FormUrlEncoded
    @POST("course/series_comment_list")
    Observable<BasicsResponse<List<CourseRatingBean>>> getSeriesCommentList(@Field("id") int id);

    // 评论系列课提交
    @FormUrlEncoded
    @POST("course/add_series_course_comment")
    Observable<BasicsResponse<Object>> addSeriesCourseComment(@Field("id") int id, @Field("comment_info") String content);

    // 获取直播课信息
    @FormUrlEncoded
    @POST("study/fake_live_section")
    Observable<BasicsResponse<FakeLiveBean>> getFakeLiveDetail(@Field("id") Integer id);

    // 获取圈子列表
    @FormUrlEncoded
    @POST("data/data_list")
    Observable<BasicsResponse<DynamicList>> getDynamicList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("cate_id") int cate_id, @Field("content") String content);

    // 圈子动态详情
    @FormUrlEncoded
    @POST("data/data_info")
    Observable<BasicsResponse<DynamicInfo>> getDynamicInfo(@Field("id") int id);

    // 发布圈子动态
    @FormUrlEncoded
    @POST("data/add_data")
    Observable<BasicsResponse<Object>> addData(@Field("title") String title,
                                               @Field("file_id") String file_id,
                                               @Field("cate_id") int cate_id,
                                               @Field("remark") String remark,
                                               @Field("image") String image);

    // 修改圈子动态
    @FormUrlEncoded
    @POST("data/save_info")
    Observable<BasicsResponse<Object>> updateFile(@Field("id") int id,
                                                  @Field("file_id") String file_id,
                                                  @Field("title") String title,
                                                  @Field("remark") String remark);

    // 删除圈子动态
    @FormUrlEncoded
    @POST("data/del_data")
    Observable<BasicsResponse<Object>> deleteData(@Field("id") int id);

    // 提交圈子评论
    @FormUrlEncoded
    @POST("data/add_comment")
    Observable<BasicsResponse<DynamicCommentListBean.DynamicComment>> addDynamicComment(@Field("id") int id,
                                                                                        @Field("content") String content,
                                                                                        @Field("images") String images);

    // 圈子评论详情
    @FormUrlEncoded
    @POST("data/comment_info")
    Observable<BasicsResponse<DynamicCommentInfoBean>> getDynamicCommentInfo(@Field("id") int id,
                                                                             @Field("type") int type,
                                                                             @Field("page") int page,
                                                                             @Field("pageSize") int pageSize);
    // 回复圈子评论
    @FormUrlEncoded
    @POST("data/reply_comment")
    Observable<BasicsResponse<DynamicCommentInfoBean.DynamicCommentReply>> replyDynamicComment(@Field("id") int id,
                                                                                               @Field("pid") int pid,
                                                                                               @Field("content") String content);

    // 圈子动态推荐
    @FormUrlEncoded
    @POST("data/recommend")
    Observable<BasicsResponse<List<RecommendBean>>> getDynamicRecommend(@Field("id") int id,
                                                                        @Field("now_work_ids") String now_work_ids);

    // 外部分享
    @FormUrlEncoded
    @POST("system/share_outside")
    Observable<BasicsResponse<WorkShareBean>> shareOutside(@Field("way") int way,
                                                           @Field("type") int type,
                                                           @Field("source_id") int source_id);

    // 圈子评论列表
    @FormUrlEncoded
    @POST("data/comment_list")
    Observable<BasicsResponse<DynamicCommentListBean>> getDynamicCommentList(@Field("id") int id,
                                                                             @Field("page") int page,
                                                                             @Field("pageSize") int pageSize,
                                                                             @Field("type") int type,
                                                                             @Field("comment_id") int comment_id);

    // 获取我的课表
    @POST("user/my_course")
    Observable<BasicsResponse<TodayClass>> getUserCourse();

    // 系列课程课表
    @FormUrlEncoded
    @POST("study/one_series_course_study")
    Observable<BasicsResponse<List<CourseSection>>> getCourseTimeTable(@Field("id") Integer id, @Field("type") Integer type, @Field("user_id") Integer userId);

    // 获取我的班级
    @FormUrlEncoded
    @POST("study/my_class_list")
    Observable<BasicsResponse<StudyClassList>> getStudyClassList(@Field("start_time") long start_time, @Field("end_time") long end_time);

    // 获取指定日期课程
    @FormUrlEncoded
    @POST("study/class_date")
    Observable<BasicsResponse<StudyDateClass>> getStudyDateClass(@Field("date") String date);

    // 获取课程讨论列表
    @FormUrlEncoded
    @POST("study/course_discuss_list")
    Observable<BasicsResponse<SectionDiscussList>> getCourseDiscussList(@Field("page") Integer page,
                                                                        @Field("pageSize") Integer pageSize,
                                                                        @Field("type") Integer type,
                                                                        @Field("course_id") Integer course_id,
                                                                        @Field("section_id") Integer section_id,
                                                                        @Field("order_type") Integer order_type,
                                                                        @Field("comment_id") Integer comment_id);

    // 添加课程讨论
    @FormUrlEncoded
    @POST("study/add_course_discuss")
    Observable<BasicsResponse<AddCommentResult>> addCourseDiscuss(@Field("course_id") Integer course_id,
                                                                   @Field("section_id") Integer section_id,
                                                                   @Field("type") Integer type,
                                                                   @Field("discuss_id") Integer discuss_id,
                                                                   @Field("content") String content,
                                                                   @Field("images") String images);

    // 课程讨论详情
    @FormUrlEncoded
    @POST("study/course_discuss_info")
    Observable<BasicsResponse<CourseDiscussDetail>> getCourseDiscussInfo(@Field("discuss_id") Integer discuss_id,
                                                                         @Field("page") Integer page,
                                                                         @Field("pageSize") Integer pageSize);

    // 点赞/取消点赞讨论/回复
    @FormUrlEncoded
    @POST("study/like_discuss")
    Observable<BasicsResponse<Object>> likeDiscuss(@Field("type") Integer type, @Field("discuss_id") Integer discuss_id);

    // 获取课程公告
    @FormUrlEncoded
    @POST("study/course_notice_list")
    Observable<BasicsResponse<List<CourseNotice>>> getCourseNotice(@Field("id") Integer id);

    // 获取课程公告详情
    @FormUrlEncoded
    @POST("study/course_notice_info")
    Observable<BasicsResponse<CourseNoticeDetail>> getCourseNoticeDetail(@Field("id") Integer id);

    // 系列课程详情
    @FormUrlEncoded
    @POST("study/series_course_study_list")
    Observable<BasicsResponse<SeriesCourseStudyBean>> getSeriesCourseStudyInfo(@Field("id") Integer id, @Field("type") Integer type);

    // 获取消息列表
    @FormUrlEncoded
    @POST("message/message_list")
    Observable<BasicsResponse<MessageList>> getMessageList(@Field("way") int way, @Field("page") int page, @Field("pageSize") int pageSize);

    // 获取类型消息列表
    @FormUrlEncoded
    @POST("message/type_message_list")
    Observable<BasicsResponse<TypeMessageList>> getTypeMessageLst(@Field("type") Integer type, @Field("page") Integer page, @Field("pageSize") Integer pageSize);

    // 获取群聊列表
    @FormUrlEncoded
    @POST("message/group_chat_list")
    Observable<BasicsResponse<GroupChatMessageInfo>> getGroupChatList(@Field("section_id") int section_id, @Field("page") Integer page, @Field("pageSize") int pageSize);

    // 未读消息数量
    @POST("message/unread_num")
    Observable<BasicsResponse<Integer>> getUnReadMsgNum();

    // 获取类型未读消息数量
    @FormUrlEncoded
    @POST("message/type_unread_num")
    Observable<BasicsResponse<TypeUnreadMsg>> getTypeUnreadMsg(@Field("user_id") int user_id);

    // 发送群聊
    @FormUrlEncoded
    @POST("message/send_group_chat")
    Observable<BasicsResponse<CommonMessageBean>> sendGroupChat(@Field("section_id") int section_id, @Field("msg_body") String msg_body);

    // 查找群聊
    @FormUrlEncoded
    @POST("message/find_group_chat")
    Observable<BasicsResponse<GroupChatInfo>> findGroupChat(@Field("section_id") int section_id, @Field("user_id") int user_id, @Field("msg_time") long msg_time);

    // 获取系列课信息
    @FormUrlEncoded
    @POST("course/class_section")
    Observable<BasicsResponse<GroupCourseInfo>> getGroupCourseInfo(@Field("id") Integer id, @Field("type") int type);

    // 课程学习数据
    @FormUrlEncoded
    @POST("study/course_study_data")
    Observable<BasicsResponse<CourseRefreshData>> getCourseStudyData(@Field("course_id") Integer course_id);

    // 课程学习计划
    @FormUrlEncoded
    @POST("study/course_study_plan")
    Observable<BasicsResponse<StudyCoursePlan>> getCourseStudyPlan(@Field("course_id") int course_id, @Field("section_id") int section_id);

    // 获取用户隐私列表
    @POST("user/privacy_info")
    Observable<BasicsResponse<UserPrivacy>> getUserPrivacy();

    // 保存隐私设置
    @FormUrlEncoded
    @POST("user/save_privacy")
    Observable<BasicsResponse<Object>> savePrivacy(@Field("type") int type, @Field("status") int status);

    // 绑定手机号
    @FormUrlEncoded
    @POST("user/save_phone")
    Observable<BasicsResponse<Object>> savePhone(@Field("mobile") String mobile, @Field("code") String code);

    // 绑定第三方账号
    @FormUrlEncoded
    @POST("user/bind_account")
    Observable<BasicsResponse<Object>> bindAccount(@Field("type") Integer type, @Field("code") String code);

    // 更新用户信息
    @FormUrlEncoded
    @POST("user/save_user_info")
    Observable<BasicsResponse<Object>> saveUserInfo(@Field("user_name") String user_name, @Field("head_img") String head_img);

    // 反馈意见
    @FormUrlEncoded
    @POST("system/feedback")
    Observable<BasicsResponse<Object>> feedback(@Field("content") String content, @Field("image") String image);

    // 举报
    @FormUrlEncoded
    @POST("system/report")
    Observable<BasicsResponse<Object>> addReport(@Field("source_id") Integer source_id, @Field("content") String content, @Field("type") Integer type);

    // 增加点击量
    @FormUrlEncoded
    @POST("system/add_hits")
    Observable<BasicsResponse<Object>> addHits(@Field("id") int id);

    // 用户收藏/取消收藏
    @FormUrlEncoded
    @POST("course/collect")
    Observable<BasicsResponse<Object>> collect(@Field("type") Integer type, @Field("id") Integer id);

    // 点赞/取消点赞评论
    @FormUrlEncoded
    @POST("course/like_comment")
    Observable<BasicsResponse<Object>> likeComment(@Field("type") Integer type, @Field("comment_id") Integer comment_id);

    // 热门搜索词
    @POST("system/hot_search")
    Observable<BasicsResponse<List<String>>> getHotSearchList();

    // 搜索历史记录
    @POST("system/search_record_list")
    Observable<BasicsResponse<List<SearchHistory>>> searchHistory();

    // 删除单个搜索记录
    @FormUrlEncoded
    @POST("system/del_search")
    Observable<BasicsResponse<Object>> deleteSearchHistory(@Field("id") Integer id);

    // 搜索课程筛选
    @FormUrlEncoded
    @POST("system/search_course")
    Observable<BasicsResponse<SearchCourseList>> searchCourse(@Field("page") int page, @Field("pageSize") int pageSize,
                                                              @Field("cate_id") int cate_id, @Field("two_cate_id") int two_cate_id,
                                                              @Field("content") String content);

    // 我的课程搜索
    @FormUrlEncoded
    @POST("study/my_study_search")
    Observable<BasicsResponse<SearchCourseList>> searchMyStudyList(@Field("page") Integer page,
                                                                   @Field("pageSize") Integer pageSize,
                                                                   @Field("cate_id") Integer cateId,
                                                                   @Field("two_cate_id") Integer twoCateId,
                                                                   @Field("content") String content,
                                                                   @Field("order_type") Integer orderType);

    // 版本更新
    @FormUrlEncoded
    @POST("system/system_check")
    Observable<BasicsResponse<UpdateInfoBean>> getUpdateInfo(@Field("type") Integer type, @Field("version") String version);

    //提交推送信息
    @FormUrlEncoded
    @POST("user/add_registration")
    Observable<BasicsResponse<JsPushInfo>> reportDeviceId(@Field("registration_id") String registration_id);

    // 获取课程学习列表
    @FormUrlEncoded
    @POST("study/course_study_list")
    Observable<BasicsResponse<CourseStudyInfo>> getCourseStudyList(@Field("id") Integer id);

    // 获取章节观看记录
    @FormUrlEncoded
    @POST("index/view_record")
    Observable<BasicsResponse<ChapterData>> getChapter(@Field("section_id") int section_id);

    // 课程学习时长提交
    @FormUrlEncoded
    @POST("study/view_submit")
    Observable<BasicsResponse<Object>> courseView(@Field("course_id") Integer course_id,
                                                  @Field("section_id") Integer section_id,
                                                  @Field("study_duration") Long view_duration,
                                                  @Field("now_time") Long now_time,
                                                  @Field("buy_status") Integer buy_status);

    // 退出直播课
    @FormUrlEncoded
    @POST("study/quit_live_study")
    Observable<BasicsResponse<Object>> quitStudy(@Field("section_id") Integer section_id);

    // 获取课程回放信息
    @FormUrlEncoded
    @POST("study/course_video_playback")
    Observable<BasicsResponse<RecordInfo>> getRecordInfo(@Field("id") int id);

    // 获取最新课表
    @FormUrlEncoded
    @POST("study/refresh_recorded_course_plan")
    Observable<BasicsResponse<RefreshCoursePlan>> getRefreshRecordedCoursePlan(@Field("new_section_id") int new_section_id,
                                                                               @Field("yet_section_id") int yet_section_id);

    // 系统信息
    @FormUrlEncoded
    @POST("system/system_info")
    Observable<BasicsResponse<SystemInfoBean>> getSystemInfo(@Field("title") String title);

    // 获取视频播放凭证
    @FormUrlEncoded
    @POST("vods/get_playAuth")
    Observable<BasicsResponse<PlayAuthBean>> getPlayAuth(@Field("video_id") String video_id);

    // 新建课程订单
    @FormUrlEncoded
    @POST("order/course_order")
    Observable<BasicsResponse<String>> newCourseOrder(@Field("id") Integer id, @Field("source") int source, @Field("price") String price,
                                                      @Field("is_discount") Integer is_discount, @Field("discount_price") Double discount_price,
                                                      @Field("discount_course_id") String discount_course_id,
                                                      @Field("discount_id") Integer discount_id, @Field("join_id") Integer join_id);

    //支付宝支付
    @FormUrlEncoded
    @POST("order/ali_course_pay")
    Observable<BasicsResponse<String>> courseAlipay(@Field("order_id") String order_id);

    //微信支付
    @FormUrlEncoded
    @POST("order/wx_course_pay")
    Observable<BasicsResponse<WxPayBean>> courseWxPay(@Field("order_id") String order_id);

    //获取课程订单信息
    @FormUrlEncoded
    @POST("order/course_order_info")
    Observable<BasicsResponse<CourseOrderInfoBean>> getCourseOrderInfo(@Field("id") Integer id,
                                                                       @Field("select_course_id") String select_course_id,
                                                                       @Field("anew") Integer anew);

    // 获取我的订单列表
    @FormUrlEncoded
    @POST("order/order_list")
    Observable<BasicsResponse<OrderListBean>> getMyOrderList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("status") int status);

    // 获取加入团队信息
    @FormUrlEncoded
    @POST("v1/team/join_team_info")
    Observable<BasicsResponse<TeamInfoBean>> joinTeamInfo(@Field("team_id") Integer team_id);

    // 获取团队id
    @FormUrlEncoded
    @POST("v1/system/gain_team_id")
    Observable<BasicsResponse<Integer>> getTeamId(@Field("id") String id);

    // 获取订单详情
    @FormUrlEncoded
    @POST("order/order_info")
    Observable<BasicsResponse<OrderDetailBean>> getOrderInfo(@Field("id") String id);

    // 取消订单
    @FormUrlEncoded
    @POST("order/cancel_order")
    Observable<BasicsResponse<Object>> cancelOrder(@Field("id") String id);

    // 删除订单
    @FormUrlEncoded
    @POST("order/del_order")
    Observable<BasicsResponse<Object>> delOrder(@Field("order_id") String order_id);

    // 删除我的学习
    @FormUrlEncoded
    @POST("system/del_my_study")
    Observable<BasicsResponse<Object>> delMyStudy(@Field("order_id") String order_id);

    //上传文件信息
    @FormUrlEncoded
    @POST("data/file_upload")
    Observable<BasicsResponse<String>> fileUpload(@Field("image_name") String image_name, @Field("image_url") String image_url, @Field("size") long size);

    //保存文件名称
    @FormUrlEncoded
    @POST("data/save_file_name")
    Observable<BasicsResponse<Object>> saveFileName(@Field("file_id") int file_id, @Field("name") String file_name);

    //圈子文件下载
    @FormUrlEncoded
    @POST("data/file_download")
    Observable<BasicsResponse<Object>> fileDownload(@Field("file_id") int fileId);

    //删除圈子文件
    @FormUrlEncoded
    @POST("data/del_data_file")
    Observable<BasicsResponse<Object>> delDataFile(@Field("file_id") int file_id);

    // 点赞圈子动态
    @FormUrlEncoded
    @POST("data/like_data")
    Observable<BasicsResponse<Object>> likeDynamic(@Field("id") int id, @Field("way") int way, @Field("type") int type);

    // 收藏圈子动态
    @FormUrlEncoded
    @POST("data/collect")
    Observable<BasicsResponse<Object>> dynamicCollect(@Field("id") int id, @Field("type") int type);

    // 点赞/取消点赞评论/回复
    @FormUrlEncoded
    @POST("test/give_comment")
    Observable<BasicsResponse<Object>> giveComment(@Field("pid") Integer pid, @Field("type") Integer type);

    // 获取评论列表
    @FormUrlEncoded
    @POST("test/comment_list")
    Observable<BasicsResponse<TestCommentList>> getCommentList(@Field("id") int id, @Field("page") int page, @Field("pageSize") int pageSize,
                                                               @Field("type") int type, @Field("comment_id") int comment_id);

    // 评论详情
    @FormUrlEncoded
    @POST("test/comment_info")
    Observable<BasicsResponse<TestCommentInfo>> getCommentInfo(@Field("id") int id, @Field("page") int page, @Field("pageSize") int pageSize,
                                                                @Field("type") int type);
    // 回复题目评论
    @FormUrlEncoded
    @POST("test/reply_comment")
    Observable<BasicsResponse<TestCommentReply>> replyComment(@Field("id") Integer id, @Field("pid") Integer pid, @Field("content") String content);

    // 添加题目评论
    @FormUrlEncoded
    @POST("test/topic_add_comment")
    Observable<BasicsResponse<TestComment>> addTopicComment(@Field("id") Integer id,
                                                            @Field("content") String content,
                                                            @Field("images") String images);

    // 题目详情
    @FormUrlEncoded
    @POST("test/question_info")
    Observable<BasicsResponse<TestQuestionBean>> getQuestionInfo(@Field("id") Integer id);

    // 获取试卷分类
    @FormUrlEncoded
    @POST("test/classes_list")
    Observable<BasicsResponse<List<TestSubCate>>> getTestCateList(@Field("cate_id") Integer cateId);

    // 获取分类层级
    @POST("system/classify")
    Observable<BasicsResponse<List<TestSubCate>>> chooseCateList();

    // 获取题目分类和标签
    @FormUrlEncoded
    @POST("test/classes_info")
    Observable<BasicsResponse<TestCateList>> getTestClassesInfo(@Field("cate_id") Integer cateId);

    // 顺序刷题目录
    @FormUrlEncoded
    @POST("test/topic_info")
    Observable<BasicsResponse<TestInfo>> getTopicInfo(@Field("cate_id") Integer cateId);

    //  试卷列表
    @FormUrlEncoded
    @POST("test/reel_list")
    Observable<BasicsResponse<ReelList>> getReelList(@Field("page") int page, @Field("pageSize") int pageSize,
                                                     @Field("cate_id") int cate_id, @Field("one_cate_id") String one_cate_id,
                                                     @Field("two_cate_id") String two_cate_id, @Field("three_cate_id") String three_cate_id);


    //  试卷分类列表
    @FormUrlEncoded
    @POST("test/reel_cate_info")
    Observable<BasicsResponse<List<ReelCate>>> getReelCateList(@Field("cate_id") Integer cate_id);

    // 试卷进度
    @FormUrlEncoded
    @POST("test/now_reel_status")
    Observable<BasicsResponse<Integer>> getReelStatus(@Field("reel_id") int reel_id);


    // 试卷进度
    @FormUrlEncoded
    @POST("test/now_reel_status")
    Observable<BasicsResponse<Integer>> getReelStatus(@Field("reel_id") Integer reel_id);

    // 试卷题目
    @FormUrlEncoded
    @POST("test/reel_question_info")
    Observable<BasicsResponse<PaperTestListInfo>> getReelQuestionInfo(@Field("reel_id") int reel_id, @Field("status") int status);

    // 提交试卷
    @FormUrlEncoded
    @POST("test/add_reel_info")
    Observable<BasicsResponse<PaperTestScore>> addReeInfo(@Field("reel_id") int reel_id, @Field("reel_record_id") int reel_record_id,
                                                          @Field("time") int time, @Field("type") int type,
                                                          @Field("json_info") String json_info,
                                                          @Field("error_json_info") String error_json_info,
                                                          @Field("score") Double score);

    // 顺序刷题
    @FormUrlEncoded
    @POST("test/topic_order_list")
    Observable<BasicsResponse<SequenceTestList>> getTopicOrderList(@Field("page") int page, @Field("pageSize") int pageSize,
                                                                   @Field("f_cate_id") int f_cate_id, @Field("s_cate_id") int s_cate_id);
    // 提交顺序刷题
    @FormUrlEncoded
    @POST("test/topic_order_recode")
    Observable<BasicsResponse<Object>> topicOrderRecode(@Field("question_id") int question_id, @Field("f_cate_id") int f_cate_id,
                                                        @Field("s_cate_id") int s_cate_id, @Field("type") int type,
                                                        @Field("right_answer") String right_answer,
                                                        @Field("select_answer") String select_answer,
                                                        @Field("is_correct") Integer is_correct);

    // 填空题自动判断和主观题提交
    @FormUrlEncoded
    @POST("test/is_fill_correct")
    Observable<BasicsResponse<Object>> submitFillBlankAnswer(@Field("type") Integer type,
                                                             @Field("time_id") Long time_id,
                                                             @Field("reel_record_id") Long reel_record_id,
                                                             @Field("question_id") Integer question_id,
                                                             @Field("answer") String answer,
                                                             @Field("is_correct") Integer is_correct);
    // 检验敏感词
    @FormUrlEncoded
    @POST("system/check_words")
    Observable<BasicsResponse<Object>> checkWords(@Field("text") String text);

    // 获取帮助中心
    @FormUrlEncoded
    @POST("system/help_centre")
    Observable<BasicsResponse<List<HelpBean>>> getHelpCenter(@Field("content") String content);

    // 纠错
    @FormUrlEncoded
    @POST("test/correct_question")
    Observable<BasicsResponse<Object>> correct(@Field("id") int id, @Field("correct_content") String correct_content);

    // 收藏/取消收藏题目
    @FormUrlEncoded
    @POST("test/question_collect")
    Observable<BasicsResponse<Object>> questionCollect(@Field("type") int type, @Field("question_id") int question_id);

    // 题目是否收藏
    @FormUrlEncoded
    @POST("test/is_collect")
    Observable<BasicsResponse<Integer>> isCollect(@Field("question_id") int question_id);

    // 读取消息
    @FormUrlEncoded
    @POST("message/read_msg")
    Observable<BasicsResponse<Object>> readMsg(@Field("type") Integer type, @Field("id") Integer id);

    // 获取组合题详情
    @FormUrlEncoded
    @POST("test/group_question_info")
    Observable<BasicsResponse<GroupQuestionInfo>> getGroupQuestionInfo(@Field("question_id") int question_id);

    //移出错题
    @FormUrlEncoded
    @POST("test/shift_error")
    Observable<BasicsResponse<Object>> shiftError(@Field("id") Integer id);

    // 获取已选分类
    @POST("test/test_classes")
    Observable<BasicsResponse<Integer>> getTestDirection();

    // 选择分类
    @FormUrlEncoded
    @POST("test/select_test_classes")
    Observable<BasicsResponse<Object>> selectTestDirection(@Field("cate_id") Integer cate_id);

    // 随机刷题列表
    @FormUrlEncoded
    @POST("test/random_topic_list")
    Observable<BasicsResponse<RandomTestListBean>> getRandomTestList(@Field("f_cate_id") Integer f_cate_id,
                                                                     @Field("s_cate_id") Integer s_cate_id);

    // 提交随机刷题
    @FormUrlEncoded
    @POST("new_test/add_topic_answer")
    Observable<BasicsResponse<ResultData>> submitRandomTest(@Field("f_cate_id") Integer f_cate_id,
                                                               @Field("s_cate_id") Integer s_cate_id,
                                                               @Field("time_id") Long time_id,
                                                               @Field("time") Integer time,
                                                               @Field("json_info") String json_info);
    //提交试卷(新接口)
    @FormUrlEncoded
    @POST("new_test/add_reel_info")
    Observable<BasicsResponse<PaperTestScore>> newAddReeInfo(@Field("reel_id") int reel_id, @Field("reel_record_id") int reel_record_id,
                                                          @Field("time") int time, @Field("type") int type,
                                                          @Field("json_info") String json_info);

    // 删除评论
    @FormUrlEncoded
    @POST("system/del_comment")
    Observable<BasicsResponse<Object>> delComment(@Field("comment_id") Integer comment_id, @Field("way") int way);

    // 账号注销
    @POST("user/account_vanish")
    Observable<BasicsResponse<Object>> accountVanish();

    // 获取错题收藏分类列表
    @FormUrlEncoded
    @POST("test/my_question_cate_list")
    Observable<BasicsResponse<List<GoodWrongCate>>> questionCateList(@Field("type") int type);

    // 获取错题位置
    @FormUrlEncoded
    @POST("test/my_error_location")
    Observable<BasicsResponse<Integer>> myErrorLocation(@Field("cate_id") int cate_id,@Field("id") int id);

    // 错题收藏列表
    @FormUrlEncoded
    @POST("test/my_question_list")
    Observable<BasicsResponse<GoodWrongList>> myGoodWrongList(@Field("type") Integer type, @Field("cate_id") Integer cate_id,
                                                              @Field("page") Integer page, @Field("pageSize") Integer pageSize,
                                                              @Field("way") Integer way,@Field("id") Integer id);

    // 搜索题目
    @FormUrlEncoded
    @POST("test/search_question_list")
    Observable<BasicsResponse<GoodWrongList>> searchQuestionList(@Field("page") int page, @Field("pageSize") int pageSize,
                                                                 @Field("f_cate_id") int f_cate_id, @Field("s_cate_id") int s_cate_id,
                                                                 @Field("content") String content);

    // 重新做题
    @FormUrlEncoded
    @POST("test/anew_do")
    Observable<BasicsResponse<Object>> redoTest(@Field("way") Integer way,@Field("cate_id") Integer cateId,@Field("reel_id") Integer reelId);

    //获取分享链接
    @FormUrlEncoded
    @POST("system/share_url")
    Observable<BasicsResponse<String>> getShareUrl(@Field("source_id") int source_id, @Field("type") int type);

    //获取封号信息
    @FormUrlEncoded
    @POST("user/banned_info")
    Observable<BasicsResponse<BannedInfo>> checkBannedInfo(@Field("way")int way);

    //获取用户绑定信息
    @POST("user/user_bind_list")
    Observable<BasicsResponse<BindInfoBean>> getUserBindInfo();

    //获取用户个人中心
    @FormUrlEncoded
    @POST("user/user_home_info")
    Observable<BasicsResponse<UserCenterInfo>> getUserCenter(@Field("user_id") int user_id);

    //用户关注和粉丝列表
    @FormUrlEncoded
    @POST("user/user_attention_fans_list")
    Observable<BasicsResponse<UserRelationList>> getUserRelationList(@Field("type") int type, @Field("user_id") int user_id,
                                                                     @Field("page") int page, @Field("pageSize") int pageSize);

    //获取个人圈子列表
    @FormUrlEncoded
    @POST("user/user_own_list")
    Observable<BasicsResponse<DynamicList>> getUserOwnList(@Field("page") int page, @Field("pageSize") int pageSize,
                                                           @Field("type") int type,
                                                           @Field("content") String content, @Field("user_id") int user_id);


    //用户关注或取消关注
    @FormUrlEncoded
    @POST("user/attention")
    Observable<BasicsResponse<Object>> userAttention(@Field("id") int id,@Field("type") int type);
}
