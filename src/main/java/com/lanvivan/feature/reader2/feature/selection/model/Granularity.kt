/*
 * Names the three selection granularities, serialized through Gson as the lowercase names given in
 * each annotation.
 */
package com.lanvivan.feature.reader2.feature.selection.model

import com.google.gson.annotations.SerializedName

enum class Granularity {
    @SerializedName("character")
    CHARACTER,

    @SerializedName("word")
    WORD,

    @SerializedName("phrase")
    PHRASE,
}
