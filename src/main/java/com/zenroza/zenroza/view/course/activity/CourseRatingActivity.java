/*
 * Lets the user rate a course with stars, a comment of at most 200 characters and up to three
 * photos, then submits them. onCreate reads the course info from the intent, fills the header and
 * sets the rating label. initView sets up the three-column photo grid, the rating listener, the
 * comment length guard and the button listeners. Publishing requires non-blank text, turns each
 * selected photo into a path and then a File, and passes the course id, the star count as an int,
 * the text and the files to the presenter. On success the screen sets RESULT_OK and closes, and a
 * photo picker result replaces the grid contents.
 */
package com.zenroza.zenroza.view.course.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zenroza.base.ui.activity.BasicsMVPActivity;
import com.zenroza.commoncore.utils.AndroidFileUtils;
import com.zenroza.zenroza.adapter.common.GridImageAdapter;
import com.zenroza.zenroza.bean.course.CourseRatingInfoBean;
import com.zenroza.zenroza.contract.course.CourseRatingContract;
import com.zenroza.zenroza.databinding.ActivityCourseRatingBinding;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.presenter.course.CourseRatingPresenter;
import com.zenroza.zenroza.utils.GlideUtils;
import com.zenroza.zenroza.utils.ImageToFileUtils;
import com.zenroza.zenroza.utils.PictureSelectUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程评价
 */
public class CourseRatingActivity extends BasicsMVPActivity<CourseRatingPresenter, ActivityCourseRatingBinding> implements CourseRatingContract.View, GridImageAdapter.OnAddPicClickListener {

    private GridImageAdapter mImageAdapter;

    /**
     * Holds the picker's latest result; publishing reads the grid adapter's data, not this list.
     */
    private List<LocalMedia> addImageList;

    private CourseRatingInfoBean courseInfo;
    /**
     * The limit counts UTF-16 units, because String.length() counts those and not visible
     * characters.
     */
    private final int maxLength = 200;

    /**
     * Text before and after each edit; comparing their lengths tells typing apart from deleting.
     */
    private String beforeExplain;
    private String afterExplain;

    public CourseRatingActivity() {
        super(ActivityCourseRatingBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 33 and above use the typed getSerializableExtra, while older versions use the
        // untyped call and a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            courseInfo = getIntent().getSerializableExtra("courseInfo", CourseRatingInfoBean.class);
        } else {
            courseInfo = (CourseRatingInfoBean) getIntent().getSerializableExtra("courseInfo");
        }
        // The header is filled only when course info was passed in.
        if (courseInfo != null) {
            GlideUtils.loadImage(context, courseInfo.thumbImage, binding.civThumb);
            binding.tvCourseTitle.setText(courseInfo.courseTitle);
            binding.tvCourseTeacher.setText(courseInfo.userName);
        }
        // Sets the label for the bar's starting rating before any change is made.
        updateLevel();
    }

    @Override
    public void initView() {
        addImageList = new ArrayList<>();
        mImageAdapter = new GridImageAdapter(this, this);
        // Both the grid and the picker call allow 3 images, and the grid has 3 columns, so a full
        // set fits on one row.
        mImageAdapter.setSelectMax(3);
        binding.rvAddImage.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvAddImage.setHasFixedSize(false);
        binding.rvAddImage.setAdapter(mImageAdapter);
        binding.rating.setOnRatingChangeListener((ratingBar, rating, fromUser) -> updateLevel());
        initEditTextListener();
        setListener();
    }

    private void initEditTextListener() {
        binding.eetComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeExplain = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                afterExplain = s.toString();
                // Only growth is checked, so deletions always pass through untouched.
                if (beforeExplain.length() < afterExplain.length()) {
                    //输入
                    if (beforeExplain.length() > maxLength) {
                        //字数过多
                        binding.eetComment.setText(beforeExplain);
                        binding.eetComment.setSelection(binding.eetComment.getText().toString().length());
                    } else if (afterExplain.length() > maxLength) {
                        // Cuts to 200 units, but if index 199 is a high surrogate the cut is made
                        // at 199 so an emoji's pair is not split; setText re-enters this watcher,
                        // and because the new text is shorter the growth check fails and no
                        // further cut happens.
                        binding.eetComment.setText(afterExplain.substring(0, Character.isHighSurrogate(afterExplain.charAt(maxLength - 1)) ? maxLength - 1 : maxLength));
                        binding.eetComment.setSelection(binding.eetComment.getText().toString().length());
                        showToast("输入字数超过了" + maxLength + "个");
                    }
                }
                // Recomputed from the field itself, so after a cut it shows 200/200.
                binding.tvCommentNum.setText(binding.eetComment.getText().toString().length() + "/" + maxLength);
            }
        });
        binding.eetComment.setOnTouchListener((v, event) -> {
            // Stops parent views from taking the touch so the field can scroll its own text;
            // returning false still lets the EditText handle the event.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }


    /**
     * Maps the star rating to a label by upper bounds: up to 1 is very poor, up to 2 poor, up to 3
     * average, up to 4 good, and above 4 very good; for example, 3.5 shows good.
     */
    private void updateLevel() {
        float rating = binding.rating.getRating();
        if (rating <= 1.0f) {
            binding.tvLevel.setText("非常差");
        } else if (rating <= 2.0f) {
            binding.tvLevel.setText("差");
        } else if (rating <= 3.0f) {
            binding.tvLevel.setText("一般");
        } else if (rating <= 4.0f) {
            binding.tvLevel.setText("好");
        } else {
            binding.tvLevel.setText("非常好");
        }
    }

    @Override
    protected CourseRatingPresenter initPresenter() {
        return new CourseRatingPresenter(context);
    }


    @Override
    public void addCourseCommentSuccess() {
        // Sends RESULT_OK back to the launching screen before closing.
        setResult(RESULT_OK);
        finish();
    }

    private void setListener() {
        binding.mbPublish.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                publishCourseComment();
            }
        });
        binding.ivBack.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                finish();
            }
        });
    }

    private void publishCourseComment() {
        // Whitespace-only text counts as empty, but the text that is sent is not trimmed.
        if (binding.eetComment.getText().toString().trim().isEmpty()) {
            showToast("评价内容不能为空!");
            return;
        }
        List<LocalMedia> photoList = mImageAdapter.getData();
        List<String> list = new ArrayList<>();
        // Each selected media item becomes a file path through the file helper, and the whole path
        // list is then turned into Files.
        for (int i = 0; i < photoList.size(); i++) {
           list.add(AndroidFileUtils.getFilePathFromLocalMedia(this,photoList.get(i)));
        }
        List<File> fileList = ImageToFileUtils.toFileLists(list);
        // The rating is cast to int, so 3.5 stars is sent as 3.
        presenter.addCourseComment(courseInfo.courseId, (int) binding.rating.getRating(), binding.eetComment.getText().toString(), fileList);
    }

    @Override
    public void onAddPicClick() {
        // Passes the grid's current items as already selected, with a maximum of 3; the result
        // replaces the grid rather than being appended.
        PictureSelectUtil.selectPhoto(context, mImageAdapter.getData(), 3, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                addImageList = result;
                mImageAdapter.setList(addImageList);
            }

            // Cancelling leaves the grid unchanged.
            @Override
            public void onCancel() {

            }
        });

    }
}
