/*
 * Empty FrameLayout that ties a LoadingAnimationController to window attachment: start is called
 * with this view once attached and stop once detached, each after the superclass call.
 */
package com.yandex.plus.home.feature.panel.internal.sections

import android.content.Context
import android.widget.FrameLayout
import panelshortcuts.LoadingAnimationController

internal class LoadingAnimationView(
    context: Context,
    private val animationController: LoadingAnimationController,
) : FrameLayout(context) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animationController.start(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationController.stop(this)
    }
}
