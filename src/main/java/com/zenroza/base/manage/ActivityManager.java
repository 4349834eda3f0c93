/*
 * Eager singleton in front of ActivityManagerUtils; adding and removing only forward to its static
 * list, so an activity stays listed until removeActivity is called for it.
 */
package com.zenroza.base.manage;

import android.app.Activity;

import com.zenroza.commoncore.utils.ActivityManagerUtils;

/**
 * Keeps the activity stack of BasicsActivity pages (stored by ActivityManagerUtils).
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        ActivityManagerUtils.add(activity);
    }

    public void removeActivity(Activity activity) {
        ActivityManagerUtils.remove(activity);
    }
}
