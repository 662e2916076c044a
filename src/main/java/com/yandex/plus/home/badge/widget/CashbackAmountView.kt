/*
 * Public open subclass that adds nothing to its base; @JvmOverloads generates the one-, two- and
 * three-argument constructors that Java callers and XML inflation use.
 */
package com.yandex.plus.home.badge.widget

import android.content.Context
import android.util.AttributeSet
import com.yandex.plus.home.feature.api.CashbackAmountBaseView

public open class CashbackAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CashbackAmountBaseView(context, attrs, defStyleAttr)
