/*
 * Links the NFC scanner's fragment result to a callback. A listener on the child fragment manager,
 * under the shared request key, unpacks an NfcResult from the bundle.
 */
package com.yandex.payment.sdk.nfcscanner

import android.os.Bundle
import androidx.fragment.app.Fragment

fun Fragment.setCardDetectedListener(cardDetected: (NfcResult) -> Unit) {
    this.childFragmentManager.setFragmentResultListener("nfc_fragment_request_key", this) { string, bundle ->
        deliverCardResult(cardDetected, string, bundle)
    }
}

private fun deliverCardResult(
    cardDetected: (NfcResult) -> Unit,
    string: String,
    bundle: Bundle
) {
    // Any exception while reading the bundle is swallowed, and a missing result is skipped. The
    // callback runs only with a non-null NfcResult.
    runCatching {
        val parcelable = bundle.getParcelable<NfcResult>("nfc_fragment_bundle_key")
        parcelable?.let(cardDetected)
    }
}
