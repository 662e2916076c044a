/*
 * Encodes T to JSON through an envelope serializer built once from the given serializer and
 * discriminator, using the caller's Json configuration.
 */
package app.webview.bridge

import app.webview.messaging.MessageSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import plus.webview.bridge.EnvelopeSerializer

class MessageEncoder<T : Any>(serializer: KSerializer<T>, messageDiscriminator: String, private val json: Json) :
    MessageSerializer<T> {

    private val discriminatedSerializer: KSerializer<T> = EnvelopeSerializer(serializer, messageDiscriminator)

    override fun encode(message: T): String {
        // Encoding errors propagate to the caller unwrapped.
        return json.encodeToString(discriminatedSerializer, message)
    }
}
