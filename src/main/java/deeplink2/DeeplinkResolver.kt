/*
 * Turns a web chat deeplink into a WebChatLink by rewriting the incoming URI to match its chat
 * direction. toWebChatRequest passes the URI to buildDirectionUri, which picks one builder for
 * each direction. The chats list builder replaces the screen parameter. The chat builder rebuilds
 * the path and query from the Chat fields. The notes builder only sets the fragment.
 */
package deeplink2

import android.net.Uri
import com.yandex.quark.webchat.WebChatLink
import deeplink2.Deeplink2.WebChatDeeplink

private fun buildDirectionUri(uri: Uri, deeplink: WebChatDeeplink): Uri {
    return when (val direction = deeplink.webChatDirection) {
        is ChatDirection.Chat -> buildChatUri(uri, direction)
        ChatDirection.Notes -> buildNotesUri(uri, "notes")
        ChatDirection.ChatsList -> buildChatsListUri(uri)
    }
}

fun toWebChatRequest(url: Uri, deeplinkPayload: Deeplink2): WebChatLink {
    return when (deeplinkPayload) {
        is WebChatDeeplink -> {
            val uri = buildDirectionUri(url, deeplinkPayload)
            WebChatLink(uri)
        }
    }
}

private fun buildChatsListUri(uri: Uri): Uri {
    val builder = uri.buildUpon()
    builder.clearQuery()
    uri.queryParameterNames
        .filter { it != "screen" }
        .forEach {
            uri.getQueryParameter(it)?.let { value ->
                builder.appendQueryParameter(it, value)
            }
        }
    builder.appendQueryParameter("screen", "chats-list")
    return builder.build()
}

private fun buildChatUri(uri: Uri, chat: ChatDirection.Chat): Uri {
    val builder = uri.buildUpon()
    // The query is cleared and rebuilt, so reserved parameters from the source are dropped and
    // reappear only when the matching Chat field is set.
    builder.clearQuery()
    val queryParams = uri.queryParameterNames
        .filter(ChatDirection.Chat.Companion::isUnreservedParam)
        .associateWith { uri.getQueryParameter(it) }
    if (chat.dialogId != null) {
        // A null path yields null, so no segment is added. For example, /foo becomes
        // /foo/chat/<id>, while /chat becomes /chat/<id>.
        if (uri.path?.startsWith("/chat") == false) {
            builder.appendPath("chat")
        }
        builder.appendPath(chat.dialogId.id)
    }
    queryParams.forEach { (key, value) ->
        if (chat.listeningEnabled && key == "listen") {
            builder.appendQueryParameter("listen", "1")
        } else {
            builder.appendQueryParameter(key, value)
        }
    }
    chat.text?.let { builder.appendQueryParameter("set_text", it) }
    chat.model?.let { builder.appendQueryParameter("model", it) }
    chat.aliceDeeplink?.let { builder.appendQueryParameter("alice_deeplink", it) }
    if (chat.drawPicture) builder.appendQueryParameter("draw_picture", "1")
    return builder.build()
}

private fun buildNotesUri(uri: Uri, fragment: String): Uri {
    return uri.buildUpon().fragment(fragment).build()
}
