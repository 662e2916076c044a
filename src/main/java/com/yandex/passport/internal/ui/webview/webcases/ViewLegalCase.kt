package com.yandex.passport.internal.ui.webview.webcases

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.util.LegalUrlChecker

/**
 * Shows a legal page (terms, privacy policy) the sign-in screens link to. Other legal pages open
 * in place; any other link goes to the browser.
 */
internal class ViewLegalCase(data: Bundle) : WebCase() {

    constructor(params: WebCaseParams) : this(params.data)

    override val url: String = checkNotNull(data.getString(KEY_URL)) { "Missing legal url" }

    /** A legal page has no flow to end, so it has no return URL. */
    override val returnUrl: Uri
        get() = throw IllegalStateException("returnUrl is not applicable for ViewLegalCase")

    override fun handleNavigation(activity: WebViewActivity, currentUri: Uri) {
        // intentionally empty
    }

    override fun shouldInterceptUrl(activity: WebViewActivity, currentUri: Uri): Boolean {
        if (LegalUrlChecker.isLegalUrl(currentUri.toString())) {
            return false
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, currentUri))
        return true
    }

    companion object {
        private const val KEY_URL = "url"

        /** The case's data for the page at [url]. */
        @JvmStatic
        fun fromUrl(url: String): Bundle = Bundle().apply { putString(KEY_URL, url) }
    }
}
