/*
 * Bound, read-only property reference resolving to a JsCallback's _onHorizontalOffsetChange shared
 * flow.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

internal class OnHorizontalOffsetChangeProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onHorizontalOffsetChange",
    "get_onHorizontalOffsetChange()Lkotlinx/coroutines/flow/MutableSharedFlow;", 0
) {
    /**
     * The receiver type is not checked at construction, so a wrong receiver fails only here.
     */
    override fun get(): Any? = (receiver as JsCallback)._onHorizontalOffsetChange
}
