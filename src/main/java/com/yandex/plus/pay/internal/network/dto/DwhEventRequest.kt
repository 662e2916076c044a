/*
 * One event: a name plus a map of arbitrary values, written under the JSON key parameters even
 * though the property is params.
 */
package com.yandex.plus.pay.internal.network.dto

import com.google.gson.annotations.SerializedName

internal data class DwhEventRequest(
    @SerializedName("event")
    val event: String,
    @SerializedName("parameters")
    val params: Map<String, Any>
)
