/*
 * Parcelable bundle of three optional identifiers (psuid, tsid, appid); EMPTY has all three null.
 */
package com.yandex.payment.sdk.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class AppInfo(
    val psuid: String?,
    val tsid: String?,
    val appid: String?,
) : Parcelable {

    public companion object {
        public val EMPTY: AppInfo = AppInfo(null, null, null)
    }
}
