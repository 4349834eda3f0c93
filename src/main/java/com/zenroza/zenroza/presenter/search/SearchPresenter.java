/*
 * Feeds a search screen. getData loads the category list, the search history and the hot search
 * list together and fans the combined result out to three view callbacks, while the other methods
 * refresh or delete history on their own. The combined load zips three API observables into one
 * SearchInfo, so a single observer and one success drive all three sections. History deletion has
 * two forms sharing one endpoint: a single id, or a null id for all. Each form reports only
 * success, leaving any reload of the history to the view.
 */
package com.zenroza.zenroza.presenter.search;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.zenroza.bean.search.SearchHistory;
import com.zenroza.zenroza.bean.search.SearchInfo;
import com.zenroza.zenroza.contract.search.SearchContract;
import com.zenroza.zenroza.net.NetService;

import io.reactivex.Observable;

import java.util.List;

public class SearchPresenter extends BasicsMVPPresenter<SearchContract.View> implements SearchContract.Presenter {
    public SearchPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void getData() {
        // zip waits for all three requests. The view gets nothing until every one has answered,
        // and if any one fails, none of the three callbacks run. Like the single calls, these
        // responses are passed through RxBasicsFunc1, and only getData() of each is kept.
        Observable.zip(NetService.INSTANCE.getApi().getAllCateList().flatMap(new RxBasicsFunc1<>()),
                        NetService.INSTANCE.getApi().searchHistory().flatMap(new RxBasicsFunc1<>()),
                        NetService.INSTANCE.getApi().getHotSearchList().flatMap(new RxBasicsFunc1<>()),
                        (res1, res2, res3) -> new SearchInfo(res1.getData(), res2.getData(), res3.getData()))
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<SearchInfo>(false) {
                    @Override
                    protected void success(SearchInfo p) {
                        // The three callbacks run in one pass in this order: categories, then
                        // history, then the hot list.
                        view.getCourseCateListSuccess(p.getCourseCateList());
                        view.getSearchHistorySuccess(p.getSearchHistories());
                        view.getHotSearchList(p.getHotList());
                    }
                });

    }

    @Override
    public void getSearchHistory() {
        // Reloads only the history section; the category and hot lists are not requested again.
        NetService.INSTANCE.getApi().searchHistory()
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<List<SearchHistory>>>(false) {
                    @Override
                    protected void success(BasicsResponse<List<SearchHistory>> response) {
                        view.getSearchHistorySuccess(response.getData());
                    }
                });

    }

    @Override
    public void deleteSearchHistory(Integer id) {
        // One entry is removed by its id. The view is told only that the delete succeeded, and the
        // id is not passed back, so it must keep track of which entry it asked to remove.
        NetService.INSTANCE.getApi().deleteSearchHistory(id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        view.deleteSearchHistorySuccess();
                    }
                });

    }

    @Override
    /**
     * 删除全部搜索记录
     */
    public void deleteAllHistory() {
        // Calls the same endpoint as deleteSearchHistory with a null id, which is the only thing
        // here that separates clearing all history from removing one entry.
        NetService.INSTANCE.getApi().deleteSearchHistory(null)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        view.deleteAllHistorySuccess();
                    }
                });

    }

}
