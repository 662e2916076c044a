/*
 * Builds a root that fills its parent and holds one progress view, hidden at first and toggled
 * through showProgress and hideProgress. The progress view is created once per layout instance.
 * Every toggle therefore acts on the same view that configureProgress sized and placed.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evraro.visum.layouts.d_2
import com.yandex.passport.common.ui.createProgressView
import app.host.views.BaseLayout
import app.host.views.HasContext
import metrics.displayMetrics
import app.views.ViewAttacher
import viewdsl.themed

internal class PlusDevicesLayout(activity: Activity) : BaseLayout(activity) {

    private val progress: View = createProgressView(
        context = activity,
        isInverse = true,
        alpha = 1f
    )

    override fun HasContext.buildLayout(): LinearLayout {
        val root = d_2(ctx.themed(0), 0, 0)
        if (this is ViewAttacher) attach(root)
        root.y(progress) { configureProgress(root, this) }
        root.layoutParams = root.k<LinearLayout.LayoutParams>(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The params are created with WRAP_CONTENT and then overridden, so the root fills its
            // parent in both directions.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return root
    }

    fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progress.visibility = View.GONE
    }

    private fun configureProgress(layout: d_2, progressView: View) {
        with(progressView) {
            // GONE rather than INVISIBLE, so the hidden indicator takes no space until
            // showProgress is called.
            visibility = View.GONE
            layout.gravity = Gravity.CENTER
            // 50dp square, centered in the parent
            layoutParams = layout.k<LinearLayout.LayoutParams>(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // 50 density-independent units times the screen density, truncated by toInt; at
                // density 2.75 each side becomes 137 px.
                width = (displayMetrics().density * 50).toInt()
                height = (50 * displayMetrics().density).toInt()
            }
        }
    }

}
