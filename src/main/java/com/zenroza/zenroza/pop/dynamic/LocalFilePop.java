/*
 * Bottom sheet for a local file, showing its name with more, remove and cancel actions. The name
 * may be set before or after creation: setFileName stores it and updates the label once the label
 * exists, and onCreate shows the stored value. Only cancel closes the popup; more and remove just
 * forward to MyFileClickEventListener.
 */
package com.zenroza.zenroza.pop.dynamic;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.zenroza.zenroza.R;

public class LocalFilePop extends BottomPopupView {

    private TextView tvFileName;
    private TextView tvMore; // 更多
    private TextView tvRemove; // 移除
    private String fileName;

    private MyFileClickEventListener listener;

    public void setListener(MyFileClickEventListener listener) {
        this.listener = listener;
    }

    public LocalFilePop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvCancel = findViewById(R.id.tv_cancel); // 取消
        tvCancel.setOnClickListener(v -> dismiss());

        // Shows whatever name was stored by an earlier setFileName call.
        tvFileName = findViewById(R.id.tv_file_name);
        tvFileName.setText(fileName);
        tvMore = findViewById(R.id.tv_more);
        tvRemove = findViewById(R.id.tv_remove);

        // Neither more nor remove dismisses the popup; closing it after these taps is up to the
        // listener.
        tvMore.setOnClickListener(v -> {
            if (listener!=null) {
                listener.onMoreClick();
            }
        });

        tvRemove.setOnClickListener(v -> {
            if (listener!=null) {
                listener.onDeleteClick();
            }
        });
    }

    /**
     * Before onCreate the label is still null, so the name is only stored and shown later by
     * onCreate.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
        if (tvFileName!=null) {
            tvFileName.setText(fileName);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_local_file;
    }

    public interface MyFileClickEventListener {
        void onMoreClick();
        void onDeleteClick();
    }
}
