package com.yandex.passport.sloth.command

import com.yandex.passport.common.web.BridgeMethod

/**
 * One command from the sign-in page: its method, the page's request id (the answer carries it
 * back) and the method's decoded data.
 */
data class JsCommand<D>(
    val method: BridgeMethod,
    val requestId: String,
    val data: D,
)
