/*
 * Lets the user rate each course in a series, using the series id from the intent. On creation the
 * presenter fetches the course list. Courses with no comment info get a default rating of 5, and
 * any such course enables publishing. Publish gathers every not-yet-commented course, requires
 * text for each, and asks the presenter to upload images. The presenter reports back through
 * uploadImagesSuccess, which, if every upload succeeded, serializes the ratings to JSON for the
 * presenter to submit. addCommentSuccess then closes the screen.
 */
package com.zenroza.zenroza.view.course.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenroza.base.ui.activity.BasicsMVPActivity;
import com.zenroza.zenroza.adapter.course.SeriesCourseRatingAdapter;
import com.zenroza.zenroza.bean.course.CourseRating;
import com.zenroza.zenroza.bean.course.CourseRatingBean;
import com.zenroza.zenroza.contract.course.SeriesCourseRatingContract;
import com.zenroza.zenroza.databinding.ActivitySeriesCourseRatingBinding;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.presenter.course.SeriesCourseRatingPresenter;

import java.util.ArrayList;
import java.util.List;

public class SeriesCourseRatingActivity extends BasicsMVPActivity<SeriesCourseRatingPresenter, ActivitySeriesCourseRatingBinding>
        implements SeriesCourseRatingContract.View, SeriesCourseRatingAdapter.OnItemClickListener {

    private SeriesCourseRatingAdapter adapter;
    private int courseId;
    /**
     * Only ever set to true in this class, so once one course is found unrated, publishing stays
     * allowed.
     */
    private boolean enablePublish = false;

    public SeriesCourseRatingActivity() {
        super(ActivitySeriesCourseRatingBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getIntent().getIntExtra("courseId", -1);
        // Requires the presenter to exist by the time super.onCreate returns. A missing extra
        // sends -1.
        presenter.getSeriesCommentList(courseId);
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ArrayList<CourseRatingBean> beans = new ArrayList<>();
        adapter = new SeriesCourseRatingAdapter(beans);
        adapter.setListener(this);
        binding.recyclerView.setAdapter(adapter);
        initListener();
    }

    private void initListener() {
        binding.ivBack.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                finish();
            }
        });

        binding.mbPublish.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // False means every course already has comment info, so there is nothing new to
                // submit.
                if (enablePublish) {
                    //发布评论，先上传图片，再上传评论
                    List<CourseRatingBean> data = adapter.getData();
                    List<CourseRatingBean> uploads = new ArrayList<>();
                    // Already-commented courses are skipped. One uncommented course with empty
                    // text aborts the whole publish. Example: three courses, one commented and two
                    // filled in, gives two uploads.
                    for (int i = 0; i < data.size(); i++) {
                        if (!data.get(i).hasCommented) {
                            if (TextUtils.isEmpty(data.get(i).content)) {
                                showToast("请填写全部课程的评价内容");
                                return;
                            } else {
                                uploads.add(data.get(i));
                            }
                        }
                    }
                    presenter.uploadImages(uploads);
                } else {
                    showToast("暂不支持修改评价");
                }
            }
        });
    }

    @Override
    protected SeriesCourseRatingPresenter initPresenter() {
        return new SeriesCourseRatingPresenter(this);
    }

    @Override
    public void uploadImagesSuccess(List<CourseRatingBean> uploads) {
        boolean isUploadSuccess = true;
        for (int i = 0; i < uploads.size(); i++) {
            // Any entry not flagged uploadingSuccess stops the submission silently, with no
            // message from this method.
            if (!uploads.get(i).uploadingSuccess) {
                isUploadSuccess = false;
                break;
            }
        }
        if (!isUploadSuccess) {
            return;
        }
        List<CourseRating> ratingList = new ArrayList<>();
        for (int i = 0; i < uploads.size(); i++) {
            CourseRating courseRating = new CourseRating(uploads.get(i).id,
                    (int) uploads.get(i).rating,
                    uploads.get(i).content,
                    uploads.get(i).images == null ? "" : uploads.get(i).images);
            ratingList.add(courseRating);
        }
        String s = new Gson().toJson(ratingList);
        Log.e("TAG:", s);
        presenter.addComment(courseId, s);
    }

    @Override
    public void addCommentSuccess() {
        showToast("评价成功!");
        finish();
    }

    @Override
    public void getCourseRatingBeans(List<CourseRatingBean> courseRatingBeans) {
        // A null list leaves the current rows untouched, including the publish state.
        if (courseRatingBeans == null) {
            return;
        }
        // Clears the rows before defaults are applied to the new list.
        adapter.setList(null);
        for (int i = 0; i < courseRatingBeans.size(); i++) {
            // Null or empty comment info means not yet rated, so the star value starts at 5.
            if (courseRatingBeans.get(i).commentInfo == null) {
                courseRatingBeans.get(i).rating = 5;
            } else if (courseRatingBeans.get(i).commentInfo.isEmpty()) {
                courseRatingBeans.get(i).rating = 5;
            }
        }
        //是否全部评论及，允许发布
        for (int i = 0; i < courseRatingBeans.size(); i++) {
            if (courseRatingBeans.get(i).commentInfo == null) {
                enablePublish = true;
                break;
            } else if (courseRatingBeans.get(i).commentInfo.isEmpty()) {
                enablePublish = true;
                break;
            }
        }
        // The adapter gets the same objects mutated above, so the defaults show in the rows.
        adapter.setList(courseRatingBeans);
    }

    @Override
    public void onImageChooseCallback(int position, List<LocalMedia> localMediaList) {
        // position indexes the adapter's current data, and setData refreshes only that row with
        // its new media.
        CourseRatingBean bean = adapter.getData().get(position);
        bean.localMediaList = localMediaList;
        adapter.setData(position, bean);
    }
}
