/*
 * Copies plain text to the system clipboard under a fixed clip label, with an optional success
 * callback.
 */
package com.zenroza.zenroza.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class CopyUtils {
    /**
     * Copies whatever text is given, including empty text.
     */
    public static void putTextIntoClip(Context context, String text){
        ClipboardManager clipboardManager=(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("微同课", text);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Unlike the two-argument overload, null or empty text is ignored without touching the
     * clipboard or calling the callback; the callback runs only after the clip is set.
     */
    public static void putTextIntoClip(Context context, String text, @Nullable CopyCallback callback){
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboardManager=(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("微同课", text);
        clipboardManager.setPrimaryClip(clipData);
        if (callback != null) {
            callback.onCopySuccess();
        }
    }

    public interface CopyCallback {
        void onCopySuccess();
    }
}
