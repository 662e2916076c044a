package miniapp.js

import android.net.Uri
import com.yandex.messaging.miniapps.js.messages.MiniAppMessageError
import miniapp2.MiniAppUrlContainer
import org.json.JSONObject
import javax.inject.Inject

/** Written from its callers: builds the scripts that post the channel's messages to the mini app's page. */
class ChatNotifier @Inject constructor(
    private val messageFactory: MiniAppMessageFactory,
    private val urlContainer: MiniAppUrlContainer
) {
    fun createMessage(refId: String?): String = postMessage(messageFactory.createRegistrationMessage(refId))

    fun successReply(refId: String): String = postMessage(messageFactory.createEmptyResponse(refId))

    fun errorReply(refId: String): String =
        postMessage(messageFactory.createErrorResponse(refId, MiniAppMessageError("error")))

    private fun postMessage(message: JSONObject): String {
        // Only the page loaded from the container's url may read the message.
        val origin = urlContainer.url?.let { Uri.parse(it) }
            ?.takeIf { it.scheme != null && it.host != null }
            ?.let { it.scheme + "://" + it.encodedAuthority }
            ?: "*"
        return "window.postMessage($message, ${JSONObject.quote(origin)});"
    }
}
