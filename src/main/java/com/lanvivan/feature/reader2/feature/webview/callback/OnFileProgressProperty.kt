/*
 * Binds to a JsCallback and reads its _onFileProgress flow whenever the reference is invoked.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

internal class OnFileProgressProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onFileProgress", "get_onFileProgress()Lkotlinx/coroutines/flow/MutableSharedFlow;",
    0
) {
    /**
     * A null or non-JsCallback receiver makes this cast fail.
     */
    override fun get(): Any? = (receiver as JsCallback)._onFileProgress
}
