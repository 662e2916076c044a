/*
 * Parcelable pairing of a tokenId with an optional memberId value.
 */
package com.yandex.payment.sdk.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class BoundSbpToken(val tokenId: String, val memberId: String?) : Parcelable
