package com.yandex.messaging.ui.toolbar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.view.BrickHost
import com.yandex.bricks.Brick
import dagger.Lazy

/**
 * A toolbar with a title and a subtitle line after the back-button slot; the subtitle stays hidden
 * until something is set into it.
 */
open class ToolbarWithTitleUi(
    activity: Activity,
    toolbarConfig: ToolbarConfig,
    private val titleStartMarginPx: Int = 0,
    baseBackButtonBrick: Lazy<out Brick>? = null,
) : ToolbarBrick(activity, toolbarConfig, baseBackButtonBrick) {

    val titleView: TextView = TextView(activity).apply {
        setSingleLine()
    }

    val subtitleView: TextView = TextView(activity).apply {
        setSingleLine()
        visibility = View.GONE
    }

    override fun onToolbarCreated(host: BrickHost) {
        val titles = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(subtitleView)
        }
        val params = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginStart = titleStartMarginPx
        titles.layoutParams = params
        host.addChild(titles)
    }
}
