package com.yandex.plus.acquisition.sdk.api.offers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Written from its callers: the texts of an acquisition offer's purchase button. */
@Parcelize
public data class PlusAcquisitionAssets(
    val buttonText: String?,
    val buttonTextWithDetails: String?,
    val subscriptionName: String?,
) : Parcelable
