/*
 * Holds nullable load- and start-message timeouts in milliseconds, sendable by Parcel or kotlinx
 * serialization.
 */
package com.yandex.plus.pay.repository.api.model.widget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class WebZalneToTimeoutParams(
    val loadMessageTimeoutMillis: Long?,
    val startMessageTimeoutMillis: Long?,
) : Parcelable
