/*
 * Shows a panel for choosing the playback speed and the image quality. Two horizontal
 * RecyclerViews are filled from fixed string arrays, each value wrapped as an unselected itemBean
 * and handed to TripleSpeedAdapter or IQAdapter. Tapping the blank area hides the whole panel. The
 * switch button toggles its own selected state and reports the new state through
 * OnConfigClickListener.onSwitch. isEpisodic decides whether the switch is visible at all.
 */
package com.zenroza.libcourseplayer.widget.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroza.libcourseplayer.R;
import com.zenroza.libcourseplayer.adapter.IQAdapter;
import com.zenroza.libcourseplayer.adapter.TripleSpeedAdapter;
import com.zenroza.libcourseplayer.bean.itemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 画面质量和倍速切换界面
 */
public class VideoConfigurationView extends RelativeLayout {
    private final static String TAG = "VideoConfigurationView";

    View viewBt;
    ImageView switchBt;
    RecyclerView tsRecycle, iqRecycle;
    OnConfigClickListener listener;
    /**
     * Array order is the display order, fastest speed first, and every entry starts unselected.
     */
    String[] triples = new String[]{"2.0x", "1.5x", "1.0x", "0.75x", "0.5x"};
    String[] iqs = new String[]{"360P", "540P", "720P"};
    List<itemBean> triplelist = new ArrayList<>();
    List<itemBean> iqList = new ArrayList<>();

    public VideoConfigurationView(Context context) {
        this(context, null);
    }

    public VideoConfigurationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoConfigurationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Inflates through the application context's inflater service and attaches the children to
        // this layout.
        View inflate = ((LayoutInflater) getContext().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.video_configuration_layout, this);
        switchBt = inflate.findViewById(R.id.switch_bt);
        viewBt=inflate.findViewById(R.id.blank_view);
        tsRecycle = inflate.findViewById(R.id.triple_speed_recycle);
        iqRecycle = inflate.findViewById(R.id.image_quality_recycle);
        // The list is filled only while it is empty, so entries are not duplicated if init runs
        // again on the same instance.
        if (triplelist.isEmpty()) {
            for (String s : triples) {
                triplelist.add(new itemBean(false, s));
            }
        }
        tsRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        TripleSpeedAdapter triadapter = new TripleSpeedAdapter(triplelist);
        tsRecycle.setAdapter(triadapter);

        if (iqList.isEmpty()) {
            for (String s : iqs) {
                iqList.add(new itemBean(false, s));
            }
        }
        iqRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        IQAdapter iqadapter = new IQAdapter(iqList);
        iqRecycle.setAdapter(iqadapter);
        // Hides the panel directly without notifying the listener.
        viewBt.setOnClickListener(v-> {
            setVisibility(GONE);
        });
        //切换按钮
        switchBt.setOnClickListener(v-> {
            // The selected flag holds the toggle state, so an unselected button becomes true on a
            // tap and that true is passed to onSwitch.
            boolean selected = !switchBt.isSelected();
            switchBt.setSelected(selected);
            if(listener!=null){
                listener.onSwitch(selected);
            }
        });
    }
    /**
     * Only type 2 shows the switch, and any other value hides it.
     */
    public void isEpisodic(int type) {

        if (switchBt != null) {
            switchBt.setVisibility((type == 2 ? VISIBLE : GONE));
        }
    }

    public void setListener(OnConfigClickListener listener) {
        this.listener = listener;
    }


    public interface OnConfigClickListener {
        void viewBt();

        void onSwitch(boolean result);
    }

}
