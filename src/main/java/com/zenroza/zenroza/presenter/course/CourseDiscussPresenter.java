/*
 * Runs the network calls for a course discussion screen and passes each result to the view as a
 * typed callback. The calls cover loading, liking, deleting and publishing discussions and
 * replies. Each request follows the same path: the API observable, then RxBasicsFunc1, then
 * RxSchedulersHelper.toMain, then an AutoDispose scope on the lifecycle owner, and finally an
 * RxDialogObserver whose success hook calls the view. Publishing takes a longer path.
 * addCourseDiscuss first checks any text with checkWords. doReply then uploads any images through
 * CosUploadUtil and joins the returned URLs. Last, publishDiscuss sends the post, and its type
 * decides which view callback receives the result.
 */
package com.zenroza.zenroza.presenter.course;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.StatusPresenter;
import com.zenroza.zenroza.bean.course.AddCommentResult;
import com.zenroza.zenroza.bean.course.CourseDiscussDetail;
import com.zenroza.zenroza.bean.course.SectionDiscussList;
import com.zenroza.zenroza.contract.course.CourseDiscussContract;
import com.zenroza.zenroza.net.NetService;
import com.zenroza.zenroza.utils.cos.CosUploadUtil;

import java.io.File;
import java.util.List;

/**
 * description: 课程讨论相关Presenter
 */
public class CourseDiscussPresenter extends StatusPresenter<CourseDiscussContract.View> implements CourseDiscussContract.Presenter{
    /**
     * Every request below binds its AutoDispose scope to the lifecycle owner passed to super here.
     */
    public CourseDiscussPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * This method makes no request, so discussion data loads only through the explicit calls
     * below, such as getCourseDiscussInfo and getStudyInfo.
     */
    @Override
    public void getData() {

    }

    /**
     * 获取讨论详情
     *
     * @param discussId
     * @param page
     * @param pageSize
     */
    @Override
    public void getCourseDiscussInfo(int discussId, int page, int pageSize) {
        // AutoDispose disposes the subscription when the lifecycle owner reaches its matching end
        // event, so success cannot reach the view after teardown. The view receives only getData()
        // of the response, not the BasicsResponse wrapper.
        NetService.INSTANCE.getApi().getCourseDiscussInfo(discussId, page, pageSize)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseDiscussDetail>>(false) {
                    @Override
                    protected void success(BasicsResponse<CourseDiscussDetail> response) {
                        view.getCourseDiscussInfoSuccess(response.getData());
                    }
                });
    }

    /**
     * 点赞和取消点赞相对应的讨论
     *
     * @param status 1-添加点赞，2-取消点赞
     * @param discussId
     */
    @Override
    public void likeDiscuss(int status, int discussId) {
        NetService.INSTANCE.getApi().likeDiscuss(status, discussId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        // The callback echoes discussId and status from the arguments rather than
                        // from the response body, which is ignored. The view therefore updates
                        // using the values it sent.
                        view.likeDiscussSuccess(discussId, status);
                    }
                });
    }

    /**
     * 点赞和取消点赞相对应的回复
     *
     * @param status 1-添加点赞，2-取消点赞
     * @param commentId
     */
    @Override
    public void likePop(int status, int commentId) {
        // The commentId goes through the same likeDiscuss endpoint that discussions use, so only
        // the view callback tells the two apart.
        NetService.INSTANCE.getApi().likeDiscuss(status, commentId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        view.likePopSuccess(commentId, status);
                    }
                });
    }

    /**
     * 讨论点赞（和讨论点赞共用同一个接口）
     *
     * @param type 1-添加点赞，2-取消点赞
     * @param discussId
     */
    @Override
    public void likePopDiscuss(int type, int discussId) {
        // This uses the same endpoint again. Note that likePopDiscussSuccess takes (type,
        // discussId), the reverse argument order of likeDiscussSuccess(discussId, status).
        NetService.INSTANCE.getApi().likeDiscuss(type, discussId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        view.likePopDiscussSuccess(type, discussId);
                    }
                });
    }

    /**
     * 删除讨论/回复
     *
     * @param type 1-删除讨论，2-删除回复
     * @param commentId
     */
    @Override

    public void delComment(int way, int type, int commentId) {
        // 接口的删除类型固定传 2
        int mode = 2;
        // The same request is sent whether a discussion or a reply is being deleted, because only
        // commentId and the fixed mode reach the API.
        NetService.INSTANCE.getApi().delComment(commentId, mode)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        // type only chooses which view callback fires. For any value other than 1
                        // or 2, the deletion request is still sent but no view method is called.
                        if (type == 1) {
                            view.onDiscussDelSuccess();
                        } else if (type == 2) {
                            view.onDiscussReplyDelSuccess();
                        }
                    }
                });

    }

    @Override
    public void getStudyInfo(Integer courseId, Integer page, Integer pageSize, Integer commentId) {
        // The fixed 1 in the third position and the nulls in the fifth and sixth positions are
        // sent on every call. Only page, pageSize, courseId and commentId vary.
        NetService.INSTANCE.getApi().getCourseDiscussList(page, pageSize, 1, courseId,
                        null, null, commentId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<SectionDiscussList>>(false) {
                    @Override
                    protected void success(BasicsResponse<SectionDiscussList> response) {
                        // showViewContent runs before the list is delivered, so the status view
                        // switches to content before the data arrives.
                        view.showViewContent();
                        view.getCourseDiscussListSuccess(response.getData());
                    }
                });
    }

    /**
     * 添加课程评论和回复
     *
     * @param courseId 课程id
     * @param sectionId 小节id
     * @param type 类型1讨论2回复3二级回复
     * @param parentId 所回复的讨论id
     * @param content 评论内容
     * @param images
     */
    @Override
    public void addCourseDiscuss(Integer courseId,
                                 Integer sectionId,
                                 Integer type,
                                 Integer parentId,
                                 String content,
                                 List<File> images) {
        // Null or empty content skips the sensitive-word check and goes straight to image handling
        // and publishing.
        if (TextUtils.isEmpty(content)) {
            doReply(courseId, sectionId, type, parentId, content, images);
            return;
        }
        // Non-empty text must pass checkWords before anything is uploaded or published, because
        // doReply runs only from success.
        NetService.INSTANCE.getApi().checkWords(content)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(true) {
                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        doReply(courseId, sectionId, type, parentId, content, images);
                    }

                    @Override
                    protected void error(int code, String errorMsg) {
                        // The base error handling runs first, and the sensitive-word toast is
                        // shown after it. Nothing is published on this path.
                        super.error(code, errorMsg);
                        view.showToast("讨论可能含有敏感词, 发布失败!");
                    }
                });
    }

    private void doReply(Integer courseId,
                         Integer sectionId,
                         Integer type,
                         Integer parentId,
                         String content,
                         List<File> images) {
        // With no images, a null list or an empty one, the discussion is published at once with an
        // empty images string and no upload.
        if (images == null || images.isEmpty()) {
            publishDiscuss(courseId, sectionId, type, parentId, content, "");
        } else {
            // The wait dialog is opened before the upload starts. Each of the two upload callbacks
            // dismisses it.
            WaitDialog.show("图片上传中...");
            CosUploadUtil.uploadImages(images, new CosUploadUtil.OnUploadImagesListener() {

                @Override
                public void onUploadFail(File file, String message) {
                    // The dialog and the view are touched only inside ThreadUtils.runOnUiThread.
                    // After a failure nothing is published, and the message from CosUploadUtil is
                    // appended to the toast.
                    ThreadUtils.runOnUiThread(() -> {
                        WaitDialog.dismiss();
                        view.showToast("图片上传失败:" + message);
                    });
                }

                @Override
                public void onAllUploadSuccess(List<String> imageCloudUrlList) {
                    // Each URL is prefixed with a comma and the leading comma is then dropped. For
                    // example, ["a.jpg","b.jpg"] becomes ",a.jpg,b.jpg", which becomes
                    // "a.jpg,b.jpg".
                    StringBuilder picSb = new StringBuilder();
                    if (imageCloudUrlList != null) {
                        for (String imageCloudUrl : imageCloudUrlList) {
                            picSb.append(",").append(imageCloudUrl);
                        }
                    }
                    String images = picSb.substring(1);
                    // Publishing starts on the UI thread after the dialog is dismissed, using the
                    // joined URL string in place of the file list.
                    ThreadUtils.runOnUiThread(() -> {
                        WaitDialog.dismiss();
                        publishDiscuss(courseId, sectionId, type, parentId, content, images);
                    });
                }
            });
        }
    }

    private void publishDiscuss(Integer courseId,
                                Integer sectionId,
                                Integer type,
                                Integer parentId,
                                String content,
                                String images) {
        // images here is the comma-joined URL string built by doReply, or an empty string when
        // there were no images.
        NetService.INSTANCE.getApi().addCourseDiscuss(courseId, sectionId, type, parentId, content, images)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<AddCommentResult>>(true) {
                    @Override
                    protected void success(BasicsResponse<AddCommentResult> response) {
                        // The server's message is shown first, and a type-specific toast follows
                        // it.
                        view.showToast(response.getMsg());
                        // type chooses the conversion. Type 1 uses castToDiscuss for a new
                        // discussion. Types 2 and 3 use castToComment and pass parentId so the
                        // view can attach the reply. Any other type gets only the message toast.
                        if (type == 1) {
                            //加入讨论
                            view.showToast("评论成功");
                            view.addCourseDiscussSuccess(response.getData().castToDiscuss());
                        } else if (type == 2) {
                            //添加回复
                            view.showToast("回复成功");
                            view.addDiscussReplySuccess(response.getData().castToComment(), parentId);
                        } else if (type == 3) {
                            //添加二级回复
                            view.showToast("回复成功");
                            view.addReplyCommentSuccess(response.getData().castToComment(), parentId);
                        }
                    }
                });
    }
}
