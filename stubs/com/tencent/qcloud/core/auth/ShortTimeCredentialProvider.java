// Stand-in for the Tencent Cloud SDK's ShortTimeCredentialProvider (com.tencent.qcloud.core.auth),
// not served here: keys valid for a number of seconds (the stand-in signs nothing).
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider implements QCloudCredentialProvider {
    public ShortTimeCredentialProvider(String secretId, String secretKey, long durationSeconds) {
    }
}
