/*
 * Drives a course search screen made of an input field, a search history list, a hot-search grid
 * and a tabbed pager with one SearchCourseFragment per course category. Category, history and
 * hot-term data arrive through the SearchContract.View callbacks, which fill the adapters, tabs
 * and pages. Typing, submitting from the keyboard or tapping a history or hot item puts text in
 * the field and calls startSearch on the fragment of the current page. cateList, fragments and the
 * pager share one index order: getCourseCateListSuccess puts a synthetic "全部" entry at index 0 and
 * builds pages in list order. The filter dialog and its selection flags depend on that order.
 * Deleting history goes through the presenter, and each success callback reloads the history.
 */
package com.zenroza.zenroza.view.search.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.kongzue.dialogx.dialogs.FullScreenDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.zenroza.base.ui.activity.BasicsMVPActivity;
import com.zenroza.commoncore.utils.SoftInputUtils;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.TabViewpagerAdapter;
import com.zenroza.zenroza.adapter.common.CommonCateAdapter;
import com.zenroza.zenroza.adapter.search.HotSearchAdapter;
import com.zenroza.zenroza.adapter.search.SearchHistoryAdapter;
import com.zenroza.zenroza.bean.common.AllCourseCate;
import com.zenroza.zenroza.bean.common.CourseSubCate;
import com.zenroza.zenroza.bean.search.SearchHistory;
import com.zenroza.zenroza.contract.search.SearchContract;
import com.zenroza.zenroza.databinding.ActivitySearchBinding;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.pop.DeleteWarnPop;
import com.zenroza.zenroza.presenter.search.SearchPresenter;
import com.zenroza.zenroza.utils.CommonUtil;
import com.zenroza.zenroza.view.search.fragment.SearchCourseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程搜索
 */
public class SearchActivity extends BasicsMVPActivity<SearchPresenter, ActivitySearchBinding> implements
        SearchContract.View, SearchHistoryAdapter.OnSearchHistoryItemClickListener {
    /**
     * Categories in page order, replaced by getCourseCateListSuccess; index 0 is the synthetic
     * "全部" entry with id 0, so index i is also fragments index i and pager page i.
     */
    private List<AllCourseCate> cateList = new ArrayList<>();

    /**
     * Holds only SearchCourseFragment instances appended in getCourseCateListSuccess; it is empty
     * until then, so the search handlers check isEmpty before indexing it by the current page.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private final SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter();

    private final HotSearchAdapter hotSearchAdapter = new HotSearchAdapter();

    private TabViewpagerAdapter tabViewpagerAdapter;

    /**
     * Built on the first delete-all click and reused after that, so its texts and listener are set
     * once.
     */
    private DeleteWarnPop deleteWarnPop;

    /**
     * Full history from the last getSearchHistorySuccess, possibly null; the adapter may show only
     * the first three rows, and the "more" button swaps in this whole list.
     */
    private List<SearchHistory> searchList = new ArrayList<>();

    public SearchActivity() {
        super(ActivitySearchBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding and presenter are used right after the base onCreate, so they must be ready by
        // this point.
        super.onCreate(savedInstanceState);
        binding.vpSearch.setNoScroll(false);
        presenter.getData();
    }

    /**
     * Starts in history mode with the history scroll view shown and the result area hidden. Nested
     * scrolling is off so the history list scrolls with its parent scroll view. A 1dp divider
     * separates history rows, and hot terms use a three-column staggered grid.
     */
    private void initUi() {
        binding.svSearchHistory.setVisibility(View.VISIBLE);
        binding.llSearchResult.setVisibility(View.GONE);
        historyAdapter.setOnSearchHistoryItemClickListener(this);
        binding.rvSearchHistory.setHasFixedSize(true);
        binding.rvSearchHistory.setFocusable(false);
        binding.rvSearchHistory.setNestedScrollingEnabled(false);
        binding.rvSearchHistory.setLayoutManager(new LinearLayoutManager(context));
        binding.rvSearchHistory.setAdapter(historyAdapter);
        new DividerBuilder(context)
                .colorRes(R.color.color_EEEEEE)
                .size(CommonUtil.dip2px(context, 1))
                .build().addTo(binding.rvSearchHistory);
        binding.rvHot.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        binding.rvHot.setAdapter(hotSearchAdapter);
    }

    private void initSearchData() {
        binding.edtSearch.setFocusable(true);
        binding.edtSearch.setFocusableInTouchMode(true);
        binding.edtSearch.requestFocus();
        // A blank input (after trim) shows a toast and returns false, which leaves the action
        // unconsumed. Any other text returns true, even when no pages exist yet and no search
        // runs.
        binding.edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(binding.edtSearch.getText().toString().trim())) {
                    showToast("搜索内容不能为空");
                    return false;
                }
                if (!fragments.isEmpty()) {
                    KeyboardUtils.hideSoftInput(binding.edtSearch);
                    binding.llSearchResult.setVisibility(View.VISIBLE);
                    // The cast holds because getCourseCateListSuccess only ever adds
                    // SearchCourseFragment pages.
                    int currentItem = binding.vpSearch.getCurrentItem();
                    ((SearchCourseFragment) fragments.get(currentItem)).startSearch();
                }
                return true;
            }
            return false;
        });
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only spaces are stripped here, while the search action uses trim. For "  " the
                // stripped text is empty, so the screen returns to history mode and the clear icon
                // hides. Typing text does not show results by itself; only a search shows them.
                if (TextUtils.isEmpty(s.toString().replaceAll(" ", ""))) {
                    binding.ivClear.setVisibility(View.GONE);
                    binding.svSearchHistory.setVisibility(View.VISIBLE);
                    binding.llSearchResult.setVisibility(View.GONE);
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // setText fires afterTextChanged, which shows the clear icon. The caret then moves to the
        // end and the keyboard hides. Unlike the keyboard path, the result area becomes visible
        // even when no pages exist yet.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            binding.edtSearch.setText(historyAdapter.getData().get(position).getContent());
            binding.edtSearch.setSelection(binding.edtSearch.getText().toString().length());
            KeyboardUtils.hideSoftInput(binding.edtSearch);
            binding.llSearchResult.setVisibility(View.VISIBLE);
            if (!fragments.isEmpty()) {
                int currentItem = binding.vpSearch.getCurrentItem();
                ((SearchCourseFragment) fragments.get(currentItem)).startSearch();
            }
        });

    }

    /**
     * Returns the raw text, not trimmed.
     */
    public String getContent() {
        return binding.edtSearch.getText().toString();
    }

    @Override
    public void initView() {
        // Order matters only loosely: initUi attaches the adapters, and the later steps add click
        // listeners to the same adapters.
        initUi();
        initSearchData();
        initListener();
    }

    @Override
    protected SearchPresenter initPresenter() {
        return new SearchPresenter(context);
    }

    public void initListener() {
        binding.tvCancel.setOnClickListener(v -> finish());
        // Emptying the field already switches to history mode through afterTextChanged. This also
        // re-shows the history list block and requests history again, and the result arrives in
        // getSearchHistorySuccess.
        binding.ivClear.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                binding.edtSearch.setText("");
                binding.svSearchHistory.setVisibility(View.VISIBLE);
                binding.llSearchResult.setVisibility(View.GONE);
                binding.llHistoryList.setVisibility(View.VISIBLE);
                presenter.getSearchHistory();
            }
        });
        binding.ivDeleteAll.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // The keyboard is hidden before the popup shows. Confirming calls
                // deleteAllHistory, and deleteAllHistorySuccess then reloads the list.
                if (deleteWarnPop == null) {
                    deleteWarnPop = new DeleteWarnPop(context);
                    deleteWarnPop.setOkText("清空");
                    deleteWarnPop.setContent("确定清空全部历史记录?");
                    deleteWarnPop.setDeleteOnClickListener(() -> presenter.deleteAllHistory());
                }
                SoftInputUtils.hideSoftInput(context);
                deleteWarnPop.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
            }
        });
        // Same flow as a history tap, but hot-search items are plain strings.
        hotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            binding.edtSearch.setText(hotSearchAdapter.getData().get(position));
            binding.edtSearch.setSelection(binding.edtSearch.getText().toString().length());
            KeyboardUtils.hideSoftInput(binding.edtSearch);
            binding.llSearchResult.setVisibility(View.VISIBLE);
            if (!fragments.isEmpty()) {
                int currentItem = binding.vpSearch.getCurrentItem();
                ((SearchCourseFragment) fragments.get(currentItem)).startSearch();
            }
        });
        binding.tvSearchMore.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // Shows every stored entry and hides the "more" controls. The next
                // getSearchHistorySuccess cuts the list back to three rows.
                historyAdapter.setList(searchList);
                binding.viewSeparator.setVisibility(View.GONE);
                binding.tvSearchMore.setVisibility(View.GONE);
            }
        });
        binding.ivFilter.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // Reads the current page's category and sub-category ids, using 0 for both when
                // the page is not a course fragment. ivFilter only becomes visible after fragments
                // is filled.
                int currentItem = binding.vpSearch.getCurrentItem();
                Fragment currentFragment = fragments.get(currentItem);
                boolean isCourseFragment = currentFragment instanceof SearchCourseFragment;
                int cateId = isCourseFragment ? ((SearchCourseFragment) currentFragment).getCateId() : 0;
                int twoCateId = isCourseFragment ? ((SearchCourseFragment) currentFragment).getTwoCateId() : 0;
                FullScreenDialog.show(new OnBindView<FullScreenDialog>(R.layout.pop_all_cate) {
                    @Override
                    public void onBind(FullScreenDialog dialog, View v) {
                        ImageView ivClose = v.findViewById(R.id.iv_close);
                        ivClose.setOnClickListener(closeView -> dialog.dismiss());
                        RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
                        recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this.context));
                        CommonCateAdapter adapter = new CommonCateAdapter();
                        // Clears the selected flag on every sub-category, then sets it only on the
                        // one whose id is twoCateId under the parent whose id is cateId. For
                        // example, with cateId 5 and twoCateId 12, only sub-category 12 of
                        // category 5 stays selected. With twoCateId 0, the prepended "全部"
                        // sub-entry (id 0) is selected.
                        for (AllCourseCate cate : cateList) {
                            List<CourseSubCate> twoList = cate.getTwoList();
                            if (twoList != null) {
                                for (CourseSubCate subCate : twoList) {
                                    subCate.setSelected(false);
                                }
                            }
                        }
                        for (AllCourseCate cate : cateList) {
                            if (cate.getId() == cateId) {
                                List<CourseSubCate> twoList = cate.getTwoList();
                                if (twoList != null) {
                                    for (CourseSubCate subCate : twoList) {
                                        subCate.setSelected(subCate.getId() == twoCateId);
                                    }
                                }
                            }
                        }
                        // The dialog lists cateList without its index-0 "全部" entry, so dialog row
                        // r is category r+1. subList is a view, so the adapter works on the same
                        // category objects that the pages use.
                        if(!cateList.isEmpty()){
                            //无list时 填充全部数据 有list数据时将首项全部去掉
                            adapter.setNewInstance(cateList.subList(1,cateList.size()));
                        }else {
                            adapter.setNewInstance(cateList);
                        }

                        // Both callback values are compared with category ids, not indexes. The
                        // loop finds the page whose id matches the first value. In that category
                        // only, it sets selected and checked on the sub-category matching the
                        // second value and clears both flags on the others. In every other
                        // category only selected is cleared. If no id matches, pageIndex stays 0,
                        // the "全部" page. Example: ids [0,5,8] with values 8 and 3 give page 2,
                        // with sub-category 3 of category 8 marked.
                        adapter.setOnItemCheckListener((position, position2) -> {
                            int pageIndex = 0;
                            for (int i = 0; i < cateList.size(); i++) {
                                AllCourseCate parentCate = cateList.get(i);
                                List<CourseSubCate> subCateList = parentCate.getTwoList();
                                if (parentCate.getId() == position) {
                                    pageIndex = i;
                                }
                                if (subCateList != null) {
                                    for (int j = 0; j < subCateList.size(); j++) {
                                        CourseSubCate subCate = subCateList.get(j);
                                        //选中
                                        if (position == parentCate.getId()) {
                                            if (subCate.getId() == position2) {
                                                subCate.setSelected(true);
                                                subCate.setChecked(true);
                                            } else {
                                                subCate.setSelected(false);
                                                subCate.setChecked(false);
                                            }
                                        } else {
                                            subCate.setSelected(false);
                                        }
                                    }
                                }
                            }
                            // Jumps without animation, lets that page reload with refreshCate,
                            // then closes the dialog.
                            binding.vpSearch.setCurrentItem(pageIndex,false);
                            Fragment fragment = fragments.get(pageIndex);
                            if (fragment instanceof SearchCourseFragment) {
                                ((SearchCourseFragment) fragment).refreshCate();
                            }
                            dialog.dismiss();
                        });
                        recyclerView.setAdapter(adapter);
                        // Rows sit one place before pages because "全部" is left out, so page 3
                        // scrolls to row 2, and page 0 clamps to row 0.
                        recyclerView.scrollToPosition(Math.max(currentItem - 1, 0));
                    }
                }).setHideZoomBackground(true);
            }
        });
    }

    /**
     * Marks only cateList[select] as checked; an out-of-range index clears every flag.
     */
    private void pageSelect(int select) {
        for (int i = 0; i < cateList.size(); i++) {
            cateList.get(i).setChecked(select == i);
        }
    }

    @Override
    public void deleteItem(int position) {
        List<SearchHistory> data = historyAdapter.getData();
        // The position comes from the adapter's current data, which may be the three-row cut. The
        // entry is deleted by its id, and deleteSearchHistorySuccess reloads the list.
        if (position > -1 && position < data.size()) {
            presenter.deleteSearchHistory(data.get(position).getId());
        }
    }

    @Override
    public void getCourseCateListSuccess(List<AllCourseCate> courseCateList) {
//        第一个位置放置全部课程
        courseCateList.add(0, new AllCourseCate(0, "全部", new ArrayList<>(), false));
        cateList = courseCateList;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < courseCateList.size(); i++) {
            AllCourseCate cate = courseCateList.get(i);
            if (cate.getTwoList() != null && !cate.getTwoList().isEmpty()) {
                cate.getTwoList().add(0, new CourseSubCate(0, 0, "全部", true, false));
            }
            list.add(cate.getName());
            // Fragments, titles and tabs are built in one pass, so their indexes match cateList.
            fragments.add(SearchCourseFragment.newInstance(cate));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(cate.getName()));
        }
        tabViewpagerAdapter = new TabViewpagerAdapter(getSupportFragmentManager(), context, fragments, list);
        binding.vpSearch.setAdapter(tabViewpagerAdapter);
        // Keeps every page alive as the user switches tabs.
        binding.vpSearch.setOffscreenPageLimit(list.size());
        binding.tabLayout.setupWithViewPager(binding.vpSearch);
        // Shown only now, because the filter handler indexes fragments without checking for an
        // empty list.
        binding.ivFilter.setVisibility(View.VISIBLE);
    }

    @Override
    public void getSearchHistorySuccess(List<SearchHistory> searchList) {
        this.searchList = searchList;
        // With more than three entries, only the first three appear and the separator and "more"
        // button show; for example, five entries give three rows plus "more". A null list hides
        // the delete-all icon and is passed to the adapter as is.
        if (searchList != null && searchList.size() > 3) {
            binding.viewSeparator.setVisibility(View.VISIBLE);
            binding.tvSearchMore.setVisibility(View.VISIBLE);
            historyAdapter.setList(searchList.subList(0, 3));
        } else {
            binding.viewSeparator.setVisibility(View.GONE);
            binding.tvSearchMore.setVisibility(View.GONE);
            historyAdapter.setList(searchList);
        }
        if (searchList == null || searchList.isEmpty()) {
            binding.ivDeleteAll.setVisibility(View.GONE);
        } else {
            binding.ivDeleteAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getHotSearchList(List<String> hotSearchList) {
        // The hot section hides for a null or empty list, but the list still goes to the adapter.
        if (hotSearchList == null || hotSearchList.isEmpty()) {
            binding.llHotSearch.setVisibility(View.GONE);
        } else {
            binding.llHotSearch.setVisibility(View.VISIBLE);
        }
        hotSearchAdapter.setList(hotSearchList);
    }

    @Override
    public void deleteSearchHistorySuccess() {
        // Reloads instead of removing the row locally, so the three-row cut and the delete-all
        // icon are recomputed.
        presenter.getSearchHistory();
    }

    @Override
    public void deleteAllHistorySuccess() {
        presenter.getSearchHistory();
    }

    /**
     * Like the clear button, but it neither requests history again nor re-shows the history list
     * block.
     */
    public void clearSearch() {
        binding.edtSearch.setText("");
        binding.ivClear.setVisibility(View.GONE);
        binding.svSearchHistory.setVisibility(View.VISIBLE);
        binding.llSearchResult.setVisibility(View.GONE);
    }
}
