/*
 * Maps each kind of media message to a short preview string for message lists. The media message
 * accepts this handler and calls the visit method for its own type, which returns the text. Most
 * kinds give one fixed localized string from resources. Images and voice messages look at their
 * content: an image picks the GIF or image wording, and a voice message prefers its recognized
 * text.
 */
package com.yandex.messaging.internal

import android.content.res.Resources
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.entities.DivMessageData
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import java.util.Locale

class MessagePreviewTextHandler(private val resources: Resources) : MediaMessageData.MessageHandler<String> {

    override fun visitSticker(stickerMessageData: StickerMessageData) =
        resources.getString(AppResources.string.messenger_message_with_sticker)

    override fun visitDiv(divMessageData: DivMessageData) =
        resources.getString(AppResources.string.messenger_message_with_div_card)

    /**
     * Animated images get the GIF wording and all other images get the plain image wording.
     */
    override fun visitImage(imageMessageData: ImageMessageData): String {
        return if (imageMessageData.animated) {
            resources.getString(AppResources.string.messenger_message_with_gif)
        } else {
            resources.getString(AppResources.string.messenger_message_with_image)
        }
    }

    override fun visitVoice(voiceMessageData: VoiceMessageData): String {
        val recognizedText = voiceMessageData.recognizedText
        // Recognized text is used only when both checks pass. A message with wasRecognized true
        // but an empty recognizedText still falls back to the placeholder.
        val placeholder = if (voiceMessageData.wasRecognized && !recognizedText.isNullOrEmpty()) {
            recognizedText
        } else {
            resources.getString(AppResources.string.voice_message_placeholder_text)
        }
        // The result is a fixed symbol, one space, then the text, e.g. a failed recognition gives
        // the symbol followed by the placeholder string.
        return String.format(Locale.getDefault(), "%s %s", "\uD83C\uDF99", placeholder)
    }

    override fun visitFile(fileMessageData: FileMessageData) =
        resources.getString(AppResources.string.messenger_message_with_file)

    override fun visitGallery(galleryMessageData: GalleryMessageData) =
        resources.getString(AppResources.string.messenger_message_with_gallery)
}
