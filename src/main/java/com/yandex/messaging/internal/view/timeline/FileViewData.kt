/*
 * Immutable holder for an optional file id, name, extension and source, all defaulting to null.
 */
package com.yandex.messaging.internal.view.timeline

data class FileViewData(
    val fileId: String? = null,
    val filename: String? = null,
    val fileExtension: String? = null,
    val fileSource: Int? = null
)
