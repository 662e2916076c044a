package com.yandex.messaging.internal.entities

/**
 * The payload of a message that carries media: an image, a file, a sticker, a gallery, a div card
 * or a voice recording. [accept] hands the data to the [MessageHandler] method for its kind and
 * returns what that method returns.
 */
open class MediaMessageData : MessageData() {

    fun <T> accept(handler: MessageHandler<T>): T = when (this) {
        is ImageMessageData -> handler.visitImage(this)
        is FileMessageData -> handler.visitFile(this)
        is StickerMessageData -> handler.visitSticker(this)
        is GalleryMessageData -> handler.visitGallery(this)
        is DivMessageData -> handler.visitDiv(this)
        is VoiceMessageData -> handler.visitVoice(this)
        else -> throw IllegalArgumentException("unknown media message data ${javaClass.name}")
    }

    interface MessageHandler<T> {
        fun visitImage(imageMessageData: ImageMessageData): T
        fun visitFile(fileMessageData: FileMessageData): T
        fun visitSticker(stickerMessageData: StickerMessageData): T
        fun visitGallery(galleryMessageData: GalleryMessageData): T
        fun visitDiv(divMessageData: DivMessageData): T
        fun visitVoice(voiceMessageData: VoiceMessageData): T
    }
}
