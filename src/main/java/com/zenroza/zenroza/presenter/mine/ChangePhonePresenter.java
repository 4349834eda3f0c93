/*
 * Changes the user's phone number: getCode requests a code for a number through the same sendCode
 * endpoint the login presenter uses, and savePhone submits the number together with a code. Both
 * go through RxBasicsFunc1 and RxSchedulersHelper.toMain, are bound to the lifecycle owner with
 * AutoDispose and reach the view only through RxDialogObserver success overrides.
 */
package com.zenroza.zenroza.presenter.mine;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.zenroza.contract.mine.ChangePhoneContract;
import com.zenroza.zenroza.net.NetService;

public class ChangePhonePresenter extends BasicsMVPPresenter<ChangePhoneContract.View> implements ChangePhoneContract.ChangePhonePresenter {
    /**
     * The owner scopes both requests below.
     */
    public ChangePhonePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getCode(String mobile) {
        NetService.INSTANCE.getApi().sendCode(mobile)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {

                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        // Unlike savePhone, no server message is shown; the view is only told that
                        // the code was sent.
                        view.getCodeSuccess();
                    }
                });
    }

    @Override
    public void savePhone(String phone, String code) {
        // No state links this call to getCode, so the caller must supply both the number and the
        // code.
        NetService.INSTANCE.getApi().savePhone(phone, code)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {

                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        // Server message first, then the success callback.
                        view.showToast(value.getMsg());
                        view.changePhoneSuccess();
                    }
                });
    }
}
