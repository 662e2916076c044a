/*
 * Adapts an already built ChatInfoLayout to the three-argument view factory shape. Each call
 * returns that layout's root and ignores the Context and both integers.
 */
package com.yandex.messaging.ui.timeline

import android.content.Context
import android.view.View

import app.view.ChatInfoLayout

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class RootViewProvider(private val layout: ChatInfoLayout) : Lambda<View>(3), Function3<Context, Int, Int, View> {
    fun getRootView(ctx: Context, resId: Int, num: Int): View {
        return layout.root
    }

    override fun invoke(ctx: Context, resId: Int, num: Int): View {
        return getRootView(ctx, resId, num)
    }

}
