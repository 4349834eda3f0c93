/*
 * Drives a confirm-and-delete-account screen through three server calls: sending a code to a
 * phone, checking a phone and code pair, and an argument-free call whose success the view receives
 * as vanishSuccess. Each call runs the same chain. The API observable is flat-mapped through
 * RxBasicsFunc1 and passed through the RxSchedulersHelper.toMain transformer. It is then bound
 * with AutoDispose to the lifecycle owner and answered by an RxDialogObserver whose success hook
 * reports to the view. The presenter keeps no state of its own and enforces no order, such as
 * checking the code before the vanish call, so that sequencing is left to the view.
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
import com.zenroza.zenroza.contract.mine.SignOutSureContract;
import com.zenroza.zenroza.net.NetService;

public class SignOutSurePresenter extends BasicsMVPPresenter<SignOutSureContract.View> implements SignOutSureContract.Presenter {

    /**
     * The owner goes up to the base presenter, and each chain below ties its subscription to
     * lifecycleOwner so AutoDispose disposes it when that lifecycle scope ends.
     */
    public SignOutSurePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getCode(String phone) {
        // Only success is overridden, so on a failed send the observer's default handling runs and
        // the view never receives getCodeSuccess.
        NetService.INSTANCE.getApi().sendCode(phone)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        view.getCodeSuccess();
                    }
                });
    }

    @Override
    public void checkCode(String phone, String code) {
        // Phone and code are forwarded unchanged; no empty or null check is made here, so any
        // validation is left to the caller or the server.
        NetService.INSTANCE.getApi().checkCode(phone, code)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {

                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        view.checkCodeSuccess();
                    }
                });
    }

    @Override
    public void accountVanish() {
        NetService.INSTANCE.getApi().accountVanish()
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(true) {
                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        view.vanishSuccess();
                    }
                });
    }
}
