package com.yandex.messaging.attachments

/**
 * What the attachments plugin is built with; AttachmentsController.AttachmentsModule hands
 * [Builder.build] to MessagingPlugin.AttachmentsPluginType.initialize. Written from that caller,
 * as video.player.VideoPlayerPluginDependencies is for the video player.
 */
interface AttachmentsPluginDependencies {
    interface Builder {
        fun build(): AttachmentsPluginDependencies
    }
}
