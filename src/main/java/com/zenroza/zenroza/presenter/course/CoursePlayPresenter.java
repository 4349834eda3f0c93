/*
 * Drives the course playback screen: each view request becomes one call on NetService's API, and
 * the unwrapped result goes back to one view method. Every call uses the same chain. RxBasicsFunc1
 * flat-maps the response, RxSchedulersHelper.toMain moves delivery to the main thread, and
 * AutoDispose ties the subscription to lifecycleOwner. Posting a discussion takes several steps:
 * addCourseDiscuss checks non-empty text, doReply uploads any images, and publishDiscuss sends
 * text plus the joined image paths. One refreshCoursePlan overload can post its result on EventBus
 * instead of calling the view.
 */
package com.zenroza.zenroza.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.bean.PLV_EventBus;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxBasicsObserver;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.zenroza.bean.course.AddCommentResult;
import com.zenroza.zenroza.bean.course.CourseDiscussDetail;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.course.PlayAuthBean;
import com.zenroza.zenroza.bean.course.RefreshCoursePlan;
import com.zenroza.zenroza.bean.course.SectionDiscussList;
import com.zenroza.zenroza.contract.course.CoursePlayContract;
import com.zenroza.zenroza.net.NetService;
import com.zenroza.zenroza.utils.cos.CosUploadUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc:
 * <p>
 * 课程播放界面主持人
 * </p>
 */
public class CoursePlayPresenter extends BasicsMVPPresenter<CoursePlayContract.View> implements CoursePlayContract.Presenter {
    /**
     * Log tag used by the Log.e output in refreshCoursePlan, courseView and getAliYunData.
     */
    private static final String TAG = "CoursePlayPresenter";

    /**
     * The base class keeps lifecycleOwner. Each request below builds its AutoDispose scope from
     * it, so a response that arrives after that lifecycle ends does not reach the view.
     */
    public CoursePlayPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Loads the video data for sectionId. Only sectionId is sent; position is echoed back to the
     * view so it can tell which list entry the result belongs to.
     */
    @Override
    public void getCourseVideo(int position, int sectionId) {
        NetService.INSTANCE.getApi()
                .getCourseVideo(sectionId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseVideo>>(true) {
                    @Override
                    protected void success(BasicsResponse<CourseVideo> value) {
                        view.getCourseVideo(position, value.getData());
                    }

                    @Override
                    protected void error(int code, String errorMsg) {
                        // Code 310 is turned into a sign-up prompt on the view. Every other code
                        // goes to RxDialogObserver's default error handling, so the view gets no
                        // callback for it.
                        if (code == 310) {
                            //提示去报名
                            view.needSignUp();
                        } else {
                            super.error(code, errorMsg);
                        }
                    }
                });
    }

    /**
     * The API takes newSectionId before oldSectionId, the reverse of this method's parameter
     * order. position and oldPosition are not sent; they only travel back to
     * refreshCoursePlanSuccess.
     */
    @Override
    public void refreshCoursePlan(int position, int oldPosition, int oldSectionId, int newSectionId) {
        NetService.INSTANCE.getApi()
                .getRefreshRecordedCoursePlan(newSectionId, oldSectionId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<RefreshCoursePlan>>(true) {
                    @Override
                    protected void success(BasicsResponse<RefreshCoursePlan> value) {
                        view.refreshCoursePlanSuccess(position, oldPosition, value.getData());
                    }
                });

    }

    /**
     * Sends the same request as the four-argument overload; showWindow only decides where the
     * result is delivered.
     */
    @Override
    public void refreshCoursePlan(int position, int oldPosition, int oldSectionId, int newSectionId, boolean showWindow) {
        Log.e(TAG, "refreshCoursePlan: " + showWindow);
        NetService.INSTANCE.getApi()
                .getRefreshRecordedCoursePlan(newSectionId, oldSectionId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<RefreshCoursePlan>>(true) {
                    @Override
                    protected void success(BasicsResponse<RefreshCoursePlan> value) {
                        // With showWindow true, the plan goes out as a HORIZONTAL_NEXT event on
                        // the default EventBus carrying position and oldPosition, and
                        // refreshCoursePlanSuccess is not called. Whoever subscribes to that event
                        // must then perform the switch.
                        if (showWindow) {//发布事件切换
                            EventBus.getDefault().post(new PLV_EventBus<>(PLV_EventBus.PlvType.HORIZONTAL_NEXT
                                    , position, oldPosition, value.getData()));
                        } else {
                            view.refreshCoursePlanSuccess(position, oldPosition, value.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first so its usual error handling is kept; the
                        // message is logged only after it.
                        super.onError(e);
                        Log.e(TAG, "onError: " + e.getMessage());
                    }
                });
    }

    /**
     * Uses the same endpoint as getCourseVideo but reports to getCourseVideoSuccess with
     * nextCourseIndex. It has no special case for code 310, so a sign-up error takes the default
     * error path here.
     */
    @Override
    public void getCourseVideoInfo(int nextCourseIndex, int sectionId) {
        NetService.INSTANCE.getApi()
                .getCourseVideo(sectionId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseVideo>>(true) {
                    @Override
                    protected void success(BasicsResponse<CourseVideo> value) {
                        view.getCourseVideoSuccess(nextCourseIndex, value.getData());
                    }
                });
    }

    /**
     * Reports viewing progress for one section. The success callback is empty, so the view is
     * never told the outcome and failures only reach the observer's default handling.
     */
    @Override
    public void courseView(int courseId, int sectionId, long studyDuration, long nowTime, int buyStatus) {
        Log.e(TAG, "courseView:=== " + courseId + " - " + sectionId + " - " + studyDuration + " - " + nowTime + " - " + buyStatus);
        NetService.INSTANCE.getApi()
                .courseView(courseId, sectionId, studyDuration, nowTime, buyStatus)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {

                    }
                });
    }

    @Override
    public void getCourseDiscussList(int courseId, int sectionId, int orderType, int page, int pageSize) {
        // The API argument order differs from this method's: page and pageSize come first, then a
        // fixed 2, then courseId, sectionId and orderType, and a final null. Every call therefore
        // sends the same fixed values.
        NetService.INSTANCE.getApi()
                .getCourseDiscussList(page, pageSize, 2, courseId, sectionId, orderType, null)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<SectionDiscussList>>(false) {
                    @Override
                    protected void success(BasicsResponse<SectionDiscussList> value) {
                        view.getCourseDiscussListSuccess(value.getData());
                    }
                });
    }

    @Override
    public void getCourseDiscussInfo(int discussId, int page, int pageSize) {
        // Fetches one discussion with a page of its replies and passes the detail straight to the
        // view.
        NetService.INSTANCE.getApi()
                .getCourseDiscussInfo(discussId, page, pageSize)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseDiscussDetail>>(false) {
                    @Override
                    protected void success(BasicsResponse<CourseDiscussDetail> value) {
                        view.getCourseDiscussInfoSuccess(value.getData());
                    }
                });
    }

    @Override
    public void addCourseDiscuss(Integer courseId, Integer sectionId, Integer type, Integer discussId, String content, List<File> images) {
        // TextUtils.isEmpty is true for both null and "", so a reply with images only skips the
        // word check.
        if (TextUtils.isEmpty(content)) {//文字内容为空，直接回复
            doReply(courseId, sectionId, type, discussId, content, images);
        } else {//文字内容不为空，检测是否含有违禁词
            // Runs the word check first; only its success continues to doReply, so nothing is
            // uploaded or published if the check fails.
            NetService.INSTANCE.getApi()
                    .checkWords(content)
                    .flatMap(new RxBasicsFunc1<>())
                    .compose(RxSchedulersHelper.toMain())
                    .as(AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(lifecycleOwner)
                    ))
                    .subscribe(new RxDialogObserver<BasicsResponse<Object>>(true, "发布中...") {
                        @Override
                        protected void success(BasicsResponse<Object> value) {
                            doReply(courseId, sectionId, type, discussId, content, images);
                        }

                        @Override
                        protected void error(int code, String errorMsg) {
                            // Keeps the base error handling, then adds a fixed toast. The
                            // discussion is not published on this path.
                            super.error(code, errorMsg);
                            view.showToast("讨论可能含有敏感词, 发布失败!");
                        }
                    });
        }
    }

    @Override
    public void freeOrder(int courseId) {
        // Places an order at price "0.00" with fixed values for the remaining fields. The string
        // returned by the server is handed to freeBuySuccess.
        NetService.INSTANCE.getApi().newCourseOrder(courseId, 1, "0.00", null, null, null, null, null)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<String>>(false) {
                    @Override
                    protected void success(BasicsResponse<String> value) {
                        view.freeBuySuccess(value.getData());
                    }
                });
    }
    @Override
    public void order(Integer courseId, String price, int isDiscount, Integer discountId, int isGroup) {
        // price is forwarded as the string it arrives in, and 0d is fixed. isGroup is not sent; it
        // only comes back through buyFreeCourseSuccess with the returned string.
        NetService.INSTANCE.getApi().newCourseOrder(courseId, 1, price, isDiscount, 0d, null, discountId, null)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<String>>(false) {
                    @Override
                    protected void success(BasicsResponse<String> value) {
                        view.buyFreeCourseSuccess(isGroup, value.getData());
                    }
                });
    }

    @Override
    public void likeDiscuss(int type, int discussId) {
        // likeDiscuss, likePop and likePopDiscuss send the same likeDiscuss(type, discussId)
        // request. They differ only in which view callback receives the result, so the caller
        // picks the method that matches the screen element being updated.
        NetService.INSTANCE.getApi().likeDiscuss(type, discussId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        view.likeDiscussSuccess(type);
                    }
                });

    }

    @Override
    public void likePop(int type, int discussId) {
        NetService.INSTANCE.getApi().likeDiscuss(type, discussId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        view.likePopSuccess(type);
                    }
                });
    }

    @Override
    public void likePopDiscuss(int type, int discussId) {
        NetService.INSTANCE.getApi().likeDiscuss(type, discussId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        // Unlike the other two like methods, this one also returns discussId, so
                        // the view can find the entry it should update.
                        view.likePopDiscussSuccess(type, discussId);
                    }
                });
    }

    @Override
    public void getPlayAuth(String videoId, int videoType) {
        // Only videoType 1 starts a request; for any other type the view gets neither
        // getPlayAuthSuccess nor getPlayAuthError.
        if (videoType == 1) {
            getAliYunData(videoId);
        }
    }

    private void getAliYunData(String videoId) {
        // Uses RxBasicsObserver rather than RxDialogObserver, which is the only request here that
        // does.
        NetService.INSTANCE.getApi().getPlayAuth(videoId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxBasicsObserver<BasicsResponse<PlayAuthBean>>() {
                    @Override
                    protected void success(BasicsResponse<PlayAuthBean> value) {
                        Log.e(TAG, "请求数据:=== " + videoId);
                        view.getPlayAuthSuccess(videoId, value.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base handler and passes videoId back, so the view can
                        // match the failure to the video it asked for.
                        view.getPlayAuthError(videoId);
                    }
                });
    }

    @Override
    public void delComment(int way, int type, int commentId) {
        // Sends commentId with a fixed 2. type is not sent; it only selects the callback: 1
        // reports a deleted discussion, 2 a deleted reply, and any other value reports nothing.
        NetService.INSTANCE.getApi().delComment(commentId, 2)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        if (type == 1) {
                            view.onDiscussDelSuccess();
                        } else if (type == 2) {
                            view.onDiscussReplySuccess();
                        }
                    }
                });
    }

    @Override
    public void collect(Integer type, Integer courseId) {
        // type is sent with courseId and echoed to onCollectSuccess, so the view can tell which
        // collect state applied.
        NetService.INSTANCE.getApi().collect(type, courseId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        view.onCollectSuccess(type);
                    }
                });
    }

    private void doReply(Integer courseId, Integer sectionId, Integer type, Integer discussId, String content, List<File> images) {
        // A null or empty image list skips the upload, and the discussion is published with "" as
        // its image field.
        if (images == null || images.isEmpty()) {
            publishDiscuss(courseId, sectionId, type, discussId, content, "");
        } else {
            // The wait dialog opens before the upload starts. Both listener outcomes dismiss it
            // inside ThreadUtils.runOnUiThread, together with any view calls.
            WaitDialog.show("图片上传中...");
            CosUploadUtil.uploadImages(images, new CosUploadUtil.OnUploadImagesListener() {
                @Override
                public void onUploadFail(File image, String message) {
                    ThreadUtils.runOnUiThread(() -> {
                        WaitDialog.dismiss();
                        view.showToast("图片上传失败!");
                    });
                }

                @Override
                public void onAllUploadSuccess(List<String> paths) {
                    // Joins the paths with a leading comma, then drops that comma. For example,
                    // ["a.jpg", "b.jpg"] builds ",a.jpg,b.jpg", and substring(1) yields
                    // "a.jpg,b.jpg".
                    if (paths != null && !paths.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (String p : paths) {
                            builder.append(",").append(p);
                        }
                        String path = builder.substring(1);

                        // publishDiscuss is started on the UI thread after the dialog closes, so
                        // its own dialog observer begins from the main thread.
                        ThreadUtils.runOnUiThread(() -> {
                            WaitDialog.dismiss();
                            publishDiscuss(courseId, sectionId, type, discussId, content, path);
                        });
                    }
                }
            });
        }
    }

    /**
     * Sends the final discussion with images as one comma-joined string. type decides which result
     * cast and which view callback is used.
     */
    private void publishDiscuss(Integer courseId, Integer sectionId, Integer type, Integer discussId, String content, String images) {
        NetService.INSTANCE.getApi()
                .addCourseDiscuss(courseId, sectionId, type, discussId, content, images)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<AddCommentResult>>(true) {
                    @Override
                    protected void success(BasicsResponse<AddCommentResult> value) {
                        AddCommentResult addDiscussResult = value.getData();
                        // The server message is shown first, and for types 1 to 3 a fixed success
                        // toast follows it.
                        view.showToast(value.getMsg());
                        // Type 1 becomes a new top-level discussion through castToDiscuss. Types 2
                        // and 3 become comments through castToComment and are passed with
                        // discussId so the view can attach them to their thread. Any other type
                        // only shows the server message.
                        if (type == 1) {//评论
                            view.showToast("评论成功");
                            //评论视频
                            view.addCourseDiscussSuccess(addDiscussResult.castToDiscuss());
                        } else if (type == 2) {//回复
                            //评论评论
                            view.showToast("回复成功");
                            view.addDiscussReplySuccess(addDiscussResult.castToComment(), discussId);
                        } else if (type == 3) {//回复回复
                            //评论回复回复
                            view.showToast("回复成功");
                            view.addReplyCommentSuccess(addDiscussResult.castToComment(), discussId);
                        }
                    }
                });
    }
}
