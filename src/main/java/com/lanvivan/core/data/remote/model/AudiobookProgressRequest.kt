/*
 * Links an audiobook document to a textbook document at one cfi position.
 */
package com.lanvivan.core.data.remote.model

data class AudiobookProgressRequest(
    val audiobookDocumentUuid: String,
    val textbookDocumentUuid: String,
    val cfi: String,
)
