package com.yandex.messaging.ui.chatlist.toolbar

import android.content.Context
import android.view.View

import kotlin.jvm.functions.Function3

// Always returns the captured view, ignoring the requested style.
class ConstantViewFactoryOne(
    private val view: View
): Function3<Context, Int, Int, View> {

    /**
     * The same instance is returned on every call, and the context is ignored. A View can have
     * only one parent, so the result must not be attached twice.
     */
    override fun invoke(ctx: Context, defStyleAttr: Int, defStyleRes: Int): View = view
}
