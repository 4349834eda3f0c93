/*
 * Lists the definition tracks reported by the player and reports the tapped one to a
 * ClickListener. setTrackList turns each TrackInfo into a Track, taking its label from trackMap
 * and its rank from trackOrderMap, sorts them and hands them to TrackAdapter. Both item taps and
 * setTrackDefinition rewrite the selected flag on every row and rebind the whole range, and
 * convert paints the selected rows in the primary color.
 */
package com.zenroza.zenroza.pop;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.zenroza.commoncore.utils.ScreenUtils;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.databinding.PopTrackViewBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TrackViewPop extends BasePopup {

    private PopTrackViewBinding binding;

    private final TrackAdapter trackAdapter;

    private ClickListener listener;

    public TrackViewPop(Activity mActivity) {
        super(mActivity, 1);
        setAnimationStyle(R.style.popwindow_anim_style);
        // The adapter must exist before initMyView, which attaches it to the RecyclerView.
        this.trackAdapter = new TrackAdapter();
        initMyView();
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    private void initMyView() {
        RecyclerView recyclerview = binding.recyclerview;
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        new DividerBuilder(mActivity)
                .size(ScreenUtils.dip2px(mActivity, 0.5f))
                .colorRes(R.color.color_EEEEEE)
                .build()
                .addTo(recyclerview);
        // The two maps are filled here, after their field initializers have run, and must be ready
        // before setTrackList looks labels and ranks up.
        initTrackList();
        initTrackOrder();
        recyclerview.setAdapter(trackAdapter);
        trackAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every row except the tapped one is cleared, and the whole range is rebound because
            // the previously selected row could be anywhere in the list.
            Track track = trackAdapter.getData().get(position);
            List<Track> data = trackAdapter.getData();
            for (int j = 0; j < data.size(); j ++) {
                data.get(j).selected = j == position;
            }
            trackAdapter.notifyItemRangeChanged(0, data.size());
            if (listener != null) {
                listener.onTrackClick(track);
            }
        });
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void bindView() {
        binding = PopTrackViewBinding.inflate(LayoutInflater.from(mActivity));
        setContentView(binding.getRoot());
    }

    public final HashMap<String, String> trackMap = new HashMap<>();
    /**
     * Both maps are keyed by the player's definition code; larger ranks sort earlier in
     * Track.compareTo.
     */
    public final HashMap<String, Integer> trackOrderMap = new HashMap<>();

    private void initTrackList() {
        trackMap.put("FD", "流畅");
        trackMap.put("LD", "标清");
        trackMap.put("SD", "高清");
        trackMap.put("HD", "超清");
        trackMap.put("OD", "原画");
        trackMap.put("2K", "2K");
        trackMap.put("4K", "4K");
    }

    private void initTrackOrder() {
        trackOrderMap.put("FD", 0);
        trackOrderMap.put("LD", 1);
        trackOrderMap.put("SD", 2);
        trackOrderMap.put("HD", 3);
        trackOrderMap.put("OD", 4);
        trackOrderMap.put("2K", 5);
        trackOrderMap.put("4K", 6);
    }

    public void setTrackList(List<TrackInfo> trackList) {
        List<Track> list = new ArrayList<>();
        for (int i = 0; i < trackList.size(); i++) {
            TrackInfo trackInfo = trackList.get(i);
            Integer order = this.trackOrderMap.get(trackInfo.vodDefinition);
            // A definition missing from the maps gets a null name and rank 0, so it sorts at the
            // end alongside FD.
            list.add(new Track(trackInfo.vodDefinition, this.trackMap.get(trackInfo.vodDefinition), trackInfo.index, order == null ? 0 : order));
        }
        // Largest rank first: for FD, HD and 4K the list becomes 4K (6), HD (3), FD (0).
        Collections.sort(list);
        // New Track objects start unselected, so setTrackDefinition has to be called after this to
        // mark the current one.
        trackAdapter.setNewData(list);
    }

    public void setTrackDefinition(String trackDefinition) {
        List<Track> data = trackAdapter.getData();
        for (int i = 0; i < data.size(); i ++) {
            // Matching is by definition code, not by label; if no row matches, every row ends up
            // unselected.
            data.get(i).selected = data.get(i).definition.equals(trackDefinition);
        }
        trackAdapter.notifyItemRangeChanged(0, data.size());
    }

    public interface ClickListener {
        void onTrackClick(Track track);
    }

    /**
     * Rows that are not selected are set back to black explicitly, because a recycled view would
     * otherwise keep its earlier highlight color.
     */
    public static class TrackAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {

        public TrackAdapter() {
            super(R.layout.item_track);
        }

        @Override
        protected void convert(BaseViewHolder helper, Track item) {
            TextView text = (TextView) helper.getView(R.id.tv_definition);
            text.setText(item.name);
            if (item.selected) {
                text.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.colorPrimary));
            } else {
                text.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * index is copied from TrackInfo.index and is not read inside this class; it travels with the
     * Track to the listener.
     */
    public static class Track implements Comparable<Track>{
        public String definition;
        public String name;
        public int index;
        public int order;
        public boolean selected;

        public Track(String definition, String name, int index, int order) {
            this.definition = definition;
            this.name = name;
            this.index = index;
            this.order = order;
        }

        @Override
        public int compareTo(Track o) {
            // Subtracting this.order from o.order gives a descending sort; with this as FD (0) and
            // o as HD (3) the result is 3, placing FD after HD.
            return o.order - this.order;
        }
    }
}
