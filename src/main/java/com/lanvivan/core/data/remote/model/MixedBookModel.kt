package com.lanvivan.core.data.remote.model

import com.google.gson.i_2

/**
 * The entity stays an untyped Gson element, so its shape is not fixed here.
 */
data class MixedBookModel(
    val type: String,
    val entity: i_2
)
