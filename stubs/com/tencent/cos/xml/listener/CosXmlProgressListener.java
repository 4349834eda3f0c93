// Stand-in for the Tencent COS SDK's CosXmlProgressListener (com.tencent.cos.xml.listener), not
// served here: bytes uploaded so far of the total.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
