/*
 * Uploads files to COS object storage through one shared TransferManager built by init. Each
 * object path is a folder prefix plus an MD5 of the user id, the time and the file name.
 * uploadImages starts one task per image and blocks on a CountDownLatch until every task has
 * reported; it reports success only if none failed, and the first failure cancels the other tasks.
 * uploadDoc starts a single task and reports progress and its result through callbacks without
 * blocking. Both rewrite the returned access URL to a fixed host over https.
 */
package com.zenroza.zenroza.utils.cos;

import android.content.Context;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.zenroza.base.utils.UserManager;
import com.zenroza.commoncore.utils.LogUtils;
import com.zenroza.zenroza.utils.FileUtils;
import com.zenroza.zenroza.utils.Md5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CosUploadUtil {
    /**
     * volatile so the double-checked locking in init publishes a fully built manager to other
     * threads. The upload methods dereference it directly, so init must run before any upload.
     */
    private static volatile TransferManager transferManager;
    /**
     * Overwritten on every init call, unlike transferManager, which keeps the region and keys from
     * the first call.
     */
    private static String sBucket;

    public static void init(Context context, String bucket, String region, String secretId, String secretKey) {
        sBucket = bucket;
        if (transferManager == null) {
            synchronized (CosUploadUtil.class) {
                if (transferManager == null) {
                    // 初始化凭证提供者
                    QCloudCredentialProvider credentialProvider = initCredentialProvider(secretId, secretKey);
                    // 初始化 CosXmlService
                    CosXmlSimpleService cosXmlService = initCosXmlService(context, region, credentialProvider);
                    // 初始化 TransferManager
                    transferManager = initTransferManager(cosXmlService);
                }
            }
        }
    }

    public static QCloudCredentialProvider initCredentialProvider(String secretId, String secretKey) {
        // The 300 is the lifetime in seconds of the short-lived signatures this provider derives
        // from the key pair.
        return new ShortTimeCredentialProvider(secretId, secretKey, 300);
    }

    private static CosXmlSimpleService initCosXmlService(Context context, String region, QCloudCredentialProvider credentialProvider) {
        // 创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 设置使用 HTTPS 请求
                .builder();

        // 初始化 COS 服务
        return new CosXmlSimpleService(context, serviceConfig, credentialProvider);
    }

    private static TransferManager initTransferManager(CosXmlSimpleService cosXmlService) {
        // 创建 TransferConfig 对象，根据需要修改默认的配置参数
        TransferConfig transferConfig = new TransferConfig.Builder()
                // 对象大于等于 2M 时，会启动分块上传
                .setDivisionForUpload(2 * 1024 * 1024)
                // 分块上传块的大小为 1M
                .setSliceSizeForUpload(1024 * 1024)
                .setForceSimpleUpload(false)
                .build();

        // 初始化 TransferManager
        return new TransferManager(cosXmlService, transferConfig);
    }

    /**
     * Fields are joined without zero padding. For example, month 3, day 5 and 09:07:02 contribute
     * "35972". Months add one because Calendar counts them from zero.
     */
    public static String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        String year = calendar.get(Calendar.YEAR) + "";
        String month = calendar.get(Calendar.MONTH) + 1 + "";
        String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
        String hour = calendar.get(Calendar.HOUR_OF_DAY) + "";
        String min = calendar.get(Calendar.MINUTE) + "";
        String second = calendar.get(Calendar.SECOND) + "";
        return year + month + day + hour + min + second;
    }

    /**
     * 生成上传文件路径
     *
     * @param path     上传目录
     * @param filePath 文件名
     * @return String
     */
    private static String genFilePaths(String path, String filePath) {
        // The time keeps names unique across repeated uploads of the same file by the same user;
        // only the digest and the extension appear in the path.
        String time = getCurrentTime();
        return path + Md5Util.getMD5(UserManager.getUserId() + "_" + time + "_" + filePath) + "."
                + FileUtils.getFileType(filePath);
    }

    /**
     * 上传图片到cos
     *
     * @param images    图片列表
     * @param listener  完成回调
     */
    public static void uploadImages(List<File> images, OnUploadImagesListener listener) {
        // Pre-filled with "" so callbacks can set results by index in any order, and the output
        // order then matches the input list.
        List<String> imageUrls = new ArrayList<>(Collections.nCopies(images.size(), ""));
        // One count per image. An empty list gives a zero count, so the method returns at once and
        // reports an empty success list.
        CountDownLatch latch = new CountDownLatch(images.size());
        AtomicBoolean allSuccess = new AtomicBoolean(true);

        List<COSXMLUploadTask> uploadTasks = new ArrayList<>();

        for (int i = 0; i < images.size(); i++) {
            final int index = i;
            File image = images.get(i);
            String path = genFilePaths("images/", image.getName());
            // 调用 transferManager.upload 传入对应的参数即调用上传接口
            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(sBucket, path,
                    image.getAbsolutePath(), null);
            // Guarded because onFail may walk this list from a callback thread while the loop is
            // still adding to it.
            synchronized (uploadTasks) {
                uploadTasks.add(cosxmlUploadTask);
            }

            // 设置上传结果回调
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    // url returns "" when the result has no access URL, and that empty string is
                    // stored for this image.
                    String url = CosUploadUtil.url((COSXMLUploadTask.COSXMLUploadTaskResult) result);
                    imageUrls.set(index, url);
                    latch.countDown();
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException e) {
                    String message;
                    if (exception != null) {
                        message = exception.getMessage();
                    } else if (e != null) {
                        message = e.getMessage();
                    } else {
                        message = "unknown exception";
                    }
                    LogUtils.e("Cos上传图片失败", message);
                    if (listener != null) {
                        // Called for each failed image, so several failures produce several calls.
                        listener.onUploadFail(image, message);
                    }
                    allSuccess.set(false);
                    latch.countDown();

                    synchronized (uploadTasks) {
                        for (COSXMLUploadTask task : uploadTasks) {
                            // After any failure, every task started so far is cancelled.
                            task.cancel();
                        }
                    }
                }
            });
            // A failure reported while the loop is still running also cancels each later task
            // right after it starts.
            if (!allSuccess.get()) {
                cosxmlUploadTask.cancel();
            }
        }

        try {
            // Blocks the calling thread until every image has reported success or failure.
            latch.await();
            if (allSuccess.get() && listener != null) {
                listener.onAllUploadSuccess(imageUrls);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; no success callback is made in this case.
            Thread.currentThread().interrupt();
            LogUtils.e("上传图片中断", e.getMessage());
        }
    }


    public static void uploadDoc(File doc, OnUploadDocsListener listener) {
        // Documents go under the "data/" prefix, whereas images go under "images/".
        String path = genFilePaths("data/", doc.getName());
        // 调用 transferManager.upload 传入对应的参数即调用上传接口
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(sBucket, path,
                doc.getAbsolutePath(), null);

        // 设置上传进度的回调
        cosxmlUploadTask.setCosXmlProgressListener((complete, target) -> {
            // Passes bytes completed and total bytes straight through.
            if (listener != null) {
                listener.onProgress(complete, target);
            }
        });
        // 设置上传结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result){
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                if (listener != null) {
                    String url = CosUploadUtil.url(cosxmlResult);
                    listener.onUploadSuccess(url);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException e) {
                String message;
                // The client exception is preferred over the service exception, and a fixed text
                // is used when both are null.
                if (exception != null) {
                    message = exception.getMessage();
                } else if (e != null) {
                    message = e.getMessage();
                } else {
                    message = "unknown exception";
                }
                LogUtils.e("Cos上传图片失败", message);
                if (listener != null) {
                    listener.onUploadFail(message);
                }
            }
        });
    }

    /**
     * Returns "" when there is no result or access URL.
     */
    private static String url(COSXMLUploadTask.COSXMLUploadTaskResult result) {
        if (result == null || result.accessUrl == null) {
            LogUtils.e("获取文件URL失败", "结果或访问URL为空");
            return "";
        }

        String accessUrl = result.accessUrl;

        // 将访问地址的域名替换为自定义域名，并统一使用 https
        String regex = "(?i)^https?://([^/]+)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(accessUrl);
        String replacedURL = accessUrl;

        if (matcher.find()) {
            String domainAndPort = matcher.group(1);
            replacedURL = accessUrl.replaceFirst(domainAndPort, "view.files.example");
        }

        // Forces https. This covers the case where the original URL used http and the regex did
        // not match.
        return replacedURL.replace("http://", "https://");
    }

    /**
     * Callbacks for uploadImages. onAllUploadSuccess receives URLs in input order.
     */
    public interface OnUploadImagesListener {
        void onAllUploadSuccess(List<String> imageUrls);
        void onUploadFail(File image, String message);
    }

    /**
     * Callbacks for uploadDoc. onProgress receives bytes done and total bytes.
     */
    public interface OnUploadDocsListener {
        void onProgress(long progress, long max);

        void onUploadSuccess(String docUrl);

        void onUploadFail(String message);
    }
}
