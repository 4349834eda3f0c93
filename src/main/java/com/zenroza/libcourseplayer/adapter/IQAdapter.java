/*
 * Shows text options where a click marks only the tapped item as selected. Each row binds an
 * itemBean's text and colours it by that item's selected flag. The click handler rewrites the
 * flags across the whole list and then redraws every row, so the highlight moves to the tapped
 * row.
 */
package com.zenroza.libcourseplayer.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenroza.libcourseplayer.R;
import com.zenroza.libcourseplayer.bean.itemBean;

import java.util.List;

/**
 * @description: 画质列表，点击一项即选中该项
 */
public class IQAdapter extends BaseQuickAdapter<itemBean, BaseViewHolder> {

    public IQAdapter(List<itemBean> data) {
        super(R.layout.item_textview, data);
        // Clearing the flags in the same pass keeps at most one item selected. For example, with
        // three items and a tap on position 1, the flags become false, true, false.
        setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).selected = i == position;
            }
            // The whole range is refreshed because the previously selected row, wherever it sits,
            // must also be redrawn to lose its highlight.
            notifyItemRangeChanged(0, getData().size());
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, itemBean item) {
        TextView textView = holder.getView(R.id.item_tv);
        textView.setText(item.text);
        textView.setTextColor(item.selected ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : Color.WHITE);
    }
}
