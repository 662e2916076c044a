package com.yandex.passport.internal.ui.account_upgrade

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.evraro.visum.layouts.LayoutContainer
import com.yandex.passport.common.ui.view.CommonSpinner
import com.yandex.passport.common.ui.view.SpinnerUtils
import display.DisplayHolder
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.views.ContextThemes
import app.views.ViewAttacher
import views.createView

private class ButtonFrameLayout(context: Context, private val isCheckable: Boolean) : BaseLayout(context) {

    override fun HasContext.createLayout(): FrameLayout {
        val layout = LayoutContainer(ContextThemes.wrap(ctx, 0), 0, 0)
        // The container is attached only when this context is a ViewAttacher; otherwise it stays
        // detached.
        if (this is ViewAttacher) {
            attach(layout)
        }
        val layoutContext = layout.context
        // The spinner is created through the generic view factory and added to the frame
        val spinnerFactory: (Context, Int, Int) -> CommonSpinner = ::createView
        // The spinner is attached to the frame before the logo spinner is built around it.
        val spinner = spinnerFactory(ContextThemes.wrap(layout.ctx, 0), 0, 0)
        layout.attach(spinner)
        val logoSpinner = SpinnerUtils.createLogoSpinner(layout, layoutContext, isCheckable, spinner)
        logoSpinner.layoutParams = (layout.createLayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ) as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            // Height is 50 dp converted to pixels, e.g. density 2.0 gives 100 px; the fraction is
            // truncated.
            height = (50 * DisplayHolder.displayMetrics.density).toInt()
        }
        return layout
    }
}
