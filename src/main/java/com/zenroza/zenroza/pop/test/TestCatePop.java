/*
 * Category picker popup showing sub-categories in a three-column grid. initData builds the grid
 * and adapter, so setList relies on it having run. A tap on a normal item reports that item's id
 * and name. A tap on the item flagged as all reports the ids of the non-all items, joined by
 * commas. Either way, the tapped item becomes the only selected one, the grid refreshes and the
 * popup closes.
 */
package com.zenroza.zenroza.pop.test;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.zenroza.zenroza.adapter.test.ReelSubCateAdapter;
import com.zenroza.zenroza.bean.test.ReelSubCate;
import com.zenroza.zenroza.databinding.PopTestCateBinding;
import com.zenroza.zenroza.pop.BasePopup;

import java.util.List;

/**
 * 刷题分类
 */
public class TestCatePop extends BasePopup {
    private PopTestCateBinding binding;
    private ReelSubCateAdapter reelSubCateAdapter;
    private OnItemSelectListener listener;

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public TestCatePop(Activity mActivity) {
        super(mActivity, 1);
    }

    @Override
    protected void bindView() {
        binding = PopTestCateBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        binding.rvCate.setLayoutManager(layoutManager);
        reelSubCateAdapter = new ReelSubCateAdapter();
        binding.rvCate.setAdapter(reelSubCateAdapter);
        reelSubCateAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<ReelSubCate> list = reelSubCateAdapter.getData();
            ReelSubCate cateModel = list.get(position);
            // isAll() is an int flag. 1 takes the aggregate branch, and only items with 0 are
            // collected; any other value falls to the single-item branch and is never collected.
            if (cateModel.isAll() == 1) {
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    ReelSubCate cate = list.get(i);
                    if (cate.isAll() == 0) {
                        ids.append(",").append(cate.getId());
                    }
                }
                // Each id is appended with a leading comma, so the first character is dropped. For
                // example, ids 3 and 7 give ",3,7" and then "3,7". The guard skips the cut when
                // nothing was appended.
                String finalIds = ids.toString();
                if (!finalIds.isEmpty()) {
                    finalIds = finalIds.substring(1);
                }

                if (listener != null) {
                    listener.onItemSelect(finalIds, cateModel.getName());
                }
            } else {
                if (listener != null) {
                    listener.onItemSelect(cateModel.getId() + "", cateModel.getName());
                }
            }

            //更新状态
            for (int i = 0; i < list.size(); i++) {
                ReelSubCate cate = list.get(i);
                cate.setSelected(false);
            }
            list.get(position).setSelected(true);
            reelSubCateAdapter.notifyDataSetChanged();
            dismiss();
        });

        new DividerBuilder(mActivity)
                .color(Color.TRANSPARENT)
                .size(9, 1)
                .build()
                .addTo(binding.rvCate);
    }

    public void setList(List<ReelSubCate> list) {
        reelSubCateAdapter.setNewInstance(list);
    }

    public interface OnItemSelectListener {
        void onItemSelect(String id, String name);
    }
}
