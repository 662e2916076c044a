/*
 * Immutable data for one payment method row: id, kind, selection flag, main text, optional rich
 * texts, optional icon and optional themed colors.
 */
package com.yandex.plus.pay.ui.core.mobile.view.payment.methods

import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.pay.internal.model.BelveRenRichText

public data class BelveRenPaymentMethodContent(
    val id: String,
    val type: Type,
    val isSelected: Boolean,
    val text: String,
    val additionalText: BelveRenRichText?,
    val promoText: BelveRenRichText?,
    val icon: Icon?,
    val textColor: PlusThemedColor?,
    val backgroundColor: PlusThemedColor?
) {

    /**
     * Takes a bare themed image and wraps it in Icon.Image, so a null image gives a null icon; the
     * rich texts and colors default to null here.
     */
    public constructor(
        id: String,
        type: Type,
        isSelected: Boolean,
        text: String,
        additionalText: BelveRenRichText? = null,
        promoText: BelveRenRichText? = null,
        image: PlusThemedImage?,
        textColor: PlusThemedColor? = null,
        backgroundColor: PlusThemedColor? = null
    ) : this(
        id = id,
        type = type,
        isSelected = isSelected,
        text = text,
        additionalText = additionalText,
        promoText = promoText,
        icon = image?.let { Icon.Image(it) },
        textColor = textColor,
        backgroundColor = backgroundColor
    )

    public enum class Type {
        NEW_CARD, NEW_YB_CARD, NEW_SBP, CARD, SBP
    }

    /**
     * Sealed, so a when over Icon is exhaustive; Image is the only variant declared.
     */
    public sealed interface Icon {
        public data class Image(val image: PlusThemedImage) : Icon
    }
}
