/*
 * Contract for a web flow that watches navigation, handles load errors, and delivers its result
 * through resultChannel once a return URL is emitted.
 */
package com.yandex.passport.internal.ui.common.web

import kotlinx.coroutines.CompletableDeferred

interface WebCaseNext<TReturnResult> {

    val lastUrl: String?
    val isFinished: Boolean
    val webAmUrl: String
    val resultChannel: CompletableDeferred<TReturnResult>

    fun onNavigate(url: String)

    fun handleError(error: Error): Boolean

    fun shouldOverrideUrl(url: String): Boolean

    fun emitReturnUrl(returnUrl: String)

    fun matchesWebAmUrl(currentUrl: String): Boolean

    enum class Error {
        SSL,
        NETWORK,
        UNKNOWN,
    }
}
