/*
 * Describes one reading event bounded by start and end cfi positions; Request wraps a list of them
 * to send together.
 */
package com.lanvivan.core.data.remote.model

class Reading2Model(
    val timestamp: Long,
    val bookType: String,
    val textbookUuid: String,
    val textDocumentUuid: String,
    val cfi: CfiModel,
    val isSynthesis: Boolean,
    val deviceId: String?,
    val timeZone: String,
) {
    class Request(val readings: List<Reading2Model>)

    class CfiModel(
        val start: String,
        val end: String,
    )
}
