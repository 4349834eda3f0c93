/*
 * Lets the images of a GridImageAdapter be reordered by dragging in any of the four directions,
 * with swiping turned off. An item of view type 1 in the last position can't be dragged, and no
 * item can be dropped onto a type-1 slot. Accepted moves are handed to the adapter's notifyMoved.
 */
package com.zenroza.zenroza.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroza.zenroza.adapter.common.GridImageAdapter;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final GridImageAdapter mAdapter;

    public ItemTouchHelperCallback(GridImageAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 拖拽
     * 上，下，左，右
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        // Only the last position with view type 1 is locked; a type-1 item anywhere else can still
        // be dragged.
        if (viewHolder.getBindingAdapterPosition() == mAdapter.getItemCount() - 1 && mAdapter.getItemViewType(viewHolder.getBindingAdapterPosition()) == 1) {
            dragFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }

        // Swipe flags are 0, so onSwiped is never reached.
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * 移动时回调
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPos = source.getBindingAdapterPosition();
        int toPos = target.getBindingAdapterPosition();
        // Refusing the move keeps dragged items from taking the place of a type-1 item.
        if (mAdapter.getItemViewType(toPos) == 1) {
            return false;
        }

        //更新图片在集合中的位置
        mAdapter.notifyMoved(fromPos, toPos);
        return true;
    }

    /**
     * 侧滑
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
