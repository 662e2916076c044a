/*
 * Immutable record of a document's reading position, with optional page, card and CFI bounds.
 */
package com.lanvivan.feature.cfi

data class BookProgress(
    val percent: Double,
    val documentUuid: String,
    val page: Int?,
    val cardUuid: String?,
    val timestamp: Long,
    val isOldReader: Boolean,
    val cfiStart: String?,
    val cfiEnd: String?
)
