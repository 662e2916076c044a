/*
 * Parcelable pairing of a cardId with an optional rrn value.
 */
package com.yandex.payment.sdk.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class BoundCard(val cardId: String, val rrn: String?): Parcelable
