/*
 * Receiver-bound, read-only property reference resolving to the _onVersion flow on a JsCallback.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

internal class OnVersionProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onVersion", "get_onVersion()Lkotlinx/coroutines/flow/MutableSharedFlow;", 0
) {
    /**
     * Returns the flow object, not any value emitted through it.
     */
    override fun get(): Any? = (receiver as JsCallback)._onVersion
}
