/*
 * Hosts one progress indicator built from ProgressPropertiesImpl inside a container layout. The
 * indicator is created once in init and later placed by createLayout, which sizes and centers it
 * through configureProgressView.
 */
package com.yandex.passport.internal.ui.router

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.evraro.visum.layouts.LayoutContainer
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.views.ContextThemes
import app.views.ViewAttacher
import app.views.ViewStyler

class RouterProgressView(
    context: Context,
    private val progressProperties: ProgressPropertiesImpl,
    visible: Boolean,
) : BaseLayout(context) {

    private val progressSize: ProgressSize.ProgressSizeSet
    private val progress: View

    init {
        // Centering is applied by the gravity set in configureProgressView.
        progress = createProgressView(this, context, progressProperties, visible, centered = false)
        progressSize = progressProperties.size.dimensions
    }

    fun getProgress(): View = progress

    override fun HasContext.createLayout(): FrameLayout {
        val ctx = ContextThemes.wrap(this.ctx, 0)
        val containerLayout = LayoutContainer(ctx, 0, 0)

        // The container is attached only when the receiver also implements ViewAttacher; otherwise
        // it is just returned.
        if (this is ViewAttacher) {
            attachView(containerLayout)
        }

        ViewStyler.applyStyle(containerLayout, 0)

        containerLayout.include(progress) { configureProgressView(containerLayout, this) }

        return containerLayout
    }

    private fun configureProgressView(layout: LayoutContainer, progress: View) {
        val lp = layout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // The cast throws ClassCastException if createLayoutParams returns any other params type.
        var layoutParams = lp as FrameLayout.LayoutParams
        // Lottie animations take their width from the size set and any other animation wraps its
        // content, while the height always comes from the size set.
        layoutParams.width = if (progressProperties.animation is ProgressAnimation.Lottie) {
            progressSize.width
        } else {
            WRAP_CONTENT
        }
        layoutParams.height = progressSize.height
        layoutParams.gravity = Gravity.CENTER
        progress.layoutParams = layoutParams
    }
}
