/*
 * Shows a course's study page: a collapsing header with the course's cover, title, study progress
 * and latest notice, above a ViewPager2 with a section-list tab and a discussion tab. setStudyInfo
 * fills the header and ends the pull-to-refresh spinner, and refreshCourseInfo later updates only
 * the progress. Scrolling the AppBarLayout drives onOffsetChanged, which fades and recolours the
 * title bar. Pulling to refresh hands the work to whichever tab fragment is selected. Sharing is a
 * round trip: the menu opens a CommonShareDialog, its callbacks ask the presenter for a link or
 * share data, and the results come back through getShareUrlSuccess and shareOutsideSuccess to the
 * same dialog.
 */
package com.zenroza.zenroza.view.course.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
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
import com.zenroza.commoncore.utils.ScreenUtils;
import com.zenroza.commoncore.utils.StatusBarUtils;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.bean.common.WorkShareBean;
import com.zenroza.zenroza.bean.course.CourseInfo;
import com.zenroza.zenroza.bean.course.CourseNoticeItem;
import com.zenroza.zenroza.bean.course.CourseRatingInfoBean;
import com.zenroza.zenroza.bean.share.ShareBean;
import com.zenroza.zenroza.bean.study.RefreshCourseInfo;
import com.zenroza.zenroza.contract.course.CourseStudyInfoContract;
import com.zenroza.zenroza.databinding.LayoutCourseStudyBinding;
import com.zenroza.zenroza.dialog.course.CommonShareDialog;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.pop.StudyDropdownPop;
import com.zenroza.zenroza.presenter.course.CourseStudyInfoPresenter;
import com.zenroza.zenroza.utils.CopyUtils;
import com.zenroza.zenroza.utils.DateUtil;
import com.zenroza.zenroza.utils.GlideUtils;
import com.zenroza.zenroza.view.course.fragment.CourseDiscussFragment;
import com.zenroza.zenroza.view.course.fragment.CourseStudySectionFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课程学习页
 */
public class CourseStudyActivity extends BasicsMVPActivity<CourseStudyInfoPresenter, LayoutCourseStudyBinding> implements CourseStudyInfoContract.View, AppBarLayout.OnOffsetChangedListener, OnRefreshListener {

    private static final String TAG = "CourseStudyActivity";
    /**
     * Tab titles for the pager; ViewPagerAdapter reports this list's size as its page count, so
     * there are no pages until initView adds the two titles.
     */
    private final List<String> tabs = new ArrayList<>();
    /**
     * Created on the first tap of the more icon, then kept and shown again on later taps.
     */
    private StudyDropdownPop studyDropDownPop;
    /**
     * Created on the first share click, then reused; the share callbacks do nothing while it is
     * still null.
     */
    private CommonShareDialog sharePop;
    /**
     * Course id read from the "courseId" extra, -1 when absent; it goes to both fragments, the
     * presenter's share calls and the screens launched from here.
     */
    private int id;
    //指定评论位置
    private int commentId;

    /**
     * Set by setStudyInfo and null until then, which is why the menu actions return early;
     * refreshCourseInfo expects it to be already set.
     */
    private CourseInfo courseInfo;

    /**
     * True when the course's owner id equals the signed-in user id; passed to the notice list
     * screen.
     */
    private boolean isTeacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public CourseStudyActivity() {
        // Gives the base class the generated binding's inflate method, which it uses to build the
        // binding.
        super(LayoutCourseStudyBinding::inflate);
    }

    @Override
    protected CourseStudyInfoPresenter initPresenter() {
        return new CourseStudyInfoPresenter(context);
    }

    /**
     * Fills the header from one course load and ends any pull-to-refresh in progress, so a refresh
     * started from either tab also finishes when fresh course data arrives.
     */
    public void setStudyInfo(CourseInfo courseInfo, CourseNoticeItem courseNotice) {
        this.courseInfo = courseInfo;
        binding.refreshLayout.finishRefresh();
        isTeacher = courseInfo.userId == UserManager.getUserId();
        GlideUtils.loadImageBlur(context, courseInfo.thumbImage, binding.ivBgImage);
        binding.courseStudyTitle.tvCourseTitle.setText(courseInfo.title);
        binding.titleBar.tvTitleText.setText(courseInfo.title);
        GlideUtils.loadImage(context, courseInfo.thumbImage, binding.courseStudyTitle.ivCourseThumb);
        binding.courseStudyTitle.tvActiveDate.setText(courseInfo.signTime);
        String studyProgress = "已学" + courseInfo.finishSection + "/" + courseInfo.totalSection + "讲";
        binding.courseStudyTitle.tvStudyProgress.setText(studyProgress);
        // With zero sections the percentage would divide by zero, so the bar is set to 0 instead.
        if (courseInfo.totalSection == 0) {
            binding.courseStudyTitle.progress.setProgress(0);
        } else {
            // Multiplying before dividing keeps integer precision: 3 of 8 sections gives 300 / 8 =
            // 37, while 3 / 8 * 100 would be 0.
            binding.courseStudyTitle.progress.setProgress(courseInfo.finishSection * 100 / courseInfo.totalSection);
        }

        // With no notice, the placeholder text "暂无公告" is shown and the date is hidden rather than
        // left showing an old value.
        if (courseNotice != null) {
            binding.tvNoticeTitle.setText(courseNotice.title);
            // createTime is multiplied by 1000L to get milliseconds; the long literal makes the
            // product long, so large second counts do not overflow int.
            binding.tvNoticeDate.setText(DateUtil.getDateStandard(courseNotice.createTime * 1000L));
            binding.tvNoticeDate.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoticeTitle.setText("暂无公告");
            binding.tvNoticeDate.setVisibility(View.GONE);
        }
    }

    /**
     * Updates only the section counts and the progress text and bar, using the same zero guard and
     * percentage formula as setStudyInfo; other header fields keep their values.
     */
    public void refreshCourseInfo(RefreshCourseInfo bean){
        courseInfo.totalSection = bean.getTotalSection();
        courseInfo.finishSection = bean.getFinishSection();
        String studyProgress = "已学" + courseInfo.finishSection + "/" + courseInfo.totalSection + "讲";
        binding.courseStudyTitle.tvStudyProgress.setText(studyProgress);
        if (courseInfo.totalSection == 0) {
            binding.courseStudyTitle.progress.setProgress(0);
        } else {
            binding.courseStudyTitle.progress.setProgress(courseInfo.finishSection * 100 / courseInfo.totalSection);
        }

    }

    @Override
    public void getShareUrlSuccess(String url) {
        // The toast is shown from the copy callback, and the dialog is closed only if it is still
        // on screen.
        CopyUtils.putTextIntoClip(context, url, () -> showToast("复制成功"));
        if (sharePop != null && sharePop.isShowing()) {
            sharePop.dismiss();
        }
    }

    @Override
    public void shareOutsideSuccess(WorkShareBean bean, int shareWay) {
        if (sharePop != null) {
            if (shareWay == 1) {  //微信好友
                sharePop.shareToPlatform(SHARE_MEDIA.WEIXIN, bean);
                sharePop.dismiss();
            } else if (shareWay == 2) { //QQ好友
                // Tells the QQ SDK that permission has been granted before it is used; the same
                // call is made for Qzone below.
                Tencent.setIsPermissionGranted(true);
                sharePop.shareToPlatform(SHARE_MEDIA.QQ, bean);
                sharePop.dismiss();
            } else if (shareWay == 3) { //微信朋友圈
                sharePop.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, bean);
                sharePop.dismiss();
            } else if (shareWay == 4) { //Qzone
                Tencent.setIsPermissionGranted(true);
                sharePop.shareToPlatform(SHARE_MEDIA.QZONE, bean);
                sharePop.dismiss();
            } else if (shareWay == 5) { //sina
                sharePop.shareToPlatform(SHARE_MEDIA.SINA, bean);
                sharePop.dismiss();
            }
        }
    }

    @Override
    public void sendMessageSuccess() {
        showToast("分享成功");
    }

    @Override
    public void initView() {
        // Both ids must be read before the adapter is set further down, because the adapter reads
        // them from this activity when it creates each fragment; start() also turns a commentId of
        // 0 into -1.
        id = getIntent().getIntExtra("courseId", -1);
        commentId = getIntent().getIntExtra("commentId", -1);
        StatusBarUtils.setPaddingSmart(context, binding.toolbar);
        StatusBarUtils.setPaddingSmart(context, binding.titleBar.toolbar1);
        StatusBarUtils.setPaddingSmart(context, binding.courseStudyTitle.rlTopArea);
        // Makes the background image taller by the status bar height, matching the top padding
        // added to the toolbars and header area above.
        binding.ivBgImage.getLayoutParams().height += StatusBarUtils.getStatusBarHeight(context);
        // Only pull-down refresh is used; there is no load-more at the bottom.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this);
        // While the refresh header is dragged, the background image stretches and the title bar
        // fades. For an image 600 px high and an offset of 150, scaleY is 150 / 600 + 1 = 1.25.
        // The percent is capped at 1, so the toolbar alpha never goes below 0.
        binding.refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int extendHeight, int bottomHeight) {
                // The height is turned into a float before dividing, so offset / height is not
                // integer division, which would give 0 for any offset smaller than the height.
                binding.ivBgImage.setScaleY(offset / (Float.parseFloat(String.valueOf(binding.ivBgImage.getLayoutParams().height))) + 1);
                binding.titleBar.toolbar1.setAlpha(1 - Math.min(percent, 1));
            }
        });

        // Each scroll of the app bar calls onOffsetChanged below.
        binding.appbar.addOnOffsetChangedListener(this);

        // The adapter holds this activity weakly and reads tabs, id and commentId from it as pages
        // are created.
        binding.viewpager2.setAdapter(new ViewPagerAdapter(this));
        binding.viewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
                if (position == 0) {
                    binding.llBottomDiscuss.setVisibility(View.GONE);
                    layoutParams.bottomMargin = 0;
                } else {
                    binding.llBottomDiscuss.setVisibility(View.VISIBLE);
                    layoutParams.bottomMargin = ScreenUtils.dip2px(context, 51);
                }
                binding.refreshLayout.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        tabs.add("课表");
        tabs.add("讨论区");

        // When a comment to locate was passed in, the page opens on the discussion tab, whose
        // fragment receives that commentId.
        if (commentId != -1) {
            binding.viewpager2.setCurrentItem(1);
        }
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabs.get(0)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabs.get(1)));
        // The mediator keeps tab selection and pager position in sync and labels each tab from
        // tabs by position.
        new TabLayoutMediator(binding.tabLayout, binding.viewpager2,
                (tab, position) -> tab.setText(tabs.get(position))
        ).attach();
        binding.refreshLayout.setEnableLoadMore(false);
        initListener();
    }

    private void initListener() {
        binding.titleBar.ivMore.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // The menu and its listener are built once; later taps only show it again.
                if (studyDropDownPop == null) {
                    studyDropDownPop = new StudyDropdownPop(context);
                    studyDropDownPop.setListener(new StudyDropdownPop.OnStudyDropDownClickListener() {
                        @Override
                        public void onShareClick() {
                            // Sharing needs the course id and title info, so nothing happens until
                            // setStudyInfo has run.
                            if (courseInfo == null) {
                                return;
                            }
                            if (sharePop == null) {
                                ArrayList<ShareBean> shareBeans = new ArrayList<>(Arrays.asList(
                                        ShareBean.ShareType.SHARE_WECHAT.shareBean,
                                        ShareBean.ShareType.SHARE_WECHAT_CIRCLE.shareBean,
                                        ShareBean.ShareType.SHARE_QQ.shareBean,
                                        ShareBean.ShareType.SHARE_QQ_ZONE.shareBean,
                                        ShareBean.ShareType.SHARE_SINA_WEIBO.shareBean,
                                        ShareBean.ShareType.SHARE_LINK.shareBean,
                                        ShareBean.ShareType.SHARE_REPORT.shareBean));
                                // The dialog is built with the current user id and courseInfo.id,
                                // while the presenter calls in the callbacks below use the id from
                                // the intent.
                                sharePop = new CommonShareDialog(context, UserManager.getUserId(), courseInfo.id, 1, 1, shareBeans);
                                sharePop.setShareListener(new CommonShareDialog.SimpleShareListener() {
                                    @Override
                                    public void onCopyLink(int shareItemId) {
                                        // Every presenter call here passes 3 as the first
                                        // argument. For shareOutSide, the second argument is the
                                        // platform code that shareOutsideSuccess switches on.
                                        presenter.getShareUrl(3, id);
                                    }

                                    @Override
                                    public void shareToQq(int shareItemId) {
                                        presenter.shareOutSide(3, 2, id);
                                    }

                                    @Override
                                    public void shareToWechat(int shareItemId) {
                                        presenter.shareOutSide(3, 1, id);
                                    }

                                    @Override
                                    public void shareToWechatCircle(int shareItemId) {
                                        presenter.shareOutSide(3, 3, id);
                                    }

                                    @Override
                                    public void shareToQqZone(int shareItemId) {
                                        presenter.shareOutSide(3, 4, id);
                                    }

                                    @Override
                                    public void shareToSinaWeibo(int shareItemId) {
                                        presenter.shareOutSide(3, 5, id);
                                    }
                                });
                            }
                            // Shown on every share click, whether the dialog was just built or
                            // reused.
                            sharePop.show();
                        }

                        @Override
                        public void onWriteClick() {
                            if (courseInfo == null) {
                                return;
                            }
                            // The rating screen receives a CourseRatingInfoBean under the
                            // "courseInfo" key, built from the title, author name, cover and id of
                            // the loaded course.
                            Bundle bundle = new Bundle();
                            CourseRatingInfoBean bean = new CourseRatingInfoBean();
                            bean.courseTitle = courseInfo.title;
                            bean.userName = courseInfo.userName;
                            bean.thumbImage = courseInfo.thumbImage;
                            bean.courseId = courseInfo.id;
                            bundle.putSerializable("courseInfo", bean);
                            App.launch(context, CourseRatingActivity.class, bundle);
                        }
                    });
                }
                // Opens the menu anchored under the more icon.
                studyDropDownPop.showAsDropDown(binding.titleBar.ivMore);
            }
        });

        binding.titleBar.ivBack.setOnClickListener(view -> super.finish());

        binding.llNotice.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                Bundle bundle = new Bundle();
                // The notice list gets the course id and whether the current user owns the course.
                bundle.putInt("courseId", id);
                bundle.putBoolean("isTeacher", isTeacher);
                App.launch(context, CourseNoticeListActivity.class, bundle);
            }
        });

        binding.rtvDiscuss.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // The bottom discuss bar acts only when the selected page is the discussion
                // fragment; on any other page the tap is ignored.
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof CourseDiscussFragment) {
                    ((CourseDiscussFragment) fragment).showCourseDiscussPop();
                }
            }
        });

        binding.courseStudyTitle.llCourseTopArea.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("courseId", id);
                // Tapping the header's course area opens the course detail page for the same id.
                App.launch(context, CourseDetailActivity.class, bundle);
            }
        });

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Moves the background frame up by the same amount as the app bar, so the image scrolls
        // with the header.
        binding.flImage.setTranslationY(verticalOffset);
        // The back icon turns dark once the bar has moved more than 10 px, before the toolbar
        // background is opaque.
        if (verticalOffset < -10) {
            binding.titleBar.ivBack.setImageResource(R.mipmap.app_ic_back_black);
        } else {
            binding.titleBar.ivBack.setImageResource(R.mipmap.ic_back_white);
        }
        // The centre area turns plain white only within 10 px of full collapse; otherwise it keeps
        // its drawable background.
        if (verticalOffset < -totalScrollRange + 10) {
            binding.llCourseCenterArea.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            binding.llCourseCenterArea.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_user_center));
        }

        int alpha = (int) Math.abs(255.0f / totalScrollRange * verticalOffset);
        binding.titleBar.toolbar1.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        binding.titleBar.toolbar1.setBackgroundColor(Color.argb(alpha, 255, 255, 255));

        // 当toolbar1的透明度小于0.5的时候toolbar下载和更多图标变亮
        float alphaPercent = Math.abs(verticalOffset) * 1.0F / totalScrollRange;
        // Icon colours flip at the halfway point, when the white toolbar background reaches about
        // half opacity.
        if (alphaPercent < 0.5) {
            binding.titleBar.ivDownload.setImageResource(R.mipmap.ic_download);
            binding.titleBar.ivMore.setImageResource(R.mipmap.ic_more_white);
        } else {
            binding.titleBar.ivDownload.setImageResource(R.mipmap.icon_download_black);
            binding.titleBar.ivMore.setImageResource(R.mipmap.ic_more_black);
        }

        // The title text appears only past 90 % collapse, and its alpha follows the collapse
        // fraction from 0.9 up to 1.
        if (alphaPercent > 0.9) {
            binding.titleBar.tvTitleText.setVisibility(View.VISIBLE);
            binding.titleBar.tvTitleText.setAlpha(alphaPercent);
        } else {
            binding.titleBar.tvTitleText.setVisibility(View.INVISIBLE);
        }

        // The header's top area fades out as the toolbar fades in, so the two are never both fully
        // visible.
        binding.courseStudyTitle.rlTopArea.setAlpha(1 - alphaPercent);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof CourseStudySectionFragment) {
            ((CourseStudySectionFragment) fragment).onRefresh();
        } else if (fragment instanceof CourseDiscussFragment) {
            ((CourseDiscussFragment) fragment).onRefresh();
        }
    }

    public void finishRefresh() {
        // Public so that code outside this class can end the pull-to-refresh spinner.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set up again on every resume, with navigation bar handling off and fitsSystemWindows
        // false, so content can draw under the status bar; the top padding added in initView makes
        // room for it.
        ImmersionBar.with(this)
                .navigationBarEnable(false)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Finds the selected page's fragment by the tag FragmentStateAdapter gives it, "f" plus the
     * item id. The item id comes from the adapter's getItemId, which this adapter does not
     * override. The selected tab position is used rather than the pager's own current item.
     * Returns null when there is no adapter or no tab is selected.
     */
    private Fragment getCurrentFragment() {
        if (binding.viewpager2.getAdapter() == null ||
                binding.tabLayout.getSelectedTabPosition() == -1) {
            return null;
        }
        return getSupportFragmentManager().findFragmentByTag("f" + binding.viewpager2.getAdapter().getItemId(binding.tabLayout.getSelectedTabPosition()));
    }

    private Fragment getFragment(int position) {
        if (binding.viewpager2.getAdapter() == null ||
                position == -1) {
            return null;
        }
        return getSupportFragmentManager().findFragmentByTag("f" + binding.viewpager2.getAdapter().getItemId(position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Entry point for other screens: a commentId of 0 is stored as -1, the same value initView
     * uses when the extra is missing, so 0 means no comment to locate.
     */
    public static void start(Context context, int courseId, int commentId) {
        Intent intent = new Intent(context, CourseStudyActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("commentId", commentId != 0 ? commentId : -1);
        context.startActivity(intent);
    }

    /**
     * Builds the two tab pages. It holds the activity through a WeakReference and reads its tabs,
     * id and commentId each time a page is needed.
     */
    public static class ViewPagerAdapter extends FragmentStateAdapter {
        private final WeakReference<FragmentActivity> activityWeakReference;

        public ViewPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            activityWeakReference = new WeakReference<>(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            FragmentActivity fragmentActivity = activityWeakReference.get();
            if (fragmentActivity == null) {
                return CourseStudySectionFragment.newInstance(-1);
            }
            if (fragmentActivity instanceof CourseStudyActivity) {
                if (position == 0) {
                    return CourseStudySectionFragment.newInstance(((CourseStudyActivity) fragmentActivity).id);
                } else if (position == 1) {
                    return CourseDiscussFragment.newInstance(((CourseStudyActivity) fragmentActivity).id, ((CourseStudyActivity) fragmentActivity).commentId);
                } else {
                    return CourseStudySectionFragment.newInstance(((CourseStudyActivity) fragmentActivity).id);
                }
            }
            return CourseStudySectionFragment.newInstance(-1);
        }

        @Override
        public int getItemCount() {
            FragmentActivity fragmentActivity = activityWeakReference.get();
            if (fragmentActivity == null) {
                return 0;
            }
            if (fragmentActivity instanceof CourseStudyActivity) {
                return ((CourseStudyActivity) fragmentActivity).tabs.size();
            }
            return 0;
        }
    }
}
