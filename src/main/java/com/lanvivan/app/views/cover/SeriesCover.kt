/*
 * Wraps a Cover from an inflated layout and passes series data to it.
 */
package com.lanvivan.app.views.cover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvivan.R
import com.lanvivan.core.model.Series

class SeriesCover(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val coverLazy = lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.cover_series) as Cover }
    private val cover: Cover by coverLazy

    init {
        View.inflate(context, R.layout.view_cover_series, this)
    }

    /**
     * Defaults to a small cover adjusted by width. setSeries takes adjustType before coverSize,
     * which is the reverse of this method's order.
     */
    fun bindSeries(
        series: Series,
        coverSize: Cover.CoverSize = Cover.CoverSize.SMALL,
        adjustType: Cover.AdjustType = Cover.AdjustType.WIDTH
    ) {
        cover.setSeries(series, adjustType, coverSize)
    }
}
