/*
 * Forces an ImageView's height to be measured under the same constraint as its width.
 */
package com.yandex.passport.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An ImageView which measures to a square.
 */
class SquareImageView : ImageView {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec in place of the height spec makes the height obey the width's
        // size and mode, so a 300 px exact width yields a 300 px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
