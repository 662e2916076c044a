/*
 * Enumerates two chooser modes, CHOOSER and VIDEO_TRIM, with no behavior attached.
 */
package com.yandex.messaging.attachments

enum class AttachmentsChooserMode {
    CHOOSER,
    VIDEO_TRIM
}
