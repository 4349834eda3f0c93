/*
 * Submits user feedback with optional images in three stages. sendReport checks the text with
 * checkWords, doSendReport uploads any images through CosUploadUtil, and realSendReport posts the
 * text and a comma-joined list of uploaded paths to feedback. Each stage starts only from the
 * previous stage's success path, so rejected text leads to no upload, and onUploadFail only shows
 * a toast without sending feedback. All requests are bound to the lifecycle owner by AutoDispose.
 */
package com.zenroza.zenroza.presenter.mine;

import androidx.lifecycle.LifecycleOwner;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.zenroza.contract.mine.SendReportContract;
import com.zenroza.zenroza.net.NetService;
import com.zenroza.zenroza.utils.cos.CosUploadUtil;

import java.io.File;
import java.util.List;

public class SendReportPresenter extends BasicsMVPPresenter<SendReportContract.View> implements SendReportContract.Presenter {

    public SendReportPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void sendReport(String content, List<File> allImages) {
        NetService.INSTANCE.getApi().checkWords(content)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(true) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        // Reached only when the word check succeeds.
                        doSendReport(content, allImages);
                    }
                });
    }

    private void doSendReport(String content, List<File> allImages) {
        // A null or empty image list sends the feedback at once, with an empty images string.
        if (allImages == null || allImages.isEmpty()){
            realSendReport(content,"");
        }else {
            CosUploadUtil.uploadImages(allImages, new CosUploadUtil.OnUploadImagesListener() {
                @Override
                public void onUploadFail(File image, String message) {
                    // Only a toast; this path does not call realSendReport.
                    view.showToast("图片上传失败:"+message);
                }

                @Override
                public void onAllUploadSuccess(List<String> imagePaths) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < imagePaths.size(); i++) {
                        // A comma goes before every path, e.g. [a, b] builds ",a,b".
                        builder.append(",").append(imagePaths.get(i));
                    }
                    // Dropping the first character removes the leading comma and gives "a,b"; this
                    // needs at least one path, since with none substring(1, 0) throws.
                    String images = builder.substring(1, builder.length());
                    // The feedback request is started through ThreadUtils.runOnUiThread, not
                    // directly inside the upload callback.
                    ThreadUtils.runOnUiThread(()->{
                        realSendReport(content, images);
                    });
                }
            });
        }
    }

    private void realSendReport(String content, String images) {
        NetService.INSTANCE.getApi().feedback(content, images)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(true) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        // Only the fact of success reaches the view; the response body is not
                        // read.
                        view.sendReportSuccess();
                    }

                    @Override
                    protected void error(int code, String errorMsg) {
                        // Replaces the base error handling without calling super and shows only
                        // the server's message.
                        view.showToast(errorMsg);
                    }
                });
    }
}
