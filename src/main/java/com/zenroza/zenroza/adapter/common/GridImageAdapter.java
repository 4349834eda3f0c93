/*
 * Shows picked media thumbnails in a RecyclerView grid, with an optional trailing add tile that
 * asks the host to pick more. The adapter works on the caller's LocalMedia list by reference. Item
 * count, view type and binding all read that list, and the delete icon, delete() and notifyMoved()
 * change it in place and send the matching RecyclerView notifications. canDel, isShowDelete and
 * isEnabled decide whether the add tile and the delete icons appear and whether they respond to
 * taps.
 */
package com.zenroza.zenroza.adapter.common;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnItemClickListener;
import com.zenroza.commoncore.utils.LocalMediaUtils;
import com.zenroza.zenroza.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GridImageAdapter
        extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Log tag for the per-bind dump of each media item in onBindViewHolder.
     */
    public static final String TAG = "PictureSelector";
    /**
     * View type of the add tile, which is the single position just past the last media item.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private final LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private final OnAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The add tile appears only while the list holds fewer than this many items, so the grid stops
     * offering more once it is full.
     */
    private int selectMax = 9;
    private boolean isEnabled = true;

    /**
     * When true, the grid shows no add tile and every delete icon is hidden, which leaves a
     * read-only grid.
     */
    public boolean canDel = false;

    /**
     * Rebinds every row so the add tile and delete icons take the new enabled and clickable state.
     */
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Ignores NO_POSITION and out-of-range positions, so a stale index from a tap has no effect.
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                // Rebinds the items after the removed one so that each holder's later lookups use
                // its new position.
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击添加图片跳转
     */
    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * The add-pic listener is called directly when the add tile is tapped.
     */
    public GridImageAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public GridImageAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener, boolean canDel) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.canDel = canDel;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the given list rather than a copy, so later removals and swaps also change the
     * caller's list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * When the list is null, the new empty list returned is not attached to the adapter, and
     * adding to it changes nothing.
     */
    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Sends no change notification, so the caller must notify the adapter after calling this.
     */
    public void remove(int position) {
        if (list != null && position < list.size()) {
            this.list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // With canDel there is no add tile, so the count is just the number of items.
        if (canDel) {
            return list.size();
        }
        // With 3 items and selectMax 9 the count is 4 and position 3 is the add tile; with 9 items
        // the count is 9 and no add tile is shown.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * True only for the index equal to the item count, which is one past the last media item.
     */
    private boolean isShowAddItem(int position) {
        int size = list.isEmpty() ? 0 : list.size();
        return position == size;
    }

    /**
     * A value of 1 hides the delete icons. Any other value shows them, but this applies only when
     * canDel is false.
     */
    private int isShowDelete = 0;

    public void setIsShowDelete(int isShowDelete) {
        this.isShowDelete = isShowDelete;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        //显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Holders are recycled, so each branch sets enabled state and visibility explicitly.
            // Otherwise a holder would keep the state from its last bind.
            viewHolder.mImg.setEnabled(isEnabled);
            viewHolder.mImg.setClickable(isEnabled);
            viewHolder.mIvDel.setEnabled(isEnabled);
            viewHolder.mIvDel.setClickable(isEnabled);
            viewHolder.mImg.setImageResource(R.mipmap.ic_add_image);
            viewHolder.mImg.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the tile's layout the same size as a media tile.
            viewHolder.mIvDel.setVisibility(View.INVISIBLE);
            viewHolder.tvMaxThree.setVisibility(View.GONE);
        } else {
            viewHolder.tvMaxThree.setVisibility(View.GONE);
            viewHolder.mIvDel.setEnabled(isEnabled);
            viewHolder.mIvDel.setClickable(isEnabled);
            if (canDel) {
                viewHolder.mIvDel.setVisibility(View.GONE);
            } else {
                if (isShowDelete == 1) {
                    viewHolder.mIvDel.setVisibility(View.GONE);
                } else {
                    viewHolder.mIvDel.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.mIvDel.setOnClickListener(view -> {
                // The position is read when the tap happens, not taken from the bind, because
                // earlier removals shift later items.
                int index = viewHolder.getBindingAdapterPosition();
                // 位置可能为 RecyclerView.NO_POSITION，需先判断
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                }
            });
            // This position is always below list.size(), because the add tile is the only index
            // equal to the size.
            LocalMedia media = list.get(position);
            String path = LocalMediaUtils.getFilePath(media);
            if (PictureMimeType.isContent(path)) {
                Uri uri = Uri.parse(path);
                path = String.valueOf(uri);
            }
            Log.d(TAG, "onBindViewHolder:=== " + new Gson().toJson(media));
            // Shows a placeholder while the image loads. DiskCacheStrategy.ALL caches both the
            // source data and the center-cropped result.
            Glide.with(viewHolder.itemView.getContext())
                    .load(path)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_default_wide)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.mImg);
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Sends the holder's current adapter position, which is NO_POSITION if the item is
                // being removed.
                viewHolder.itemView.setOnClickListener(v -> {
                    int index = viewHolder.getBindingAdapterPosition();
                    mItemClickListener.onItemClick(v, index);
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    /**
     * Swaps the two entries and reports a move. Indexes outside the list make Collections.swap
     * throw.
     */
    public void notifyMoved(int from, int to) {
        Collections.swap(list, from, to);
        notifyItemMoved(from, to);
    }

    /**
     * Looks up the thumbnail, delete icon and text view once per inflated gv_filter_image layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, mIvDel;
        TextView tvMaxThree;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvMaxThree = view.findViewById(R.id.tv_max_three);
        }
    }
}
