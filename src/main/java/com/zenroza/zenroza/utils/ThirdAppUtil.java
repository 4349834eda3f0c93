package com.zenroza.zenroza.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Hands a downloaded document to another app that can show it.
 */
public class ThirdAppUtil {

    /**
     * Opens the file through this app's FileProvider ("<package>.fileprovider"), typed by its
     * extension. A missing file or no app to take it gives a toast.
     */
    public static void openFiles(Context context, String localPath) {
        File file = localPath == null ? null : new File(localPath);
        if (file == null || !file.isFile()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                FileUtils.getFileType(localPath).toLowerCase(Locale.ROOT));
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, mime == null ? "*/*" : mime)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, file.getName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
