/*
 * Pairs each file-type choice with its MIME filter; ALL also enables video capture in the chooser
 * sheet.
 */
package com.yandex.messaging.attachments

enum class AttachmentsFileTypes(val filter: String) {
    IMAGES("image/*"),
    ALL("*/*");
}
