/*
 * Answer-sheet popup that lists question indices in a five-column grid. Each constructor stores
 * the list, type and show-all flag, then builds the grid and adapter through initView. initView
 * uses binding, so binding must already exist when the super constructor returns. Tapping a cell
 * reports its position, question id and child id to the listener, and the submit row, shown only
 * when requested, calls onSubmit. setData swaps the list while reapplying the stored type and
 * flag.
 */
package com.zenroza.zenroza.pop.test;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.test.TestQuestionIndexAdapter;
import com.zenroza.zenroza.bean.test.TestQuestionIndex;
import com.zenroza.zenroza.databinding.PopTestCardBinding;
import com.zenroza.zenroza.pop.BasePopup;

import java.util.List;

/**
 * 答题卡
 */
public class TestCardPop extends BasePopup {
    private PopTestCardBinding binding;

    private TestQuestionIndexAdapter adapter;
    private OnIndexChangeListener listener;
    /**
     * Only seeds the adapter in initView. Later setData calls replace the adapter's data but leave
     * this field unchanged.
     */
    private final List<TestQuestionIndex> testQuestionIndices;
    /**
     * Default type, used when the caller gives none. It is applied to the adapter in initView
     * and again whenever the data is replaced.
     */
    int groupType = 1;
    /**
     * Passed to the adapter as its show-all flag. It stays true unless the five-argument
     * constructor or setData(int, boolean, List) sets it.
     */
    boolean isAll = true;

    public void setListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }

    public TestCardPop(Activity activity, List<TestQuestionIndex> questionIndexList, boolean showSubmitBtn) {
        super(activity, 6);
        testQuestionIndices = questionIndexList;
        initView();
        setAnimationStyle(R.style.popwindow_anim_style);
        // The bottom submit container uses GONE, so it takes no space at all when showSubmitBtn is
        // false.
        binding.llBottomContainer.setVisibility(showSubmitBtn ? View.VISIBLE : View.GONE);
    }

    public TestCardPop(Activity activity, int type, List<TestQuestionIndex> questionIndexList, boolean showSubmitBtn) {
        super(activity, 6);
        groupType = type;
        testQuestionIndices = questionIndexList;
        initView();
        setAnimationStyle(R.style.popwindow_anim_style);
        binding.llBottomContainer.setVisibility(showSubmitBtn ? View.VISIBLE : View.GONE);
    }


    public TestCardPop(Activity activity, int type, boolean isShowAll, List<TestQuestionIndex> questionIndexList, boolean showSubmitBtn) {
        super(activity, 6);
        groupType = type;
        isAll = isShowAll;
        testQuestionIndices = questionIndexList;
        initView();
        setAnimationStyle(R.style.popwindow_anim_style);
        binding.llBottomContainer.setVisibility(showSubmitBtn ? View.VISIBLE : View.GONE);
    }

    public void initView() {
        binding.recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 5));
        binding.recyclerview.setHasFixedSize(true);
        new DividerBuilder(mActivity)
                .color(Color.TRANSPARENT)
                .size(32, 1)
                .build()
                .addTo(binding.recyclerview);
        adapter = new TestQuestionIndexAdapter(testQuestionIndices);
        adapter.setGroupType(groupType);
        adapter.setAll(isAll);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            //点击题目索引
            if (listener != null) {
                // The lambda parameter shadows the adapter field, so this.adapter is used to read
                // the clicked item.
                TestQuestionIndex questionIndex = this.adapter.getData().get(position);
                // A null childId is sent as 0. For example, an item with id 12 and no childId at
                // position 4 yields onIndexChange(4, 12, 0).
                listener.onIndexChange(position, questionIndex.id, questionIndex.childId != null ? questionIndex.childId : 0);
            }
        });
        binding.recyclerview.setAdapter(adapter);
    }

    /**
     * Sets the type before the new list and the flag after it, using whatever groupType and isAll
     * currently hold.
     */
    public void setData(List<TestQuestionIndex> list) {
        adapter.setGroupType(groupType);
        adapter.setNewInstance(list);
        adapter.setAll(isAll);
    }

    /**
     * Both overloads store their arguments in the fields first, so later plain setData(list) calls
     * keep using them.
     */
    public void setData(int type, List<TestQuestionIndex> list) {
        groupType = type;
        setData(list);
    }

    public void setData(int type, boolean showAll, List<TestQuestionIndex> list) {
        groupType = type;
        isAll = showAll;
        setData(list);
    }

    @Override
    public void initData() {
        binding.ivBack.setOnClickListener(view -> {
            dismiss();
        });
        binding.llSubmit.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSubmit();
            }
        });
    }

    @Override
    protected void bindView() {
        binding = PopTestCardBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }

    public interface OnIndexChangeListener {
        void onIndexChange(int position, int qid, int cid);

        void onSubmit();
    }
}
