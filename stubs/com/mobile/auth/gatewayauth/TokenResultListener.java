// Stand-in for the carrier one-key login SDK's TokenResultListener (com.mobile.auth.gatewayauth),
// not served here: receives TokenRet JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
