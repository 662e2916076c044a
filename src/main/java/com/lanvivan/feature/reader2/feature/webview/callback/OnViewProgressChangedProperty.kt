/*
 * Read-only property reference giving access to a bound JsCallback's _onViewProgressChanged shared
 * flow.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * The getter signature string passed up declares a MutableSharedFlow result for reflection.
 */
internal class OnViewProgressChangedProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onViewProgressChanged",
    "get_onViewProgressChanged()Lkotlinx/coroutines/flow/MutableSharedFlow;", 0
) {
    override fun get(): Any? = (receiver as JsCallback)._onViewProgressChanged
}
