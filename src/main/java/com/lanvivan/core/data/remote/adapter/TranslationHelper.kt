/*
 * Wraps a MetaHelper that Gson fills from the JSON field meta.
 */
package com.lanvivan.core.data.remote.adapter

import com.google.gson.annotations.SerializedName

data class TranslationHelper(
    @SerializedName("meta")
    val metaHelper: MetaHelper
)
