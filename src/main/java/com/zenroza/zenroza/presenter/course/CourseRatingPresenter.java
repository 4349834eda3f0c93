/*
 * Publishes a course rating. addCourseComment sends the text to checkWords, and only on success
 * does the flow continue. The two private doPublish overloads form a chain: the List<File> version
 * uploads images through CosUploadUtil and joins the returned paths, and the String version posts
 * courseId, grade, content and the paths. Requests are scoped to lifecycleOwner with AutoDispose
 * and delivered on the main thread.
 */
package com.zenroza.zenroza.presenter.course;

import androidx.lifecycle.LifecycleOwner;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.zenroza.contract.course.CourseRatingContract;
import com.zenroza.zenroza.net.NetService;
import com.zenroza.zenroza.utils.cos.CosUploadUtil;

import java.io.File;
import java.util.List;

/**
 * desc:   课程评价
 */
public class CourseRatingPresenter extends BasicsMVPPresenter<CourseRatingContract.View> implements CourseRatingContract.Presenter {
    public CourseRatingPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void addCourseComment(Integer courseId, Integer grade, String content, List<File> images) {
        // Unlike the discussion flow in CoursePlayPresenter, content is always sent to checkWords,
        // even when empty. A failed check ends the flow in the observer's default error handling.
        NetService.INSTANCE.getApi()
                .checkWords(content)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        doPublish(courseId, grade, content, images);
                    }
                });
    }

    /**
     * Java picks the overload from the static type of the last argument, so passing "" or the
     * joined path string goes straight to the network version below.
     */
    private void doPublish(Integer courseId, Integer grade, String content, List<File> images) {
        if (images == null || images.isEmpty()) {
            doPublish(courseId, grade, content, "");
        } else {
            WaitDialog.show("图片上传中...");
            CosUploadUtil.uploadImages(images, new CosUploadUtil.OnUploadImagesListener() {
                @Override
                public void onUploadFail(File image, String message) {
                    ThreadUtils.runOnUiThread(() -> {
                        WaitDialog.dismiss();
                        view.showToast("图片上传失败：" + message);
                    });
                }

                @Override
                public void onAllUploadSuccess(List<String> paths) {
                    // Paths are joined with a leading comma that substring(1) removes. For
                    // example, ["x.png"] gives ",x.png" and then "x.png".
                    StringBuilder builder = new StringBuilder();
                    if (paths != null && !paths.isEmpty()) {
                        for (String p : paths) {
                            builder.append(",").append(p);
                        }
                    }
                    String path = builder.substring(1);

                    // The dialog is dismissed and publishing starts on the UI thread, because the
                    // view and dialog calls are made from there.
                    ThreadUtils.runOnUiThread(() -> {
                        WaitDialog.dismiss();
                        doPublish(courseId, grade, content, path);
                    });
                }
            });
        }
    }

    private void doPublish(Integer courseId, Integer grade, String content, String path) {
        // Final request: its observer shows a dialog with a publishing message, and on success it
        // shows a toast and notifies the view.
        NetService.INSTANCE.getApi()
                .addCourseComment(courseId, grade, content, path)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)
                ))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(true, "评价发布中...") {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        view.showToast("评价成功");
                        view.addCourseCommentSuccess();
                    }
                });
    }
}
