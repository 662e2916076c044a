/*
 * Builds a toolbar with a title at the start and, at the trailing edge, a frame that holds a save
 * button and a progress spinner in the same spot. The three views are created as fields when the
 * brick is constructed, and the spinner starts GONE. onToolbarCreated then adds them to the host
 * and gives each its layout params. The title takes Toolbar params from the host, while the button
 * and spinner take FrameLayout params from the frame.
 */
package com.yandex.messaging.ui.toolbar

import android.app.Activity
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.yandex.android.uikit.fonts.ya_bold.YaBoldFontResources
import com.yandex.dsl.views.layouts.AnkoFrameLayout
import com.yandex.dsl.views.layouts.setAllMargins
import com.yandex.dsl.views.layouts.setVerticalMargins
import com.yandex.messaging.R as AppResources
import dagger.Lazy
import javax.inject.Inject
import androidx.core.content.ContextCompat
import app.ui.util.intDpToPx
import app.ui.util.intSpToPx as spToPx
import app.view.BrickHost

class ToolbarActionsBrick @Inject constructor(
    activity: Activity, config: ToolbarConfig, counterBrick: Lazy<BackButtonBrick>
) : ToolbarBrick(activity, config, counterBrick) {
    val titleText: TextView = TextView(ctx).apply {
        typeface = ResourcesCompat.getFont(context, YaBoldFontResources.font.ya_bold)
        setTextColor(colorFromAttr(AppResources.attr.messagingCommonTextPrimaryColor))
        textSize = 16f
    }
    /**
     * The button gets its look from the style, applied by wrapping the context with a
     * ContextThemeWrapper rather than by passing a default-style argument.
     */
    val saveButton: TextView = TextView(ContextThemeWrapper(ctx, AppResources.style.Messaging_Button_Borderless_Colored)).apply {
        // A fixed id lets the button be found by id within the view tree.
        id = AppResources.id.messenger_toolbar_save_btn
        setText(AppResources.string.messaging_edit_chat_apply_changes)
    }
    val progressBar: ProgressBar = ProgressBar(ctx).apply {
        indeterminateDrawable = ContextCompat.getDrawable(context, AppResources.drawable.msg_anim_connection_progress_chat_list_black)
        visibility = View.GONE
    }

    /** The theme's colour for the attribute (the title's text colour). */
    private fun colorFromAttr(attr: Int): Int {
        val value = TypedValue()
        ctx.theme.resolveAttribute(attr, value, true)
        // The attribute is resolved with references followed. If it points at a colour resource,
        // resourceId is nonzero and that colour is loaded. If the theme holds a literal colour,
        // resourceId is 0 and data already holds the ARGB value.
        return if (value.resourceId != 0) ContextCompat.getColor(ctx, value.resourceId) else value.data
    }

    override fun onToolbarCreated(host: BrickHost): Unit = with(host) {
        addChild(titleText)
        titleText.applyInit {
            layoutTitleText(host, this)
        }

        val frameLayout = AnkoFrameLayout(ctx, 0, 0)
        addChild(frameLayout)
        frameLayout.apply {
            // The gravity of 0 passed here is overwritten just below. MATCH_PARENT height makes
            // the frame span the toolbar's height, so CENTER_VERTICAL inside it centres the
            // spinner in the toolbar.
            layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }

            // Both children are pinned to the END of the same frame, so the spinner overlaps the
            // button's area. Being added second, it draws on top.
            addChild(saveButton)
            addChild(progressBar)
            saveButton.applyInit {
                layoutSaveButton(this@apply, this)
            }
            progressBar.applyInit {
                layoutProgressBar(this@apply, this)
            }
        }
    }

    private fun layoutSaveButton(layout: AnkoFrameLayout, view: TextView) {
        view.layoutParams = (layout.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as FrameLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT

            gravity = Gravity.END
        }
    }

    private fun layoutProgressBar(layout: AnkoFrameLayout, view: ProgressBar) {
        view.layoutParams = (layout.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as FrameLayout.LayoutParams).apply {
            // The 18dp square plus 16dp margins on every side means the spinner takes 50dp of
            // width, which sizes the wrap-content frame even when the button is narrower.
            width = intDpToPx(18)
            height = intDpToPx(18)

            gravity = Gravity.END or Gravity.CENTER_VERTICAL

            setAllMargins(intDpToPx(16))
        }
    }

    private fun layoutTitleText(host: BrickHost, view: TextView) {
        view.layoutParams = (host.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as Toolbar.LayoutParams).apply {
            gravity = Gravity.CENTER_VERTICAL
            // Unlike the other sizes here, these margins are converted from sp, so they scale with
            // the user's font size setting.
            setVerticalMargins(spToPx(16))
        }
    }
}
