/*
 * Turns a call deep link into a chat request plus call parameters, or returns null when the link
 * is not a call link or names no target. The link must have an authority, a path and the host
 * "call". The target is then picked in this order: chat_id, then user_id together with device_id,
 * then user_id alone, then device_id alone in saved messages.
 */
package com.yandex.messaging.calls

import android.net.Uri
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType

class DeepLinkParser {
    fun parse(uri: Uri?): Result? {
        if (uri == null || uri.authority == null || uri.path == null) {
            return null
        }

        if ("call" != uri.host) {
            return null
        }

        // Any call_type other than "video", including a missing one, gives an audio call.
        val type = if ("video" == uri.getQueryParameter("call_type")) CallType.VIDEO else CallType.AUDIO

        val userId = uri.getQueryParameter("user_id")
        val chatId = uri.getQueryParameter("chat_id")
        val guestId = uri.getQueryParameter("device_id")
        val deviceName = uri.getQueryParameter("title")
        val deviceLogo = uri.getQueryParameter("icon")
        val payload = uri.getQueryParameter("payload")

        // With chat_id=c&user_id=u the chat branch wins and u is ignored. With only
        // user_id=u&device_id=d the result is a device call inside u's chat.
        return when {
            chatId != null -> {
                // When chat_id is given, device_id, title and icon are not used.
                Result(ChatIdMapper.fromChatId(chatId), CallParams(type, payload))
            }
            userId != null && guestId != null -> {
                Result(
                    ChatIdMapper.fromUserId(userId),
                    CallParams(guestId, type, deviceName, deviceLogo, payload)
                )
            }
            userId != null -> {
                Result(ChatIdMapper.fromUserId(userId), CallParams(type, payload))
            }
            guestId != null -> {
                Result(
                    ChatIdMapper.savedMessagesRequest(),
                    CallParams(guestId, type, deviceName, deviceLogo, payload)
                )
            }
            else -> null
        }
    }

    data class Result(val chatRequest: ChatRequest, val params: CallParams)
}
