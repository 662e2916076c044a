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
import app.views.ContextThemes
import app.views.ViewAttacher
import app.views.ViewStyler

/**
 * Single add-account row whose content is one centred, full-width title.
 */
class AddAccountItemView(context: Context) : BaseLayout(context) {

    private val titleView = createTextView {
        ViewStyler.setBackground(it, R.drawable.passport_roundabout_account)
        it.id = R.id.passport_roundabout_add_new_title
        RoundaboutTextStyles.primaryHeadlineStyle.applyTo(it)
        it.gravity = Gravity.CENTER
    }

    private fun LayoutContainer.styleTitle(textView: TextView) {
        // The params start as WRAP_CONTENT, then width is widened to MATCH_PARENT so the title and
        // its background span the container.
        textView.layoutParams = defaultLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            width = MATCH_PARENT
            height = WRAP_CONTENT
        }
        // 56 dp converted to pixels and truncated by toInt, e.g. density 2.75 gives 154 px.
        textView.minHeight = (56 * DisplayHolder.displayMetrics.density).toInt()
    }

    fun getTitle(): TextView {
        return titleView
    }

    override fun HasContext.createLayout(): FrameLayout {
        val ctx = ContextThemes.wrapTheme(this.ctx, 0)
        val container = LayoutContainer(ctx, 0, 0)
        // The container is attached only when the receiver is a ViewAttacher.
        if (this is ViewAttacher) {
            attach(container)
        }
        container.addChild(titleView) {
            container.styleTitle(it)
        }
        return container
    }
}
