/*
 * Closed set of attachment outcomes: the stateless objects Skipped and Empty, or Single carrying
 * one image and its flags.
 */
package com.yandex.messaging.attachments

import com.yandex.messaging.files.ImageFileInfo

sealed interface AttachmentsResult {
    object Skipped : AttachmentsResult

    object Empty : AttachmentsResult

    data class Single(
        val isAux: Boolean,
        val data: ImageFileInfo,
        val treatAsFile: Boolean = false
    ) : AttachmentsResult
}
