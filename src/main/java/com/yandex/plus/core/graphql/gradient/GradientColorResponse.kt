/*
 * Gson model of one gradient colour stop, read from the JSON keys hex, a and location.
 */
package com.yandex.plus.core.graphql.gradient

import com.google.gson.annotations.SerializedName

internal data class GradientColorResponse(
    @SerializedName("hex")
    val hex: String,
    @SerializedName("a")
    val alpha: Double,
    @SerializedName("location")
    val location: Double,
)
