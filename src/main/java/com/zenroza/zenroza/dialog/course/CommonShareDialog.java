/*
 * Builds its sheet in code in onCreate: a five-column grid of the given entries above a full-width
 * cancel row, with the window pinned to the bottom of the screen at full width. Taps go from the
 * adapter to onItemClick, which dismisses the sheet and turns the entry's type into one listener
 * call. The listener starts as a no-op SimpleShareListener, and setShareListener never leaves it
 * null. shareToPlatform stands apart from the sheet: it needs only the activity, and it tells the
 * user about errors alone.
 */
package com.zenroza.zenroza.dialog.course;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenroza.zenroza.adapter.share.ShareAdapter;
import com.zenroza.zenroza.bean.common.WorkShareBean;
import com.zenroza.zenroza.bean.share.ShareBean;
import com.zenroza.zenroza.view.mine.activity.ReportActivity;

import java.util.List;

/**
 * Bottom share sheet listing the given entries (ShareBean.ShareType). A tap closes the sheet and
 * calls the matching listener method with sourceId; "report" opens ReportActivity for (type,
 * sourceId). shareToPlatform sends a WorkShareBean page to a platform.
 */
public class CommonShareDialog extends Dialog {
    /**
     * Used for sizes, views, the report screen and sharing, so those all use the activity's
     * context rather than the dialog's.
     */
    private final Activity activity;
    private final int sourceId;
    private final int type;
    /**
     * Read once in onCreate to fill the grid, so later changes to this list are not shown unless
     * the adapter is refreshed.
     */
    private final List<ShareBean> platforms;
    /**
     * Starts as a no-op so a tap before any setShareListener call does nothing instead of
     * throwing.
     */
    private SimpleShareListener listener = new SimpleShareListener();

    public CommonShareDialog(Activity activity, int userId, int sourceId, int type, int shareType, List<ShareBean> platforms) {
        super(activity);
        this.activity = activity;
        this.sourceId = sourceId;
        this.type = type;
        this.platforms = platforms;
        // Called here because a window feature must be requested before content is set, which
        // happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setShareListener(SimpleShareListener listener) {
        // Passing null restores a no-op listener, which keeps onItemClick from dereferencing null.
        this.listener = listener == null ? new SimpleShareListener() : listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts dp to pixels by hand, with the casts truncating. At density 2.0 the grid gets
        // 32px top and 16px bottom padding and the cancel row is 96px tall; at 2.625 these become
        // 42, 21 and 126.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        RecyclerView list = new RecyclerView(activity);
        // Five entries per row, so seven entries lay out as one row of five and one of two.
        list.setLayoutManager(new GridLayoutManager(activity, 5));
        list.setPadding(0, (int) (16 * density), 0, (int) (8 * density));
        ShareAdapter adapter = new ShareAdapter();
        adapter.setList(platforms);
        // The position is resolved against the adapter's own item, so the bean handled is the one
        // drawn in that cell.
        adapter.setOnItemClickListener((a, v, position) -> onItemClick(adapter.getItem(position)));
        list.setAdapter(adapter);
        root.addView(list);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextColor(0xFF333333);
        cancel.setTextSize(15);
        cancel.setGravity(Gravity.CENTER);
        // Cancel only closes the sheet and calls no listener method.
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        setContentView(root);
        // Styled after setContentView. The transparent background leaves the white root as the
        // only backdrop, and bottom gravity with full width and wrapped height makes the window a
        // bottom sheet.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onItemClick(ShareBean bean) {
        // Dismisses first, so the sheet is closed before any callback or screen runs. A type with
        // no case only closes the sheet.
        dismiss();
        switch (bean.getType()) {
            case 1: listener.shareToWechat(sourceId); break;
            case 2: listener.shareToQq(sourceId); break;
            case 3: listener.onCopyLink(sourceId); break;
            // Report bypasses the listener and always opens ReportActivity with this dialog's type
            // and sourceId.
            case 6: ReportActivity.start(activity, type, sourceId); break;
            case 11: listener.shareToWechatCircle(sourceId); break;
            case 12: listener.shareToQqZone(sourceId); break;
            case 13: listener.shareToSinaWeibo(sourceId); break;
            case 14: listener.shareDelete(sourceId); break;
            case 15: listener.shareModify(sourceId); break;
            default: break;
        }
    }

    /**
     * Shares the page (url, title, remark, image) to the platform's app.
     */
    public void shareToPlatform(SHARE_MEDIA media, WorkShareBean bean) {
        // Title and description come straight from the bean; only the thumbnail is optional.
        UMWeb web = new UMWeb(bean.url);
        web.setTitle(bean.title);
        web.setDescription(bean.remark);
        // A null or empty image skips the thumbnail, and the page is shared without one.
        if (!TextUtils.isEmpty(bean.image)) web.setThumb(new UMImage(activity, bean.image));
        // Of the four callbacks, only onError does anything visible: it shows a failure toast.
        // Success and cancellation pass silently.
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.show("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }).share();
    }

    /**
     * Share sheet callbacks with empty defaults; each gets the dialog's sourceId.
     */
    public static class SimpleShareListener {
        public void onCopyLink(int sourceId) {
        }

        public void shareToWechat(int sourceId) {
        }

        public void shareToWechatCircle(int sourceId) {
        }

        public void shareToQq(int sourceId) {
        }

        public void shareToQqZone(int sourceId) {
        }

        public void shareToSinaWeibo(int sourceId) {
        }

        public void shareDelete(int sourceId) {
        }

        public void shareModify(int sourceId) {
        }
    }
}
