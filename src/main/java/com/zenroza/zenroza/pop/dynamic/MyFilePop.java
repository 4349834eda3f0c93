/*
 * Bottom sheet for a file, showing its name and either a download row or a more button, depending
 * on a download status. Name and status may be set before creation, and onCreate then applies the
 * stored values, or after creation, when the setters update the views directly. Download and more
 * taps go to MyFileClickEventListener without closing the popup; only cancel closes it.
 */
package com.zenroza.zenroza.pop.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.zenroza.zenroza.R;

public class MyFilePop extends BottomPopupView {

    private TextView tvFileName;
    private TextView tvMore; // 更多
    private LinearLayout llDownload; // 下载
    /**
     * 0 means not downloaded and 1 means downloaded; the default 0 shows the download row.
     */
    private int status = 0;
    private String fileName;

    private MyFileClickEventListener listener;

    public MyFilePop(Context context) {
        super(context);
    }

    public void setListener(MyFileClickEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvCancel = findViewById(R.id.tv_cancel); // 取消
        tvCancel.setOnClickListener(v -> dismiss());

        tvFileName = findViewById(R.id.tv_file_name);
        tvFileName.setText(fileName);
        llDownload = findViewById(R.id.ll_download);
        TextView tvDownload = findViewById(R.id.tv_download);
        tvMore = findViewById(R.id.tv_more);

        // onCreate treats every value other than 1 as not downloaded.
        if (status==1) {
            // 移除下载按钮
            llDownload.setVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
        }else {
            llDownload.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);
        }

        // Download and more taps leave the popup open; the listener decides whether to dismiss.
        tvDownload.setOnClickListener(v -> {
            if (listener!=null) {
                listener.onDownloadClick();
            }
        });

        tvMore.setOnClickListener(v -> {
            if (listener!=null) {
                listener.onMoreClick();
            }
        });
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        if (tvFileName!=null) {
            tvFileName.setText(fileName);
        }
    }

    /**
     * 设置文件状态
     * @param status 0=未下载; 1=已下载;
     */
    public void setStatus(int status) {
        this.status = status;
        // Before onCreate the views are null, so the value is only stored. After creation only 0
        // and 1 change the views: setStatus(2) stores 2 but leaves the current rows as they are.
        if (llDownload!=null && tvMore!=null) {
            if (status==1) {
                // 移除下载按钮
                llDownload.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
            } else if (status==0) {
                llDownload.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_my_file_pop;
    }

    public interface MyFileClickEventListener {
        void onDownloadClick();
        void onMoreClick();
    }
}
