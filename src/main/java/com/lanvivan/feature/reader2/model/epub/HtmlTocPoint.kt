package com.lanvivan.feature.reader2.model.epub

import gn.b_2

/**
 * size, previewSize and totalSymbols are bound by the b_2 names; preview_size may be absent and
 * defaults to null.
 */
class HtmlTocPoint(
    id: String,
    source: String,
    type: String,
    @b_2("size") val size: Long,
    @b_2("preview_size") val previewSize: Long? = null,
    @b_2("total_symbols") val totalSymbols: Long
) : TocPoint(id, source, type) {

    /**
     * totalSymbols is left out of this string.
     */
    override fun toString(): String {
        return "HtmlTocPoint(id='$id', source='$source', type='$type', size=$size, preview_size=$previewSize)"
    }
}
