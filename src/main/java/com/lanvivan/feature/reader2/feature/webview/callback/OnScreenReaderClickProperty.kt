/*
 * Exposes _onScreenReaderClick of a bound JsCallback as a read-only reflective property reference.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Any receiver is accepted here, and only get() checks that it is a JsCallback.
 */
internal class OnScreenReaderClickProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onScreenReaderClick",
    "get_onScreenReaderClick()Lkotlinx/coroutines/flow/MutableSharedFlow;", 0
) {
    override fun get(): Any? = (receiver as JsCallback)._onScreenReaderClick
}
