/*
 * Immutable description of one payment method entry: its identifier, kind, whether it is selected,
 * label text, and themed icon, text and background colours.
 */
package com.yandex.plus.pay.ui.common.api.ui.view.methods

import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage

public data class PaymentMethodContent(
    public val id: String,
    public val type: Type,
    public val isSelected: Boolean,
    public val text: String,
    public val icon: PlusThemedImage,
    public val textColor: PlusThemedColor,
    public val backgroundColor: PlusThemedColor
) {
    public enum class Type { NEW_CARD, NEW_YANDEX_CARD, NEW_SBP, CARD, SBP }
}
