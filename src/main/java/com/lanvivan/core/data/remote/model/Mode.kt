/*
 * Gson maps the JSON strings dictionary and translate onto these two values.
 */
package com.lanvivan.core.data.remote.model

import com.google.gson.annotations.SerializedName

enum class Mode {
    @SerializedName("dictionary")
    DICTIONARY,
    @SerializedName("translate")
    TRANSLATE
}
