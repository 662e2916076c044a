/*
 * Optional timeouts in milliseconds. Either may be null, unlike the non-null Long timeouts in
 * BelveRenWebSuccessScreenConfiguration. It can be passed through a Parcel via Parcelize or
 * serialized with kotlinx.serialization.
 */
package com.yandex.plus.pay.internal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class BelveRenWebZalneToTimeoutParams(
    val loadMessageTimeoutMillis: Long?,
    val startMessageTimeoutMillis: Long?,
) : Parcelable
