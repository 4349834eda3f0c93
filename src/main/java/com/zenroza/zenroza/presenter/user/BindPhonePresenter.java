/*
 * Presenter for the phone-binding screen: getCode asks the API to send a code to a mobile number,
 * and bindAccount binds the account using that code, the mobile and a mobile token. Both requests
 * pass the response through RxBasicsFunc1 and deliver it via RxSchedulersHelper.toMain().
 * AutoDispose binds them to the lifecycle owner given to the constructor, so a request still
 * running is disposed along with that lifecycle. Results reach the screen only through the view's
 * success callbacks.
 */
package com.zenroza.zenroza.presenter.user;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.base.utils.UserManager;
import com.zenroza.zenroza.bean.BindPhone;
import com.zenroza.zenroza.contract.user.BindPhoneContract;
import com.zenroza.zenroza.net.NetService;

public class BindPhonePresenter extends BasicsMVPPresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {

    public BindPhonePresenter(LifecycleOwner lifecycleOwner) {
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
                        view.getCodeSuccess();
                    }
                });
    }

    @Override
    public void bindAccount(String code, String mobile, String mobileToken) {
        NetService.INSTANCE.getApi().bindThirdAccount(code, mobile, mobileToken)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<BindPhone>>(false) {
                    @Override
                    protected void success(BasicsResponse<BindPhone> value) {
                        // The mobile from the response is preferred; when the response carries no
                        // data, the number the user entered is stored instead. Both paths write
                        // UserManager before the view is told, so the view already sees the new
                        // mobile when bindAccountSuccess runs.
                        if(value.getData()!=null)
                            UserManager.setMobile(value.getData().getMobile());
                        else
                            UserManager.setMobile(mobile);
                        view.bindAccountSuccess();
                    }
                });
    }
}
