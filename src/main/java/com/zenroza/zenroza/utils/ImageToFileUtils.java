/*
 * Turns picked media or path strings into File objects, compresses a Bitmap to JPEG of roughly 500
 * KB or less and writes it to the app's external files directory, and pulls a frame from a video.
 * Existence checks and File creation go through FileUtil. compressImage recycles the Bitmap it is
 * given through recycleBitmap, so the caller must not use that Bitmap after the call.
 */
package com.zenroza.zenroza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageToFileUtils {
    //LocalMedia图片转化为File
    public static File toFile(LocalMedia localMedia){
        // Uses the media's real path; when no file exists there, null is returned, so callers must
        // check the result.
        String image_name = localMedia.getRealPath();
        if (FileUtil.isFileExists(image_name)){
            File image_file = FileUtil.getFileByPath(image_name);
            return image_file;
        }
        return null;
    }

    //图片path地址转化为File
    public static File toFile(String path){
        if (FileUtil.isFileExists(path)){
            File image_file = FileUtil.getFileByPath(path);
            return image_file;
        }
        return null;
    }

    //LocalMedia数组图片转化为List<File>
    public static List<File> toFileList(List<LocalMedia> picturemediaList){
        List<File> fileList = new ArrayList<>();
        // Entries whose file is missing are dropped silently, so the result can be shorter than
        // the input and its indexes need not match the input's.
        for (int i = 0; i < picturemediaList.size(); i++) {
            String image_name = picturemediaList.get(i).getRealPath();
            if (FileUtil.isFileExists(image_name)){
                File image_file = FileUtil.getFileByPath(image_name);
                fileList.add(image_file);
            }
        }
        return fileList;
    }

    //图片path地址数组转化为List<File>
    public static List<File> toFileLists(List<String> path){
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            String image_name = path.get(i);
            if (FileUtil.isFileExists(image_name)){
                File image_file = FileUtil.getFileByPath(image_name);
                fileList.add(image_file);
            }
        }
        return fileList;
    }


    /**
     * 将bitmap转化为file   将图片压缩到500kb左右
     */
    public static File compressImage(Bitmap image,Context context) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 100; with the loop below, a bitmap that is 900 KB at 100, 600 KB at 90
        // and 450 KB at 80 ends at quality 80.
        int options = 100;
        //把压缩后的数据存放到baos中
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Quality drops by 10 per pass (100, 90, 80...) until length/1024 is at most 500 or quality
        // reaches 0. Integer division lets anything under 501*1024 bytes pass.
        while (baos.toByteArray().length / 1024 > 500 && options > 0) {
            //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            long length = baos.toByteArray().length;
        }

        //图片名
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = format.format(date);
        // The name is the current local time to the second; the bytes written are the JPEG data in
        // baos.
        File file = new File(context.getExternalFilesDir(null),filename+ ".png");
        // A second call within the same second finds the name taken and moves to name_1.png, then
        // name_2.png, and so on until a free name is found.
        for (int i = 1; file.exists(); i++) {
            file = new File(context.getExternalFilesDir(null),filename + "_" + i + ".png");
        }

        // If the file can't be opened or written, the error is only printed and the File is still
        // returned, so it may be missing or incomplete.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The input bitmap is recycled here, after its bytes have been copied into baos.
        recycleBitmap(image);//回收bitmap空间
        return file;
    }

    /**
     * 回收bitmap空间
     */
    public static void recycleBitmap(Bitmap...bitmaps){
        // A null array does nothing; null entries and bitmaps that are already recycled are
        // skipped, so repeated calls don't recycle twice.
        if (bitmaps==null){
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()){
                bm.recycle();
            }
        }
    }

    /**
     * 获取视频封面图
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // If setDataSource throws, the exception reaches the caller, and the finally block
            // still releases the retriever.
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
