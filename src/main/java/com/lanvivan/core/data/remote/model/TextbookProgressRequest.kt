/*
 * Carries two document UUID strings together with an integer audiobook progress.
 */
package com.lanvivan.core.data.remote.model

data class TextbookProgressRequest(
    val audiobookDocumentUuid: String,
    val textbookDocumentUuid: String,
    val audiobookProgress: Int
)
