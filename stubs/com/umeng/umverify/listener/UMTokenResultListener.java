// Stand-in for the Umeng one-click verify SDK (com.umeng.umverify), used because the real one isn't
// served on Maven Central. Receives the JSON results (a UMTokenRet) of UMVerifyHelper.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
