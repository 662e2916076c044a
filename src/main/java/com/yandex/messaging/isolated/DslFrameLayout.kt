/*
 * Frame layout that reports touches like its parent and hands BrickHost calls to a ViewBuilderImpl
 * producing FrameLayout LayoutParams; init then attaches this view through attachToManager.
 */
package com.yandex.messaging.isolated

import android.content.Context
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams
import app.view.BrickHost
import app.view.ViewBuilderImpl

class DslFrameLayout(
    context: Context,
    defStyleAttr: Int,
    defStyleRes: Int
) : TouchEventFrameLayout(context, null, defStyleAttr),
    BrickHost by ViewBuilderImpl(context, ::LayoutParams) {

    constructor(context: Context) : this(context, 0, 0)

    init {
        attachToManager(this)
    }
}
