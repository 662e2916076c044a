/*
 * Gives a read-only, receiver-bound property reference to JsCallback's _onReadingCFI flow.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

internal class OnReadingCfiProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onReadingCFI", "get_onReadingCFI()Lkotlinx/coroutines/flow/MutableSharedFlow;", 0
) {
    /**
     * Returns the flow object held by the receiver, not an emitted value.
     */
    override fun get(): Any? = (receiver as JsCallback)._onReadingCFI
}
