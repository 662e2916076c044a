/*
 * Describes a content problem against one resource; the four strings are non-null, the remaining
 * six fields nullable.
 */
package com.lanvivan.core.data.remote.model

data class ContentProblemModel(
    val problemKind: String,
    val problemType: String,
    val resourceType: String,
    val resourceUuid: String,
    val comment: String?,
    val email: String?,
    val itemUuid: String?,
    val textSelection: String?,
    val progress: Double?,
    val cfi: String?
)
