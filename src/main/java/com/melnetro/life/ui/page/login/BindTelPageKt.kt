/*
 * A phone-binding screen over a full-bleed background image. The user types an 11-character phone
 * number and a 6-character code, asks for a code, then binds through LoginViewModel.signIn with
 * the unionId passed in. BindTelPage owns the input state and passes values down to TelInput and
 * CodeInputNdGetCode. Those two drop edits that are too long before passing changes back up, and
 * their clear icons reset the value to an empty string. A non-null sign-in result saves the
 * account, sets an alias and then calls back.
 */
package com.melnetro.life.ui.page.login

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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.melnetro.life.GlobalUtil
import com.melnetro.life.R
import com.melnetro.life.ui.components.BackView
import com.melnetro.life.ui.components.ZgTextButton
import com.melnetro.life.ui.components.boxWithResourceBg
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.viewmodel.LoginViewModel
import unnamed.Logger
import unnamed.ThemeColors
import unnamed.ServiceLocator

    /**
     * A composable lambda that draws a placeholder in half-transparent white, in the same style as
     * the phone placeholder.
     */
    val bindTelPageContent : @Composable () -> Unit = {
        Text(
            "请输入验证码",
            color = Color(0xFFFFFFFF).copy(alpha = 0.5f),
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            letterSpacing = 0.sp
        )
    }

@Composable
fun BindTelPage(unionId: String, back:()->Unit, model: LoginViewModel = hiltViewModel()) {
    // The context is read during composition because the signIn callback runs outside composition,
    // where LocalContext can't be read.
    val context = LocalContext.current
    boxWithResourceBg(drawableRes = R.mipmap.denglu_beijng2, scale = ContentScale.FillBounds) {
        // rememberSaveable keeps the typed phone number across recreation. The code uses plain
        // remember, so it resets to empty.
        var tel = rememberSaveable { mutableStateOf("") }
        var code = remember { mutableStateOf("") }
        // The keys are the state holders themselves, which never change. derivedStateOf still
        // recomputes when their values change. For example, tel "13800000000" with code "12345"
        // gives false, and typing a sixth digit makes it true.
        val enable = remember(tel,code) {
            derivedStateOf {
                tel.value.trim().length==11&&code.value.length==6
            }
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            BackView(modifier = Modifier.padding(start = 1.dp, top = 31.dp), tint = Color.White) {
                Logger.log("BackView back click")
                back()
            }
            Column(modifier= Modifier
                .fillMaxSize()
                .padding(horizontal = 30.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start){
                Text(text="绑定手机号", modifier = Modifier.padding(top = 10.dp), color = Color.White,  fontSize = 28.sp,fontWeight = FontWeight.Medium)
                Text(text="为了提高账户安全，请马上绑定手机号码", modifier = Modifier.padding(top = 10.dp),
                    color = Color.White,fontSize = 14.sp)
                TelInput(value = tel.value, onValueChange = { tel.value = it })
                // The code request fires only when the trimmed phone has exactly 11 characters;
                // any other length makes the tap do nothing.
                CodeInputNdGetCode(code.value,{ code.value = it }) {
                    if(tel.value.trim().length==11){
                        model.getCode(tel.value.trim())
                    }
                }
                // enabled greys the button out. The handler checks the same condition again before
                // signing in.
                ZgTextButton(text = "立即绑定", enabled = enable.value, modifier =  Modifier
                    .padding(top = 28.dp)
                    .fillMaxWidth()
                ) {
                    if (enable.value){
                        Logger.log("start get wx bind tel ")
                        // signIn gets the phone number untrimmed. If login is null, nothing
                        // happens and the user stays on this page with the inputs kept.
                        model.signIn(tel.value, code.value, unionId ) { login ->
                            if(login!=null){
                                GlobalUtil.saveAccount(login)
                                ServiceLocator.setAlias(context)
                                Logger.log("登陆成功 跳转首页啦 ")
                               // The same back callback as the arrow leaves the page after a
                               // successful bind.
                               back()
                            }
                        }
                    }
                }
            }

        }

    }
}

@Composable
private fun CodeInputNdGetCode(phone: String, onPhoneChange: (String) -> Unit, sendCode:()->Unit){
    Box(modifier = Modifier
        .padding(top = 12.dp)
        .fillMaxWidth()){
        // height is used as the clear icon's end padding, so 105.dp keeps the icon to the left of
        // the overlaid get-code text. An edit is kept only if its trimmed length is 6 or less, so
        // a seventh digit is dropped. "123456 " passes the check, but its untrimmed length of 7
        // keeps the bind button disabled.
        NormalInputLayout(modifier = Modifier.fillMaxWidth(), value = phone, height = 105.dp,  onValueChange = {
            if(it.trim().length<=6){
                onPhoneChange(it)
            }
        }){
            onPhoneChange("")
        }
        // This text sits over the field's right end inside the Box. The outer padding lies outside
        // the grey chip and the inner padding inside it. clickable comes last, so the whole chip
        // responds to taps.
        Text(text="获取验证码", modifier = Modifier
            .padding(end = 8.dp)
            .align(Alignment.CenterEnd)
            .background(color = Color(0xFFF2F3F7), shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 5.dp, vertical = 4.dp)
            .clickable(useIndication = false) {
                Logger.log("start get code")
                sendCode()
            }, color = ThemeColors.primaryColor(), fontSize = 15.sp, letterSpacing = 0.sp)
    }
}

@Composable
private fun TelInput(value:String = "",onValueChange: (String) ->Unit = {}){
    Box(modifier = Modifier
        .padding(top = 50.dp)
        .fillMaxWidth()){
        // Same filter as the code field, with a limit of 11 trimmed characters.
        TelephoneInputLayout(modifier = Modifier.fillMaxWidth(), value = value, onValueChange = {
            if(it.trim().length<=11){onValueChange(it)}
        } ){
            onValueChange("")
        }
    }
}

/**
 * The default modifier adds 80.dp of top padding. Any modifier passed in replaces it, so callers
 * that pass only fillMaxWidth get no top padding. The translucent rounded background is always
 * added to the modifier given.
 */
@Composable
fun NormalInputLayout(
    modifier:Modifier = Modifier
        .padding(top = 80.dp)
        .fillMaxWidth(), value:String ="", height: Dp = 0.dp, onValueChange: (String) ->Unit = {}, onClear:()->Unit = {}){
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier.background(color = Color.White.copy(alpha = 0.3f), shape = RoundedCornerShape(8.dp)),
        textStyle = TextStyle(
            color = Color.White,
            fontSize = 17.sp
        ),
        placeholder = {},
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(8.dp),
        colors = TextFieldDefaults.textFieldColors(placeholderColor = Color.White.copy(alpha = 0.5f), focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent, disabledTextColor = Color.White, disabledIndicatorColor = Color.Transparent, cursorColor = Color.White),
        trailingIcon = {
            AnimatedVisibility(visible = value.isNotEmpty()) {
                // The icon shows only while the value isn't empty. A tap calls onClear, and both
                // callers pass a lambda that sets the value to "".
                Image(painter = painterResource(id = R.drawable.ic_del_clear), contentDescription = "clear", modifier = Modifier
                    .padding(end = height)
                    .clickable {
                        onClear()
                    })
            }
        }
    )
}
