/*
 * Bubble popup attached to an anchor view for choosing a sort order: 1 for hot and 2 for time, as
 * the field comment says. onCreate finds the two options and then applies the initial type. A tap
 * stores the new type, recolours both options, reports the type to the listener and closes the
 * popup. setType only recolours the options and never stores the value.
 */
package com.zenroza.zenroza.pop.common;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.zenroza.zenroza.R;

public class FilterAttachPop extends BubbleAttachPopupView {

    private TextView tvFilterHot,tvFilterTime;
    /**
     * Set by the two-argument constructor or by a tap. setType handles only 1 and 2, so any other
     * value leaves both colours as the layout defines them.
     */
    private int type = 1; //1 === 热度   2====时间
    private FilterPopListener listener;

    public void setListener(FilterPopListener listener) {
        this.listener = listener;
    }

    public FilterAttachPop(@NonNull Context context) {
        super(context);
    }


    /**
     * Uses tvFilterHot and tvFilterTime, which stay null until onCreate, so calling this earlier
     * throws a NullPointerException. Example: setType(2) paints time in color_3ec75a and hot in
     * color_333333.
     */
    public void setType(int type) {
        if (type == 1){
            tvFilterHot.setTextColor(ContextCompat.getColor(getContext(),R.color.color_3ec75a));
            tvFilterTime.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
        }else if (type == 2){
            tvFilterHot.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
            tvFilterTime.setTextColor(ContextCompat.getColor(getContext(),R.color.color_3ec75a));
        }
    }

    public FilterAttachPop(@NonNull Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvFilterHot = findViewById(R.id.tv_filter_hot);
        tvFilterTime = findViewById(R.id.tv_filter_time);

        tvFilterHot.setOnClickListener(v -> {
            this.type = 1;
            setType(this.type);
            if (listener != null){
                listener.onTypeChange(this.type);
            }
            dismiss();
        });

        tvFilterTime.setOnClickListener(v -> {
            this.type = 2;
            setType(this.type);
            if (listener != null){
                listener.onTypeChange(this.type);
            }
            dismiss();
        });

        // Highlights the constructor's choice, or 1 by default, when the popup first opens.
        setType(type);

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.item_filter_type;
    }

    public interface FilterPopListener{
        void onTypeChange(int type);
    }


}
