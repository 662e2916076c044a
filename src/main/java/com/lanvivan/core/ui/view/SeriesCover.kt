/*
 * Shows a Compose series cover inside a classic Android view hierarchy. Style and the size flag
 * start from XML attributes; after that, update replaces the series, style and flag together. All
 * three are Compose state, so any change recomposes Content, which draws nothing while the series
 * is null.
 */
package com.lanvivan.core.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.book.model.Series
import theme.AppTheme
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.compose.components.cover.CoverStyle
import com.lanvivan.core.ui.compose.components.cover.seriesCover
import kotlin.jvm.JvmOverloads

class SeriesCover @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    private var style by mutableStateOf(CoverStyle.SNIPPET)
    private var ignoreStyleSize by mutableStateOf(false)
    private var series by mutableStateOf<Series?>(null)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SeriesCover).run {
            // The XML integer is used as the ordinal into CoverStyle, so the default of 0 selects
            // the first declared constant.
            style =
                CoverStyle.values()[getInt(R.styleable.SeriesCover_seriesCoverStyle, 0)]
            ignoreStyleSize =
                getBoolean(R.styleable.SeriesCover_ignoreSeriesStyleSize, false)
            recycle()
        }
    }

    @Composable
    override fun Content() {
        AppTheme {
            series?.seriesCover(
                style = style,
                ignoreSizeFromStyle = ignoreStyleSize
            )
        }
    }

    /**
     * Style and flag default to their current values, so update(series) swaps only the series and
     * keeps the XML settings.
     */
    fun update(
        series: Series?,
        style: CoverStyle = this.style,
        ignoreSizeFromStyle: Boolean = ignoreStyleSize,
    ) {
        this.style = style
        ignoreStyleSize = ignoreSizeFromStyle
        this.series = series
    }
}
