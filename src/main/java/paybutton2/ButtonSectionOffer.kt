/*
 * Pairs a smart offer with its prepared legal text and its tariff and option icons, and any of
 * these three may be null.
 */
package paybutton2

import android.graphics.drawable.Drawable
import android.text.Spanned
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionSmartOffer

data class PlusAcquisitionButtonSectionOffer(
    val processedSmartOffer: PlusAcquisitionSmartOffer,
    val spannedLegals: Spanned?,
    val tariffIconDrawable: Drawable?,
    val optionIconDrawable: Drawable?
)
