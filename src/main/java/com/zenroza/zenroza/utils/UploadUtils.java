/*
 * Wraps local files as OkHttp multipart parts for upload requests. Each file body is sent with the
 * multipart/form-data media type, and the file's own name is used as the part's file name.
 */
package com.zenroza.zenroza.utils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadUtils {

    /**
     * 获取上传文件参数
     *
     * @param imageList 图片
     * @return List
     */
    public static List<MultipartBody.Part> getUploadParams(List<File> imageList) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // An empty list returns null instead of an empty list, so callers must check for null.
        if (imageList.isEmpty()) {
            return null;
        }
        for (int i = 0; i < imageList.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), imageList.get(i));
            // All parts share the field name "file[]", and part order follows the list order.
            builder.addFormDataPart("file[]", imageList.get(i).getName(), body);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;
    }

    /**
     * Single-file variant that uses the field name "file".
     */
    public static MultipartBody.Part getUploadParams(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }
}
