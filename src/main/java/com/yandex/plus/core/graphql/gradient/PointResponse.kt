/*
 * Gson model of a two-dimensional point read from JSON keys x and y.
 */
package com.yandex.plus.core.graphql.gradient

import com.google.gson.annotations.SerializedName

internal data class PointResponse(
    @SerializedName("x")
    val x: Double,
    @SerializedName("y")
    val y: Double,
)
