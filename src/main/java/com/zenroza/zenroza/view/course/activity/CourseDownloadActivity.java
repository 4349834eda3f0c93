/*
 * Shows two swipeable pages of cached courses, one for finished downloads and one for downloads in
 * progress, under a tab strip linked to a ViewPager2. initView fills the tab title list first. It
 * then attaches a selection listener that swaps a larger, colored custom view onto the chosen tab.
 * Finally it sets the page adapter and links tabs to pages through TabLayoutMediator, whose
 * callback reads each title by position. The title list and the adapter are kept separately, so
 * both must hold two entries in the same order.
 */
package com.zenroza.zenroza.view.course.activity;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenroza.base.ui.activity.BasicsActivity;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.databinding.ActivityCourseDownloadBinding;
import com.zenroza.zenroza.entity.Channel;
import com.zenroza.zenroza.view.course.fragment.CourseDownloadedFragment;
import com.zenroza.zenroza.view.course.fragment.CourseDownloadingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的缓存
 */
public class CourseDownloadActivity extends BasicsActivity<ActivityCourseDownloadBinding> {

    /**
     * Tab titles indexed by page position; the mediator reads name from this list, so there must
     * be an entry for every adapter position.
     */
    List<Channel> tabs = new ArrayList<>();

    public CourseDownloadActivity() {
        super(ActivityCourseDownloadBinding::inflate);
    }

    @Override
    public void initView() {
        initTitle("我的缓存");
        tabs.add(new Channel("已缓存", 0));
        tabs.add(new Channel("缓存中", 1));

        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new TextView is built on each selection, in 18sp and the indicator color, to
                // mark the chosen tab; clearing the custom view on unselect brings back the
                // default tab look.
                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setTextColor(ContextCompat.getColor(context, R.color.indicator_color));
                textView.setText(tab.getText());
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.viewpager2.setAdapter(new MyViewPagerAdapter(this));
        // attach needs the ViewPager2 to already have an adapter, which is why setAdapter runs on
        // the line before.
        new TabLayoutMediator(binding.tablayout, binding.viewpager2, (tab, position) -> tab.setText(tabs.get(position).name)).attach();
    }

    private static class MyViewPagerAdapter extends FragmentStateAdapter {

        public MyViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 gives the downloaded list and any other position gives the downloading
            // list.
            return position == 0 ? CourseDownloadedFragment.newInstance() : CourseDownloadingFragment.newInstance();
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages, matching the two entries added to tabs.
            return 2;
        }
    }

}
