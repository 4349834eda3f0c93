/*
 * A caller can pass an anonymous subclass that overrides only, say, onComplete to read the auth
 * data map. Start, error and cancel then do nothing.
 */
package com.zenroza.zenroza.listener;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * UMAuthListener with empty callbacks; subclasses override the ones they need.
 */
public class MyUMAuthListener implements UMAuthListener {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
