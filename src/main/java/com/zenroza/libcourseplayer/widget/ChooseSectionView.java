package com.zenroza.libcourseplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroza.libcourseplayer.bean.SectionBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @description: 选集面板：列出各节，当前节高亮，点击回调所点的位置
 */
public class ChooseSectionView extends LinearLayout {
    private final List<SectionBean> data = new ArrayList<>();
    private final SectionAdapter adapter = new SectionAdapter();
    private final RecyclerView recyclerView;
    private OnSectionClickListener listener;
    private int currentIndex = -1;

    public ChooseSectionView(Context context) {
        this(context, null);
    }

    public ChooseSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        TextView title = new TextView(context);
        title.setText("选集");
        title.setTextColor(Color.WHITE);
        title.setTextSize(16);
        int padding = dp(16);
        title.setPadding(padding, padding, padding, padding / 2);
        addView(title);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setListener(OnSectionClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<SectionBean> sections) {
        data.clear();
        if (sections != null) data.addAll(sections);
        adapter.notifyDataSetChanged();
    }

    /**
     * 高亮第 index 节并滚动到该节
     */
    public void updateIndex(int index) {
        currentIndex = index;
        adapter.notifyDataSetChanged();
        if (index >= 0 && index < data.size()) recyclerView.scrollToPosition(index);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnSectionClickListener {
        void onSectionClick(int index);
    }

    private class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(14);
            textView.setPadding(dp(16), dp(10), dp(16), dp(10));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SectionBean section = data.get(position);
            TextView textView = (TextView) holder.itemView;
            String duration = String.format(Locale.getDefault(), "%02d:%02d", section.duration / 60, section.duration % 60);
            textView.setText(String.format(Locale.getDefault(), "%d. %s  %s%s", section.sectionSort, section.title, duration, section.isTrail ? "  试看" : ""));
            textView.setTextColor(position == currentIndex ? Color.parseColor("#FF6600") : Color.WHITE);
            textView.setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) listener.onSectionClick(index);
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
