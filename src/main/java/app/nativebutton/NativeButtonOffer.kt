/*
 * Holds a composite offer, whether auto payment may start, and a track id.
 */
package app.nativebutton

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter

data class NativeButtonOffer(
    val compositeOffer: PlusPaySdkAdapter.CompositeOffer,
    val canStartAutoPayment: Boolean,
    val trackId: String
)
