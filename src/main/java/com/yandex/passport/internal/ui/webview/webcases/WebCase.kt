package com.yandex.passport.internal.ui.webview.webcases

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.webkit.CookieManager
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * One flow of the web-case screen: the page it opens, the return URL that ends it, and what it does
 * with the pages the web view navigates to.
 */
abstract class WebCase {

    /** The page the screen opens first. */
    abstract val url: String

    /** The page the front-end goes to when the flow is done. */
    abstract val returnUrl: Uri

    /** The screen's title; null leaves the activity's own. */
    open fun getTitle(resources: Resources): String? = null

    /** Called for each page the web view is about to open. */
    abstract fun handleNavigation(activity: WebViewActivity, currentUri: Uri)

    /**
     * Lets the case see the navigation; the return URL is not loaded, every other page is.
     */
    open fun shouldInterceptUrl(activity: WebViewActivity, currentUri: Uri): Boolean {
        handleNavigation(activity, currentUri)
        return isUrlMatches(currentUri, returnUrl)
    }

    /** The same page: scheme, host and path equal; query and fragment are not compared. */
    protected fun isUrlMatches(currentUri: Uri, expected: Uri): Boolean =
        currentUri.scheme == expected.scheme &&
            currentUri.authority == expected.authority &&
            currentUri.path == expected.path

    /**
     * Ends the flow: the session cookies the web view holds for [currentUri] go back to the caller
     * as a [Cookie] with RESULT_OK.
     */
    protected fun finishCodeProcessing(activity: WebViewActivity, environment: Environment, currentUri: Uri) {
        val returnUrl = currentUri.toString()
        val cookies = CookieManager.getInstance().getCookie(returnUrl)
        val cookie = Cookie.create(PassportEnvironmentImpl.from(environment.integer), returnUrl, cookies)
        activity.setResult(Activity.RESULT_OK, Intent().putExtras(cookie.toBundle()))
        activity.finish()
    }
}
