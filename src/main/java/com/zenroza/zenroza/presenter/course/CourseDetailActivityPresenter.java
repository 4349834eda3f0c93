/*
 * Fetches course detail data and performs course actions for a detail screen, reporting each
 * result back to the contract's view. Every request builds the same Rx chain: an API observable
 * from NetService, flatMapped through RxBasicsFunc1, composed with RxSchedulersHelper.toMain,
 * bound by AutoDispose to the lifecycleOwner held by StatusPresenter, and subscribed with an
 * RxDialogObserver whose success override forwards the payload, plus any echoed arguments, to one
 * view method. initData is the combined first load: it fetches the course info, then getOtherInfo
 * zips three more requests and delivers all four results before revealing the content. The
 * single-purpose getters let the screen refresh one section at a time.
 */
package com.zenroza.zenroza.presenter.course;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.StatusPresenter;
import com.zenroza.zenroza.bean.common.RecommendBean;
import com.zenroza.zenroza.bean.common.WorkShareBean;
import com.zenroza.zenroza.bean.course.CourseInfoBean;
import com.zenroza.zenroza.bean.course.CourseInitBean;
import com.zenroza.zenroza.bean.course.CourseSectionBean;
import com.zenroza.zenroza.bean.course.CourseValuation;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.course.GroupCourseInfo;
import com.zenroza.zenroza.bean.course.RecordInfo;
import com.zenroza.zenroza.contract.course.CourseDetailActivityContract;
import com.zenroza.zenroza.net.NetService;

import io.reactivex.Observable;

import java.util.List;

public class CourseDetailActivityPresenter extends StatusPresenter<CourseDetailActivityContract.View> implements CourseDetailActivityContract.Presenter {

    private static final String TAG = "CourseDetailActivityPre";

    public CourseDetailActivityPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    /**
     * Echoes the requested id back with the record so the view can match the reply to the request
     * that produced it.
     */
    @Override
    public void getRecordInfo(int id) {
        // AutoDispose with AndroidLifecycleScopeProvider ends the subscription at the matching
        // lifecycle end event, so replies arriving after the screen is gone never reach view.
        NetService.INSTANCE.getApi().getRecordInfo(id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<RecordInfo>>(false) {
                    @Override
                    protected void success(BasicsResponse<RecordInfo> recordInfoResponse) {
                        view.getRecordInfoSuccess(recordInfoResponse.getData(), id);
                    }
                });
    }

    @Override
    public void getCourseInfo(int id) {
        NetService.INSTANCE.getApi().getCourseInfo(id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseInfoBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<CourseInfoBean> courseInfoBeanBasicsResponse) {
                        view.getCourseInfoSuccess(courseInfoBeanBasicsResponse.getData());
                    }

                    @Override
                    protected void error(int code, String errorMsg) {
                        // super.error keeps the shared observer handling; the extra view call lets
                        // the screen show a failure state instead of waiting for content.
                        super.error(code, errorMsg);
                        view.getCourseInfoError();
                    }
                });
    }

    /**
     * type is forwarded unchanged to getCourseSections, and the whole section list reaches the
     * view in one callback.
     */
    @Override
    public void getCourseSectionInfo(int id, int type) {
        NetService.INSTANCE.getApi().getCourseSections(id, type)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<List<CourseSectionBean>>>(false) {
                    @Override
                    protected void success(BasicsResponse<List<CourseSectionBean>> listBasicsResponse) {
                        view.getCourseSectionSuccess(listBasicsResponse.getData());
                    }
                });
    }

    /**
     * The second API argument is fixed at 4 whatever the caller passes.
     */
    @Override
    public void getGroupCourseInfo(int course_id) {
        NetService.INSTANCE.getApi().getGroupCourseInfo(course_id, 4)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<GroupCourseInfo>>(false) {
                    @Override
                    protected void success(BasicsResponse<GroupCourseInfo> groupCourseInfoBasicsResponse) {
                        view.getGroupCourseSuccess(groupCourseInfoBasicsResponse.getData());
                    }
                });
    }

    @Override
    public void getCourseExplain(int id) {
        NetService.INSTANCE.getApi().getCourseExplain(id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<List<String>>>(false) {
                    @Override
                    protected void success(BasicsResponse<List<String>> listBasicsResponse) {
                        view.getCourseExplainSuccess(listBasicsResponse.getData());
                    }
                });
    }

    /**
     * Does nothing; loading goes through initData or the single-section getters.
     */
    @Override
    public void getData() {

    }

    @Override
    public void getCourseCommentList(int courseId, int page, int pageSize, int id) {
        NetService.INSTANCE.getApi().getCourseCommentList(courseId, page, pageSize, id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseValuation>>(false) {
                    @Override
                    protected void success(BasicsResponse<CourseValuation> courseValuationBasicsResponse) {
                        view.getCourseValuationSuccess(courseValuationBasicsResponse.getData());
                    }
                });
    }

    /**
     * Same request as getCourseCommentList, but the reply goes to getCourseCommentPopSuccess, so
     * the page list and the popup list update separately even with identical arguments.
     */
    @Override
    public void getCourseCommentPopList(int courseId, int page, int pageSize, int id) {
        NetService.INSTANCE.getApi().getCourseCommentList(courseId, page, pageSize, id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseValuation>>(false) {
                    @Override
                    protected void success(BasicsResponse<CourseValuation> courseValuationBasicsResponse) {
                        view.getCourseCommentPopSuccess(courseValuationBasicsResponse.getData());
                    }
                });
    }

    /**
     * Only id, totalAmount, isDiscount and coupon come from the caller; the other request
     * arguments are fixed, and is_group is not sent but is handed back to the view with the
     * returned string.
     */
    @Override
    public void order(Integer id, String totalAmount, int isDiscount, Integer coupon, int is_group) {
        NetService.INSTANCE.getApi().newCourseOrder(id, 1, totalAmount, isDiscount, 0.00, null, coupon, null)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<String>>(false) {

                    @Override
                    protected void success(BasicsResponse<String> course_id) {
                        view.buyFreeCourseSuccess(is_group, course_id.getData());
                    }
                });
    }

    /**
     * type is echoed to onCollectSuccess, so the view learns which action succeeded without
     * reading the Object payload.
     */
    @Override
    public void collect(Integer type, Integer course_id) {
        NetService.INSTANCE.getApi().collect(type, course_id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> generalRespBasicsResponse) {
                        view.onCollectSuccess(type);
                    }
                });
    }


    /**
     * Unlike most calls here the observer is constructed with true; toPosition is not sent and is
     * returned to the view with the video data.
     */
    @Override
    public void getCourseVideo(int id, int toPosition) {
        NetService.INSTANCE.getApi().getCourseVideo(id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseVideo>>(true) {
                    @Override
                    protected void success(BasicsResponse<CourseVideo> courseVideoBasicsResponse) {
                        // Serializes the payload with a fresh Gson only to log it under TAG; the
                        // view receives the unconverted object.
                        Log.e(TAG, "success:==== " + new Gson().toJson(courseVideoBasicsResponse.getData()));
                        view.getCourseVideoSuccess(courseVideoBasicsResponse.getData(), toPosition);
                    }
                });
    }

    /**
     * Sends only comment.id but returns the whole comment object to onAlikeSuccess so the view can
     * update that exact item; comment must be non-null.
     */
    @Override
    public void likeComment(int type, CourseValuation.CourseComment comment) {
        NetService.INSTANCE.getApi().likeComment(type, comment.id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> generalRespBasicsResponse) {
                        view.onAlikeSuccess(type, comment);
                    }
                });
    }

    /**
     * Popup variant: only the id is sent and only type comes back, so onAlikePopSuccess learns the
     * type but not which comment was liked.
     */
    @Override
    public void likePopComment(int type, int id) {
        NetService.INSTANCE.getApi().likeComment(type, id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> generalRespBasicsResponse) {
                        view.onAlikePopSuccess(type);
                    }
                });
    }

    /**
     * The request uses courseId and a fixed 1; the returned string is passed straight to the view.
     */
    @Override
    public void getShareUrl(int shareType, int courseId) {
        NetService.INSTANCE.getApi().getShareUrl(courseId, 1)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<String>>(false) {
                    @Override
                    protected void success(BasicsResponse<String> urlBasicsResponse) {
                        view.getShareUrlSuccess(urlBasicsResponse.getData());
                    }
                });
    }

    /**
     * way is both sent and echoed to shareOutsideSuccess, letting the view act on the same value
     * it requested with.
     */
    @Override
    public void shareOutSide(int shareType, int way, int workId) {
        NetService.INSTANCE.getApi().shareOutside(way, 1, workId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<WorkShareBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<WorkShareBean> shareBasicsResponse) {
                        view.shareOutsideSuccess(shareBasicsResponse.getData(), way);
                    }
                });
    }


    /**
     * nowCourseId is sent as a string alongside the numeric courseId; the reply list goes to the
     * same view method that initData's combined load uses.
     */
    @Override
    public void getRecommendList(int courseId, String nowCourseId) {
        NetService.INSTANCE.getApi().getWorkRecommend(courseId, nowCourseId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<List<RecommendBean>>>(false) {
                    @Override
                    protected void success(BasicsResponse<List<RecommendBean>> listBasicsResponse) {
                        view.getCoursesRecommendSuccess(listBasicsResponse.getData());
                    }
                });
    }

    /**
     * Looks up an Integer for the order number and hands the payload to getCourseTeamIdSuccess
     * unchanged.
     */
    @Override
    public void getCourseTeamId(String orderNo) {
        NetService.INSTANCE.getApi().getTeamId(orderNo)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Integer>>(false) {
                    @Override
                    protected void success(BasicsResponse<Integer> integerBasicsResponse) {
                        view.getCourseTeamIdSuccess(integerBasicsResponse.getData());
                    }
                });

    }

    /**
     * Both callbacks are empty and error skips super.error, so a quit request, failed or not,
     * produces no view update and bypasses the observer's shared error handling.
     */
    @Override
    public void quit(int sectionId) {
        NetService.INSTANCE.getApi().quitStudy(sectionId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>() {
                    @Override
                    protected void success(BasicsResponse<Object> objectBasicsResponse) {

                    }

                    @Override
                    protected void error(int code, String errorMsg) {
                    }
                });
    }


    /**
     * Two-stage first load: the course info must succeed before getOtherInfo starts, and a failure
     * here reports getCourseInfoError just as getCourseInfo does.
     */
    public void initData(int id, int commentId) {
        NetService.INSTANCE.getApi().getCourseInfo(id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseInfoBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<CourseInfoBean> courseInfoBeanBasicsResponse) {
                        // Passes the loaded bean forward so the zip can bundle it with the three
                        // later replies into one CourseInitBean.
                        getOtherInfo(courseInfoBeanBasicsResponse.getData(), id, commentId);
                    }

                    @Override
                    protected void error(int code, String errorMsg) {
                        super.error(code, errorMsg);
                        view.getCourseInfoError();
                    }
                });
    }

    /**
     * Observable.zip waits for one reply from each request, builds a single CourseInitBean and
     * emits once; these replies skip RxBasicsFunc1 and are unwrapped with getData directly.
     */
    private void getOtherInfo(CourseInfoBean courseInfoBean, int id, int commentId) {
        // Comments are requested as page 1 with size 3, a short first page rather than the full
        // list.
        Observable.zip(NetService.INSTANCE.getApi().getCourseCommentList(id, 1, 3, commentId),
                NetService.INSTANCE.getApi().getCourseExplain(id),
                NetService.INSTANCE.getApi().getWorkRecommend(id, ""),
                (courseCommentResponse, courseExplainResponse, recommendResponse) -> new CourseInitBean(courseInfoBean, courseCommentResponse.getData(), courseExplainResponse.getData(), recommendResponse.getData()))
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<CourseInitBean>(false) {
                    @Override
                    protected void success(CourseInitBean courseInitBean) {
                        // All four sections are filled before showViewContent reveals them, so the
                        // content never appears half-populated.
                        view.getCourseInfoSuccess(courseInitBean.getCourseInfoBean());
                        view.getCourseValuationSuccess(courseInitBean.getCourseValuation());
                        view.getCourseExplainSuccess(courseInitBean.getExplains());
                        view.getCoursesRecommendSuccess(courseInitBean.getRecommendBeans());
                        view.showViewContent();
                    }

                    // If any of the three requests fails, zip errors and only the base handling
                    // runs: no success callback fires, showViewContent is never called and the
                    // view gets no getCourseInfoError.
                    @Override
                    protected void error(int code, String errorMsg) {
                        super.error(code, errorMsg);
                    }
                });

    }
}
