/*
 * Exposes a JsCallback's _onFilePagesCount flow through a receiver-bound, read-only property
 * reference.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * The receiver is stored untyped, and its type is checked only by the cast in get().
 */
internal class OnFilePagesCountProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onFilePagesCount",
    "get_onFilePagesCount()Lkotlinx/coroutines/flow/MutableSharedFlow;", 0
) {
    override fun get(): Any? = (receiver as JsCallback)._onFilePagesCount
}
