/*
 * Loads help-center entries for the given content string and switches the page between its content
 * and error states. It extends StatusPresenter, but getData is left empty, so loading happens only
 * when getHelpCenter is called. The request runs through RxBasicsFunc1 and
 * RxSchedulersHelper.toMain and is disposed with the lifecycle owner through AutoDispose.
 */
package com.zenroza.zenroza.presenter.mine;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.StatusPresenter;
import com.zenroza.zenroza.bean.mine.HelpBean;
import com.zenroza.zenroza.contract.mine.HelpContentContract;
import com.zenroza.zenroza.net.NetService;

import java.util.List;

public class HelpCenterPresenter extends StatusPresenter<HelpContentContract.View> implements HelpContentContract.Presenter {
    public HelpCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
    /**
     * Empty: this presenter loads nothing when getData is called.
     */
    @Override
    public void getData() {

    }

    @Override
    public void getHelpCenter(String content) {
        NetService.INSTANCE.getApi().getHelpCenter(content)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<List<HelpBean>>>(false) {
                    @Override
                    protected void success(BasicsResponse<List<HelpBean>> value) {
                        // The content state is switched on before the list is delivered, including
                        // when the list is empty.
                        view.showViewContent();
                        view.getHelpCenterSuccess(value.getData());
                    }

                    @Override
                    protected void error(int code, String errorMsg) {
                        // super.error keeps the base observer's handling, and then the page is
                        // switched to its error state.
                        super.error(code, errorMsg);
                        view.showViewError();
                    }
                });
    }
}
