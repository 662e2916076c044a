package com.yandex.messaging.video

import android.net.Uri

/**
 * A video to play from its address: the [uri], the chat whose message carries it and that
 * message's [timestamp]. Written from its callers (TimelinePresenter, ThreadListActionHandler,
 * ChatTimelineClickHandler, the video player plugins).
 */
data class UrlVideoPlayerArgs(
    val uri: Uri,
    val chatId: String,
    val timestamp: Long,
)
