/*
 * Screen-size helpers, dp/sp/px converters and factory methods for the banned-account warning
 * popup. The size getters pick an API by SDK level, and the converters read the display metrics of
 * the given context. Each showBannedDialog overload formats the ban time through TipUtils, builds
 * a BannedWarnPop and shows it. Any listener the caller does not supply defaults to one that
 * simply dismisses the popup.
 */
package com.zenroza.zenroza.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.zenroza.zenroza.pop.user.BannedWarnPop;

public class CommonUtil {
    public static int getCompatWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // From API 30 the current window metrics are used; their bounds cover the whole window
        // including system bars. Older levels report the display's real size, which can differ
        // from the window in multi-window mode.
        if (Build.VERSION.SDK_INT >= 30) {
            return wm.getCurrentWindowMetrics().getBounds().width();
        } else {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            return point.x;
        }
    }

    /**
     * Same branching as the width getter, returning the vertical extent instead.
     */
    public static int getCompatWindowHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= 30) {
            return wm.getCurrentWindowMetrics().getBounds().height();
        } else {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            return point.y;
        }
    }

    //根据手机的分辨率 dp 的单位 转成px
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input: with
        // density 2.75, 10dp gives 27.5 + 0.5 = 28.0, so 28px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //根据手机的分辨率 px(像素) 的单位 转成dp
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 转成 sp
     */
    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so the same px value yields fewer
        // sp when text is enlarged: at scaledDensity 3.0, 45px gives 15.5, cast to 15sp.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 转成 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);

    }


    public static BannedWarnPop showBannedDialog(Activity context, long bannedTime) {
        String content = TipUtils.getBannedInfo(bannedTime);
        // The popup returned by show() is handed back to the caller.
        return new BannedWarnPop.Builder(context)
                .setContent(content)
                .setCancelListener((pop, v) -> pop.dismiss())
                .setOkListener((pop, v) -> pop.dismiss())
                .build()
                .show();
    }

    /**
     * Only the ok action is customized here; cancel still just dismisses.
     */
    public static BannedWarnPop showBannedDialog(Activity context, long bannedTime, BannedWarnPop.OnOkListener<BannedWarnPop> onOkListener) {
        String content = TipUtils.getBannedInfo(bannedTime);
        return new BannedWarnPop.Builder(context)
                .setContent(content)
                .setCancelListener((pop, v) -> pop.dismiss())
                .setOkListener(onOkListener)
                .build()
                .show();
    }

    public static BannedWarnPop showBannedDialog(Activity context, long bannedTime, BannedWarnPop.OnCancelListener<BannedWarnPop> onCancelListener) {
        String content = TipUtils.getBannedInfo(bannedTime);
        return new BannedWarnPop.Builder(context)
                .setContent(content)
                .setOkListener((pop, v) -> pop.dismiss())
                .setCancelListener(onCancelListener)
                .build()
                .show();
    }

    public static BannedWarnPop showBannedDialog(Activity context, long bannedTime, BannedWarnPop.OnOkListener<BannedWarnPop> onOkListener, BannedWarnPop.OnCancelListener<BannedWarnPop> onCancelListener) {
        String content = TipUtils.getBannedInfo(bannedTime);
        return new BannedWarnPop.Builder(context)
                .setContent(content)
                .setOkListener(onOkListener)
                .setCancelListener(onCancelListener)
                .build()
                .show();
    }

}
