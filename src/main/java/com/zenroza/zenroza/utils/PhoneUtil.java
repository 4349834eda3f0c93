package com.zenroza.zenroza.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtil {
    /**
     * True when a ready SIM card is in the phone, which one-key login needs.
     */
    public static boolean isSimAvailable(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
