/*
 * Enumerates how finely a selection grows, with each value serialized by Gson under its lowercase
 * name.
 */
package com.lanvivan.feature.reader2.components2.selection.model

import com.google.gson.annotations.SerializedName

internal enum class Granularity {

    @SerializedName("character")
    CHARACTER,
    @SerializedName("word")
    WORD,
    @SerializedName("phrase")
    PHRASE
}
