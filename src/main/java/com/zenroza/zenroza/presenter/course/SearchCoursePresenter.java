/*
 * Runs a paged course search for the search view, screening the typed text first when there is
 * any. With non-empty text, getSearchCourseList sends it to the word-check endpoint and starts the
 * search only from that check's success callback. A failed check reports searchWordsError to the
 * view and no search is made. With empty or null text the search goes out at once, and its data is
 * handed to getCourseListSuccess.
 */
package com.zenroza.zenroza.presenter.course;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.StatusPresenter;
import com.zenroza.zenroza.bean.search.SearchCourseList;
import com.zenroza.zenroza.contract.search.SearchCourseContract;
import com.zenroza.zenroza.net.NetService;

public class SearchCoursePresenter extends StatusPresenter<SearchCourseContract.View> implements SearchCourseContract.CoursePresenter {

    public SearchCoursePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Has no body, so calling it issues no request; searches go through getSearchCourseList.
     */
    @Override
    public void getData() {

    }

    /**
     * @description: 获取搜索列表，有搜索内容时先做敏感词校验
     **/
    @Override
    public void getSearchCourseList(int page, int pageSize, int cateId, int secondCateId, String content) {
        // TextUtils.isEmpty treats null and "" alike, so both skip the word check and reach search
        // with content unchanged.
        if (!TextUtils.isEmpty(content)) {
            NetService.INSTANCE.getApi().checkWords(content)
                    .flatMap(new RxBasicsFunc1<>())
                    .compose(RxSchedulersHelper.toMain())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                    .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                        @Override
                        protected void success(BasicsResponse<Object> value) {
                            search(page, pageSize, cateId, secondCateId, content);
                        }

                        @Override
                        protected void error(int code, String errorMsg) {
                            // The base error handling runs first, then the view is told the text
                            // was rejected; search is never called on this path.
                            super.error(code, errorMsg);
                            view.searchWordsError();
                        }
                    });
        } else {
            search(page, pageSize, cateId, secondCateId, content);
        }
    }

    private void search(int page, int pageSize, int cateId, int secondCateId, String content) {
        // Both paths end here with the filters sent as given; with no error override, failures get
        // RxDialogObserver's default handling.
        NetService.INSTANCE.getApi().searchCourse(page, pageSize, cateId, secondCateId, content)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<SearchCourseList>>(false) {
                    @Override
                    protected void success(BasicsResponse<SearchCourseList> value) {
                        view.getCourseListSuccess(value.getData());
                    }
                });
    }
}
