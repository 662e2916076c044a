/*
 * Turns one layout resource into a three-argument view factory. Each call inflates layoutRes with
 * the Context's LayoutInflater and ignores both integer arguments.
 */
package com.yandex.messaging.ui.timeline

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ResourceLayoutInflater(private val layoutRes: Int) : Lambda<View>(3), Function3<Context, Int, Int, View> {
    fun inflateLayout(ctx: Context, resId: Int, num: Int): View {
        // A null root with attachToRoot false returns the layout's top view unattached, without
        // layout params from a parent.
        return ((ctx.getSystemService("layout_inflater")) as LayoutInflater).inflate(this.layoutRes, null, false)
    }

    override fun invoke(ctx: Context, resId: Int, num: Int): View {
        return inflateLayout(ctx, resId, num)
    }

}
