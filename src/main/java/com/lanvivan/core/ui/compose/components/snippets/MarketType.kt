/*
 * Lists the markets a snippet can name, each pairing a drawable for its icon with a string
 * resource for its displayed name.
 */
package com.lanvivan.core.ui.compose.components.snippets

import com.lanvivan.core.ui.R
import com.lanvivan.core.tanker.R as TankerR

enum class MarketType(
    val iconId: Int,
    val nameStringId: Int
) {
    YANDEX(
        iconId = R.drawable.ic_market,
        nameStringId = TankerR.string.yandex_market
    ),
    CHITAI_GOROD(
        iconId = R.drawable.ic_chitai_gorod,
        nameStringId = TankerR.string.chitai_gorod
    )
}
