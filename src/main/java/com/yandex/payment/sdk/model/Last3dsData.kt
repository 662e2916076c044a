/*
 * Holds one 3-D Secure redirect URI with its trusted URLs, kept for replay to a delegate.
 */
package com.yandex.payment.sdk.model

import android.net.Uri

internal data class Last3dsData(
    val uri: Uri,
    val trustedUrls: List<String>
) {
    override fun toString() = "Last3ds(uri=$uri, trustedUrls=$trustedUrls)"
}
