/*
 * Runs the study screen for one series course: a collapsing header with a blurred cover, study
 * progress and a title bar that restyles itself as the header scrolls, above a two-tab pager of a
 * sections fragment and an all-courses fragment. Pull-to-refresh is handed to whichever fragment
 * is showing, and the spinner stops only when setData is called again from outside this class. The
 * course id read from the intent drives the fragments, the rating and detail screens and every
 * share request. The more-menu leads to a share dialog whose clicks call the presenter, and the
 * presenter's success callbacks come back here to copy a link or share to a platform.
 */
package com.zenroza.zenroza.view.course.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenroza.base.ui.activity.BasicsMVPActivity;
import com.zenroza.base.utils.UserManager;
import com.zenroza.commoncore.utils.StatusBarUtils;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.bean.common.WorkShareBean;
import com.zenroza.zenroza.bean.course.study.SeriesCourseStudyBean;
import com.zenroza.zenroza.bean.share.ShareBean;
import com.zenroza.zenroza.bean.study.RefreshCourseInfo;
import com.zenroza.zenroza.contract.course.SeriesCourseStudyContract;
import com.zenroza.zenroza.databinding.ActivityCourseSeriesStudyBinding;
import com.zenroza.zenroza.dialog.course.CommonShareDialog;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.pop.StudyDropdownPop;
import com.zenroza.zenroza.presenter.course.SeriesCourseStudyPresenter;
import com.zenroza.zenroza.utils.CopyUtils;
import com.zenroza.zenroza.utils.GlideUtils;
import com.zenroza.zenroza.view.course.fragment.CourseSeriesFragment;
import com.zenroza.zenroza.view.course.fragment.CourseSeriesStudySectionsFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: 专栏课程学习
 */
public class SeriesCourseStudyActivity extends BasicsMVPActivity<SeriesCourseStudyPresenter, ActivityCourseSeriesStudyBinding> implements SeriesCourseStudyContract.View, AppBarLayout.OnOffsetChangedListener, OnRefreshListener {

    /**
     * Holds -1 when the launching intent carried no "courseId" extra, and that -1 then reaches the
     * fragments and share requests unchanged.
     */
    private int courseId;
    private final List<String> tabs = new ArrayList<>();
    /**
     * Stays null until setData runs; the share dialog cannot be built before then because it reads
     * this object's id.
     */
    private SeriesCourseStudyBean.CourseInfo courseInfo;
    private StudyDropdownPop studyDropDownPop;
    /**
     * AppBarLayout offsets are 0 when fully expanded and grow more negative while collapsing, so
     * -10 means the header has scrolled up by more than 10 pixels.
     */
    private static final int OFFSET_THRESHOLD = -10;
    /**
     * Pixel margin before full collapse at which the centre area switches to a plain white
     * background.
     */
    private static final int RANGE_THRESHOLD = 10;
    private static final float ALPHA_THRESHOLD = 0.5f;
    private static final float ALPHA_TITLE_THRESHOLD = 0.9f;
    /**
     * Top of the 0–255 alpha channel, scaled by the scroll fraction to fade the toolbar background
     * in.
     */
    private static final float ALPHA_OPAQUE = 255f;
    /**
     * Built on the first share click once courseInfo exists, then reused for later clicks and for
     * the presenter callbacks.
     */
    private CommonShareDialog sharePop;

    public SeriesCourseStudyActivity() {
        super(ActivityCourseSeriesStudyBinding::inflate);
    }

    @Override
    protected SeriesCourseStudyPresenter initPresenter() {
        return new SeriesCourseStudyPresenter(context);
    }

    @Override
    public void initView() {
        courseId = getIntent().getIntExtra("courseId", -1);
        StatusBarUtils.setPaddingSmart(context, binding.toolbar);
        StatusBarUtils.setPaddingSmart(context, binding.titleBar.toolbar1);
        StatusBarUtils.setPaddingSmart(context, binding.courseStudyTitle.rlTopArea);
        // Grows the background image by the status bar height, because the toolbars above it were
        // just given that much top padding.
        binding.ivBgImage.getLayoutParams().height += StatusBarUtils.getStatusBarHeight(context);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Stretches the background while the header is pulled down: with a 600 px image
                // and a 150 px pull, scaleY is 150 / 600 + 1 = 1.25.
                binding.ivBgImage.setScaleY(offset / Float.parseFloat(String.valueOf(binding.ivBgImage.getLayoutParams().height)) + 1);
                // Fades the toolbar as the pull nears full header height; the min clamp keeps
                // alpha at 0 rather than negative when percent goes past 1.
                binding.titleBar.toolbar1.setAlpha(1 - Math.min(percent, 1));
            }
        });
        binding.appbar.addOnOffsetChangedListener(this);
        // The adapter must be set before TabLayoutMediator.attach, which throws if the ViewPager2
        // has no adapter.
        binding.viewpager2.setAdapter(new ViewPagerAdapter(this));
        tabs.add("课表");
        tabs.add("所有课程");
        // Attaching the mediator rebuilds the tabs from the adapter, asking the lambda for a label
        // at each position, so tabs needs one entry for each of the adapter's two pages.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabs.get(0)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabs.get(1)));
        new TabLayoutMediator(binding.tabLayout, binding.viewpager2, (tab, i) -> tab.setText(tabs.get(i))).attach();
        binding.refreshLayout.setEnableLoadMore(false);
        initListener();
    }

    private void initListener() {
        // Calls super.finish, skipping any finish override in this class's hierarchy.
        binding.titleBar.ivBack.setOnClickListener(view -> super.finish());
        binding.titleBar.ivMore.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // The popup and its listener are created once and reused on later clicks.
                if (studyDropDownPop == null) {
                    studyDropDownPop = new StudyDropdownPop(context);
                    studyDropDownPop.setListener(new StudyDropdownPop.OnStudyDropDownClickListener() {
                        @Override
                        public void onShareClick() {
                            // With no dialog yet and no course info to build one from, the click
                            // does nothing.
                            if (sharePop == null && courseInfo == null) {
                                return;
                            }
                            if (sharePop == null) {
                                ArrayList<ShareBean> shareList = new ArrayList<>(Arrays.asList(
                                        ShareBean.ShareType.SHARE_WECHAT.shareBean, ShareBean.ShareType.SHARE_WECHAT_CIRCLE.shareBean,
                                        ShareBean.ShareType.SHARE_QQ.shareBean, ShareBean.ShareType.SHARE_QQ_ZONE.shareBean,
                                        ShareBean.ShareType.SHARE_SINA_WEIBO.shareBean, ShareBean.ShareType.SHARE_LINK.shareBean,
                                        ShareBean.ShareType.SHARE_REPORT.shareBean
                                ));
                                // The dialog is keyed by courseInfo.id, while the share requests
                                // below send the intent's courseId.
                                sharePop = new CommonShareDialog(context, UserManager.getUserId(), courseInfo.id, 1, 1, shareList);
                                sharePop.setShareListener(new CommonShareDialog.SimpleShareListener() {
                                    @Override
                                    public void onCopyLink(int sourceId) {
                                        // Every request here passes 3 as the first argument; for
                                        // shareOutSide the second argument picks the platform and
                                        // comes back as planOs in shareOutsideSuccess (1 WeChat, 2
                                        // QQ, 3 WeChat Moments, 4 QQ Zone, 5 Weibo).
                                        presenter.getShareUrl(3, courseId);
                                    }

                                    @Override
                                    public void shareToQq(int sourceId) {
                                        presenter.shareOutSide(3, 2, courseId);
                                    }

                                    @Override
                                    public void shareToWechat(int sourceId) {
                                        presenter.shareOutSide(3, 1, courseId);
                                    }

                                    @Override
                                    public void shareToWechatCircle(int sourceId) {
                                        presenter.shareOutSide(3, 3, courseId);
                                    }

                                    @Override
                                    public void shareToQqZone(int sourceId) {
                                        presenter.shareOutSide(3, 4, courseId);
                                    }

                                    @Override
                                    public void shareToSinaWeibo(int sourceId) {
                                        presenter.shareOutSide(3, 5, courseId);
                                    }
                                });
                            }
                            sharePop.show();
                        }

                        @Override
                        public void onWriteClick() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("courseId", courseId);
                            App.launch(context, SeriesCourseRatingActivity.class, bundle);
                        }
                    });
                }
                // Shows the menu anchored below the more icon.
                studyDropDownPop.showAsDropDown(binding.titleBar.ivMore);
            }
        });
        binding.courseStudyTitle.llCourseTopArea.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("courseId", courseId);
                App.launch(context, CourseDetailActivity.class, bundle);
            }
        });

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Moves the image container up with the app bar so it scrolls with the header.
        binding.flImage.setTranslationY(verticalOffset);
        if (verticalOffset < OFFSET_THRESHOLD) {
            binding.titleBar.ivBack.setImageResource(R.mipmap.app_ic_back_black);
        } else {
            binding.titleBar.ivBack.setImageResource(R.mipmap.ic_back_white);
        }
        // Near full collapse: with a 400 px range, offsets below -390 switch the centre area to
        // plain white, and anything above that keeps the rounded drawable.
        if (verticalOffset < -totalScrollRange + RANGE_THRESHOLD) {
            binding.llCourseCenterArea.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            binding.llCourseCenterArea.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_user_center));
        }
        // Maps offset linearly onto alpha: with a 400 px range, an offset of -200 gives 255 / 400
        // × 200 = 127.5, stored as 127.
        int alpha = (int) Math.abs((ALPHA_OPAQUE / totalScrollRange) * verticalOffset);
        binding.titleBar.toolbar1.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        binding.titleBar.toolbar1.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        // Fraction of the header collapsed, from 0 when expanded to 1 when fully collapsed; -200
        // of 400 gives 0.5.
        float fraction = (Math.abs(verticalOffset) * 1.0f) / (totalScrollRange * 1.0f);
        // At exactly 0.5 the test fails, so the icons turn black from the halfway point on.
        if (fraction < ALPHA_THRESHOLD) {
            binding.titleBar.ivDownload.setImageResource(R.mipmap.ic_download);
            binding.titleBar.ivMore.setImageResource(R.mipmap.ic_more_white);
        } else {
            binding.titleBar.ivDownload.setImageResource(R.mipmap.icon_download_black);
            binding.titleBar.ivMore.setImageResource(R.mipmap.ic_more_black);
        }
        // The title bar text appears only past 90% collapse and fades in with the fraction, while
        // the header's own top area below fades out by 1 - fraction.
        if (fraction > ALPHA_TITLE_THRESHOLD) {
            binding.titleBar.tvTitleText.setVisibility(View.VISIBLE);
            binding.titleBar.tvTitleText.setAlpha(fraction);
        } else {
            binding.titleBar.tvTitleText.setVisibility(View.INVISIBLE);
        }
        binding.courseStudyTitle.rlTopArea.setAlpha(1 - fraction);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The matching fragment does the reload; if it is not found, nothing reloads and the
        // spinner keeps running until setData is called.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof CourseSeriesStudySectionsFragment) {
            ((CourseSeriesStudySectionsFragment) fragment).onRefresh();
        } else if (fragment instanceof CourseSeriesFragment) {
            ((CourseSeriesFragment) fragment).onRefresh();
        }
    }

    public void setData(SeriesCourseStudyBean.CourseInfo courseInfo) {
        // Stops the pull-to-refresh animation started by onRefresh.
        binding.refreshLayout.finishRefresh();
        // Stored so the share dialog and setRefreshInfo can read it later.
        this.courseInfo = courseInfo;
        GlideUtils.loadImageBlur(context, courseInfo.thumbImage, binding.ivBgImage);
        binding.courseStudyTitle.tvCourseTitle.setText(courseInfo.title);
        binding.titleBar.tvTitleText.setText(courseInfo.title);
        GlideUtils.loadImage(context, courseInfo.thumbImage, binding.courseStudyTitle.ivCourseThumb);
        binding.courseStudyTitle.tvStudyProgress.setText(String.format(getString(R.string.str_study_progress),
                courseInfo.studyTotalSection, courseInfo.totalSection));
        // Percent of sections studied, truncated to int: 3 of 12 gives 25.0, so the bar shows 25.
        float progressFloat = (courseInfo.studyTotalSection * 100.0f) / courseInfo.totalSection;
        binding.courseStudyTitle.progress.setProgress((int) progressFloat);
    }

    public void setRefreshInfo(RefreshCourseInfo refreshCourseInfo) {
        // courseInfo must already have been set by setData, or this line dereferences null.
        courseInfo.totalSection = refreshCourseInfo.getTotalSection();
        courseInfo.studyTotalSection = refreshCourseInfo.getFinishSection();
        binding.courseStudyTitle.tvStudyProgress.setText(String.format(getString(R.string.str_study_progress),
                courseInfo.studyTotalSection, courseInfo.totalSection));
        float progressFloat = (courseInfo.studyTotalSection * 100.0f) / courseInfo.totalSection;
        binding.courseStudyTitle.progress.setProgress((int) progressFloat);
    }

    /**
     * Static, and holding the activity only through a weak reference, so the adapter itself does
     * not keep the activity alive.
     */
    public static class ViewPagerAdapter extends FragmentStateAdapter {
        private final WeakReference<SeriesCourseStudyActivity> activityWeakReference;

        public ViewPagerAdapter(SeriesCourseStudyActivity baseActivity) {
            super(baseActivity);
            this.activityWeakReference = new WeakReference<>(baseActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            SeriesCourseStudyActivity activity = activityWeakReference.get();
            // Once the activity has been collected, falls back to an all-courses page with id -1.
            if (activity == null) {
                return CourseSeriesFragment.newInstance(-1);
            }
            // Position 0 is the sections page, matching the first tab label; position 1 is the
            // all-courses page.
            if (position == 0) {
                return CourseSeriesStudySectionsFragment.newInstance(activity.courseId);
            } else {
                return CourseSeriesFragment.newInstance(activity.courseId);
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }


    /**
     * Returns null when there is no adapter or no selected tab, and also when no fragment carries
     * the tag yet.
     */
    private Fragment getCurrentFragment() {
        if (binding.viewpager2.getAdapter() == null || binding.tabLayout.getSelectedTabPosition() == TabLayout.Tab.INVALID_POSITION) {
            return null;
        }
        // The selected tab index doubles as the pager position, since the mediator keeps the tabs
        // and pages in step.
        long itemId = binding.viewpager2.getAdapter().getItemId(binding.tabLayout.getSelectedTabPosition());
        // FragmentStateAdapter tags its fragments as "f" + itemId
        String tag = "f" + itemId;
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the immersive status bar setup stays in place after
        // returning from another screen.
        ImmersionBar.with(this)
                .navigationBarEnable(false)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void getShareUrlSuccess(String url) {
        // Copies the server-provided URL, shows a toast once copied, then closes the share dialog
        // if it is still open.
        CopyUtils.putTextIntoClip(context, url, () -> showToast("复制成功"));
        if (null != sharePop && sharePop.isShowing()) {
            sharePop.dismiss();
        }
    }

    @Override
    public void shareOutsideSuccess(WorkShareBean bean, int planOs) {
        // Nothing happens if the dialog was never built; any planOs value other than 1 through 5
        // is ignored.
        if (null != sharePop) {
            if (planOs == 1) {
                sharePop.shareToPlatform(SHARE_MEDIA.WEIXIN, bean);
                sharePop.dismiss();
            } else if (planOs == 2) {
                // Both Tencent targets, QQ and QQ Zone, set Tencent's permission flag before
                // sharing.
                Tencent.setIsPermissionGranted(true);
                sharePop.shareToPlatform(SHARE_MEDIA.QQ, bean);
                sharePop.dismiss();
            } else if (planOs == 3) {
                sharePop.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, bean);
                sharePop.dismiss();
            } else if (planOs == 4) {
                Tencent.setIsPermissionGranted(true);
                sharePop.shareToPlatform(SHARE_MEDIA.QZONE, bean);
                sharePop.dismiss();
            } else if (planOs == 5) {
                sharePop.shareToPlatform(SHARE_MEDIA.SINA, bean);
                sharePop.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the UMShare SDK so a share started from the dialog can finish
        // once the platform app returns here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Launches this screen with the course id under the same "courseId" key that initView reads.
     */
    public static void start(Context context, int courseId) {
        Intent intent = new Intent(context, SeriesCourseStudyActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }
}
