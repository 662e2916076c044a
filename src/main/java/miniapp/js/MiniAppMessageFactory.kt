/*
 * Builds the JSON envelopes for mini-app channel messages. Every envelope carries the channel id,
 * read once at construction, plus a message id, the type value and an optional refId. Data or
 * error fields are added on top. Registration wraps the language and theme under a transport
 * object. Responses answer an incoming message by its refId and fill fields that have no value
 * with a marker string.
 */
package miniapp.js

import com.yandex.messaging.miniapps.js.ChannelMessageType
import com.yandex.messaging.miniapps.js.messages.MiniAppMessageError
import miniapp.MiniAppConfiguration
import miniapp.MiniAppStyleJson
import miniapp2.MiniAppUrlContainer
import org.json.JSONObject
import java.util.UUID
import javax.inject.Inject

class MiniAppMessageFactory @Inject constructor(
    private val miniAppConfiguration: MiniAppConfiguration,
    private val miniAppUrlContainer: MiniAppUrlContainer,
    private val themeProvider: MiniAppStyleJson
) {

    /**
     * Read once at construction, so a later change to the container's channel id is not reflected
     * in messages.
     */
    private val channelId = miniAppUrlContainer.channelId
    private fun createMessage(type: ChannelMessageType, id: String?, refId: String?): JSONObject {
        val json = JSONObject()
        json.put(MESSAGE_CHANNEL_ID_FIELD, channelId)
        // A null id gets a fresh random UUID.
        json.put(MESSAGE_ID_FIELD, id ?: UUID.randomUUID().toString())
        json.put(MESSAGE_TYPE_FIELD, type.value)
        // When refId is null the key is omitted entirely rather than written as JSON null.
        if (refId != null) {
            json.put(MESSAGE_REF_ID_FIELD, refId)
        }
        return json
    }

    private fun createMessageWithData(
        type: ChannelMessageType,
        data: JSONObject?,
        id: String?,
        refId: String?
    ): JSONObject {
        val json = createMessage(type, id, refId)

        // Null data leaves the key out, unlike responses, which write the marker.
        if (data != null) {
            json.put(MESSAGE_DATA_FIELD, data)
        }

        return json
    }

    private fun createErrorMessage(
        type: ChannelMessageType,
        error: MiniAppMessageError,
        id: String?,
        refId: String?
    ): JSONObject {
        val json = createMessage(type, id, refId)
        json.put(MESSAGE_ERROR_DATA_FIELD, error)
        // Data gets the marker so that error responses carry both the data and error keys.
        json.put(MESSAGE_DATA_FIELD, MESSAGE_DATA_INITIAL_VALUE)

        return json
    }

    fun createErrorResponse(refId: String, error: MiniAppMessageError): JSONObject {
        return createErrorMessage(
            type = ChannelMessageType.Response,
            error = error,
            id = UUID.randomUUID().toString(),
            refId = refId
        )
    }

    /**
     * The argument becomes the message's own id, or a random UUID when null; the registration
     * envelope never has a refId.
     */
    fun createRegistrationMessage(refId: String?): JSONObject {
        val transportJson = JSONObject()
        transportJson.put(MESSAGE_TRANSPORT_LANG_FIELD, miniAppConfiguration.language)
        transportJson.put(MESSAGE_TRANSPORT_THEME_FIELD, themeProvider.toJson())
        val regJson = JSONObject()
        regJson.put(MESSAGE_TRANSPORT_TRANSPORT_FIELD, transportJson)
        return createMessageWithData(ChannelMessageType.Registration, regJson, refId, null)
    }

    fun createEmptyResponse(refId: String): JSONObject {
        // Result: channelId, a fresh UUID id, the response type value, the given refId, and both
        // data and error set to the marker.
        val json = createMessage(ChannelMessageType.Response, UUID.randomUUID().toString(), refId)
        json.put(MESSAGE_DATA_FIELD, MESSAGE_DATA_INITIAL_VALUE)
        json.put(MESSAGE_ERROR_DATA_FIELD, MESSAGE_ERROR_INITIAL_VALUE)
        return json
    }

    companion object {
        const val refIdDefaultFlag = 8

        private const val MESSAGE_CHANNEL_ID_FIELD = "channelId"
        private const val MESSAGE_ID_FIELD = "id"
        private const val MESSAGE_TYPE_FIELD = "type"
        private const val MESSAGE_REF_ID_FIELD = "refId"
        private const val MESSAGE_DATA_FIELD = "data"
        private const val MESSAGE_ERROR_DATA_FIELD = "error"
        /**
         * Marker written for fields that have no value.
         */
        private const val MESSAGE_DATA_INITIAL_VALUE = "@undefined"
        private const val MESSAGE_ERROR_INITIAL_VALUE = "@undefined"
        private const val MESSAGE_TRANSPORT_LANG_FIELD = "lang"
        private const val MESSAGE_TRANSPORT_THEME_FIELD = "themeVariables"
        private const val MESSAGE_TRANSPORT_TRANSPORT_FIELD = "miniappTransport"
    }

}
