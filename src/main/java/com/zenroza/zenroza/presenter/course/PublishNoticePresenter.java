/*
 * Publishes a course notice in up to three steps. First the server's word check runs on the title
 * and body, then any images are uploaded through CosUploadUtil, and finally the notice is posted
 * with the uploaded URLs. addCourseNotice starts the chain, doAddCourseNotice decides whether an
 * upload is needed, and publishNotice sends the last request, after which the view gets
 * addCourseNoticeSuccess. A failure at the check or upload step ends the chain with a toast.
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
import com.zenroza.zenroza.contract.course.PublishNoticeContract;
import com.zenroza.zenroza.net.NetService;
import com.zenroza.zenroza.utils.cos.CosUploadUtil;

import java.io.File;
import java.util.List;

public class PublishNoticePresenter extends BasicsMVPPresenter<PublishNoticeContract.View> implements PublishNoticeContract.Presenter{
    public PublishNoticePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void addCourseNotice(int id, String title, List<File> imageList, String detail) {
        // Title and detail are joined with no separator into one string for the check. For
        // example, "ab" followed by "cd" is checked as "abcd".
        NetService.INSTANCE.getApi().checkWords(title + detail)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(true) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        doAddCourseNotice(id, title, imageList, detail);
                    }

                    @Override
                    protected void error(int code, String errorMsg) {
                        // Any error from the check, not only a rejected word, shows this same
                        // sensitive-word toast, after the observer's own error handling has run.
                        super.error(code, errorMsg);
                        view.showToast("标题含有敏感词！请修改后再发布！");
                    }
                });
    }

    private void doAddCourseNotice(int id, String title, List<File> imageList, String detail){
        // With a null or empty list, the upload is skipped and the notice is posted with an empty
        // image string.
        if (imageList == null || imageList.isEmpty()){
            publishNotice(id, title, detail, "");
            return;
        }
        WaitDialog.show("图片上传中...");
        // Both upload callbacks post their work to the UI thread through ThreadUtils before
        // touching WaitDialog or the view. Each callback also closes the dialog opened just above.
        CosUploadUtil.uploadImages(imageList, new CosUploadUtil.OnUploadImagesListener() {
            @Override
            public void onUploadFail(File file, String error) {
                ThreadUtils.runOnUiThread(() -> {
                    WaitDialog.dismiss();
                    view.showToast("图片上传失败：" + error);
                });

            }
            @Override
            public void onAllUploadSuccess(List<String> urlList) {
                // Builds a comma-separated list by putting a comma before each URL and then
                // dropping the first character. For [a, b] the builder holds ",a,b" and images
                // becomes "a,b".
                StringBuilder builder = new StringBuilder();
                if (urlList != null && !urlList.isEmpty()) {
                    for (String url : urlList) {
                        builder.append(",").append(url);
                    }
                }
                String images = builder.substring(1);
                ThreadUtils.runOnUiThread(() -> {
                    WaitDialog.dismiss();
                    // The wait dialog is closed before publishNotice starts its own request.
                    publishNotice(id, title, detail, images);
                });
            }
        });

    }

    private void publishNotice(int courseId, String title, String detail, String images){
        NetService.INSTANCE.getApi().addCourseNotice(courseId, title, images, detail)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        view.addCourseNoticeSuccess();
                    }
                });

    }

}
