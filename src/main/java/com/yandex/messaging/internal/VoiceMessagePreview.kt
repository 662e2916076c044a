package com.yandex.messaging.internal

import android.content.res.Resources
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.VoiceMessageData

/**
 * The one-line text of a voice message: the text recognized from its speech when there is one,
 * else the voice message label.
 */
fun previewText(data: VoiceMessageData, resources: Resources): String =
    data.recognizedText?.takeIf { it.isNotBlank() } ?: resources.getString(R.string.chat_share_voice_stub)

@JvmName("previewTextOf")
fun VoiceMessageData.previewText(resources: Resources): String = previewText(this, resources)
