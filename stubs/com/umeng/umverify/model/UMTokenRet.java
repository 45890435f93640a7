// Stand-in for the Umeng one-click verify SDK (com.umeng.umverify), used because the real one isn't
// served on Maven Central. The result JSON handed to UMTokenResultListener, read with Gson.
package com.umeng.umverify.model;

public class UMTokenRet {
    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
