/*
 * Backs the profile screen: it loads the user's info and then their courses, saves a new name and
 * image, and fetches a section's record info. getMyInfo calls getUserCourse from its success
 * override, so course data is requested only after the user info has loaded and reached the view.
 * saveUserInfo runs a non-empty name through checkWords first and calls save only if that request
 * succeeds; an empty name skips the check. Every request uses RxBasicsFunc1,
 * RxSchedulersHelper.toMain and an AutoDispose scope from the lifecycle owner.
 */
package com.zenroza.zenroza.presenter.mine;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.bean.UserInfoBean;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.zenroza.bean.course.RecordInfo;
import com.zenroza.zenroza.bean.course.study.TodayClass;
import com.zenroza.zenroza.contract.mine.MineContract;
import com.zenroza.zenroza.net.NetService;

public class MinePresenter extends BasicsMVPPresenter<MineContract.View> implements MineContract.Presenter {


    /**
     * The owner scopes every request in this class, including the chained course and save
     * requests.
     */
    public MinePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getMyInfo() {
        NetService.INSTANCE.getApi().getMyInfo()
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<UserInfoBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<UserInfoBean> value) {
                        view.getUserInfoBeanSuccess(value.getData());
                        // Runs after the view has the user info; if getMyInfo fails, courses are
                        // never requested.
                        getUserCourse();
                    }
                });
    }

    /**
     * Private, and reached only from getMyInfo's success path.
     */
    private void getUserCourse() {
        NetService.INSTANCE.getApi().getUserCourse()
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<TodayClass>>(false) {
                    @Override
                    protected void success(BasicsResponse<TodayClass> value) {
                        view.getMyCourseSuccess(value.getData());
                    }
                });
    }

    @Override
    public void saveUserInfo(String userName,String img) {
        // TextUtils.isEmpty treats null and "" alike, so both go straight to save without a word
        // check.
        if (!TextUtils.isEmpty(userName)){
            NetService.INSTANCE.getApi().checkWords(userName)
                    .flatMap(new RxBasicsFunc1<>())
                    .compose(RxSchedulersHelper.toMain())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                    .subscribe(new RxDialogObserver<BasicsResponse<Object>>(true) {
                        @Override
                        protected void success(BasicsResponse<Object> value) {
                            // Runs only when checkWords succeeds; a rejected name never reaches
                            // saveUserInfo.
                            save(userName,img);
                        }
                    });
        }else {
            // With no name to check, the empty or null name and the image are saved directly.
            save(userName,img);
        }
    }

    /**
     * Shared by both branches of saveUserInfo.
     */
    private void save(String userName, String img) {
        NetService.INSTANCE.getApi().saveUserInfo(userName, img)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(true) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        view.showToast(value.getMsg());
                        // The view gets back the values that were sent, not values read from the
                        // response.
                        view.saveUserInfoSuccess(userName,img);
                    }
                });
    }

    @Override
    public void getRecordInfo(Integer sectionId) {
        NetService.INSTANCE.getApi().getRecordInfo(sectionId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<RecordInfo>>(true) {
                    @Override
                    protected void success(BasicsResponse<RecordInfo> value) {
                        // sectionId is passed back with the record, tying the result to the
                        // section that was requested.
                        view.getRecordInfoSuccess(sectionId,value.getData());
                    }
                });
    }
}
