// Stand-in for the Umeng one-click verify SDK (com.umeng.umverify), used because the real one isn't
// served on Maven Central. No carrier is asked: the environment check always answers "available",
// getLoginToken shows a plain auth page (the registered custom layout, a login button and a privacy
// checkbox) in the calling activity, and its login button hands back a generated token once the
// privacy box is ticked. Results arrive on the main thread, after the calling code has returned.
package com.umeng.umverify;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.listener.UMUIControlClickListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {
    private static final String CODE_TOKEN = "600000";
    private static final String CODE_PAGE_SHOWN = "600001";
    private static final String CODE_ENV_AVAILABLE = "600024";
    private static final String CODE_LOGIN_CLICK = "700002";
    private static final String CODE_CHECKBOX_CLICK = "700003";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<UMAuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private UMTokenResultListener authListener;
    private UMUIControlClickListener uiClickListener;
    private UMAuthUIConfig uiConfig = new UMAuthUIConfig.Builder().create();
    private boolean loggerEnabled;
    private View page;

    private UMVerifyHelper(UMTokenResultListener listener) {
        authListener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    /**
     * No carrier or Umeng server is asked, so the key is not needed.
     */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setLoggerEnable(boolean enabled) {
        loggerEnabled = enabled;
    }

    public void setUIClickListener(UMUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /**
     * Custom views are only ever added here as XML layouts, so there is nothing to remove.
     */
    public void removeAuthRegisterViewConfig() {
    }

    /**
     * The type argument is ignored and nothing on the device is checked. This stub always posts
     * code 600024 as a success, while the real SDK checks whether one-click login can work on the
     * device and reports through onTokenFailed when it can't.
     */
    public void checkEnvAvailable(int type) {
        report(CODE_ENV_AVAILABLE, null);
    }

    /**
     * timeoutMs is ignored and no carrier is asked for a token. The page is added only when
     * context is an Activity and no page is already up, yet 600001 is posted either way.
     */
    public void getLoginToken(Context context, int timeoutMs) {
        if (page == null && context instanceof Activity) {
            page = buildPage((Activity) context);
            ((Activity) context).addContentView(page, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        report(CODE_PAGE_SHOWN, null);
    }

    /**
     * The page shows no loading indicator, so there is nothing to hide.
     */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        if (page != null && page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        page = null;
    }

    private View buildPage(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        root.setClickable(true);
        for (UMAuthRegisterXmlConfig config : xmlConfigs) {
            View custom = LayoutInflater.from(activity).inflate(config.getLayoutId(), root, false);
            root.addView(custom);
            config.getDelegate().onViewCreated(custom);
        }

        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams columnParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        columnParams.topMargin = dp(activity, uiConfig.logBtnOffsetYDp);
        root.addView(column, columnParams);

        CheckBox privacy = new CheckBox(activity);
        privacy.setChecked(uiConfig.privacyState);
        privacy.setText(privacyText());
        privacy.setTextColor(uiConfig.privacyBaseColor);
        privacy.setOnCheckedChangeListener((button, checked) ->
                clicked(CODE_CHECKBOX_CLICK, activity, checked));

        Button login = new Button(activity);
        login.setText(uiConfig.logBtnText);
        login.setTextColor(uiConfig.logBtnTextColor);
        login.setTextSize(TypedValue.COMPLEX_UNIT_DIP, uiConfig.logBtnTextSizeDp);
        if (uiConfig.logBtnBackground != null) {
            login.setBackground(uiConfig.logBtnBackground);
        }
        login.setOnClickListener(v -> {
            boolean agreed = uiConfig.checkboxHidden || privacy.isChecked();
            clicked(CODE_LOGIN_CLICK, activity, agreed);
            if (!agreed) {
                Toast.makeText(activity, "请同意服务条款", Toast.LENGTH_SHORT).show();
                return;
            }
            // The token is a random UUID made on the device, not a token issued through the
            // carrier as in the real SDK.
            report(CODE_TOKEN, UUID.randomUUID().toString());
        });
        LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, uiConfig.logBtnHeightDp));
        loginParams.leftMargin = dp(activity, uiConfig.logBtnMarginDp);
        loginParams.rightMargin = dp(activity, uiConfig.logBtnMarginDp);
        column.addView(login, loginParams);

        if (!uiConfig.checkboxHidden) {
            LinearLayout.LayoutParams privacyParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            privacyParams.leftMargin = dp(activity, uiConfig.privacyMarginDp);
            privacyParams.rightMargin = dp(activity, uiConfig.privacyMarginDp);
            column.addView(privacy, privacyParams);
        }
        return root;
    }

    private CharSequence privacyText() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendName(text, uiConfig.privacyOneName);
        appendName(text, uiConfig.privacyTwoName);
        return text;
    }

    private void appendName(SpannableStringBuilder text, String name) {
        if (name == null || name.isEmpty()) {
            return;
        }
        int start = text.length();
        text.append(uiConfig.privacyPrefix).append(name).append(uiConfig.privacySuffix);
        text.setSpan(new ForegroundColorSpan(uiConfig.privacyLinkColor), start, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void clicked(String code, Context context, boolean checked) {
        if (uiClickListener == null) {
            return;
        }
        try {
            uiClickListener.onClick(code, context, new JSONObject().put("isChecked", checked).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Posts a success result with the given code (and token, when there is one) to the listener.
     */
    private void report(String code, String token) {
        // No path in this stub reaches onTokenFailed, so listeners only ever get success results
        // here. The real SDK also delivers errors to that method.
        String ret;
        try {
            JSONObject json = new JSONObject().put("code", code);
            if (token != null) {
                json.put("token", token);
            }
            ret = json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (loggerEnabled) {
            Log.d("UMVerify", ret);
        }
        mainHandler.post(() -> {
            if (authListener != null) {
                authListener.onTokenSuccess(ret);
            }
        });
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
