// Stand-in for the Tencent COS SDK's CosXmlServiceException (com.tencent.cos.xml.exception), not served here.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
