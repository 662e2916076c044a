/*
 * Carries the image viewer's launch arguments across a Bundle. Factory methods fix the
 * combinations of chat id, initial image, gallery, message actions and sender. toBundle writes
 * them under fixed keys and fromBundle reads the same keys back, so the keys in both must stay
 * identical.
 */
package com.yandex.messaging.ui.imageviewer

import android.os.Bundle
import androidx.core.os.BundleCompat

/**
 * Private, so instances come only from the factories or fromBundle, and every field except sender
 * may be null.
 */
class ImageViewerArgs private constructor(
    val chatId: String?,
    val initial: ImageViewerInfo?,
    val gallery: ArrayList<ImageViewerInfo>?,
    val actions: ImageViewerMessageActions?,
    val sender: Sender = Sender.Chat
) {
    fun toBundle() = Bundle().also {
        it.putString("chat_id", chatId)
        it.putParcelable("initial", initial)
        it.putParcelableArrayList("gallery", gallery)
        it.putParcelable("message_actions", actions)
        it.putSerializable("sender", sender)
    }

    enum class Sender {
        Chat,
        MediaBrowser
    }

    companion object {
        /**
         * Missing keys yield nulls, and a missing sender falls back to Chat, matching the
         * constructor default.
         */
        fun fromBundle(bundle: Bundle) = ImageViewerArgs(
            bundle.getString("chat_id"),
            BundleCompat.getParcelable(
                bundle,
                "initial",
                ImageViewerInfo::class.java
            ),
            BundleCompat.getParcelableArrayList(
                bundle,
                "gallery",
                ImageViewerInfo::class.java
            ),
            BundleCompat.getParcelable(
                bundle,
                "message_actions",
                ImageViewerMessageActions::class.java
            ),
            BundleCompat.getSerializable(
                bundle,
                "sender",
                Sender::class.java
            ) ?: Sender.Chat
        )

        /**
         * Builds args for a single image with no chat, gallery or actions, and sender keeps its
         * Chat default.
         */
        fun createForImage(
            image: ImageViewerInfo
        ) = ImageViewerArgs(null, image, null, null)

        /**
         * The gallery defaults to just the initial image, so create(id, img, actions = a) gives a
         * one-item gallery. It is copied into an ArrayList because toBundle stores it with
         * putParcelableArrayList.
         */
        fun create(
            chatId: String,
            initial: ImageViewerInfo,
            gallery: List<ImageViewerInfo> = listOf(initial),
            actions: ImageViewerMessageActions?
        ) = ImageViewerArgs(
            chatId = chatId,
            initial = initial,
            gallery = ArrayList(gallery),
            actions = actions,
            sender = Sender.Chat
        )

        /**
         * Uses the same gallery default as create, but the actions are a fixed set of flags and
         * the sender is MediaBrowser.
         */
        fun createForMediaBrowser(
            chatId: String,
            initial: ImageViewerInfo,
            gallery: List<ImageViewerInfo> = listOf(initial)
        ) = ImageViewerArgs(
            chatId = chatId,
            initial = initial,
            gallery = ArrayList(gallery),
            actions = ImageViewerMessageActions(
                false,
                false,
                false,
                false,
                true,
                true
            ),
            sender = Sender.MediaBrowser
        )
    }
}
