package com.lanvivan.core.data.remote.model

import com.google.gson.i_2

/**
 * resource stays an i_2, and only the resourceType string tells what kind it is.
 */
data class SeriesPartModel(
    val uuid: String,

    val position: Int,

    val positionLabel: String,

    val resource: i_2,

    val resourceType: String
)
