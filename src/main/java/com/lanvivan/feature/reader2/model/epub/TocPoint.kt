package com.lanvivan.feature.reader2.model.epub

import com.google.gson.annotations.SerializedName

/**
 * The serialized name sourceFileName is bound to the source property, so the names differ.
 */
open class TocPoint(
    @SerializedName("id") val id: String,
    @SerializedName("sourceFileName") val source: String,
    @SerializedName("type") val type: String,
)
