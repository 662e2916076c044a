/*
 * Converts webview bridge messages to and from JSON on the given dispatcher and wraps each outcome
 * in a Result. handleMessage encodes an in-message to a string, and sendMessage decodes a string
 * into an out-message. Both go through envelope serializers keyed on dtoMessageType, the same key
 * the shared Json instance uses as its class discriminator.
 */
package app.webview.bridge

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import plus.webview.bridge.EnvelopeSerializer

import java.util.concurrent.CancellationException

class JsonMessageBridge(
    private val defaultDispatcher: CoroutineDispatcher,
) : BridgeMessageHandler {

    /**
     * Pretty printing makes encoded output multi-line, and ignoreUnknownKeys lets decoding skip
     * fields the message types do not declare.
     */
    private val json = Json {
        prettyPrint = true
        classDiscriminator = "dtoMessageType"
        ignoreUnknownKeys = true
    }

    private val outMessageSerializer: KSerializer<OutMessage> = EnvelopeSerializer(
        OutMessage.serializer(),
        "dtoMessageType",
    )

    private val inMessageSerializer: KSerializer<InMessage> = EnvelopeSerializer(
        InMessage.serializer(),
        "dtoMessageType",
    )

    // Timeouts are reported as failures; any other cancellation is rethrown.
    override suspend fun handleMessage(message: InMessage): Result<String> = withContext(defaultDispatcher) {
        try {
            Result.success(json.encodeToString(inMessageSerializer, message))
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            // Rethrowing lets cancellation of the caller's coroutine proceed normally.
            throw e
        } catch (e: Throwable) {
            // Serialization errors such as malformed input become a failed Result instead of
            // throwing.
            Result.failure(e)
        }
    }

    override suspend fun sendMessage(message: String): Result<OutMessage> = withContext(defaultDispatcher) {
        try {
            Result.success(json.decodeFromString(outMessageSerializer, message))
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private companion object
}
