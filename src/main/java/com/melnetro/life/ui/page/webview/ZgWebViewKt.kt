/*
 * Shows a URL on a full-screen page: a top bar with the page title and a back button, an error
 * view, a loading bar, and then a WebView that fills the remaining height. The title, the errors
 * and the load progress all come from one remembered web view state. The WebView updates that
 * state as it loads, so the bar and the indicators recompose while loading proceeds. A remembered
 * client logs page starts and errors, then defers to its superclass. The WebView does not capture
 * back presses, so the page is left through the back callback.
 */
package com.melnetro.life.ui.page.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.melnetro.life.ui.components.ErrorOrEmptyView
import unnamed.Logger
import unnamed.ThemeColors
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * The caller gives the address to load, and back runs when the toolbar back button is tapped.
 */
@Composable
fun ZgWebViewPage(
    url: String,
    back:() -> Unit
) {
    // Runs on every recomposition, so one visit can log the URL many times.
    Logger.log("WebViewPage Web H5 url :$url")
    // The title, the error check, the progress bar and the WebView all share this state; the title
    // stays empty until the page reports one.
    val webViewState = rememberWebViewState(url)
    val navigator = rememberWebViewNavigator()
    Column(
        Modifier
            .systemBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top, //改变子组件的总体布局方向。LinearLayout的总体方向为竖直方向的时候，改属性改变内部子组件集体在竖直方向上的摆放位置。
        horizontalAlignment = Alignment.Start  //设置每个子组件在水平方向的具体位置。
    ) {
        TopAppBar(
            title = {
                val title = webViewState.pageTitle
                Text(
                    text = title ?: "",
                    color =ThemeColors.contentColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.sp,
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = back,
                    content = ZgWebViewComposableSingletons.backIcon
                )
            },
        )

      // Shown whenever the current request has recorded any error; the WebView below is still
      // composed, so both can appear at once.
      if (webViewState.errorsForCurrentRequest.isNotEmpty()) {
          ErrorOrEmptyView()
      }
        // Progress is a fraction from 0 to 1; when the state is not loading, nothing is drawn and
        // the WebView moves up.
        when (val loadingState = webViewState.loadingState) {
            is LoadingState.Loading -> {
                LinearProgressIndicator(
                    progress = loadingState.progress,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            else -> {

            }
        }

        // Remembered so the same client object survives recomposition and no new client is built
        // on each pass.
        val webClient = remember {
            object : AccompanistWebViewClient() {
                override fun onPageStarted(
                    view: WebView,
                    url: String?,
                    favicon: Bitmap?
                ) {
                    Log.d("Accompanist WebView", "Page started loading for $url")
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    Log.d("Accompanist WebView", "Page onReceivedError $error ")
                    super.onReceivedError(view, request, error)
                }

                /**
                 * Only logs the error; the superclass decides whether the load proceeds or is
                 * cancelled.
                 */
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    Log.d("Accompanist WebView", "Page onReceivedSslError $error ")
                    super.onReceivedSslError(view, handler, error)
                }
            }
        }

        // A custom WebViewClient and WebChromeClient can be provided via subclassing
        WebView(
            state = webViewState,
            modifier = Modifier.weight(1f),
            captureBackPresses = false,
            navigator = navigator,
            onCreated = { webView ->
                webView.settings.userAgentString ="mytaste-android-1.0.2"
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                webView.settings.builtInZoomControls = true
                webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            },
            client = webClient
        )
    }
}

/**
 * Decodes percent escapes as UTF-8 and turns '+' into a space, so "a%20b+c" becomes "a b c"; a
 * malformed escape throws IllegalArgumentException.
 */
fun String.decodeUrl(): String {
    val encoded = URLDecoder.decode(this, StandardCharsets.UTF_8.toString())
    return encoded ?: ""
}

/**
 * Form-encodes as UTF-8, so spaces become '+' and reserved characters are escaped: "a b/c" becomes
 * "a+b%2Fc", which decodeUrl turns back into "a b/c".
 */
fun String.encodeUrl(): String {
    val encoded = URLEncoder.encode(this, StandardCharsets.UTF_8.toString())
    return encoded ?: ""
}
