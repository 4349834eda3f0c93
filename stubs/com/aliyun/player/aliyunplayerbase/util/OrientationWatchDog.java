// Stand-in for the Aliyun player demo's OrientationWatchDog (com.aliyun.player.aliyunplayerbase.util),
// not served here: follows the device sensor and reports turns to portrait, landscape and reverse
// landscape. The flag is true when the device turned from another orientation (false for the first
// reading after startWatch).
package com.aliyun.player.aliyunplayerbase.util;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationWatchDog {
    public interface OnOrientationListener {
        void changedToLandForwardScape(boolean fromOther);

        void changedToLandReverseScape(boolean fromOther);

        void changedToPortrait(boolean fromOther);
    }

    private static final int PORTRAIT = 1, LAND_FORWARD = 2, LAND_REVERSE = 3;
    private final Context context;
    private OrientationEventListener sensor;
    private OnOrientationListener listener;
    private int last;

    public OrientationWatchDog(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (sensor == null) {
            sensor = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int degrees) {
                    int now = degrees == ORIENTATION_UNKNOWN ? 0
                            : degrees >= 340 || degrees <= 20 ? PORTRAIT
                            : degrees >= 250 && degrees <= 290 ? LAND_FORWARD
                            : degrees >= 70 && degrees <= 110 ? LAND_REVERSE : 0;
                    if (now == 0 || now == last) return;
                    boolean fromOther = last != 0;
                    last = now;
                    if (listener == null) return;
                    if (now == PORTRAIT) listener.changedToPortrait(fromOther);
                    else if (now == LAND_FORWARD) listener.changedToLandForwardScape(fromOther);
                    else listener.changedToLandReverseScape(fromOther);
                }
            };
        }
        last = 0;
        sensor.enable();
    }

    public void stopWatch() {
        if (sensor != null) sensor.disable();
    }

    public void destroy() {
        stopWatch();
        sensor = null;
        listener = null;
    }
}
