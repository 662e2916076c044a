/*
 * Holds one offer's card data; offerName identifies it and equality spans all fields.
 */
package app.onsale

import com.yandex.plus.core.data.common.PlusThemedImage

internal data class OnsaleContent(
    val offerName: String,
    val headline: CharSequence,
    val icon: PlusThemedImage,
    val title: CharSequence,
    val subtitle: CharSequence,
    val benefits: List<CharSequence>,
    val isSelected: Boolean,
)
