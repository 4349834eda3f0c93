/*
 * Builds a form for posting a notice to the course whose id arrives in the launching intent, with
 * a title capped at 30 characters, a body capped at 2000 and up to nine pictures in a three-column
 * grid. Two text watchers enforce the caps: the title reverts to its previous text and the body is
 * cut to length. The picture grid's add button opens a picker, whose result replaces the grid's
 * list. Publishing turns each picked item into a file and passes title, files and body to the
 * presenter. Its success callback shows a confirmation dialog that closes the screen.
 */
package com.zenroza.zenroza.view.course.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zenroza.base.ui.activity.BasicsMVPActivity;
import com.zenroza.commoncore.utils.AndroidFileUtils;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.common.GridImageAdapter;
import com.zenroza.zenroza.contract.course.PublishNoticeContract;
import com.zenroza.zenroza.databinding.ActivityPublishNoticeBinding;
import com.zenroza.zenroza.dialog.common.SurePublishDialog;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.presenter.course.PublishNoticePresenter;
import com.zenroza.zenroza.utils.ImageToFileUtils;
import com.zenroza.zenroza.utils.PictureSelectUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishNoticeActivity extends BasicsMVPActivity<PublishNoticePresenter, ActivityPublishNoticeBinding> implements
        PublishNoticeContract.View, GridImageAdapter.OnAddPicClickListener {

    private List<LocalMedia> addImageList;
    private GridImageAdapter mImageAdapter;
    /**
     * Stays -1 when the intent has no "courseId" extra.
     */
    private int courseId;
    private SurePublishDialog surePublishPop;
    /**
     * Snapshots taken in beforeTextChanged so a watcher can compare the text before and after an
     * edit.
     */
    private String beforeTitle, beforeExplain;
    private String afterTitle, afterExplain;
    /**
     * Length caps counted in Java chars, which are UTF-16 units, not visible characters.
     */
    private final int TITLE_MAX_LENGTH = 30;
    private final int REMARK_MAX_LENGTH = 2000;

    public PublishNoticeActivity() {
        super(ActivityPublishNoticeBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getIntent().getIntExtra("courseId", -1);
    }

    @Override
    public void initView() {
        initTitle("发布公告");
        addImageList = new ArrayList<>();
        //初始化图片选择列表
        mImageAdapter = new GridImageAdapter(this, this);
        // Matches the maximum of 9 passed to the picker in onAddPicClick.
        mImageAdapter.setSelectMax(9);
        binding.rvAddImage.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvAddImage.setHasFixedSize(true);
        binding.rvAddImage.setAdapter(mImageAdapter);
        initEditTextListener();
    }

    private void initEditTextListener() {
        binding.edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before every edit so an over-long result can be rolled back to exactly
                // this text.
                beforeTitle = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                afterTitle = s.toString();
                // Example: 29 chars plus a pasted 5 gives 34, so the 29-char text is restored and
                // the cursor goes to min(30, 29) = 29. setText fires this watcher again, but the
                // restored text is at most 30 so it does not loop.
                if (afterTitle.length() > TITLE_MAX_LENGTH) {
                    String restoredTitle = beforeTitle;
                    binding.edtTitle.setText(restoredTitle);
                    binding.edtTitle.setSelection(Math.min(TITLE_MAX_LENGTH, restoredTitle.length()));
                    showToast("输入字数超过了" + TITLE_MAX_LENGTH + "个");
                }
            }
        });
        binding.edtNotice.addTextChangedListener(new TextWatcher() {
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
                int length = binding.edtNotice.getText().toString().length();
                // Counter value, capped so the label never shows more than 2000 even before
                // truncation.
                int currentLength = Math.min(REMARK_MAX_LENGTH, length);
                // Truncation only runs when the edit made the text longer, so deleting from a text
                // that is already over the cap never cuts it.
                if (beforeExplain.length() < afterExplain.length()) {
                    if (length > REMARK_MAX_LENGTH) {
                        // Example: 1990 chars plus a pasted 20 gives 2010, so the first 2000 are
                        // kept and the cursor goes to 2000. The nested watcher call then sees the
                        // text shrink and only refreshes the counter.
                        binding.edtNotice.setText(afterExplain.substring(0, currentLength));
                        binding.edtNotice.setSelection(currentLength);
                        showToast("输入字数超过了" + REMARK_MAX_LENGTH + "个");
                    }
                }
                binding.tvNoticeNum.setText(String.format(getString(R.string.str_remark_limit), currentLength, REMARK_MAX_LENGTH));
            }
        });
        binding.edtNotice.setOnTouchListener((view, motionEvent) -> {
            // Keeps the scrolling parent from taking the gesture so the multi-line body can scroll
            // itself. Returning false lets the EditText still handle the touch.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        binding.tvPublishNotice.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                publishNotice();
            }
        });
    }

    @Override
    public void onAddPicClick() {
        // The grid's current items go in as the preselection, so the picker's result is the
        // complete new selection, not additions.
        PictureSelectUtil.selectPhoto(context, mImageAdapter.getData(), 9, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // The whole list is replaced. A cancel leaves the grid unchanged.
                addImageList = result;
                mImageAdapter.setList(addImageList);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected PublishNoticePresenter initPresenter() {
        return new PublishNoticePresenter(context);
    }

    private void publishNotice() {
        // If either field has no text buffer, nothing is sent and no message is shown.
        if (binding.edtTitle.getText() != null && binding.edtNotice.getText() != null) {
            String title = binding.edtTitle.getText().toString();
            String notice = binding.edtNotice.getText().toString();
            List<LocalMedia> data = mImageAdapter.getData();
            List<String> list = new ArrayList<>();
            // Paths are kept in grid order, one per picked item.
            for (int i = 0; i < data.size(); i++) {
                String filePathFromLocalMedia = AndroidFileUtils.getFilePathFromLocalMedia(this, data.get(i));
                list.add(filePathFromLocalMedia);
            }
            List<File> files = ImageToFileUtils.toFileLists(list);
            presenter.addCourseNotice(courseId, title, files, notice);
        }
    }

    @Override
    public void addCourseNoticeSuccess() {
        // The dialog is created once and reused if the success callback runs again.
        if (surePublishPop == null) {
            surePublishPop = new SurePublishDialog(context, false);
        }
        // Confirming the dialog closes this screen.
        surePublishPop.setListener(() -> finish());
        surePublishPop.setCustomTitle("公告已发布成功！");
        surePublishPop.show();
    }
}
