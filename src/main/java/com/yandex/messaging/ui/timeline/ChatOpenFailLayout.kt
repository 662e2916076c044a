/*
 * Builds a message of a centered title over a description inside a frame, using chat-open-fail
 * string resources. layout creates the views top-down, attaching each child before setting its
 * text and layout values. The description text comes from descriptionRes, which setDescriptionRes
 * may replace before layout runs. The title comes from TextViewFactory and the description from
 * BodyViewFactory, each given zero style arguments and a context wrapped with a text style.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.util.DensityUtils
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.TextViewFactory
import app.view.ViewContainer
import app.view.ViewUtils
import com.yandex.dsl.views.layouts.AnkoFrameLayout
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import com.yandex.messaging.R
import javax.inject.Inject

class ChatOpenFailLayout @Inject constructor(activity: Activity) : ActivityLayoutBuilder(activity) {

    /**
     * Read only inside layout, so a change must come before the content is built. A later
     * change does not update an existing view.
     */
    private var descriptionRes : Int

    init {
        descriptionRes = R.string.messaging_chat_open_fail_description
    }

    override fun BrickHost2.layout(): View {
        val frameLayout = AnkoFrameLayout(ContextFactory.wrap(ctx, 0), 0, 0)
        // The frame is attached to the host only when the host is a ViewContainer; either way, it
        // is the returned root.
        if (this is ViewContainer) {
            addChild(frameLayout)
        }

        val linearLayout = AnkoLinearLayout(ContextFactory.wrap(frameLayout.ctx, 0), 0, 0)
        frameLayout.addChild(linearLayout)
        linearLayout.orientation = LinearLayout.VERTICAL
        // The WRAP_CONTENT sizes given to the constructor are replaced in apply: the column spans
        // the frame's width, wraps its height and is centered, for example vertically inside a
        // taller frame.
        linearLayout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }

        val titleView = TextViewFactory.createTextView(
            ContextFactory.wrap(linearLayout.ctx, R.style.Messaging_Text), 0, 0
        )
        linearLayout.addChild(titleView)
        val title = titleView as TextView
        ViewUtils.setTextResource(title, R.string.messaging_chat_open_fail_title)
        title.gravity = Gravity.CENTER

        val descriptionView = BodyViewFactory.createTextView(
            ContextFactory.wrap(linearLayout.ctx, R.style.Messaging_Text_Body2), 0, 0
        )
        linearLayout.addChild(descriptionView)
        val description = descriptionView as TextView
        ViewUtils.setTextResource(description, descriptionRes)
        description.gravity = Gravity.CENTER
        // Gives a 4 dp gap between the title and the description; dpToPx converts it to pixels for
        // the current density.
        ViewUtils.setTopMargin(description, DensityUtils.dpToPx(4))

        ViewUtils.setHorizontalPadding(linearLayout, DensityUtils.dpToPx(32))
        ViewUtils.setVerticalPadding(linearLayout, DensityUtils.dpToPx(33))
        return frameLayout
    }

    fun setDescriptionRes(res : Int) {
        descriptionRes = res
    }
}
