package com.yandex.passport.sloth.ui

import com.yandex.passport.common.url.CommonUrl

/** What the sloth screen asks its web view to do. */
sealed interface WebAction {
    data class ExecJs(val js: String) : WebAction

    /** Loads [url], with [headers] added to the request when given. */
    data class LoadUrl(val url: CommonUrl, val headers: Map<String, String>?) : WebAction

    data object Reload : WebAction
}
