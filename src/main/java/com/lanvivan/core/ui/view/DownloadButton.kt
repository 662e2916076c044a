/*
 * Wraps the Compose download button in a View whose state, colors and circle flag are Compose
 * state, so setting them from View code recomposes the button. The base color comes from the XML
 * color attribute, falling back to the theme's actionsPrimaryColor. A trackColor of 0 makes the
 * track use the base color at 20% alpha. Taps call onClick with the current state.
 */
package com.lanvivan.core.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.getThemeAttrData
import app.download.ui.DownloadState
import app.download.ui.DownloadButton as DownloadStateButton
import theme.AppTheme

@SuppressLint("ClickableViewAccessibility")
class DownloadButton(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    var state: DownloadState by mutableStateOf(DownloadState.Add)

    /**
     * Holds an ARGB int, and init sets it before the first composition.
     */
    var color: Int by mutableStateOf(0)

    var trackColor: Int by mutableStateOf(0)

    var tickInCircle by mutableStateOf(false)

    var onClick: (DownloadState) -> Unit = {}

    init {
        val a = context.obtainStyledAttributes(attrs, UiResources.styleable.DownloadButton, 0, 0)
        color = a.getColor(
            UiResources.styleable.DownloadButton_color,
            context.getThemeAttrData(UiResources.attr.actionsPrimaryColor),
        )
        a.recycle()
    }

    /**
     * Routes the view's click listener through [onClick]
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        // Setting a View listener replaces any onClick set before, and a later assignment to
        // onClick replaces this one. The state argument is dropped, and the listener receives this
        // view.
        onClick = { downloadState: DownloadState ->
            listener?.onClick(this)
            Unit
        }
    }

    @Composable
    override fun Content() {
        AppTheme {
            DownloadStateButton(
                state = state,
                modifier = Modifier,
                color = Color(color),
                trackColor = if (trackColor != 0) Color(trackColor) else Color(color).copy(alpha = 0.2f),
                isCircled = tickInCircle,
                onClick = { onClick(state) },
            )
        }
    }
}
