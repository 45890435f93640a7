/*
 * Shows the SMS verification-code step of login: a six-cell code entry, a heading with the phone
 * number, and a resend button held back by a 60-second countdown. VerificationCodePage only wraps
 * VerificationCode in a drawable background. In VerificationCode, the counting flag decides
 * whether a LaunchedEffect runs the countdown, which rewrites countdownText once a second, and
 * enabled is derived from that text becoming empty. Entering six characters hands phone and code
 * to toLogin, while pressing resend resets both states and asks the LoginViewModel for a new code.
 */
package com.melnetro.life.ui.page.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.melnetro.life.R
import com.melnetro.life.ui.components.boxWithResourceBg
import com.melnetro.life.ui.components.BackView
import com.melnetro.life.ui.components.VerificationCodeField
import com.melnetro.life.ui.components.ZgTextButton
import com.melnetro.netmodule.viewmodel.LoginViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import unnamed.Logger

/**
 * The countdown lives in two states: counting says whether the countdown coroutine should be in
 * composition, and countdownText is the suffix shown on the resend button, empty once the
 * countdown ends.
 */
@Composable
fun VerificationCode(controller: NavController? = null, phone: String = "", viewModel: LoginViewModel, toLogin:(String,String)->Unit) {
    val counting = remember { mutableStateOf(true) }
    val countdownText = remember {
        mutableStateOf("(60s)")
    }
    // The resend button is enabled exactly when the suffix is empty, so the initial "(60s)" keeps
    // it disabled until the loop clears the text.
    val enabled = derivedStateOf{
        countdownText.countdownText.isEmpty()
    }

    // The effect exists only while counting is true; when the loop sets it false the effect leaves
    // composition, and the resend handler setting it true again starts a fresh loop from 59.
    if (counting.isCounting) {
        LaunchedEffect(key1 = enabled.isEnabled) {
            coroutineScope {
                // Counts down from 59 to 0, one step per second
                var time = 59
                // Trace: after 1 s the text is "(59s)", after 59 s "(1s)", and after 60 s time is
                // 0, so the text becomes empty, counting turns false, time drops to -1 and the
                // loop breaks.
                while (true) {
                    delay(1000)
                    val text = if (time == 0) "" else "($time" + "s)"
                    if (time == 0) counting.setCounting(false)
                    countdownText.countdownText = text
                    time--
                    if (time < 0) break
                }
            }
        }
    }
    val list = remember { Array(6) { "" }.asList().toMutableStateList()
    }


    Column {
        BackView(
            modifier = Modifier.padding(start = 16.dp, top = 31.dp),
            tint = Color.White
        ) {
            controller?.navigateUp()
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 30.dp, vertical = 4.dp)
        )
        {
           Text("输入短信验证码", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Medium, modifier = Modifier.padding(top = 10.dp))
            Text("已发送验证码至$phone", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Normal, modifier = Modifier.padding(top = 48.dp))
            Spacer(modifier = Modifier.height(12.dp))


            // The field is set up for six cells, and its onValueChange calls toLogin only when all
            // six characters are present, so a partial code never starts a login. The content
            // lambda draws a cell as a TextField showing the text it is given, and that
            // TextField's own onValueChange only logs.
            VerificationCodeField(
                length = 6,
                spacing = 5.dp,
                onValueChange = { code ->
                    if(code.length==6){
                        toLogin(phone,code)
                    }
                }
            ){text, _ ->
                TextField(
                    value = text,
                    onValueChange = { Logger.log("just for show onValueChange:$it") },
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(24f / 29f)
                        .background(Color.White.copy(alpha = 0.7f),shape = RoundedCornerShape(4.dp)),
                    enabled = true,
                    readOnly = false,
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center
                    ),
                    singleLine = false,
                    maxLines = 1,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { Logger.log("onDone") },
                        onGo = { Logger.log("onGo") },
                        onNext = { Logger.log("onNext") },
                        onPrevious = {
                            list[list.indexOfLast { it.isEmpty() }] = ""
                        },
                        onSearch = { Logger.log("onSearch") },
                        onSend = { Logger.log("onSend") }),
                    shape = RoundedCornerShape(4.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        disabledTextColor = Color.White,
                        cursorColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,// 交互下边下划线颜色
                        unfocusedIndicatorColor = Color.Transparent,// 非交互下下划线颜色
                        disabledIndicatorColor = Color.Transparent,// 禁用下划线颜色
                        placeholderColor = Color.Transparent,
                    ),

                    )
            }


            // The label appends the current suffix, for example "(42s)", and is the bare label
            // once the suffix is empty.
            ZgTextButton(
                text = "重新发送" + countdownText.countdownText,
                enabled = enabled.isEnabled,
            ) {
                // Resetting the text to "(60s)" disables the button at once, and setting counting
                // true brings the countdown effect back into composition.
                countdownText.countdownText = "(60s)"
                counting.setCounting(true)
                viewModel.getCode(phone)
            }
        }
    }

}
/**
 * Public entry point that draws VerificationCode over a drawable background, passing every
 * argument through unchanged.
 */
@Composable
fun VerificationCodePage(controller: NavController? = null, phone: String = "", viewModel: LoginViewModel, toLogin:(String,String)->Unit) {
    boxWithResourceBg(drawableRes = R.mipmap.denglu_beijng2,
                      content = {
                          VerificationCode(controller, phone, viewModel, toLogin)

                      })
}

/**
 * These private extensions only read or write each State's value under a name that fits its role
 * here, and hold no state of their own.
 */
private val MutableState<Boolean>.isCounting : Boolean
    get() {
        return value
    }

private fun MutableState<Boolean>.setCounting(counting: Boolean){
    value = counting
}


private val State<Boolean>.isEnabled : Boolean
    get() {
        return value
    }

/**
 * Both the countdown loop and the resend handler write through this accessor, so they change the
 * same state that enabled derives from.
 */
private var MutableState<String>.countdownText : String
    get() {
        return value
    }
    set(time) {
        value = time
    }
