/*
 * Binds a read-only property reference to one JsCallback's _onBookEndFreeFragment shared flow.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

internal class OnBookEndFreeFragmentProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onBookEndFreeFragment",
    "get_onBookEndFreeFragment()Lkotlinx/coroutines/flow/MutableSharedFlow;", 0
) {
    /**
     * Fails at read time unless the receiver is a JsCallback.
     */
    override fun get(): Any? = (receiver as JsCallback)._onBookEndFreeFragment
}
