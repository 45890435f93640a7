/*
 * Runs one-click phone-number login through the UMeng verify SDK, with WeChat OAuth and a
 * verification-code page as alternatives. onCreate stores the activity and calls initVerifyHelper,
 * which builds the token listener, configures the helper and then the custom authorization page;
 * any Throwable there falls back to openLoginPage. Token results are parsed on the UI thread and
 * then retried, exchanged with the server through oneClickLogin, or routed to the code-login page
 * or an error dialog. Successful server logins open MainActivity via startMainWithId and pass the
 * user info to UserSession.
 */
package com.melnetro.loginmodule;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentActivity;

import com.melnetro.life.MainActivity;
import com.melnetro.netmodule.net.Api;
import com.melnetro.netmodule.net.model.Params4SignInTelAuto;
import com.melnetro.netmodule.net.model.Params4SignInWxAuto;
import com.melnetro.netmodule.net.model.RequestData;
import com.melnetro.netmodule.net.model.ResponseItemData;
import com.melnetro.netmodule.net.model.UserLoginInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnetro.life.R;

import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.UserSession;

public class UVerifyLoginActivity2 extends FragmentActivity {

    /**
     * When true, token callbacks return early after resetLoginState instead of acting on the
     * result.
     */
    public boolean loginDone = false;
    /**
     * Last token from a success callback; it is sent with AppConfig.telSignInAppKey to
     * oneClickLogin.
     */
    public String token;

    public UMVerifyHelper verifyHelper;
    /**
     * Set by showErrorDialog and not cleared here, so at most one error dialog is built per
     * activity instance.
     */
    public AlertDialog dialog;
    public FallbackCallback callback;
    /**
     * Assigned to this in onCreate before initVerifyHelper, which relies on it for the helper
     * instance, resources, dialogs and runOnUiThread.
     */
    public ComponentActivity activity;
    /**
     * Mirrors the authorization page's privacy checkbox: reset in configureAuthUi, updated by
     * handleUiClick, and required before WeChat login starts.
     */
    public boolean privacyChecked;
    public UMTokenResultListener tokenListener;
    /**
     * Set when a success callback reports code 600001; a later failure with code 600011 then shows
     * the error dialog instead of the generic fallback.
     */
    public boolean smsSwitchAllowed;

    /**
     * Hides the SDK loading indicator and closes its authorization page; does nothing before
     * initVerifyHelper has created the helper.
     */
    public final void quitVerifyPage() {
        if (verifyHelper == null)
            return;
        verifyHelper.hideLoginLoading();
        verifyHelper.quitLoginPage();
    }

    /**
     * Needs verifyHelper and activity to be set, so it runs at the end of initVerifyHelper.
     */
    public final void configureAuthUi() {
        resetAuthConfigs();

        //自定义授权页面View
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();
        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.dialog_verify_custom2, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The close button leaves the SDK page and ends this activity without
                        // opening any other login route.
                        view.findViewById(R.id.verify_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                quitVerifyPage();
                                finish();
                            }
                        });
                        // Switches to the verification-code page; openLoginPage also finishes this
                        // activity.
                        view.findViewById(R.id.verify_code_login).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                quitVerifyPage();
                                openLoginPage(false, false, null);
                            }
                        });
                        view.findViewById(R.id.verify_login_weixin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // WeChat login proceeds only after the privacy checkbox was
                                // reported checked; its result reaches authListener once
                                // onActivityResult forwards it.
                                if (!privacyChecked) {
                                    Toast.makeText(UVerifyLoginActivity2.this, "请同意服务条款", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                quitVerifyPage();
                                UMShareAPI.get(UVerifyLoginActivity2.this).doOauthVerify(UVerifyLoginActivity2.this, SHARE_MEDIA.WEIXIN, authListener);
                            }
                        });
                    }
                })
                .build());

        // Starts unchecked to match setPrivacyState(false) below; handleUiClick updates it as the
        // user toggles the checkbox.
        privacyChecked = false;
        //修改授权页面样式
        UMAuthUIConfig config = new UMAuthUIConfig.Builder()
                .setAppPrivacyOne(activity.getResources().getString(R.string.loging_message_3), "https://web.app.example/mobile/privacyPolicy")
                .setAppPrivacyTwo(activity.getResources().getString(R.string.loging_message_2), "https://web.app.example/mobile/userAgreement")
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#999999"))
                .setCheckboxHidden(false)
                .setPrivacyState(false)
                .setPrivacyMargin(10)
                .setCheckedImgPath("ic_circle_checked")
                .setUncheckedImgPath("ic_circle_uncheck")
                .setNavHidden(true)
                .setNavTextColor(Color.BLACK)
                .setNavColor(Color.TRANSPARENT)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setSwitchAccHidden(true)
                .setNumberSize(28)//号码栏字体大小
                .setNumberColor(Color.WHITE)
                .setNumFieldOffsetY(320)
                .setLogBtnOffsetY(380)
                .setLogBtnMarginLeftAndRight(30)
                .setLogBtnHeight(50)
                .setLogBtnTextSize(16)//登录按钮文字字体大小
                .setLogBtnBackgroundDrawable(getDrawable(R.drawable.bg_white_round8_corner))  //登录按钮背景
                .setLogBtnTextColor(ContextCompat.getColor(activity, R.color.text_black_3)) //登录按钮文字
                .setLogBtnTextSizeDp(16)//登录按钮文本字号(dp)
                .setLogBtnText(activity.getResources().getString(R.string.verify_login_phone))  //登录按钮文本
                .setStatusBarColor(Color.parseColor("#2C4E5B")) //状态栏颜色
                .setWebNavTextColor(ContextCompat.getColor(this, R.color.text_black_6)) //webview标题字体颜色(注:隐私协议webview页面)
                .create();
        verifyHelper.setAuthUIConfig(config);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI finish the WeChat authorization started from the
        // custom page and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Exchanges an OAuth result for a server login. A bound-phone answer routes to the login page
     * with the platform id; otherwise the returned user info signs the user in.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String uid;
            // WeChat results are keyed by unionid, other platforms by uid. An empty value skips
            // the server call and only shows the unavailable toast.
            if (platform != SHARE_MEDIA.WEIXIN) uid = data.get("uid");
            else uid = data.get("unionid");
            if (!TextUtils.isEmpty(uid)) {
                String weChatAuthToken = data.get("access_token");
                String openId = data.get("openid");
                String id = uid;
                Params4SignInWxAuto params = new Params4SignInWxAuto();
                params.setOpenId(openId);
                params.setToken(weChatAuthToken);
                Api.Companion.getService().loginWithWx(new RequestData<>(params)).enqueue(new Callback<ResponseItemData<JsonElement>>() {
                    @Override
                    public void onResponse(Call<ResponseItemData<JsonElement>> call, Response<ResponseItemData<JsonElement>> response) {
                        ResponseItemData<JsonElement> responseBody = response.body();
                        JsonElement body = responseBody != null ? responseBody.getData() : null;
                        // A failed HTTP status, a missing body and non-object data all end with
                        // the same toast and no navigation.
                        if (!response.isSuccessful() || !(body instanceof JsonObject)) {
                            Toast.makeText(getApplicationContext(), "暂无法使用该登录方式", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JsonObject jObject = response.body().getData().getAsJsonObject();
                        // isBindPhone true sends the platform id to the login page. False means
                        // the data already holds a full UserLoginInfo, which opens MainActivity
                        // and is stored in UserSession.
                        if (Boolean.valueOf(jObject.get("isBindPhone").getAsBoolean())) {
                            openLoginPage(true, false, id); // 页面跳转
                        } else {
                            UserLoginInfo info = (new Gson()).fromJson(jObject, UserLoginInfo.class);
                            startMainWithId(info.getId());
                            //处理登录信息
                            UserSession.INSTANCE.onLogin(info);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseItemData<JsonElement>> call, Throwable t) {
                        Logger.info("user info", "onFailure Throwable:" + t.getMessage());
                        Toast.makeText(getApplicationContext(), "暂无法使用该登录方式", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "暂无法使用该登录方式", Toast.LENGTH_SHORT).show();
            }
            // Runs after either branch, so the keys are logged even when no id was found.
            Log.d("user info", "user info keys:" + data.keySet());
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Click listener for the SDK page: s is compared with event codes and s1 is parsed as JSON.
     * Only code 700003 events update privacyChecked from isChecked, and malformed JSON leaves the
     * previous value.
     */
    private void handleUiClick(String s, Context context, String s1) {
        Logger.debug("Uverify", "s = " + s + " -- s1 = " + s1);

        // 记录隐私协议复选框的勾选状态
        if (!"700002".equals(s) && "700003".equals(s)) {
            try {
                JSONObject processJObj = new JSONObject(s1);
                privacyChecked = processJObj.getBoolean("isChecked");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a single prompt offering code login. Any dismissal, by either button or otherwise,
     * finishes this activity through the dismiss listener.
     */
    public final void showErrorDialog(String message) {
        if (dialog != null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle("提示");
        builder.setMessage(TextUtils.isEmpty(message) ? "一键登录出现未知错误" : message);
        builder.setPositiveButton("验证码登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The code login page is started before the dismiss triggers finish.
                openLoginPage(false, false, null);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog = builder.create();
        // dialog 展示时配置按钮文字颜色
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog dialog = (AlertDialog) dialogInterface;
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF3E29"));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        // show can throw when the activity's window is no longer valid; the exception is only
        // printed.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. The listener must exist before getInstance, and the helper must exist
     * before setUIClickListener and configureAuthUi use it.
     */
    public void initVerifyHelper() {
        // Callbacks hand their work to activity.runOnUiThread, because toasts, dialogs and
        // activity starts need the main thread.
        tokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                Log.e("UVerify!!", "onTokenSuccess");
                Logger.debug("UVerify", "onTokenSuccess");
                if (loginDone) {
                    resetLoginState();
                    return;
                }
                Logger.debug("UVerify", Thread.currentThread().getName());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug("UVerify-ui", Thread.currentThread().getName());
                        UMTokenRet tokenRet = null;
                        try {
                            // A payload Gson cannot parse leaves tokenRet null. That skips every
                            // branch below except resetLoginState and the final log.
                            tokenRet = (new Gson()).fromJson(ret, UMTokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Code 600024 asks for the login token again through requestLoginToken
                        // rather than treating this as a result.
                        if (tokenRet != null && "600024".equals(tokenRet.getCode())) {
                            requestLoginToken();
                            return;
                        }

                        // 授权页已拉起，之后取号失败时允许提示切换到验证码登录
                        if (tokenRet != null && "600001".equals(tokenRet.getCode())) {
                            resetLoginState();
                            smsSwitchAllowed = true;
                            return;
                        }
                        // Any other parsed code is taken as a token result: the page closes and
                        // the token is exchanged with the server.
                        resetLoginState();
                        if (tokenRet != null) {
                            quitVerifyPage();
                            token = tokenRet.getToken();
                            Logger.info("UVerify", "获取token成功");
                            // 调用服务端号码登录接口
                            Api.Companion.getService().oneClickLogin(new RequestData<>(new Params4SignInTelAuto(token, AppConfig.telSignInAppKey))).enqueue(new Callback<ResponseItemData<UserLoginInfo>>() {
                                @Override
                                public void onResponse(Call<ResponseItemData<UserLoginInfo>> call, Response<ResponseItemData<UserLoginInfo>> response) {
                                    //处理登录信息
                                    try {
                                        // component1 reads the first field of the response body. A
                                        // null body throws here and is caught below, which shows
                                        // the failure toast with the exception message.
                                        UserLoginInfo info = response.body().component1();
                                        if (info != null) {
                                            startMainWithId(info.getId());
                                            UserSession.INSTANCE.onLogin(info);
                                        } else {
                                            Toast.makeText(UVerifyLoginActivity2.this, "登录失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(UVerifyLoginActivity2.this, "登录失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseItemData<UserLoginInfo>> call, Throwable t) {
                                    Toast.makeText(UVerifyLoginActivity2.this, "登录失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        Logger.info("UVerify", "成功:\n" + (tokenRet != null ? tokenRet.getCode() : null));
                    }
                });
            }

            @Override
            public void onTokenFailed(String ret) {
                Logger.info("UVerify %s", "onTokenFailed:" + ret);

                // Unlike the success path, state is reset before the loginDone check.
                resetLoginState();

                if (loginDone) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UMTokenRet tokenRet = null;
                        try {
                            tokenRet = (new Gson()).fromJson(ret, UMTokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Code 700000 only closes the page and this activity, with no fallback
                        // page.
                        if (tokenRet != null && "700000".equals(tokenRet.getCode())) {
                            quitVerifyPage();
                            finish();
                            return;
                        }
                        // Code 600012 closes the page and goes to the code login page.
                        if (tokenRet != null && "600012".equals(tokenRet.getCode())) {
                            quitVerifyPage();
                            finish();
                            openLoginPage(false, false, null);
                            return;
                        }

                        // Code 600011 shows the error dialog only after smsSwitchAllowed was set
                        // by a 600001 success callback; otherwise it takes the generic fallback
                        // below.
                        if (smsSwitchAllowed) {
                            if (tokenRet != null && "600011".equals(tokenRet.getCode())) {
                                quitVerifyPage();
                                showErrorDialog("获取token失败,建议您切换到验证码登录!");
                                return;
                            }
                        }

                        //未取到token,调用登录页面兜底
                        openLoginPage(false, false, null);
                        quitVerifyPage();
                        Logger.info("UVerify", "失败:\n" + ret);
                        // Every other failure, including an unparsable payload, opens the code
                        // login page, closes the SDK page, and notifies callback when one is set.
                        if (callback != null) {
                            callback.onFallback();
                        }
                    }
                });
            }
        };


        verifyHelper = UMVerifyHelper.getInstance(activity, tokenListener);
        Logger.log("umengSdkInfo configured");
        verifyHelper.setAuthSDKInfo(AppConfig.authSdkInfo);
        verifyHelper.checkEnvAvailable(2);
        verifyHelper.setAuthListener(tokenListener);
        verifyHelper.setLoggerEnable(true);

        Logger.info("UVerify", "正在调用预取号接口，请等待回调结果后进行其他操作");

        // Routes the page's click events to handleUiClick, which keeps privacyChecked current.
        verifyHelper.setUIClickListener(this::handleUiClick);

        //初始化后进行配置授权页面
        configureAuthUi();
    }


    public final void resetAuthConfigs() {
    }

    public final void resetLoginState() {
    }

    /**
     * Without a helper, falls back straight to the code login page. Otherwise it asks the SDK for
     * a token with timeout argument 5000, and the answer arrives in tokenListener.
     */
    public void requestLoginToken() {
        if (verifyHelper == null) {
            Logger.debug("UVerify", "checkRet = false ,终端不支持号码认证");
            resetLoginState();
            openLoginPage(false, false, null);
            return;
        }
        verifyHelper.getLoginToken(activity, 5000);
    }

    /**
     * The id becomes the last path segment of the view URI handed to MainActivity, with null
     * replaced by "0". For example, id "abc" gives a path ending in LoginPage/abc. This activity
     * finishes only when the start succeeds.
     */
    public final void openLoginPage(boolean fromAliLogin, boolean askToWx, String id) {
        if (id == null) id = "0";
        String url = String.format("http://www.app.example/LoginPage/%s", id);
        Uri uri = Uri.parse(url);

        Intent intent;
        try {
            // Class.forName on MainActivity's own name resolves that same class. A
            // ClassNotFoundException is only logged, and this activity stays open.
            intent = new Intent(Intent.ACTION_VIEW, uri, this, Class.forName(MainActivity.class.getName()));
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            Logger.log("ClassNotFoundException " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Passes the user id as the "id" extra. FLAG_ACTIVITY_CLEAR_TOP removes activities above an
     * existing MainActivity in the task, and this activity then finishes.
     */
    public final void startMainWithId(String id) {
        Intent intent = null;
        try {
            intent = new Intent(this, Class.forName(MainActivity.class.getName()));
            intent.putExtra("id", id);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw behind the system bars; the SDK page sets its own status bar color in
        // configureAuthUi.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        activity = this;

        // Any Throwable from SDK setup falls back to the code login page, so the user is never
        // left on an empty activity.
        try {
            initVerifyHelper();
        } catch (Throwable t) {
            openLoginPage(false, false, null);
            t.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK resources tied to this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Notified from the generic fallback branch of onTokenFailed when assigned to callback.
     */
    public interface FallbackCallback {
        void onFallback();
    }
}
