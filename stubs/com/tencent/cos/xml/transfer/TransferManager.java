// Stand-in for the Tencent COS SDK's TransferManager (com.tencent.cos.xml.transfer), not served
// here. An upload copies the file, on a background thread, into the folder named by the system
// property zenroza.upload.dir (default <java.io.tmpdir>/zenroza-uploads), where a local server
// can serve it, and reports the address zenroza.upload.url (default "http://127.0.0.1/uploads/")
// + the file name (the last part of the object key). Bucket and uploadId are not used.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransferManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cos-upload");
        t.setDaemon(true);
        return t;
    });

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        String name = cosPath.substring(cosPath.lastIndexOf('/') + 1);
        File dir = new File(System.getProperty("zenroza.upload.dir",
                new File(System.getProperty("java.io.tmpdir"), "zenroza-uploads").getPath()));
        String url = System.getProperty("zenroza.upload.url", "http://127.0.0.1/uploads/") + name;
        COSXMLUploadTask task = new COSXMLUploadTask(new File(srcPath), new File(dir, name), url);
        EXECUTOR.execute(task::run);
        return task;
    }
}
