// Stand-in for the Tencent COS SDK's CosXmlClientException (com.tencent.cos.xml.exception), not served here.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}
