package com.yandex.plus.home.feature.webviews.internal.container

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.yandex.plus.home.core.design.R
import app.support.isRtlContext as isRtl

/**
 * Container that wraps and moves all content that can be displayed inside modal view
 */
internal class ModalContainerView(
    context: Context,
    private val animated: Boolean,
    private val viewHolder: ContainerView,
    private val onHidden: () -> Unit,
) : FrameLayout(context), ContainerLifecycleCallbacks {
    /**
     * Cleared by showError and set again by an animated reload, so isReady stops re-triggering it.
     */
    private var visible = true

    init {
        // Applies elevation of one design unit so the container draws above sibling content.
        ViewCompat.setElevation(this, resources.getDimension(R.dimen.plus_sdk_mu_1))
        addView(viewHolder.getView())
    }

    /**
     * Off-screen offset follows layout direction: negative width for RTL, positive width
     * otherwise.
     */
    private val outOfScreenTranslation
        get() = if (context.isRtl()) -width.toFloat() else width.toFloat()

    override fun showLoading() {
        viewHolder.showContent()
    }

    override fun hideLoading() {
        viewHolder.hideContent()
    }

    /**
     * Slides the container off screen; onHidden runs once on cancel or end, so it fires even if
     * the animation is interrupted.
     */
    override fun showError() {
        if (animated) {
            visible = false
            translationX = 0f

            animate().translationX(outOfScreenTranslation)
                .setListener(object : AnimatorListenerAdapter() {
                    private var notified = false

                    override fun onAnimationCancel(animation: Animator) {
                        if (notified) return
                        notified = true
                        onHidden()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (notified) return
                        notified = true
                        onHidden()
                    }
                })
        } else {
            visible = false
            onHidden()
        }
    }

    override fun isReady(): Boolean {
        if (viewHolder.isAttached()) return true

        // Compares against the direction-aware off-screen offset.
        if (visible && translationX != outOfScreenTranslation) {
            showError()
            return true
        }

        return false
    }

    /**
     * Slides the container back in from the off-screen side; without animation nothing moves.
     */
    override fun reload() {
        if (animated) {
            visible = true
            translationX = outOfScreenTranslation
            animate().setListener(null).translationX(0f)
        }
    }

    override fun onDestroy() = viewHolder.onDestroy()

    override fun onResume() = viewHolder.onResume()

    override fun onStart() = viewHolder.onStart()

    override fun onPause() = viewHolder.onPause()
}
