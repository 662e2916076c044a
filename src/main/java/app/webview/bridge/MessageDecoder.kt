/*
 * Decodes JSON strings into T through an envelope serializer built once from the given serializer
 * and discriminator, using the caller's Json configuration.
 */
package app.webview.bridge

import app.webview.messaging.MessageDeserializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import plus.webview.bridge.EnvelopeSerializer

class MessageDecoder<T : Any>(serializer: KSerializer<T>, messageDiscriminator: String, private val json: Json) :
    MessageDeserializer<T> {

    private val discriminatedSerializer: KSerializer<T> = EnvelopeSerializer(serializer, messageDiscriminator)

    /**
     * Runs on the caller's thread with no dispatcher switch, and malformed input throws instead of
     * returning a failure.
     */
    override suspend fun decode(message: String): T = json.decodeFromString(discriminatedSerializer, message)
}
