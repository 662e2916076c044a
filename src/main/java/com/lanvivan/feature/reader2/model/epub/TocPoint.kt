package com.lanvivan.feature.reader2.model.epub

import gn.b_2

/**
 * The b_2 name sourceFileName is bound to the source property, so the names differ.
 */
open class TocPoint(
    @b_2("id") val id: String,
    @b_2("sourceFileName") val source: String,
    @b_2("type") val type: String,
)
