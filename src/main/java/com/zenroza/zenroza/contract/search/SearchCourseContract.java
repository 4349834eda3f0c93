/*
 * Course-search contract: the presenter filters by category id, free flag and keyword with page
 * and limit, and the View receives either the result list or a keyword error.
 */
package com.zenroza.zenroza.contract.search;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.bean.search.SearchCourseList;

public interface SearchCourseContract {
    interface View extends StatusContract.View {

        void getCourseListSuccess(SearchCourseList searchCourseList);

        void searchWordsError();
    }

    interface CoursePresenter extends StatusContract.Presenter<SearchCourseContract.View> {
        void getSearchCourseList(int cate_id, int is_free, int page, int limit, String word);
    }
}
