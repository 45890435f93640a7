// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), used because the real one isn't served on
// Maven Central. Told whether a call to V2TIMManager worked.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
