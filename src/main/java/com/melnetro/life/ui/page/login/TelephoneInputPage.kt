/*
 * Builds the phone-number login flow in Compose, driven by the codeResult and loginResult LiveData
 * of LoginViewModel. TelephoneInputPage observes both and picks one screen: after a login result
 * it either navigates up or shows BindTelPage. After a successful code request it shows
 * VerificationCodePage, and with an id it shows BindTelPage. Otherwise it shows the TelephoneInput
 * form over a video player. TelephoneInput keeps the typed number and the privacy-agreement flag,
 * and the agreement must be given before a code request or WeChat login proceeds.
 * TelephoneInputLayout is a stateless text field whose value and callbacks come from
 * TelephoneInput.
 */
package com.melnetro.life.ui.page.login

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.android.exoplayer2.ExoPlayer
import com.melnetro.life.GlobalUtil
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.BackView
import com.melnetro.life.ui.components.ZgTextButton
import com.melnetro.life.ui.page.news.play.AndroidPlayerViewWithModifier
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.life.ui.theme.updateStatusBarColor
import com.melnetro.life.utils.PhoneVisualTransformation
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.UserLoginInfo
import com.melnetro.netmodule.viewmodel.LoginViewModel
import com.melnetro.widget.accentSpanStyle
import com.melnetro.widget.plainSpanStyle
import com.melnetro.widget.PrivacyPolicyDialog
import kotlinx.coroutines.launch
import unnamed.AgreementHandler
import unnamed.ConditionChecker
import unnamed.ErrorResult
import com.google.gson.JsonObject as JsonData
import unnamed.LinkText
import unnamed.Logger
import unnamed.ServiceLocator
import unnamed.SuccessResult
import unnamed.ToastUtil2
import unnamed.loginWeixin

/**
 * Both the code button and the WeChat icon check privacyAgreed first. On the first tap they only
 * open the dialog, and the user must tap again after agreeing.
 */
@Composable
fun TelephoneInput(
    controller: NavController? = null,
    viewModel: LoginViewModel,
) {
    val context = LocalContext.current
    // A null activity makes the WeChat login call below do nothing, because it is safe-called.
    val activity = context as? Activity
    // These flags use remember rather than rememberSaveable, so they reset when the activity is
    // recreated, while inputText survives.
    var dialogVisible by remember { mutableStateOf(false) }
    var privacyAgreed by remember { mutableStateOf(false) }
    // The first lambda accepts the policy and reports agreement through AgreementHandler. The
    // lambda after the link list only hides the dialog, and the trailing lambda receives the
    // tapped link's URL.
    PrivacyPolicyDialog(
        dialogVisible,
        { dialogVisible = false; privacyAgreed = true; AgreementHandler.onAgreed(ConditionChecker.check()) }, null,
        stringResource(R.string.privacy_policy_title), listOf(
            LinkText(stringResource(R.string.privacy_policy_pre), null, plainSpanStyle),
            LinkText(
                stringResource(R.string.user_agreement),
                "https://web.app.example/mobile/userAgreement", accentSpanStyle
            ),
            LinkText(
                stringResource(R.string.privacy_policy),
                "https://web.app.example/mobile/privacyPolicy", accentSpanStyle
            )
        ),
        { dialogVisible = false }
    ) {
        // The URL goes through encodeUrl before it is appended as the route argument after
        // WebViewPage.
        controller?.navigate("${EasyNavDest.WebViewPage}/${it.encodeUrl()}")
    }
    // The stored value holds only what was typed, because PhoneVisualTransformation changes the
    // display and not the value.
    var inputText by rememberSaveable { mutableStateOf("") }
    // trim removes only leading and trailing whitespace. For example, "13800138000" has length 11
    // and enables the button, while "1380013800" (10) leaves it disabled.
    val enabled by derivedStateOf { inputText.trim().length == 11 }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        BackView(modifier = Modifier.padding(start = 1.dp, top = 31.dp), Color.White) {
            Logger.debug("BackView back click")
            controller?.navigateUp()
        }
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 30.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                "验证码登录", Modifier.padding(top = 10.dp), color = Color.White,
                fontSize = 28.sp, fontWeight = FontWeight.Medium
            )

            // An edit is rejected whole, not truncated. Pasting 12 digits leaves the previous text
            // unchanged. The trailing lambda is the clear icon's action.
            TelephoneInputLayout(Modifier
                .padding(top = 80.dp)
                .fillMaxWidth(), inputText, {
                // input longer than 11 characters is ignored
                if (it.trim().length <= 11) inputText = it
            }) { inputText = "" }

            ZgTextButton("获取验证码", enabled, Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()) {
                if (!privacyAgreed) {
                    dialogVisible = true
                } else {
                    // The outcome arrives through viewModel.codeResult, which TelephoneInputPage
                    // observes to switch to the verification page.
                    viewModel.getCode(inputText)
                }
            }

            Text(
                "其他登录方式",
                Modifier
                    .padding(top = 78.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color.White.copy(.6f),
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )

            Image(
                painter = painterResource(id = R.mipmap.ic_weixin),
                contentDescription = null, Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 21.dp)
                    .clickable(false) {
                        // This is the same agreement gate as the code button.
                        if (!privacyAgreed) {
                            dialogVisible = true
                        } else {
                            // The login continues only when the returned data contains
                            // access_token. openid is passed as is and may be null.
                            activity?.loginWeixin { uid, data ->
                                Logger.debug("wxLogin use uid:$uid")
                                data["access_token"]?.let {
                                    // The first callback saves the account and signals login
                                    // success only when it receives a non-null value. The second
                                    // callback only logs the id it gets.
                                    viewModel.wxLogin(it, data["openid"], {
                                        it?.run {
                                            GlobalUtil.saveAccount(this)
                                            ServiceLocator.onLoginSuccess(activity)
                                        }
                                    }) {
                                        Logger.debug("wxLogin toBindTel id:$it,uId:${uid}")
                                    }
                                }
                            }
                        }
                    },
            )
            // The checkbox flips the flag. Agreement is reported only when the flag turns on, and
            // unchecking calls nothing.
            PrivacyPolicyView(
                privacyAgreed,
                Modifier.padding(start = 2.dp, top = 20.dp, end = 2.dp),
                {
                    controller?.navigate("${EasyNavDest.WebViewPage}/${"https://web.app.example/mobile/userAgreement".encodeUrl()}")
                },
                {
                    controller?.navigate("${EasyNavDest.WebViewPage}/${"https://web.app.example/mobile/privacyPolicy".encodeUrl()}")
                }) {
                privacyAgreed = !privacyAgreed
                if (privacyAgreed) {
                    AgreementHandler.onAgreed(ConditionChecker.check())
                }
            }
        }
    }
}

/**
 * The field keeps no state of its own. The value, edits and clearing all go through the caller's
 * parameters.
 */
@Composable
fun TelephoneInputLayout(
    modifier: Modifier = Modifier
        .padding(top = 80.dp)
        .fillMaxWidth(), value: String = "", onValueChange: (String) -> Unit = {}, clear: () -> Unit = {}
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .background(
                Color.White.copy(alpha = 0.3f), RoundedCornerShape(8.dp)
            ),
        textStyle = TextStyle(color = Color.White, fontSize = 17.sp),
        placeholder = { Text("请输入手机号") },
        leadingIcon = { Text("+86", color = Color.White) },
        trailingIcon = {
            AnimatedVisibility(value.isNotEmpty()) {
                // The clear icon is visible only while the value is non-empty, so clearing an
                // empty field cannot be triggered.
                Image(painter = painterResource(id = R.drawable.ic_del_clear),
                    contentDescription = "clear",
                    modifier = Modifier.clickable {
                        clear.invoke()
                    })
            }
        },
        visualTransformation = PhoneVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        singleLine = true,
        maxLines = 1,
        colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = Color.White,
            cursorColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            placeholderColor = Color.White.copy(alpha = 0.5f)
        ),
        shape = RoundedCornerShape(8.dp)
    )
}

/**
 * The screen is chosen from the observed results on each recomposition. A login result takes
 * precedence over a code result.
 */
@Composable
fun TelephoneInputPage(id: String?, navController: NavController?, player: ExoPlayer, viewModel: LoginViewModel = hiltViewModel()) {
    Logger.debug("TelephoneInputPage... id :$id")
    updateStatusBarColor(Color.Black.copy(0f))
    val scope = rememberCoroutineScope()
    val result = viewModel.codeResult.observeAsState()
    val sign = viewModel.loginResult.observeAsState()
    val context = LocalContext.current
    when (val st = sign.value) {
        is SuccessResult<*> -> {
            Logger.debug("TelephoneInputPage result :$st")
            (st.item as? JsonData)?.let {
                Logger.debug("result.item is JsonObject")
                // The isBindPhone flag picks the branch. When false, the page navigates up. When
                // true, it shows BindTelPage with unionId.
                val isBindPhone = it.get("isBindPhone").asBoolean
                val unionId = it.get("unionId").asString
                if (!isBindPhone) {
                    // The effect is keyed on the result, so navigateUp runs once per new result
                    // rather than on every recomposition.
                    LaunchedEffect(st) { navController?.navigateUp() }
                } else {
                    BindTelPage(unionId, { navController?.navigateUp() })
                }
            }
            (st.item as? UserLoginInfo)?.let {
                Logger.debug("TelephoneInputPage result.item is UserLoginInfo")
                if (!it.isBindPhone) {
                    LaunchedEffect(st) { navController?.navigateUp() }
                } else {
                    BindTelPage(it.unionId, { navController?.navigateUp() })
                }
            }
        }

        else -> {
            // The verification page shows only when the code request succeeded and no id was
            // given (with an id, the bind page asked for the code and stays). It receives the
            // second value of the code result pair.
            if (result.value?.first is SuccessResult<*> && id.isNullOrEmpty()) {
                    // signIn runs in the composition's coroutine scope. A non-null result is saved
                    // as the account, and login success is then signalled with the context.
                    VerificationCodePage(navController, result.value!!.second, viewModel) { tel, code ->
                        scope.launch {
                            viewModel.signIn(tel, code, null) {
                                it?.run {
                                    GlobalUtil.saveAccount(this)
                                    ServiceLocator.onLoginSuccess(context)
                                }
                            }
                        }
                    }
            } else
                if (id != null && id.isNotEmpty()) {
                    Logger.debug("TelephoneInputPage... id :$id")
                    BindTelPage(id, { navController?.navigateUp() })
                } else Box(Modifier.fillMaxSize()) {
                    // Box draws its children in order, so the player fills the background and the
                    // form is drawn on top of it.
                    AndroidPlayerViewWithModifier(false, Modifier
                        .fillMaxSize()
                        .clickable(false, false) {}, LocalContext.current, player)
                    TelephoneInput(navController, viewModel)
                }
        }
    }
    // This effect is keyed on the code result, so a toast appears once per new value. It shows the
    // first element's message whether that element is a success or an error.
    LaunchedEffect(result.value) {
        result.value?.first?.run {
            ToastUtil2.show(context, this.message)
        }
    }
    // Only an ErrorResult produces a toast. A successful login result shows no message here.
    LaunchedEffect(sign.value) {
        (sign.value as? ErrorResult)?.apply {
            ToastUtil2.show(context, message)
        }
    }
}
