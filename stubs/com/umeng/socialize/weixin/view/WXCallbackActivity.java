// Stand-in for the Umeng share/auth SDK (com.umeng.socialize), used because the real one isn't
// served on Maven Central. The screen WeChat returns to; with no WeChat app involved nothing comes
// back, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
