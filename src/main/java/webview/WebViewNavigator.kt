package webview

import android.content.Context
import android.content.Intent
import com.lanvivan.feature.webview.api.WebViewParams

/** Opens the app's web view screen with [WebViewParams]. */
interface WebViewNavigator {

    fun openWebView(params: WebViewParams)

    /** The intent of the web view screen, for callers that start it themselves. */
    fun buildIntent(context: Context, params: WebViewParams): Intent

    /** The name the screens use for [openWebView]. */
    fun open(params: WebViewParams) = openWebView(params)
}
