// Stand-in for the Tencent COS SDK's CosXmlSimpleService (com.tencent.cos.xml), not served here:
// the storage service a TransferManager uploads to (see TransferManager).
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlSimpleService {
    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentials) {
    }
}
