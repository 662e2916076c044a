/*
 * Property reference bound to one JsCallback that yields its _onRenderStart shared flow.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

internal class OnRenderStartProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onRenderStart", "get_onRenderStart()Lkotlinx/coroutines/flow/MutableSharedFlow;",
    0
) {
    /**
     * Each get() reads the field from the receiver again, and nothing is cached.
     */
    override fun get(): Any? = (receiver as JsCallback)._onRenderStart
}
