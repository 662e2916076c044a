/*
 * Gives reflective, read-only access to _onBookmarkActive on the JsCallback it is bound to.
 */
package com.lanvivan.feature.reader2.feature.webview.callback

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * The name and JVM getter signature passed up identify the member for reflection.
 */
internal class OnBookmarkActiveProperty(receiver: Any?) : PropertyReference0Impl(
    receiver, JsCallback::class.java, "_onBookmarkActive",
    "get_onBookmarkActive()Lkotlinx/coroutines/flow/MutableSharedFlow;", 0
) {
    override fun get(): Any? = (receiver as JsCallback)._onBookmarkActive
}
