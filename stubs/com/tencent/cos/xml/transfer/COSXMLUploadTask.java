// Stand-in for the Tencent COS SDK's COSXMLUploadTask (com.tencent.cos.xml.transfer), not served
// here: one upload (a file copy, see TransferManager). The result reaches the result listener
// exactly once, on the upload thread, or at once if the upload ended before the listener was set.
// cancel() ends an unfinished upload with onFail("upload cancelled") and removes the partial copy.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Failures reach onFail with a null service exception, since this stub raises only client errors
 * from file input/output or cancel(); the COS SDK passes a CosXmlServiceException when the server
 * rejects a request.
 */
public class COSXMLUploadTask {
    private final CosXmlRequest request = new CosXmlRequest();
    private final File src;
    private final File dest;
    private final String url;
    private volatile boolean cancelled;
    private volatile CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private boolean finished;
    private CosXmlResult result;
    private CosXmlClientException error;

    COSXMLUploadTask(File src, File dest, String url) {
        this.src = src;
        this.dest = dest;
        this.url = url;
    }

    void run() {
        long total = src.length();
        try {
            File dir = dest.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[64 * 1024];
                long done = 0;
                int n;
                while (!cancelled && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    CosXmlProgressListener p = progressListener;
                    if (p != null) p.onProgress(done, total);
                }
            }
            if (cancelled) {
                dest.delete();
                return;
            }
            COSXMLUploadTaskResult r = new COSXMLUploadTaskResult();
            r.accessUrl = url;
            finish(r, null);
        } catch (IOException e) {
            dest.delete();
            finish(null, new CosXmlClientException(e.getMessage()));
        }
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean ended;
        synchronized (this) {
            resultListener = listener;
            ended = finished;
        }
        if (ended) deliver(listener);
    }

    public void cancel() {
        cancelled = true;
        finish(null, new CosXmlClientException("upload cancelled"));
    }

    private void finish(CosXmlResult r, CosXmlClientException e) {
        CosXmlResultListener l;
        synchronized (this) {
            if (finished) return;
            finished = true;
            result = r;
            error = e;
            l = resultListener;
        }
        deliver(l);
    }

    private void deliver(CosXmlResultListener l) {
        if (l == null) return;
        if (error == null) l.onSuccess(request, result);
        else l.onFail(request, error, null);
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String accessUrl;
    }
}
