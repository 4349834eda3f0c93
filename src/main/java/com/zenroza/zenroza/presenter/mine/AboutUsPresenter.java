package com.zenroza.zenroza.presenter.mine;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.zenroza.bean.download.UpdateInfoBean;
import com.zenroza.zenroza.contract.mine.AboutUsContract;
import com.zenroza.zenroza.net.NetService;

/**
 * 关于我们：查询最新版本
 */
public class AboutUsPresenter extends BasicsMVPPresenter<AboutUsContract.View> implements AboutUsContract.Presenter {

    public AboutUsPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Asks for the latest app version (type 1) against the installed one.
     */
    @Override
    public void getVersionInfo(String version) {
        NetService.INSTANCE.getApi().getUpdateInfo(1, version)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<UpdateInfoBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<UpdateInfoBean> value) {
                        view.getVersionInfoSuccess(value.getData());
                    }
                });
    }
}
