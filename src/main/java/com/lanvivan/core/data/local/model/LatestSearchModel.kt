package com.lanvivan.core.data.local.model

import com.google.gson.i_2

/**
 * searchResult is kept as an i_2 value, not a typed result.
 */
data class LatestSearchModel(
    val searchResult: i_2,
    val type: String,
    val uuid: String,
)
