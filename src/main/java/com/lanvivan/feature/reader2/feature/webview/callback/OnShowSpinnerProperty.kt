/*
 * Binds to a JsCallback and hands out its _onShowSpinner flow as a read-only property value.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

internal class OnShowSpinnerProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onShowSpinner", "get_onShowSpinner()Lkotlinx/coroutines/flow/MutableSharedFlow;",
    0
) {
    /**
     * The return type is Any?, so callers must cast back to the flow type themselves.
     */
    override fun get(): Any? = (receiver as JsCallback)._onShowSpinner
}
