/*
 * Verifies a code for a phone number: getCode requests a code through sendCode, and checkCode
 * submits the phone and code to the checkCode endpoint. Both use the shared chain of
 * RxBasicsFunc1, RxSchedulersHelper.toMain and an AutoDispose scope from the lifecycle owner, and
 * only the success overrides call the view. The class keeps no state, so nothing here checks the
 * phone given to checkCode against the one given to getCode.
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
import com.zenroza.zenroza.contract.mine.ChangePhoneStepOneContract;
import com.zenroza.zenroza.net.NetService;

public class ChangePhoneStepOnePresenter extends BasicsMVPPresenter<ChangePhoneStepOneContract.View> implements ChangePhoneStepOneContract.Presenter {
    public ChangePhoneStepOnePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void checkCode(String phone, String code) {
        // The observer is built with true here but with false in getCode; the view hears only of
        // success, through checkCodeSuccess.
        NetService.INSTANCE.getApi().checkCode(phone, code)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(true) {

                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        view.checkCodeSuccess();
                    }
                });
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
                        // Nothing is read from the response; only the fact of success reaches the
                        // view.
                        view.getCodeSuccess();
                    }
                });
    }
}
