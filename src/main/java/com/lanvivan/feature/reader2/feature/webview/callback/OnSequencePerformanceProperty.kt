/*
 * Read-only property reference that resolves, on a bound JsCallback, to its _onSequencePerformance
 * flow.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

internal class OnSequencePerformanceProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onSequencePerformance",
    "get_onSequencePerformance()Lkotlinx/coroutines/flow/MutableSharedFlow;", 0
) {
    /**
     * The cast throws for a receiver of any other type, including null.
     */
    override fun get(): Any? = (receiver as JsCallback)._onSequencePerformance
}
