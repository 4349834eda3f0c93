/*
 * Shows course search results for one top-level category with a horizontal strip of sub-categories
 * above a vertical, paged result list. The category arrives in the arguments and is read in init.
 * Choosing a sub-category, pulling to refresh, loading more, resuming and calling startSearch each
 * call presenter.getSearchCourseList with cateId, twoCateId and the host activity's search text.
 * The shared field current holds the page number and is reset to 1 for every fresh search. The
 * contract callback getCourseListSuccess either opens a secret course's detail page or fills,
 * extends or empties the list and updates the no-more-data state.
 */
package com.zenroza.zenroza.view.search.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.zenroza.base.ui.fragment.StatusFragment;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.common.CommonSubCateAdapter;
import com.zenroza.zenroza.adapter.common.SearchCourseAdapter;
import com.zenroza.zenroza.bean.common.AllCourseCate;
import com.zenroza.zenroza.bean.common.CourseSubCate;
import com.zenroza.zenroza.bean.search.SearchCourse;
import com.zenroza.zenroza.bean.search.SearchCourseList;
import com.zenroza.zenroza.bean.search.SecretCourse;
import com.zenroza.zenroza.contract.search.SearchCourseContract;
import com.zenroza.zenroza.databinding.FragmentSearchItemBinding;
import com.zenroza.zenroza.presenter.course.SearchCoursePresenter;
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity;
import com.zenroza.zenroza.view.search.activity.SearchActivity;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

public class SearchCourseFragment extends StatusFragment<SearchCoursePresenter, FragmentSearchItemBinding> implements SearchCourseContract.View {

    /**
     * Set from the category's id in init; it stays 0 if the arguments or the category are missing.
     */
    private int cateId = 0;
    /**
     * Id of the checked sub-category; 0 until init or a click finds one.
     */
    private int twoCateId = 0;
    /**
     * Page number starting at 1: refresh and startSearch reset it to 1, and load more increments
     * it before the request.
     */
    private int current = 1;
    private final int pageSize = 15;
    private AllCourseCate courseCate;
    private final CommonSubCateAdapter subCateAdapter = new CommonSubCateAdapter();
    private SearchCourseAdapter courseAdapter;

    public SearchCourseFragment() {
        super(FragmentSearchItemBinding::inflate);
    }

    /**
     * Returns "" when the fragment is not hosted by SearchActivity, including when it is detached
     * and getActivity() is null, so the search then runs with empty text.
     */
    public String getContent() {
        if (getActivity() instanceof SearchActivity) {
            return ((SearchActivity) getActivity()).getContent();
        }
        return "";
    }

    public void clearSearch() {
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).clearSearch();
        }
    }

    public int getCateId() {
        return cateId;
    }

    public int getTwoCateId() {
        return twoCateId;
    }

    @Override
    protected void init() {
        // Without arguments or a category, init returns before either list gets a layout manager,
        // adapter or listener.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // API 33 and later use the typed getSerializable overload; older versions fall back to the
        // untyped form and a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            courseCate = bundle.getSerializable("courseCate", AllCourseCate.class);
        } else {
            courseCate = (AllCourseCate) bundle.getSerializable("courseCate");
        }
        if (courseCate == null) {
            return;
        }
        cateId = courseCate.getId();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        if (courseCate.getTwoList() != null) {
            List<CourseSubCate> subCates = courseCate.getTwoList();
            // The loop does not break, so if several entries are checked, the last one sets
            // twoCateId and gets the scroll.
            for (int i = 0; i < subCates.size(); i++) {
                CourseSubCate cate = subCates.get(i);
                if (cate.getChecked()) {
                    twoCateId = cate.getId();
                    binding.recyclerView.smoothScrollToPosition(i);
                }
            }
        }
        subCateAdapter.setNewInstance(courseCate.getTwoList());
        binding.recyclerView.setAdapter(subCateAdapter);
        new DividerBuilder(context)
                .size(20, 1)
                .colorRes(R.color.transparent)
                .build()
                .addTo(binding.recyclerView);
        // On a move event the strip asks its parent to stop intercepting, so horizontal drags
        // scroll the strip instead of being taken by an outer container; returning false still
        // lets the strip handle the event itself.
        binding.recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_MOVE)
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // Makes the tapped entry the only checked one, redraws the strip and restarts the search
        // from page 1 with the new twoCateId.
        subCateAdapter.setOnItemClickListener((adapter, view, position) -> {
            twoCateId = subCateAdapter.getData().get(position).getId();
            List<CourseSubCate> subCates = subCateAdapter.getData();
            for (int i = 0; i < subCates.size(); i++) {
                subCates.get(i).setChecked(i == position);
            }
            binding.recyclerView.smoothScrollToPosition(position);
            subCateAdapter.notifyDataSetChanged();
            startSearch();
        });

        courseAdapter = new SearchCourseAdapter();
        binding.recyclerview.setHasFixedSize(true);
        binding.recyclerview.setFocusable(false);
        binding.recyclerview.setNestedScrollingEnabled(false);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.setAdapter(courseAdapter);
        // Pull-to-refresh reloads page 1 but skips showViewLoading, so the pull indicator stays
        // visible instead of the loading layout.
        binding.refreshLayout.setOnRefreshListener(layout -> {
            current = 1;
            presenter.getSearchCourseList(current, pageSize, cateId, twoCateId, getContent());
        });
        // After pages 1 and 2 have loaded, current becomes 3 and page 3 is requested with the same
        // filters and text.
        binding.refreshLayout.setOnLoadMoreListener(layout -> {
            current++;
            presenter.getSearchCourseList(current, pageSize, cateId, twoCateId, getContent());
        });
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchCourse course = courseAdapter.getData().get(position);
            Bundle bundle1 = new Bundle();
            bundle1.putInt("courseId", course.getId());
            App.launch(context, CourseDetailActivity.class, bundle1);
        });
    }

    /**
     * Requires init to have stored courseCate. It rereads the checked flags, and a new search
     * starts once for each checked entry; if none is checked, nothing is requested.
     */
    public void refreshCate() {
        List<CourseSubCate> subCates = courseCate.getTwoList();
        if (subCates != null) {
            for (int i = 0; i < subCates.size(); i++) {
                CourseSubCate cate = subCates.get(i);
                if (cate.getChecked()) {
                    twoCateId = cate.getId();
                    subCateAdapter.notifyDataSetChanged();
                    onRefresh();
                    binding.recyclerView.smoothScrollToPosition(i);
                }
            }
        }
    }

    private void onRefresh() {
        startSearch();
    }

    /**
     * Shows the loading state and requests page 1 with the current filters and search text.
     */
    public void startSearch() {
        showViewLoading();
        current = 1;
        presenter.getSearchCourseList(current, pageSize, cateId, twoCateId, getContent());
    }

    @Override
    protected SearchCoursePresenter initPresenter() {
        return new SearchCoursePresenter(this);
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        return binding.llLoading;
    }

    /**
     * Ends any pending refresh or load-more indicator, then reloads page 1, so each return to this
     * screen shows fresh first-page results.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        showViewLoading();
        onRefresh();
    }

    @Override
    public void getCourseListSuccess(SearchCourseList bean) {
        showViewContent();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        //是密课 直接跳转
        SecretCourse secretCourse = bean.getSecretCourse();
        // A secret course in the result opens its detail page and clears the host's search,
        // leaving the list unchanged and returning before the no-more-data update.
        if (secretCourse != null) {
            int secretCourseId = secretCourse.getId();
            Bundle bundle = new Bundle();
            bundle.putInt("courseId", secretCourseId);
            App.launch(context, CourseDetailActivity.class, bundle);
            clearSearch();
            return;
        }
        //非密课
        if (bean.getPage() == 1) {
            if (bean.getList() != null && !bean.getList().isEmpty()) {
                courseAdapter.setList(bean.getList());
            } else {
                courseAdapter.setList(null);
                showViewEmpty();
                return;
            }
        } else if (bean.getList() != null) {
            courseAdapter.addData(bean.getList());
        }
        // If count is 40 with pages of 15, the list holds 15, then 30, then 40 items, so
        // no-more-data turns on after page 3.
        binding.refreshLayout.setNoMoreData(courseAdapter.getData().size() >= bean.getCount());
    }

    @Override
    public void searchWordsError() {
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).clearSearch();
        }
    }

    /**
     * Stores the category under "courseCate", the key init reads back.
     */
    public static SearchCourseFragment newInstance(AllCourseCate bean) {
        SearchCourseFragment bottomSearchCourse = new SearchCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseCate", bean);
        bottomSearchCourse.setArguments(bundle);
        return bottomSearchCourse;
    }
}
