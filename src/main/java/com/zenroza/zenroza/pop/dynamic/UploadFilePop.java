/*
 * Bottom sheet for an uploaded file, showing its name with delete, rename, preview and cancel
 * actions. setFileName stores the name and updates the label when the label is non-null, and
 * onCreate shows the stored name. Only cancel dismisses; the other three actions forward to
 * UploadFileClickListener, which is public and may also be set directly.
 */
package com.zenroza.zenroza.pop.dynamic;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.zenroza.zenroza.R;

public class UploadFilePop extends BottomPopupView {

    private TextView tvFileName = findViewById(R.id.tv_file_name);
    private String fileName;

    public UploadFileClickListener listener;

    public void setListener(UploadFileClickListener listener) {
        this.listener = listener;
    }

    public UploadFilePop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvCancel = findViewById(R.id.tv_cancel); // 取消
        tvCancel.setOnClickListener(v -> dismiss());

        TextView tvDelete = findViewById(R.id.tv_delete);
        TextView tvRename = findViewById(R.id.tv_rename);
        TextView tvPreview = findViewById(R.id.tv_preview);

        // The label is looked up here, after the layout exists, and given the name stored by any
        // earlier setFileName call.
        tvFileName = findViewById(R.id.tv_file_name);
        tvFileName.setText(fileName);

        // Delete, rename and preview leave the popup open; closing it is up to the listener.
        tvDelete.setOnClickListener(v -> {
            if (listener!=null) {
                listener.onDeleteClick();
            }
        });
        tvRename.setOnClickListener(v -> {
            if (listener!=null) {
                listener.onRenameClick();
            }
        });
        tvPreview.setOnClickListener(v -> {
            if (listener!=null) {
                listener.onPreviewClick();
            }
        });

    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        if (tvFileName!=null) {
            tvFileName.setText(fileName);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_upload_file;
    }

    public interface UploadFileClickListener {
        void onDeleteClick();
        void onRenameClick();
        void onPreviewClick();
    }
}
