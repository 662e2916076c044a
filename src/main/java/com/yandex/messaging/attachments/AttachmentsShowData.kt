/*
 * Groups the options for showing attachments into one immutable value; only fileTypes is required,
 * booleans default to false and nullable fields to null.
 */
package com.yandex.messaging.attachments

data class AttachmentsShowData(
    val fileTypes: AttachmentsFileTypes,
    val isCapture: Boolean = false,
    val chooserMode: AttachmentsChooserMode = AttachmentsChooserMode.CHOOSER,
    val isMultipleSelectionEnabled: Boolean = false,
    val isGifSupported: Boolean = false,
    val auxButton: String? = null,
    val createPollButtonEnabled: Boolean = false,
    val storagePermissionExplainMessageResId: Int? = null
)
