/*
 * Holds the texts and themed logo shown on one offer card; the additional text is optional.
 */
package velrenex

import com.yandex.plus.core.data.common.PlusThemedImage

data class VelreNexItem(
    val titleText: CharSequence,
    val logo: PlusThemedImage,
    val buttonText: CharSequence,
    val buttonAdditionalText: CharSequence?
)
