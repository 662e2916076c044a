/*
 * Holds a type string beside a raw Gson JsonElement whose shape is not fixed here.
 */
package com.lanvivan.core.data.remote.model

import com.google.gson.JsonElement

data class MixedBookModel(
    val type: String,
    val entity: JsonElement
)
