package com.lanvivan.core.data.remote.model

import com.google.gson.JsonElement

/**
 * resource stays an JsonElement, and only the resourceType string tells what kind it is.
 */
data class SeriesPartModel(
    val uuid: String,

    val position: Int,

    val positionLabel: String,

    val resource: JsonElement,

    val resourceType: String
)
