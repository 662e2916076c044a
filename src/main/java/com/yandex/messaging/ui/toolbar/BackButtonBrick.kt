/*
 * Builds a toolbar back button: a 48 by 56 dp frame holding a centered 24 dp back icon. A tap on
 * the frame asks the injected router to handle back navigation.
 */
package com.yandex.messaging.ui.toolbar

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import app.bricks.ContextBrick
import app.navigation3.Router
import app.ui.util.DensityUtils as DimensionUtils
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewUtils
import app.view.ViewContainer

import com.yandex.dsl.views.layouts.AnkoFrameLayout
import com.yandex.messaging.R

import javax.inject.Inject

class BackButtonBrick @Inject constructor(
    activity: Activity,
    private val router: Router
) : ContextBrick(activity) {
    override fun createView(host: BrickHost2): View {
        // Creating the frame also adds it to the host, but only when the host is a ViewContainer.
        // Any other host gets a view that is not attached.
        return AnkoFrameLayout(ContextFactory.wrap(host.ctx, 0), 0, 0).apply {
            (host as? ViewContainer)?.addChild(this)
            layoutParams = createLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                (it as FrameLayout.LayoutParams).apply {
                    // The 48 by 56 dp size is set on the frame, not the icon, so the touch area is
                    // larger than the 24 dp image.
                    width = DimensionUtils.intDpToPx(48)
                    height = DimensionUtils.intDpToPx(56)
                }
            }
            // Plain ImageView factory without extra style or theme
            val icon = ImageView(ContextFactory.wrap(ctx, 0))
            addChild(icon)
            ViewUtils.setImage(icon, R.drawable.msg_ic_back)
            icon.layoutParams = createLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                (it as FrameLayout.LayoutParams).apply {
                    width = DimensionUtils.intDpToPx(24)
                    height = DimensionUtils.intDpToPx(24)
                    gravity = Gravity.CENTER
                }
            }
            // The listener is on the frame, so a tap anywhere in that larger area goes back
            // through the router.
            setOnClickListener {
                router.onBackPressed()
            }
            // The description is on the clickable frame, so accessibility services read it for the
            // whole button.
            contentDescription = context.getString(R.string.toolbar_back_button_create_chat_content_desc)
        }
    }
}
