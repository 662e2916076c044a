/*
 * Gives web cases defaults: no URL overriding, no error handling, and a single result from a
 * return URL. Subclasses supply buildReturnResult and webAmUrl; emitReturnUrl builds the result,
 * completes resultChannel and sets the flag that isFinished reports.
 */
package com.yandex.passport.internal.ui.common.web

import com.yandex.passport.common.Session
import com.yandex.passport.common.url.UrlUtils
import kotlinx.coroutines.CompletableDeferred

abstract class BaseWebCase<TReturnResult> : WebCaseNext<TReturnResult> {

    private val listeners = mutableSetOf<(TReturnResult) -> Unit>()
    private var finished = false
    override val resultChannel: CompletableDeferred<TReturnResult> = CompletableDeferred()

    override fun onNavigate(url: String) {
        // no op
    }

    override fun handleError(error: WebCaseNext.Error): Boolean = false

    override fun shouldOverrideUrl(url: String): Boolean {
        onNavigate(url)
        return false
    }

    override val isFinished: Boolean
        get() = finished

    override fun emitReturnUrl(returnUrl: String) {
        val result = buildReturnResult(returnUrl)
        // CompletableDeferred keeps only the first completion, so a later return URL is built but
        // not delivered.
        resultChannel.complete(result)
        finished = true
    }

    protected abstract fun buildReturnResult(returnUrl: String): TReturnResult

    /**
     * Query and scheme are ignored: only host and path must equal those of webAmUrl.
     */
    override fun matchesWebAmUrl(currentUrl: String): Boolean {
        return UrlUtils.getHost(webAmUrl) == UrlUtils.getHost(currentUrl) &&
            UrlUtils.getPath(webAmUrl) == UrlUtils.getPath(currentUrl)
    }

    protected open fun String.checkStatus(): Boolean = UrlUtils.getQueryParameter(this, "status") == "ok"

    open fun subscribe(
        block: (TReturnResult) -> Unit,
    ): Session {
        listeners.add(block)
        return Session { listeners.remove(block) }
    }

    companion object
}
