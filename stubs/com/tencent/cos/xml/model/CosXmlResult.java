// Stand-in for the Tencent COS SDK's CosXmlResult (com.tencent.cos.xml.model), not served here: a request's result.
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
