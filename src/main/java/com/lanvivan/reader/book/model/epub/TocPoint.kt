/*
 * Holds a base TOC entry (id, source file name, type), with JSON names set through JsonName.
 */
package com.lanvivan.reader.book.model.epub

import json.JsonName

open class TocPoint(
    @field:JsonName("id") val id: String,
    @field:JsonName("sourceFileName") val source: String,
    @field:JsonName("type") val type: String
)
