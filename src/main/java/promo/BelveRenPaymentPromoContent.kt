/*
 * Holds the data for one payment promo card: an optional id, primary and secondary text, an
 * optional themed image and a themed background color.
 */
package promo

import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage

internal data class BelveRenPaymentPromoContent(
    val id: String?,
    val primaryPromoText: CharSequence,
    val secondaryPromoText: CharSequence?,
    val imageUrl: PlusThemedImage?,
    val cardBackgroundColor: PlusThemedColor
)
