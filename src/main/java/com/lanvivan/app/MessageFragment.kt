/*
 * Builds a message page entirely in code, with no layout file. The builder collects a top padding
 * and two resource ids, then writes them into the fragment's argument bundle in build().
 * onCreateView reads them back from that bundle, so the values survive the fragment being
 * recreated. An id of 0 means "leave this view out", which makes both the icon and the text
 * optional.
 */
package com.lanvivan.app

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * A page that only shows a message: an icon and/or a text, centred below a top offset of the
 * given height (the header of the screen that hosts it).
 */
class MessageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws IllegalStateException if the fragment was created without the
        // builder, so build() is the only supported way to make one.
        val args = requireArguments()
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(0, args.getInt(ARG_HEIGHT), 0, 0)
            val iconRes = args.getInt(ARG_ICON)
            // 0 is never a valid resource id, so it marks a missing icon. For example,
            // builder().setMessageRes(x) gives a page with only a text.
            if (iconRes != 0) {
                addView(ImageView(context).apply { setImageResource(iconRes) })
            }
            val messageRes = args.getInt(ARG_MESSAGE)
            if (messageRes != 0) {
                addView(TextView(context).apply {
                    gravity = Gravity.CENTER
                    setText(messageRes)
                })
            }
        }
    }

    /**
     * It is open so that Builder can extend it. setPageSize, setIconRes and setTitleRes write the
     * same fields as setHeight, setImage and setMessageRes, so the last call wins:
     * setImage(a).setIconRes(b) shows b.
     */
    open class MessageFragmentBuilder {
        private var height = 0
        private var iconRes = 0
        private var messageRes = 0

        fun setHeight(height: Int) = apply { this.height = height }

        fun setPageSize(pageSize: Int) = setHeight(pageSize)

        fun setImage(@DrawableRes iconRes: Int) = apply { this.iconRes = iconRes }

        fun setIconRes(@DrawableRes iconRes: Int) = setImage(iconRes)

        fun setMessageRes(@StringRes messageRes: Int) = apply { this.messageRes = messageRes }

        fun setTitleRes(@StringRes titleRes: Int) = setMessageRes(titleRes)

        fun build(): MessageFragment = MessageFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_HEIGHT, height)
                putInt(ARG_ICON, iconRes)
                putInt(ARG_MESSAGE, messageRes)
            }
        }
    }

    class Builder : MessageFragmentBuilder()

    private companion object {
        const val ARG_HEIGHT = "height"
        const val ARG_ICON = "icon"
        const val ARG_MESSAGE = "message"
    }
}
