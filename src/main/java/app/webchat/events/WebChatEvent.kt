/*
 * WebChat events reported as TechnicalError: a screenshot event with no parameters, and a deeplink
 * event whose parameters come from the ChatDirection it handles.
 */
package app.webchat.events

import app.reporting.TechnicalError
import deeplink2.ChatDirection

/**
 * params defaults to empty, so ScreenshotDetected passes only a name.
 */
sealed class WebChatEvent(name: String, params: Map<String, String> = emptyMap()) : TechnicalError(name, params) {

  class ScreenshotDetected : WebChatEvent(name = "webchat_screenshot_detected")
  class ProcessDeeplink(webChatDirection: ChatDirection) : WebChatEvent(name = "webchat_process_deeplink", with(DirectionMapper) { webChatDirection.toParams() }) {

    private companion object DirectionMapper {

      /**
       * Chat turns each field into a string with toString, so any null field is sent as "null".
       * Notes and ChatsList send only the direction.
       */
      fun ChatDirection.toParams(): Map<String, String> = when (this) {
        is ChatDirection.Chat -> mapOf(
            "direction" to "chat",
            "text" to text.toString(),
            "model" to model.toString(),
            "aliceDeeplink" to aliceDeeplink.toString(),
            "drawPicture" to drawPicture.toString(),
            "listeningEnabled" to listeningEnabled.toString(),
        )
        ChatDirection.Notes -> mapOf("direction" to "notes")
        ChatDirection.ChatsList -> mapOf("direction" to "chats_list")
      }
    }
  }
}
