/*
 * Lists a course section's files in a bottom sheet. Each row shows a type label, an extension
 * icon, the file name and a formatted size. A tap checks the local database, on a background
 * thread, for a record of that file for the current user. If a record exists, the stored local
 * copy is opened. Otherwise the file is downloaded into the course file directory behind a wait
 * dialog, then recorded and opened. Separately, initFileList sets each bean's success flag from
 * the same lookup and refreshes the list.
 */
package com.zenroza.zenroza.view.course.pop;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.ruffian.library.widget.RTextView;
import com.zenroza.base.utils.UserManager;
import com.zenroza.commoncore.utils.DataCleanManager;
import com.zenroza.commoncore.widget.badgeview.BGAProgressBar;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.bean.course.CourseFileBean;
import com.zenroza.zenroza.dao.CourseFileDao;
import com.zenroza.zenroza.data.CourseFile;
import com.zenroza.zenroza.database.DatabaseManager;
import com.zenroza.zenroza.utils.FileDownloadManager;
import com.zenroza.zenroza.utils.FileUtil;
import com.zenroza.zenroza.utils.ThirdAppUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseFilePop extends BottomPopupView {

    private List<CourseFileBean> courseFileBeans;
    private EasyAdapter<CourseFileBean> courseFileAdapter;

    /**
     * courseId and sectionId are written into each downloaded file's record, linking the local
     * copy to its course and section.
     */
    private String courseId;
    private int sectionId;

    public CourseFilePop(Context context) {
        super(context);
    }

    public CourseFilePop(Context context, String courseId, int sectionId, List<CourseFileBean> courseFileBeans) {
        super(context);
        this.courseId = courseId;
        this.sectionId = sectionId;
        // A null list becomes an empty one, so onCreate shows the no-file text instead of the
        // list.
        this.courseFileBeans = courseFileBeans == null ? new ArrayList<>() : courseFileBeans;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RTextView cancelTxt = findViewById(R.id.rtv_cancel);
        cancelTxt.setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        TextView noFile = findViewById(R.id.tv_no_file);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each bind sets the type label, extension icon, name and size, and hides the progress bar
        // and success icon.
        courseFileAdapter = new EasyAdapter<CourseFileBean>(courseFileBeans, R.layout.item_course_file) {
            @Override
            protected void bind(ViewHolder viewHolder, CourseFileBean courseFileBean, int i) {
                TextView fileTypeText = viewHolder.getView(R.id.tv_file_type);
                ImageView fileTypeImg = viewHolder.getView(R.id.iv_file_type);
                // fileType 1, 2 and 3 choose the label text and its left drawable; other values
                // set neither.
                if (courseFileBean.fileType == 1) {
                    fileTypeText.setText("课前导学");
                    fileTypeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_guide_learning, 0, 0, 0);
                } else if (courseFileBean.fileType == 2) {
                    fileTypeText.setText("课堂讲义");
                    fileTypeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_lecture_notes, 0, 0, 0);
                } else if (courseFileBean.fileType == 3) {
                    fileTypeText.setText("课后巩固");
                    fileTypeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reinforce, 0, 0, 0);
                }
                // The literal comes first, so a null ext matches nothing. Unknown extensions clear
                // the icon.
                if ("doc".equalsIgnoreCase(courseFileBean.ext) || "docx".equalsIgnoreCase(courseFileBean.ext)) {
                    fileTypeImg.setImageResource(R.mipmap.icon_docs_doc);
                } else if ("pdf".equalsIgnoreCase(courseFileBean.ext)) {
                    fileTypeImg.setImageResource(R.mipmap.icon_docs_pdf);
                } else if ("xls".equalsIgnoreCase(courseFileBean.ext) || "xlsx".equalsIgnoreCase(courseFileBean.ext)) {
                    fileTypeImg.setImageResource(R.mipmap.icon_docs_xls);
                } else if ("txt".equalsIgnoreCase(courseFileBean.ext)) {
                    fileTypeImg.setImageResource(R.mipmap.icon_docs_txt);
                } else if ("ppt".equalsIgnoreCase(courseFileBean.ext) || "pptx".equalsIgnoreCase(courseFileBean.ext)) {
                    fileTypeImg.setImageResource(R.mipmap.icon_docs_ppt);
                } else {
                    fileTypeImg.setImageDrawable(null);
                }
                TextView fileNameText = viewHolder.getView(R.id.tv_course_file_name);
                fileNameText.setText(courseFileBean.name);
                TextView fileSizeText = viewHolder.getView(R.id.tv_size);
                // The raw size goes through DataCleanManager.getFormatSize to get a readable
                // string.
                fileSizeText.setText(DataCleanManager.getFormatSize(courseFileBean.size));
                BGAProgressBar progressBar = viewHolder.getView(R.id.progress);
                progressBar.setVisibility(View.GONE);
                ImageView downloadImg = viewHolder.getView(R.id.iv_download_success);
                downloadImg.setVisibility(View.GONE);
            }
        };
        courseFileAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // The bean is read on the UI thread; the database lookup then runs on a background
                // thread.
                CourseFileBean fileBean = courseFileAdapter.getData().get(i);
                ThreadUtils.runOnSubThread(() -> {
                    CourseFileDao dao = DatabaseManager.getInstance(getContext()).getCourseFileDao();
                    // A stored record for this user and file id means the file was downloaded
                    // before, so it is opened from localPath without downloading again.
                    CourseFile courseFile = dao.findByUserIdAndId(UserManager.getUserId(), fileBean.id);
                    if (courseFile == null) {
                        // The context is cast to Activity for the wait dialog, so this popup must
                        // be shown from an Activity.
                        ThreadUtils.runOnUiThread(() -> WaitDialog.show((Activity) getContext(), "文件加载中,请稍后..."));
                        // The target path is the course file directory joined with the name
                        // FileUtil.setFileName returns for that directory and the file's name.
                        FileDownloadManager.INSTANCE.downloadFile(
                            fileBean.url,
                            FileUtil.getCourseFileDir(getContext()) + FileUtil.setFileName(FileUtil.getCourseFileDir(getContext()), fileBean.name),
                            progress -> {
                                // Progress values are only logged; the row progress bars stay
                                // hidden.
                                int progress1 = progress.getProgress();//获取进度0-100
                                long downloadSize = progress.getCurrentSize();//当前已下载的大小
                                long totalSize = progress.getTotalSize();//要下载的总大小
                                Log.e("下载中", "进度:" + progress1);
                            },
                            str -> {
                                // The record stores the path the download manager passes back, the
                                // URL, the owner ids, and success set to true.
                                CourseFile file = new CourseFile();
                                file.id = fileBean.id;
                                file.courseId = courseId;
                                file.sectionId = sectionId;
                                file.userId = UserManager.getUserId();
                                file.url = fileBean.url;
                                file.localPath = str;
                                file.success = true;
                                // Inserting the record and opening the file are posted to
                                // different threads, so the two steps run independently of each
                                // other.
                                ThreadUtils.runOnSubThread(() -> {
                                    dao.insertAll(file);
                                });
                                ThreadUtils.runOnUiThread(() -> {
                                    WaitDialog.dismiss();
                                    ThirdAppUtil.openFiles(getContext(), file.localPath);
                                });
                                // The callbacks return null because the callback type expects a
                                // return value.
                                return null;
                            },
                            throwable -> {
                                // On failure only the wait dialog is closed and the reason is
                                // logged; no record is saved, so the next tap tries the download
                                // again.
                                ThreadUtils.runOnUiThread(() -> {
                                    WaitDialog.dismiss();
                                });
                                Log.e("下载失败", "原因:" + throwable.getMessage());
                                return null;
                            });
                    } else {
                        ThirdAppUtil.openFiles(getContext(), courseFile.localPath);
                    }
                });
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(courseFileAdapter);
        // Download flags are filled in asynchronously after the adapter is attached; the list
        // refreshes when they are ready.
        initFileList();

        // The choice between list and empty text uses only the list's contents at creation.
        if (courseFileBeans.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noFile.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noFile.setVisibility(View.GONE);
        }
    }

    private void initFileList() {
        // With nothing to check, the database is not opened.
        if (courseFileBeans == null || courseFileBeans.isEmpty()) {
            return;
        }
        CourseFileDao dao = DatabaseManager.getInstance(getContext()).getCourseFileDao();
        ThreadUtils.runOnSubThread(() -> {
            for (CourseFileBean courseFileBean : courseFileBeans) {
                CourseFile courseFile = dao.findByUserIdAndId(UserManager.getUserId(), courseFileBean.id);
                // success is true only when a stored record exists for the current user and this
                // file id.
                courseFileBean.success = courseFile != null;
            }
            // The refresh is posted back to the UI thread, because the adapter is only touched
            // there.
            ThreadUtils.runOnUiThread(() -> courseFileAdapter.notifyDataSetChanged());
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_course_file_pop;
    }
}
