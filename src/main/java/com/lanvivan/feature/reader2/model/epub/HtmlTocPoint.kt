package com.lanvivan.feature.reader2.model.epub

import com.google.gson.annotations.SerializedName

/**
 * size, previewSize and totalSymbols are bound by the serialized names; preview_size may be absent and
 * defaults to null.
 */
class HtmlTocPoint(
    id: String,
    source: String,
    type: String,
    @SerializedName("size") val size: Long,
    @SerializedName("preview_size") val previewSize: Long? = null,
    @SerializedName("total_symbols") val totalSymbols: Long
) : TocPoint(id, source, type) {

    /**
     * totalSymbols is left out of this string.
     */
    override fun toString(): String {
        return "HtmlTocPoint(id='$id', source='$source', type='$type', size=$size, preview_size=$previewSize)"
    }
}
