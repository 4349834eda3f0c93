// Stand-in for the Tencent Cloud SDK's QCloudCredentialProvider (com.tencent.qcloud.core.auth),
// not served here: supplies the keys an upload is signed with (the stand-in signs nothing).
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
