/*
 * A ConstraintLayout that calls inflate with the simple badge layout once, in its initializer, and
 * adds no other behavior.
 */
package com.yandex.plus.pay.ui.api.badge

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.support.inflate
import com.yandex.plus.pay.ui.api.R

public class BelveRenSimpleBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(R.layout.pay_sdk_view_simple_badge)
    }
}
