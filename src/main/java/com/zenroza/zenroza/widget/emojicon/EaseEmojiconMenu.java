/*
 * Emoji picker view. init flattens the emojis of all given groups, in order, into one list shown
 * in a seven-column grid. One extra cell after them holds a delete symbol. Clicks go to the
 * listener inherited from EaseEmojiconMenuBase: onExpressionClicked for an emoji,
 * onDeleteImageClicked for the last cell. With no listener set, clicks do nothing.
 */
package com.zenroza.zenroza.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji panel: a 7-column grid of the groups' emojis followed by a delete key.
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {
    /**
     * Text shown in the delete cell.
     */
    private static final String DELETE = "\u232B";
    /**
     * Flattened emojis from the last init call; empty until then, so the grid shows only the
     * delete cell.
     */
    private final List<EaseEmojicon> emojicons = new ArrayList<>();
    private final RecyclerView grid;

    public EaseEmojiconMenu(Context context) {
        this(context, null);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 7));
        grid.setAdapter(new Adapter());
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the list rather than appending, since the old list is cleared first.
     */
    public void init(List<EaseEmojiconGroupEntity> groups) {
        emojicons.clear();
        for (EaseEmojiconGroupEntity group : groups) emojicons.addAll(group.getEmojiconList());
        grid.getAdapter().notifyDataSetChanged();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(24);
            // Cells are text views with 8dp of vertical padding.
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            // The cell at index size() is the extra one added by getItemCount; 40 emojis give
            // cells 0 to 39, with delete at 40.
            boolean delete = position == emojicons.size();
            view.setText(delete ? DELETE : emojicons.get(position).getEmojiText());
            view.setOnClickListener(v -> {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (listener == null) return;
                if (delete) listener.onDeleteImageClicked();
                else listener.onExpressionClicked(emojicons.get(position));
            });
        }

        @Override
        public int getItemCount() {
            // One more than the emoji count, for the delete cell.
            return emojicons.size() + 1;
        }
    }
}
