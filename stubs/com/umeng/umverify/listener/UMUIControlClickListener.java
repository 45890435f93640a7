// Stand-in for the Umeng one-click verify SDK (com.umeng.umverify), used because the real one isn't
// served on Maven Central. Told about clicks on the auth page's own controls: code "700002" is the
// login button, "700003" the privacy checkbox; json carries {"isChecked": boolean}.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMUIControlClickListener {
    void onClick(String code, Context context, String json);
}
