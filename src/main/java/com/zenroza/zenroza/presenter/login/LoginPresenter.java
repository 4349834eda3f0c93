/*
 * Drives the login screen. Each method sends one request through NetService and passes the
 * response through RxBasicsFunc1 and RxSchedulersHelper.toMain. AutoDispose ties the subscription
 * to the lifecycle owner, and an RxDialogObserver success override reports to the view.
 * loginSendCode only requests a code and loginByPhone submits one; this class keeps no state
 * between the two calls. Only phone login stores the returned user through UserManager, while the
 * two code-based logins hand the user data back to the view.
 */
package com.zenroza.zenroza.presenter.login;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.bean.UserInfoBean;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.base.utils.UserManager;
import com.zenroza.zenroza.contract.login.LoginContract;
import com.zenroza.zenroza.net.NetService;

/**
 * 登录
 *
 */
public class LoginPresenter extends BasicsMVPPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * The owner is kept by the base presenter and scopes every request below, so AutoDispose
     * disposes each subscription at the owner's matching end event and no view callback runs after
     * that.
     */
    public LoginPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void loginSendCode(String mobile) {
        //发送登录验证码
        NetService.INSTANCE.getApi().sendCode(mobile)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        // The server's message is shown before the view is told the code was sent.
                        view.showToast(value.getMsg());
                        view.sendLoginCodeSuccess();
                    }
                });
    }

    @Override
    public void loginByPhone(String mobile, String code,String mobileToken) {
        // The third argument is the constant 1, the same value loginByDd and loginByWx pass as
        // their second argument.
        NetService.INSTANCE.getApi().loginByPhone(mobile, code, 1,mobileToken)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<UserInfoBean>>(true) {
                    @Override
                    protected void success(BasicsResponse<UserInfoBean> value) {
                        // Storing the user first means anything loginSuccess reads from
                        // UserManager already sees the new login.
                        UserManager.setUserInfo(value.getData());
                        view.loginSuccess();
                    }
                });
    }

    @Override
    public void loginByDd(String code) {
        NetService.INSTANCE.getApi().loginByDd(code, 1)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<UserInfoBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<UserInfoBean> value) {
                        // Unlike loginByPhone, nothing is stored here; the returned user goes to
                        // the view unchanged.
                        view.loginByThirdPartySuccess(value.getData());
                    }
                });
    }

    @Override
    public void loginByWx(String code) {
        NetService.INSTANCE.getApi().loginByWx(code, 1)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<UserInfoBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<UserInfoBean> value) {
                        // Same handling as loginByDd; only the endpoint differs.
                        view.loginByThirdPartySuccess(value.getData());
                    }
                });
    }
}
