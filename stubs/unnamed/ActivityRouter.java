// Stand-in for Tencent TUIKit's core router (TUICore), used because TUIKit isn't served on Maven
// Central. Starts a chat screen by its name and answers the chat module's display-text service.
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Map;

public final class ActivityRouter {

    private ActivityRouter() {
    }

    /**
     * Starts the activity named activityName in the app's package with the extras. The TUIKit
     * chat screens are not part of this build, so on a device the start fails and is only logged.
     */
    public static void startActivity(String activityName, Bundle extras) {
        Intent intent = new Intent().setClassName(appContext(), activityName);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            appContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("ActivityRouter", "no activity " + activityName, e);
        }
    }

    /**
     * Only TUIChatService's getDisplayString is served: the text of param's "v2TIMMessage",
     * HTML-escaped. Any other call gets null.
     */
    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        if ("TUIChatService".equals(serviceName) && "getDisplayString".equals(method)
                && param.get("v2TIMMessage") instanceof V2TIMMessage) {
            return TextUtils.htmlEncode(((V2TIMMessage) param.get("v2TIMMessage")).getText());
        }
        return null;
    }

    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
