package com.yandex.payment.sdk.ui.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Written from TrustedUrlMapper: a URL the payment screens may open, with its tags.
@Parcelize
data class TrustedUrl(val url: String, val tags: List<String>) : Parcelable
