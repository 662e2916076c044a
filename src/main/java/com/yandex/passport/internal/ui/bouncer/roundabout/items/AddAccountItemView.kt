/*
 * Shows one centered "add account" title in a frame container, styled with the roundabout account
 * background and the primary headline style. The title view is made at construction and exposed as
 * title so callers can set its text. createLayout themes the context, attaches the container to a
 * ViewAttacher receiver, and adds the title at full width.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import com.evraro.visum.layouts.LayoutContainer
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutTextStyles
import app.host.views.BaseLayout
import app.host.views.HasContext
import display.DisplayHolder
import app.views.ViewAttacher
import app.views.ViewStyler
import views.createView
import views.withTheme

class AddAccountItemView(context: Context) : BaseLayout(context) {

    /**
     * The same instance is added by createLayout, so its styling is fixed before layout.
     */
    private val titleView: TextView = createView<TextView>(withTheme(ctx, 0), 0, 0).also {
        ViewStyler.setBackgroundResource(it, R.drawable.passport_roundabout_account)
        it.id = R.id.passport_roundabout_add_new_title
        RoundaboutTextStyles.primaryHeadlineStyle.configure(it)
        it.gravity = Gravity.CENTER
    }

    private fun LayoutContainer.styleTitle(textView: TextView) {
        // Starts from the container's default params, then forces full width.
        textView.layoutParams = defaultLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
        }
        // Minimum 56dp height in pixels, for example 168px at density 3.0.
        textView.minHeight = (56 * DisplayHolder.displayMetrics.density).toInt()
    }

    val title: TextView
        get() = titleView

    override fun HasContext.createLayout(): FrameLayout {
        val ctx = withTheme(this.ctx, 0)
        val container = LayoutContainer(ctx, 0, 0)
        // The container is attached only when the receiver implements ViewAttacher.
        if (this is ViewAttacher) {
            attachView(container)
        }
        container.addChild(titleView) {
            container.styleTitle(it)
        }
        return container
    }
}
