/*
 * Shows the current user's unfinished downloads and keeps each row in step with download events.
 * init builds the adapter, points the shared download manager at a per-user directory, registers a
 * listener, prepares the database and loads the stored entries for the user. Tapping a row asks
 * the manager to delete that file. The static listener holds the fragment only weakly and forwards
 * start, progress, stop and completion events to updateInfo and delete events to deleteInfo, and
 * onDestroyView unregisters it. Rows are found with indexOf, so event objects must equal the
 * adapter's entries under their equals.
 */
package com.zenroza.zenroza.view.course.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.util.database.DatabaseManager;
import com.aliyun.player.alivcplayerexpand.util.database.LoadDbDatasListener;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadInfoListener;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.svideo.common.utils.FileUtils;
import com.zenroza.base.ui.fragment.BasicsFragment;
import com.zenroza.base.utils.UserManager;
import com.zenroza.zenroza.adapter.course.CourseDownloadingAdapter;
import com.zenroza.zenroza.databinding.FragmentCourseDownloadingBinding;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载中
 */
public class CourseDownloadingFragment extends BasicsFragment<FragmentCourseDownloadingBinding> {

    private CourseDownloadingAdapter courseDownloadingAdapter;
    private AliyunDownloadManager mAliyunDownloadManager;
    private final List<AliyunDownloadMediaInfo> list = new ArrayList<>();
    /**
     * Kept so onDestroyView can remove the same instance it registered; it is nulled afterwards so
     * a second onDestroyView skips the removal.
     */
    private MyDownloadInfoListener myDownloadInfoListener;

    public static CourseDownloadingFragment newInstance() {
        return new CourseDownloadingFragment();
    }

    public CourseDownloadingFragment() {
        super(FragmentCourseDownloadingBinding::inflate);
    }

    @Override
    protected void init() {
        courseDownloadingAdapter = new CourseDownloadingAdapter(list);
        // A tap deletes instead of opening anything; the row is not removed here but in
        // deleteInfo, when the listener receives onDelete.
        courseDownloadingAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The handler is set before init assigns the manager, hence the null check.
            if (mAliyunDownloadManager != null) {
                AliyunDownloadMediaInfo downloadInfo = courseDownloadingAdapter.getData().get(i);
                mAliyunDownloadManager.deleteFile(downloadInfo);
            }
        });
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.setAdapter(courseDownloadingAdapter);

        mAliyunDownloadManager = AliyunDownloadManager.getInstance(context.getApplicationContext());
        // Files are separated per user: the path is getDir(context) joined directly to the user
        // id, then a separator and DOWNLOAD_DIR_PATH, so for user 42 it is getDir + "42" +
        // separator + DOWNLOAD_DIR_PATH. No separator is inserted between getDir's result and the
        // id, and the setting applies to the shared manager instance.
        mAliyunDownloadManager.setDownloadDir(FileUtils.getDir(context) + UserManager.getUserId() + File.separator + GlobalPlayerConfig.DOWNLOAD_DIR_PATH);
        myDownloadInfoListener = new MyDownloadInfoListener(this);
        // Registered before the initial load; events for entries not yet in the adapter reach
        // updateInfo, which finds no match and returns.
        mAliyunDownloadManager.addDownloadInfoListener(myDownloadInfoListener);
        DatabaseManager.getInstance().createDataBase(context);
        getDownloadData();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops the manager from calling into a fragment whose view and binding
        // are gone.
        if (mAliyunDownloadManager != null && myDownloadInfoListener != null) {
            mAliyunDownloadManager.removeDownloadInfoListener(myDownloadInfoListener);
            myDownloadInfoListener = null;
        }
        super.onDestroyView();
    }

    private void getDownloadData() {
        // Loads the stored entries for the current user id, and the callback replaces the
        // adapter's data wholesale.
        mAliyunDownloadManager.findDataByDb(new LoadDbDatasListener() {
            @Override
            public void onLoadSuccess(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
                courseDownloadingAdapter.setNewInstance(aliyunDownloadMediaInfos);
            }
        }, String.valueOf(UserManager.getUserId()));
    }

    private void deleteInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        // indexOf matches by equals and gives -1 when the entry is not shown, in which case
        // nothing is removed.
        int pos = courseDownloadingAdapter.getData().indexOf(aliyunDownloadMediaInfo);
        if (pos != -1) {
            courseDownloadingAdapter.removeAt(pos);
        }
    }

    private void updateInfo(AliyunDownloadMediaInfo downloadInfo) {
        int pos = courseDownloadingAdapter.getData().indexOf(downloadInfo);
        // A -1 from indexOf, meaning the entry is not listed, ends the update; the upper bound
        // keeps the get calls below in range.
        if (pos < 0 || pos >= courseDownloadingAdapter.getData().size()) {
            return;
        }
        // Progress 100 means finished: the listed entry is marked Complete and its row leaves this
        // list. Any other value copies status and progress onto the listed entry and redraws only
        // that row; for example, progress 40 updates in place.
        if (downloadInfo.getProgress() == 100) {
            courseDownloadingAdapter.getData().get(pos).setStatus(AliyunDownloadMediaInfo.Status.Complete);
            courseDownloadingAdapter.removeAt(pos);
        } else {
            courseDownloadingAdapter.getData().get(pos).setStatus(downloadInfo.getStatus());
            courseDownloadingAdapter.getData().get(pos).setProgress(downloadInfo.getProgress());
            courseDownloadingAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * Static and holding the fragment through a WeakReference, so the listener registered on the
     * shared manager does not itself keep the fragment reachable; each callback drops the event
     * once get() returns null.
     */
    private static class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        private final WeakReference<CourseDownloadingFragment> weakReference;

        public MyDownloadInfoListener(CourseDownloadingFragment courseDownloadingFragment) {
            weakReference = new WeakReference<CourseDownloadingFragment>(courseDownloadingFragment);
        }

        /**
         * Events with empty bodies here (prepared, wait, error, delete-all, add, file progress)
         * leave the list unchanged.
         */
        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> outMediaInfo) {
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            CourseDownloadingFragment mainActivity = weakReference.get();
            if (mainActivity != null) {
                mainActivity.updateInfo(aliyunDownloadMediaInfo);
            }
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            CourseDownloadingFragment mainActivity = weakReference.get();
            if (mainActivity != null) {
                mainActivity.updateInfo(aliyunDownloadMediaInfo);
            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            CourseDownloadingFragment mainActivity = weakReference.get();
            if (mainActivity != null) {
                mainActivity.updateInfo(aliyunDownloadMediaInfo);
            }
        }

        /**
         * Completion goes through updateInfo, which removes the row only when the reported
         * progress is 100.
         */
        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            CourseDownloadingFragment mainActivity = weakReference.get();
            if (mainActivity != null) {
                mainActivity.updateInfo(aliyunDownloadMediaInfo);
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo outMediaInfo) {

        }

        @Override
        public void onError(AliyunDownloadMediaInfo mediaInfo, ErrorCode errorCode, String msg,
                            String requestId) {
        }

        @Override
        public void onDeleteAll() {
        }

        /**
         * Delete events remove the matching row with no progress check.
         */
        @Override
        public void onDelete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            CourseDownloadingFragment mainActivity = weakReference.get();
            if (mainActivity != null) {
                mainActivity.deleteInfo(aliyunDownloadMediaInfo);
            }
        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo outMediaInfo) {
        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo outMediaInfo) {

        }
    }
}
