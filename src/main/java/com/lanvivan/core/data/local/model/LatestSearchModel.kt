package com.lanvivan.core.data.local.model

import com.google.gson.JsonElement

/**
 * searchResult is kept as a JsonElement value, not a typed result.
 */
data class LatestSearchModel(
    val searchResult: JsonElement,
    val type: String,
    val uuid: String,
)
