/*
 * Builds a frame holding a centred logo spinner. createLayout makes a themed frame container and
 * attaches it to the receiver when the receiver can hold views. It then adds a spinner view,
 * builds the logo spinner around it with the isCheckable flag, and sizes that logo spinner to wrap
 * its content horizontally and stand 50 density-independent pixels high.
 */
package com.yandex.passport.internal.ui.account_upgrade

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.evraro.visum.layouts.LayoutContainer
import com.yandex.passport.common.ui.view.CommonSpinnerView
import com.yandex.passport.common.ui.view.createLogoSpinner
import display.DisplayHolder
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.views.ContextThemes
import app.views.ViewAttacher

internal class ButtonFrameLayout(context: Context, private val isCheckable: Boolean) : BaseLayout(context) {

    override fun HasContext.createLayout(): FrameLayout {
        val layout = LayoutContainer(ContextThemes.wrap(ctx, 0), 0, 0)
        if (this is ViewAttacher) {
            attachView(layout)
        }
        val layoutContext = layout.context
        // The spinner is created and added to the frame
        // The spinner is attached to the frame before the logo spinner is built around it.
        val spinner = CommonSpinnerView(ContextThemes.wrap(layout.ctx, 0))
        layout.attachView(spinner)
        val logoSpinner = layout.createLogoSpinner(layoutContext, isCheckable, spinner)
        logoSpinner.layoutParams = (layout.createLayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ) as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            // The 50 is in dp: multiplying by the screen density and truncating with toInt gives
            // pixels, so a density of 2.625 gives 131.25, stored as 131.
            height = (50 * DisplayHolder.displayMetrics.density).toInt()
        }
        return layout
    }
}
