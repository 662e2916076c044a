/*
 * Wraps one JsCallback instance's _onBookEnd flow as a bound, read-only property reference.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

internal class OnBookEndProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onBookEnd", "get_onBookEnd()Lkotlinx/coroutines/flow/MutableSharedFlow;", 0
) {
    /**
     * The receiver must be a JsCallback, or the cast fails on read.
     */
    override fun get(): Any? = (receiver as JsCallback)._onBookEnd
}
