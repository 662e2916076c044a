package com.yandex.messaging.ui.toolbar

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.yandex.android.uikit.fonts.ya_bold.R as YaBoldFontResources
import com.yandex.dsl.views.layouts.AnkoFrameLayout
import com.yandex.dsl.views.layouts.setAllMargins
import com.yandex.dsl.views.layouts.setVerticalMargins
import com.yandex.messaging.R as AppResources
import dagger.Lazy
import javax.inject.Inject
import splitties.resources.drawable
import units.intDpToPx
import units.spToPx
import app.view.BrickHost
import viewdsl.createView
import viewdsl.font
import viewdsl.setTextRes
import viewdsl.textColorAttr
import viewdsl.view
import viewdsl.withTheme

class ToolbarActionsBrick @Inject constructor(
    activity: Activity, config: ToolbarConfig, counterBrick: Lazy<BackButtonBrick>
) : ToolbarBrick(activity, config, counterBrick) {
    val titleText: TextView = view<TextView>(::createView) {
        font = YaBoldFontResources.font.ya_bold
        textColorAttr = AppResources.attr.messagingCommonTextPrimaryColor
        textSize = 16f
    }
    val saveButton: TextView = view<TextView>(::createView, AppResources.style.Messaging_Button_Borderless_Colored) {
        id = AppResources.id.messenger_toolbar_save_btn
        setTextRes(AppResources.string.messaging_edit_chat_apply_changes)
    }
    val progressBar: ProgressBar = view<ProgressBar>(::createView) {
        indeterminateDrawable = context.drawable(AppResources.drawable.msg_anim_connection_progress_chat_list_black)
        // Hidden at creation; the save button is the only visible action in the end slot until the
        // visibility is changed.
        visibility = View.GONE
    }

    override fun BrickHost.onToolbarCreated() {
        titleText.applyInit {
            layoutTitleText(this@onToolbarCreated, this)
        }

        // The frame wraps the save button and progress bar so both share one slot at the toolbar's
        // end; it is added before its params are set, and those params then replace the defaults.
        val frameLayout = AnkoFrameLayout(ctx.withTheme(0), 0, 0)
        addView(frameLayout)
        frameLayout.apply {
            // Height is MATCH_PARENT so CENTER_VERTICAL centres the children against the full
            // toolbar height, not the wrapped content.
            layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }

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

            // No vertical gravity is set, so the button sits at the top of the frame while the
            // spinner is centred.
            gravity = Gravity.END
        }
    }

    private fun layoutProgressBar(layout: AnkoFrameLayout, view: ProgressBar) {
        view.layoutParams = (layout.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as FrameLayout.LayoutParams).apply {
            width = intDpToPx(18)
            height = intDpToPx(18)

            gravity = Gravity.END or Gravity.CENTER_VERTICAL

            // The 16dp margin on every side keeps the 18dp spinner clear of the toolbar edge, so
            // the spinner takes 50dp of space in all.
            setAllMargins(intDpToPx(16))
        }
    }

    private fun layoutTitleText(host: BrickHost, view: TextView) {
        view.layoutParams = (host.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as Toolbar.LayoutParams).apply {
            gravity = Gravity.CENTER_VERTICAL
            // The vertical margins are converted from sp, so they grow with the user's font scale
            // along with the 16sp title.
            setVerticalMargins(spToPx(16))
        }
    }
}
