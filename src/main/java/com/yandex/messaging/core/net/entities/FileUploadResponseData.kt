package com.yandex.messaging.core.net.entities

/**
 * The answer to a media or voice upload: the uploaded file's id.
 */
class FileUploadResponseData(
    @JvmField val fileId: String,
)
