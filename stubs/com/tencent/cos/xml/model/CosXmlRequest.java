// Stand-in for the Tencent COS SDK's CosXmlRequest (com.tencent.cos.xml.model), not served here: the request a result belongs to.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
}
