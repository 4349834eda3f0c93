// Stand-in for the Aliyun short-video common module's FileUtils (com.aliyun.svideo.common.utils),
// not served here: the app's files folder (external when mounted), ending with a separator.
package com.aliyun.svideo.common.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {
    public static String getDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return dir.getPath() + File.separator;
    }
}
