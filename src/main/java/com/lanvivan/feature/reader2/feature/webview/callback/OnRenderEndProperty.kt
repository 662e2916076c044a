/*
 * Reads _onRenderEnd from the bound JsCallback through a read-only property reference.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

internal class OnRenderEndProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onRenderEnd", "get_onRenderEnd()Lkotlinx/coroutines/flow/MutableSharedFlow;", 0
) {
    /**
     * Fails at read time if the receiver is null or not a JsCallback.
     */
    override fun get(): Any? = (receiver as JsCallback)._onRenderEnd
}
