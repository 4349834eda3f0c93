/*
 * Shows one course notice fetched by id. onCreate reads noticeId from the intent and asks the
 * presenter for that notice. The presenter answers through getNoticeDetailSuccess, which fills in
 * the title, body, read count, time and a nine-grid of images. initView only sets the screen title
 * and wires the grid to an adapter that loads each URL through the image helper. Tapping a grid
 * image opens a full-screen preview at that index, with the download button hidden.
 */
package com.zenroza.zenroza.view.course.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.zenroza.base.ui.activity.BasicsMVPActivity;
import com.zenroza.zenroza.bean.course.CourseNoticeDetail;
import com.zenroza.zenroza.contract.course.CourseNoticeDetailContract;
import com.zenroza.zenroza.databinding.ActivityCourseNoticeDetailBinding;
import com.zenroza.zenroza.presenter.course.CourseNoticeDetailPresenter;
import com.zenroza.zenroza.utils.DateUtil;
import com.zenroza.zenroza.utils.GlideUtils;

import java.util.Iterator;
import java.util.List;

public class CourseNoticeDetailActivity extends BasicsMVPActivity<CourseNoticeDetailPresenter, ActivityCourseNoticeDetailBinding> implements CourseNoticeDetailContract.View {

    /**
     * For each URL the grid asks for, loads the image into the ImageView it hands over.
     */
    private final NineGridImageViewAdapter<String> mImageAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String url) {
            GlideUtils.loadImage(context, url, imageView);
        }
    };

    public CourseNoticeDetailActivity() {
        super(ActivityCourseNoticeDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, which is still passed on to the presenter.
        int noticeId = getIntent().getIntExtra("noticeId", -1);
        presenter.getNoticeDetail(noticeId);
    }

    @Override
    public void initView() {
        initTitle("公告详情");
        binding.ngivNotice.setAdapter(mImageAdapter);

    }

    @Override
    protected CourseNoticeDetailPresenter initPresenter() {
        return new CourseNoticeDetailPresenter(context);
    }

    @Override
    public void getNoticeDetailSuccess(CourseNoticeDetail noticeDetail) {
        binding.tvNoticeTitle.setText(noticeDetail.title);
        binding.tvNoticeText.setText(noticeDetail.content);
        // The read-count label and its dot are shown only when viewNum is above 0; a count of 0
        // hides both.
        binding.tvReadUser.setVisibility(noticeDetail.viewNum > 0 ? View.VISIBLE : View.GONE);
        binding.rvDot.setVisibility(noticeDetail.viewNum > 0 ? View.VISIBLE : View.GONE);
        binding.tvReadUser.setText(noticeDetail.viewNum + "人已读");
        // createTime is treated as seconds and multiplied by 1000L to get milliseconds; the long
        // literal avoids int overflow, since 1,700,000,000 × 1000 is far beyond the int range.
        binding.tvTime.setText(DateUtil.getTimeStandard(noticeDetail.createTime * 1000L));
        List<String> images = noticeDetail.images;
        // 判断是否有发表图片
        if (images == null || images.isEmpty()) {
            binding.ngivNotice.setVisibility(View.GONE);
        } else {
            // 去掉空的图片地址
            Iterator<String> iterator = images.iterator();
            // Removes null or empty URLs in place, so the notice's own images list is changed;
            // images and noticeDetail.images are the same list from here on.
            while (iterator.hasNext()) {
                if (TextUtils.isEmpty(iterator.next())) {
                    iterator.remove();
                }
            }
            // Checked again because removing blanks can empty the list; for example, ["", null]
            // leaves nothing to show, so the grid is hidden.
            if (noticeDetail.images.isEmpty()) {
                binding.ngivNotice.setVisibility(View.GONE);
            } else {
                binding.ngivNotice.setImagesData(noticeDetail.images);
                // The preview gets the filtered list, so the tapped position lines up with the
                // grid's index.
                binding.ngivNotice.setItemImageClickListener((context, imageView, position, list) ->
                        ImagePreview.getInstance().setContext(context).setIndex(position).setImageList(noticeDetail.images).setShowDownButton(false).start());
                binding.ngivNotice.setVisibility(View.VISIBLE);
            }
        }

    }
}
