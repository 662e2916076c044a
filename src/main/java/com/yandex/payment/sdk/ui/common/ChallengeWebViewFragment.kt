/*
 * Hosts a 3-D Secure challenge page in the SDK web view and tells native code when the page
 * reports that it is finished. The factory builds the fragment with a view delegate and puts the
 * url, environment and trusted urls into its arguments. Binding the web view exposes a JavaScript
 * bridge, and that bridge hands the finish signal to whatever callback was registered.
 */
package com.yandex.payment.sdk.ui.common

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.ui.view.ScreenViewBuilder
import com.yandex.payment.sdk.ui.view.SdkWebView
import com.yandex.xplat.payment.sdk.WebViewTagForAnalytics

internal class ChallengeWebViewFragment : BaseWebViewFragment {

    constructor() : super()

    constructor(delegate: ScreenViewBuilder) : this() {
        attachDelegate(delegate)
    }

    override val analyticsTag: WebViewTagForAnalytics = WebViewTagForAnalytics.FORM_3DS

    override fun onBindWebView(it: SdkWebView) {
        super.onBindWebView(it)

        // Page script reaches the bridge under this exact name, so renaming it breaks the page's
        // completion signal.
        it.addJavascriptInterface(ChallengeJsBridge(), "yabankChallengeNativeObserver")
    }

    private var callback: ChallengeCallback? = null

    fun setCallback(callback: ChallengeCallback) {
        this.callback = callback
    }

    companion object ChallengeFragmentFactory {

        fun newInstance(
            delegate: ScreenViewBuilder,
            url: String,
            environment: PaymentSdkEnvironment,
            trustedUrls: List<String>,
        ): ChallengeWebViewFragment {
            val fragment = ChallengeWebViewFragment(delegate)
            fragment.arguments = BaseWebViewFragment.createArguments(url, environment, trustedUrls)
            return fragment
        }
    }

    interface ChallengeCallback {
        fun onChallengeFinished()
    }

    inner class ChallengeJsBridge {
        @JavascriptInterface
        fun challengeFinished() {
            // JavascriptInterface methods run on a web view background thread, so the callback is
            // posted to the main looper to reach UI code safely.
            Handler(Looper.getMainLooper()).post { notifyChallengeFinished(this@ChallengeWebViewFragment) }
        }

        private fun notifyChallengeFinished(fragment: ChallengeWebViewFragment) {
            // If setCallback was never called, the finish signal is dropped.
            fragment.callback?.onChallengeFinished()
        }
    }
}
