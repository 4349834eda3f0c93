// Stand-in for the Aliyun player demo's GestureDialogManager (com.aliyun.player.alivcplayerexpand.view.gesture),
// not served here: the brightness and volume levels shown while dragging. A level is the value at
// the start of the drag minus the drag in percent of the view height (so dragging up raises it),
// kept within 0..100, and shown as a small label over the player.
package com.aliyun.player.alivcplayerexpand.view.gesture;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;

public class GestureDialogManager {
    private final Activity activity;
    private PopupWindow popup;
    private TextView label;
    private int startBrightness = -1;
    private float startVolume = -1;

    public GestureDialogManager(Activity activity) {
        this.activity = activity;
    }

    public void setCurrentScreenMode(AliyunScreenMode mode) {
    }

    public void showBrightnessDialog(View parent, int brightness) {
        if (startBrightness < 0) startBrightness = brightness;
        show(parent);
    }

    public int updateBrightnessDialog(int changePercent) {
        int level = clamp(startBrightness - changePercent);
        if (label != null) label.setText("\u2600 " + level + "%");
        return level;
    }

    public void dismissBrightnessDialog() {
        startBrightness = -1;
        dismiss();
    }

    public void showVolumeDialog(View parent, float volumePercent) {
        if (startVolume < 0) startVolume = volumePercent;
        show(parent);
    }

    public float updateVolumeDialog(int changePercent) {
        int level = clamp((int) startVolume - changePercent);
        if (label != null) label.setText("\u266A " + level + "%");
        return level;
    }

    public void dismissVolumeDialog() {
        startVolume = -1;
        dismiss();
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(100, v));
    }

    private void show(View parent) {
        if (popup != null && popup.isShowing() || parent.getWindowToken() == null || activity.isFinishing()) return;
        label = new TextView(activity);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x99000000);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        popup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void dismiss() {
        if (popup != null && startBrightness < 0 && startVolume < 0) {
            popup.dismiss();
            popup = null;
            label = null;
        }
    }
}
