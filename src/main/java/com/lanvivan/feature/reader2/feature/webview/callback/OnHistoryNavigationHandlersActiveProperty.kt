/*
 * Wraps the _onHistoryNavigationHandlersActive flow of a given JsCallback as a bound, read-only
 * property reference.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * The member name and getter signature passed to the superclass must match the field on
 * JsCallback.
 */
internal class OnHistoryNavigationHandlersActiveProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onHistoryNavigationHandlersActive",
    "get_onHistoryNavigationHandlersActive()Lkotlinx/coroutines/flow/MutableSharedFlow;", 0
) {
    override fun get(): Any? = (receiver as JsCallback)._onHistoryNavigationHandlersActive
}
