/*
 * Turns a JSON object into BduiData by reading its "type" field and choosing a serializer
 * registered under that type. The type field is checked first, then the serializer is looked up,
 * then it decodes the whole object, so the type field stays part of the decoded input. Each
 * failure path logs at ERROR and rethrows, and success is logged at INFO.
 */
package scaffold.content

import app.log.LogSink
import com.yandex.plus.log.api.LogPriority
import plus.features.BduiData

internal class ScaffoldContentDeserializerImpl(
    private val json: XN.a_2,
    private val serializersByType: Map<String, Lazy<SN.d_2<*>>>,
    private val logger: LogSink,
) : ScaffoldContentDeserializer {

    override fun deserialize(jsonObject: XN.C_2): BduiData {
        if (logger.isLoggable(LogPriority.INFO)) {
            logger.log(LogPriority.INFO, TAG, "deserialize(): json = $jsonObject...")
        }

        // A missing "type" key and a value that fails b() both end up in the same error branch
        // below.
        val contentTypeValue = jsonObject["type"]?.let { XN.j_2.p(it) }
        if (contentTypeValue == null || !contentTypeValue.b()) {
            val error = qw.b_2("Invalid content type value $contentTypeValue", null)
            if (logger.isLoggable(LogPriority.ERROR)) {
                logger.log(LogPriority.ERROR, TAG, "deserialize() failed!", error)
            }
            throw error
        }

        // Reading value on the Lazy creates that type's serializer on its first lookup only.
        val contentFactory = serializersByType[contentTypeValue.a()]?.value
        if (contentFactory != null) {
            val content = try {
                // The whole jsonObject is decoded, type field included; a result that is not
                // BduiData fails the cast and is handled like any decoding error.
                json.d(contentFactory, jsonObject) as BduiData
            } catch (e: Throwable) {
                if (logger.isLoggable(LogPriority.ERROR)) {
                    logger.log(LogPriority.ERROR, TAG, "deserialize() failed!", e)
                }
                // The original throwable is rethrown unchanged after logging, so callers see the
                // real decoding failure.
                throw e
            }

            if (logger.isLoggable(LogPriority.INFO)) {
                logger.log(LogPriority.INFO, TAG, "deserialize() succeeded: content = $content")
            }

            return content
        } else {
            // A well-formed type with no registered serializer gets IllegalArgumentException, not
            // the error used for a bad type value.
            val error = IllegalArgumentException("Unknown content type ${contentTypeValue.a()}")
            if (logger.isLoggable(LogPriority.ERROR)) {
                logger.log(LogPriority.ERROR, TAG, "deserialize() failed!", error)
            }
            throw error
        }
    }

    private companion object {
        private const val TAG = "PlusScaffoldContentDeserializerImpl"
    }
}
