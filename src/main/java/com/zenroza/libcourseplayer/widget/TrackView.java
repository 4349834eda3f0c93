/*
 * Shows a horizontal list of playback definitions, four playback-speed radio buttons and an
 * auto-continue switch, and reports user choices through OnTrackChangeListener. The host passes
 * TrackInfo objects to setTrackList. It maps each definition code to a display name and a rank,
 * sorts the tracks highest rank first and hands them to TrackAdapter. Highlighting comes from each
 * Track's selected flag, which item clicks and setTrackDefinition rewrite. Speed buttons only
 * notify the listener, and their checked state and colours change only when the host calls
 * setSpeed.
 */
package com.zenroza.libcourseplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.zenroza.libcourseplayer.R;
import com.zenroza.libcourseplayer.enums.SpeedValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 清晰度列表
 */
public class TrackView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "TrackView";
    private LinearLayout switchLayout;
    private TrackAdapter trackAdapter;
    private OnTrackChangeListener listener;
    private RadioButton rbTwice;
    private RadioButton rbOneHalf;
    private RadioButton rbNormal;
    private RadioButton rbHalf;
    ImageView switchBt;
    /**
     * Mirrors switchBt's selected state, and is kept in step only through
     * isAutoContinuePlay(boolean).
     */
    boolean isAutoContinuePlay = false;

    public void setListener(final OnTrackChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Null until init calls setSpeed(SpeedValue.Normal); setSpeed and updateSpeedCheck compare it
     * by identity.
     */
    private SpeedValue mSpeedValue;
    /**
     * True when the latest setSpeed call replaced the previous speed, false when it passed the
     * same value again.
     */
    private boolean mSpeedChanged = false;

    public TrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before init so that init can attach it to the RecyclerView and register the item
        // click handler on it.
        this.trackAdapter = new TrackAdapter();
        init();
    }

    public TrackView(Context context) {
        this(context, null);
    }

    public TrackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_track, this, true);
        setBackgroundColor(Color.parseColor("#66000000"));
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        switchLayout = findViewById(R.id.switch_layout);
        switchBt = findViewById(R.id.switch_bt);


        rbTwice = findViewById(R.id.speed_twice);
        rbOneHalf = findViewById(R.id.speed_one_half);
        rbNormal = findViewById(R.id.speed_normal);
        rbHalf = findViewById(R.id.speed_half);

        rbTwice.setOnClickListener(this);
        rbOneHalf.setOnClickListener(this);
        rbNormal.setOnClickListener(this);
        rbHalf.setOnClickListener(this);
        switchBt.setOnClickListener(this);
        // Pushes the initial false value through the setter, so the switch starts with the off
        // icon and an unselected state.
        isAutoContinuePlay(isAutoContinuePlay);

        // mSpeedValue is still null here, so Normal counts as a change and the radio buttons get
        // their checked states and colours.
        setSpeed(SpeedValue.Normal);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The two maps are instance field initializers, which run before this constructor body, so
        // they already exist when these calls fill them.
        initTrackList();
        initTrackOrder();
        recyclerView.setAdapter(trackAdapter);
        // Marks only the tapped row selected and redraws every row so the old highlight clears.
        // Then it passes the tapped Track to the listener, if one is set.
        trackAdapter.setOnItemClickListener((adapter, view, position) -> {
            Track track = (Track) TrackView.this.trackAdapter.getData().get(position);
            List<Track> list = TrackView.this.trackAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).selected = true;
                } else {
                    list.get(i).selected = false;
                }
            }
            trackAdapter.notifyItemRangeChanged(0, list.size());
            if (listener != null) {
                listener.onTrackChange(track);
            }
        });
    }

    private void initTrackList() {
        trackMap.put("FD", "流畅");
        trackMap.put("LD", "高清");
        trackMap.put("SD", "超清");
    }

    /**
     * Display names keyed by definition code; a code with no entry gives a null Track name in
     * setTrackList.
     */
    public final HashMap<String, String> trackMap = new HashMap<>();
    /**
     * Sort rank for each definition code; a larger value is listed earlier.
     */
    public final HashMap<String, Integer> trackOrderMap = new HashMap<>();

    private void initTrackOrder() {
        trackOrderMap.put("FD", 0);
        trackOrderMap.put("LD", 1);
        trackOrderMap.put("SD", 2);
        trackOrderMap.put("HD", 3);
        trackOrderMap.put("OD", 4);
        trackOrderMap.put("2K", 5);
        trackOrderMap.put("4K", 6);
    }

    /**
     * Builds one Track per TrackInfo and keeps its player index for the listener; a code missing
     * from trackOrderMap gets rank 0, tying with FD. The new list replaces the adapter data with
     * every track unselected, so setTrackDefinition must run afterwards to restore a highlight.
     */
    public void setTrackList(List<TrackInfo> trackInfos) {
        List<Track> tracks = new ArrayList<>();
        for (int i = 0; i < trackInfos.size(); i++) {
            TrackInfo trackInfo = trackInfos.get(i);
            Integer integer = trackOrderMap.get(trackInfo.vodDefinition);
            tracks.add(new Track(trackInfo.vodDefinition, trackMap.get(trackInfo.vodDefinition), trackInfo.index, integer == null ? 0 : integer));
        }
        // Track.compareTo orders by descending rank, so input FD, SD, LD (ranks 0, 2, 1) becomes
        // SD, LD, FD.
        Collections.sort(tracks);
        trackAdapter.setNewData(tracks);
    }

    /**
     * Only the value 2 shows the auto-continue row; any other value hides it.
     */
    public void isEpisodic(int episodic) {
       if (switchLayout != null) {
           switchLayout.setVisibility(episodic == 2 ? VISIBLE : GONE);
       }
    }

    /**
     * Selects each track whose definition equals the argument and clears the rest, so with no
     * match no row stays highlighted. The listener is not notified.
     */
    public void setTrackDefinition(String Definition) {
        List<Track> list = this.trackAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).definition.equals(Definition)) {
                list.get(i).selected = true;
            } else {
                list.get(i).selected = false;
            }
        }
        trackAdapter.notifyItemRangeChanged(0, list.size());
    }


    @Override
    public void onClick(View view) {
        // With no listener set, clicks do nothing; this includes the switch, which then keeps its
        // current state.
        if (listener == null) {
            return;
        }
        // Speed buttons only report the choice; mSpeedValue and the text colours change only when
        // the host calls setSpeed.
        if (view == rbTwice) {
            listener.onSpeedClick(SpeedValue.Twice);
        } else if (view == rbOneHalf) {
            listener.onSpeedClick(SpeedValue.OneHalf);
        } else if (view == rbNormal) {
            listener.onSpeedClick(SpeedValue.Normal);
        } else if (view == rbHalf) {
            listener.onSpeedClick(SpeedValue.Half);
        } else if (view == switchBt) {
            // Flips the state read from the button itself, updates the icon, then reports the new
            // value.
            boolean isAutoContinuePlay = !switchBt.isSelected();
            isAutoContinuePlay(isAutoContinuePlay);
            listener.isPlayContinuously(isAutoContinuePlay);
        }
    }


    public static class Track implements Comparable<Track> {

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

        /**
         * Returns 1 when the other track has the higher order, which puts higher orders first:
         * comparing order 0 against order 2 gives 1, so the 0 track sorts after.
         */
        @Override
        public int compareTo(Track o) {
            if (o.order - order > 0) {
                return 1;
            } else if (o.order - order == 0) {
                return 0;
            } else {
                return -1;
            }

        }
    }


    /**
     * Keeps the field, the icon and the button's selected flag in step; onClick reads the selected
     * flag to decide the next state.
     */
    public void isAutoContinuePlay(boolean isAuto) {
        isAutoContinuePlay = isAuto;
        switchBt.setImageResource(isAuto ? R.mipmap.switch_on : R.mipmap.switch_off);
        switchBt.setSelected(isAuto);
    }

    /**
     * Null is ignored. Passing the current speed only resets mSpeedChanged and skips the redraw.
     */
    public void setSpeed(SpeedValue speed) {
        if (speed == null) {
            return;
        }
        if (mSpeedValue != speed) {
            mSpeedValue = speed;
            mSpeedChanged = true;
            updateSpeedCheck();
        } else {
            mSpeedChanged = false;
        }
    }

    /**
     * Checks exactly the button that matches mSpeedValue, then recolours all four to match their
     * checked state.
     */
    private void updateSpeedCheck() {
        rbTwice.setChecked(mSpeedValue == SpeedValue.Twice);
        rbOneHalf.setChecked(mSpeedValue == SpeedValue.OneHalf);
        rbNormal.setChecked(mSpeedValue == SpeedValue.Normal);
        rbHalf.setChecked(mSpeedValue == SpeedValue.Half);
        updateBtnTheme();
    }

    private void updateBtnTheme() {
        setRadioButtonTheme(rbTwice);
        setRadioButtonTheme(rbOneHalf);
        setRadioButtonTheme(rbNormal);
        setRadioButtonTheme(rbHalf);

    }

    private void setRadioButtonTheme(RadioButton radioButton) {
        if (radioButton.isChecked()) {
            radioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.item_selected_text));
        } else {
            radioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.item_unselected_text));
        }
    }


    public static class TrackAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {

        public TrackAdapter() {
            super(R.layout.item_textview);
        }

        @Override
        protected void convert(BaseViewHolder holder, Track item) {
            TextView textView = holder.getView(R.id.item_tv);
            textView.setText(item.name);
            // Selected rows use colorPrimary and the others plain white, so each rebind fully
            // resets the colour of the recycled TextView.
            if (item.selected) {
                textView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary));
            } else {
                textView.setTextColor(Color.WHITE);
            }
        }
    }

    public interface OnTrackChangeListener {
        void onTrackChange(Track track);
        void onSpeedClick(SpeedValue speed);
        void isPlayContinuously(boolean isPlay);

    }
}
