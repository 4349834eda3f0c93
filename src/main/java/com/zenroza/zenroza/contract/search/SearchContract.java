/*
 * Declares the search screen's callbacks for course categories, search history and hot searches,
 * and a presenter built on BasicsMVPContract rather than StatusContract that requests the history
 * and removes either one entry or all of it.
 */
package com.zenroza.zenroza.contract.search;

import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.zenroza.bean.common.AllCourseCate;
import com.zenroza.zenroza.bean.search.SearchHistory;

import java.util.List;

public interface SearchContract {
    interface View extends BasicsMVPContract.View {

        void getCourseCateListSuccess(List<AllCourseCate> cateList);

        void getSearchHistorySuccess(List<SearchHistory> historyList);

        void deleteSearchHistorySuccess();

        void deleteAllHistorySuccess();

        void getHotSearchList(List<String> lists);
    }

    interface Presenter extends BasicsMVPContract.Presenter<View> {

        void getSearchHistory();

        void deleteSearchHistory(Integer id);

        void deleteAllHistory();

    }
}
