/*
 * Uploads the images attached to a batch of course ratings and fetches or posts series-course
 * comments. uploadImages marks which ratings still need an upload and sends each one's media
 * through CosUploadUtil. Returned paths are written into that rating's images field, and the whole
 * list goes back to the view once every pending rating has finished. The beans are changed in
 * place by the upload callbacks before being handed back.
 */
package com.zenroza.zenroza.presenter.course;

import androidx.lifecycle.LifecycleOwner;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.commoncore.utils.AndroidFileUtils;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.bean.course.CourseRatingBean;
import com.zenroza.zenroza.contract.course.SeriesCourseRatingContract;
import com.zenroza.zenroza.net.NetService;
import com.zenroza.zenroza.utils.ImageToFileUtils;
import com.zenroza.zenroza.utils.cos.CosUploadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SeriesCourseRatingPresenter extends BasicsMVPPresenter<SeriesCourseRatingContract.View> implements SeriesCourseRatingContract.Presenter {

    public SeriesCourseRatingPresenter(LifecycleOwner lifecycle) {
        super(lifecycle);
    }

    /**
     * 图片上传
     */
    @Override
    public void uploadImages(List<CourseRatingBean> courseRatings) {
        // Counts ratings still waiting for an upload; every upload callback decrements it, and
        // atomic updates let exactly one callback see it reach zero.
        AtomicInteger uploadSuccessNumber = new AtomicInteger(0);
        for (CourseRatingBean item : courseRatings) {
            // Reset first so a flag left from an earlier call cannot cause an item to be skipped.
            item.uploadingSuccess = false;
            List<LocalMedia> medias = item.localMediaList;
            // Commented ratings and ones without media count as done. Example: three ratings, one
            // commented, one with no media, one with two images, leave the counter at 1.
            if (item.hasCommented || medias == null || medias.isEmpty()) {
                item.uploadingSuccess = true;
            } else {
                uploadSuccessNumber.incrementAndGet();
            }
        }

        // Nothing pending: report at once with the list unchanged and no wait dialog.
        if (uploadSuccessNumber.get() == 0) {
            view.uploadImagesSuccess(courseRatings);
            return;
        }
        WaitDialog.show("图片上传中...");
        for (CourseRatingBean courseRatingBean : courseRatings) {
            List<LocalMedia> medias = courseRatingBean.localMediaList;
            // Only items counted in the first pass get past this check, so medias is non-null and
            // non-empty below.
            if (courseRatingBean.uploadingSuccess) continue;
            List<String> images = new ArrayList<>();
            for (int i = 0; i < medias.size(); i++) {
                images.add(AndroidFileUtils.getFilePathFromLocalMedia(App.mInstance, medias.get(i)));
            }
            CosUploadUtil.uploadImages(ImageToFileUtils.toFileLists(images), new CosUploadUtil.OnUploadImagesListener() {
                @Override
                public void onUploadFail(File file, String errorMsg) {
                    // This path does not decrement the counter, so once an item fails the count
                    // cannot reach zero and uploadImagesSuccess is not called for this batch.
                    ThreadUtils.runOnUiThread(() -> {
                        WaitDialog.dismiss();
                        view.showToast("图片上传失败：" + errorMsg);
                    });
                    courseRatingBean.uploadingSuccess = false;

                }

                @Override
                public void onAllUploadSuccess(List<String> imagePaths) {
                    // A comma goes before each path and substring(1) drops the first: [a.jpg,
                    // b.jpg] gives ",a.jpg,b.jpg", then "a.jpg,b.jpg".
                    StringBuilder uploadImages = new StringBuilder();
                    if (imagePaths != null && !imagePaths.isEmpty()) {
                        for (String path : imagePaths) {
                            uploadImages.append(",").append(path);
                        }
                    }

                    courseRatingBean.images = uploadImages.substring(1);
                    courseRatingBean.uploadingSuccess = true;

                    // The rating whose upload finishes last brings the count to zero, closes the
                    // dialog and hands the full list, images filled in, to the view.
                    if (uploadSuccessNumber.decrementAndGet() == 0) {
                        WaitDialog.dismiss();
                        ThreadUtils.runOnUiThread(() -> view.uploadImagesSuccess(courseRatings));
                    }

                }
            });
        }

    }

    /**
     * 新增合集课程评论
     */
    @Override
    public void addComment(int courseId, String paramsString) {
        // paramsString is sent as given; the view only learns that the request succeeded.
        NetService.INSTANCE.getApi().addSeriesCourseComment(courseId, paramsString)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(true) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        view.addCommentSuccess();
                    }
                });
    }

    /**
     * 获取合集课程评论列表
     */
    @Override
    public void getSeriesCommentList(int courseId) {
        NetService.INSTANCE.getApi().getSeriesCommentList(courseId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<List<CourseRatingBean>>>(false) {
                    @Override
                    protected void success(BasicsResponse<List<CourseRatingBean>> value) {
                        view.getCourseRatingBeans(value.getData());
                    }
                });
    }
}
