package com.zenroza.commoncore.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths of picked media.
 */
public class AndroidFileUtils {
    /**
     * A file path for the media (crop, then compressed, then original). A content:// path is
     * resolved to the real path when that file exists, else copied into the cache directory.
     * Returns "" when nothing can be read.
     */
    public static String getFilePathFromLocalMedia(Context context, LocalMedia media) {
        String path = LocalMediaUtils.getFilePath(media);
        if (!PictureMimeType.isContent(path)) return path;
        if (!TextUtils.isEmpty(media.getSandboxPath())) return media.getSandboxPath();
        String real = media.getRealPath();
        if (!TextUtils.isEmpty(real) && new File(real).exists()) return real;
        String name = TextUtils.isEmpty(media.getFileName()) ? "media_" + media.getId() : media.getFileName();
        name = new File(name).getName();
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) name = "media_" + media.getId();
        File out = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return "";
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e("AndroidFileUtils", e.getMessage());
            return "";
        }
    }
}
