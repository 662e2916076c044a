/*
 * Handles navigation in popup windows by reporting each requested URL to the view model as OpenUrl
 * and opening it in another app with ACTION_VIEW.
 */
package com.yandex.passport.internal.ui.challenge.vpn

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yandex.passport.internal.util.startActivitySafely

internal class VpnWebViewClient(
    private val viewModel: VpnChallengeViewModel,
    private val activity: Activity?,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url
        if (uri != null) {
            viewModel.acceptWish(VpnChallengeViewModel.Wish.OpenUrl(uri.toString()))
            if (activity != null) {
                activity.startActivitySafely(
                    Intent(Intent.ACTION_VIEW, uri)
                )
            }
        }
        // True cancels the load in the popup, also when the request has no URL.
        return true
    }
}
