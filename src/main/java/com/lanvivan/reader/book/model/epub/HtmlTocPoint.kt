/*
 * Describes a spine entry for an HTML file, adding its size, an optional preview size and a total
 * symbol count to the base TOC point, with JSON names set through JsonName.
 */
package com.lanvivan.reader.book.model.epub

import json.JsonName

class HtmlTocPoint(
    id: String,
    source: String,
    type: String,
    @field:JsonName("size") val size: Long,
    @field:JsonName("preview_size") val previewSize: Long? = null,
    @field:JsonName("total_symbols") val totalSymbols: Long
) : TocPoint(id, source, type) {
    override fun toString(): String = "HtmlTocPoint(" +
        "id='$id', " +
        "source='$source', " +
        "type='$type', " +
        "size=$size, " +
        "preview_size=$previewSize" +
        ")"
}
