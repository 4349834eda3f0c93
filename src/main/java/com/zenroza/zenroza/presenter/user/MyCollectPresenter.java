/*
 * Presenter for the user's collection list, built on StatusPresenter. deleteCollect sends a delete
 * request for one item by type and id and, on success, tells the view through
 * deleteCollectSuccess. The request is tied with AutoDispose to the lifecycle owner passed to the
 * constructor. setContent and setType keep a search text and a type on the presenter between
 * calls.
 */
package com.zenroza.zenroza.presenter.user;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.StatusPresenter;
import com.zenroza.zenroza.contract.user.MyCollectContract;
import com.zenroza.zenroza.net.NetService;

public class MyCollectPresenter extends StatusPresenter<MyCollectContract.View> implements MyCollectContract.Presenter {
    private String content;
    private int type;
    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
    public MyCollectPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void deleteCollect(Integer type,String id) {
        NetService.INSTANCE.getApi().deleteMyCollect(type,id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        view.deleteCollectSuccess();
                    }
                });
    }

    @Override
    public void getMyCollectList(Integer userId, Integer type, String content, Integer page, Integer pageSize) {

    }

    @Override
    public void getData() {

    }
}
