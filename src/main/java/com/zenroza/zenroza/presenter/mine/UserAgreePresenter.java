/*
 * Loads one text by name from the server and hands it to a view backed by a status layout.
 * getSystemInfo is the only request. It switches the view to its content state and then delivers
 * the content string, never null.
 */
package com.zenroza.zenroza.presenter.mine;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.StatusPresenter;
import com.zenroza.zenroza.bean.mine.SystemInfoBean;
import com.zenroza.zenroza.contract.mine.UserAgreeContract;
import com.zenroza.zenroza.net.NetService;

public class UserAgreePresenter extends StatusPresenter<UserAgreeContract.View> implements UserAgreeContract.Presenter {

    private static final String TAG = "UserAgreePresenter";

    public UserAgreePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getData() {

    }

    @Override
    public void getSystemInfo(String name) {
        // The name is sent unchanged, with no null or blank check here.
        NetService.INSTANCE.getApi().getSystemInfo(name)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<SystemInfoBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<SystemInfoBean> response) {
                        // The content state is shown before the null check, so the view leaves its
                        // other status even when the response carries no data.
                        view.showViewContent();
                        // A null body is turned into an empty string, so a response whose data is
                        // null ends as getSystemInfoSuccess("") and the view never receives null
                        // from here.
                        if (response.getData() != null) {
                            // The content is also written to the error log under TAG before it
                            // reaches the view.
                            Log.e(TAG, "success: " + response.getData().getContent());
                            view.getSystemInfoSuccess(response.getData().getContent());
                        } else {
                            view.getSystemInfoSuccess("");
                        }
                    }
                });
    }
}
