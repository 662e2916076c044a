package app.serialization3

import app.log.LogSink
import com.yandex.plus.log.api.LogPriority
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 *
 * A [KSerializer] that wraps another serializer, and logs everything: i.e., "serialize", "deserialize",
 * and exceptions (if any).
 *
 * The class is abstract, and has two abstract methods that must be overridden:
 *
 * - [fromDto] method to convert from serialized (DTO) form to value (deserialize)
 * - [toDto] method to convert from value to serialized (DTO) form (serialize)
 * */
abstract class LoggingSerializer<T, DTO>(
    private val dtoSerializer: KSerializer<DTO>,
    protected val logger: LogSink,
    private val serializerName: String
)
    :  KSerializer<T> {
    private val tag: String get() = serializerName

    /**
     * Converts DTO to final value.
     *
     * @param dto - the DTO decoded by the wrapped serializer
     * @param decoder - the decoder the DTO was read from
     * @return - deserialized (fully constructed) value
     * */
    protected abstract fun DTO.fromDto(decoder: Decoder): T

    /**
     * Converts value to its serialized form (DTO).
     *
     * @param value - fully constructed value
     * @param encoder - the encoder the DTO is written to afterwards
     *
     * @return - serialized form (DTO) of a [value]
     * */
    protected abstract fun T.toDto(encoder: Encoder): DTO

    /**
     * Logs before and after each stage, so a failure log shows whether decoding or fromDto threw.
     */
    final override fun deserialize(decoder: Decoder): T {
        logger.logIfEnabled(LogPriority.INFO, tag) { "deserialize()..." }

        val dto = try {
            // Decodes through the wrapped serializer; the result is the DTO, not the final value.
            decoder.decodeSerializableValue(dtoSerializer)
        } catch (exception: Throwable) {
            logger.logExceptionIfEnabled(exception, LogPriority.ERROR, tag) { "deserialize() failed!" }
            // Rethrows after logging so callers still see the original exception.
            throw exception
        }

        logger.logIfEnabled(LogPriority.INFO, tag) { "deserialize(); dto = $dto" }

        val value = try {
            // Receives the decoder too, so subclasses may read extra context from it.
            dto.fromDto(decoder)
        } catch (exception: Throwable) {
            logger.logExceptionIfEnabled(exception, LogPriority.ERROR, tag) { "deserialize() failed!" }
            throw exception
        }

        logger.logIfEnabled(LogPriority.INFO, tag) { "deserialize() succeeded: value = $value" }
        return value
    }

    /**
     * Order mirrors deserialize in reverse: convert to DTO first, then encode with the wrapped
     * serializer.
     */
    final override fun serialize(encoder: Encoder, value: T) {
        logger.logIfEnabled(LogPriority.INFO, tag) { "serialize(); value = $value..." }

        val dto = try {
            value.toDto(encoder)
        } catch (exception: Throwable) {
            logger.logExceptionIfEnabled(exception, LogPriority.ERROR, tag) { "serialize() failed!" }
            throw exception
        }
        logger.logIfEnabled(LogPriority.INFO, tag) { "serialize(); dto = $dto" }

        try {
            // The DTO must match what the wrapped serializer expects, or encoding throws here and
            // is logged.
            encoder.encodeSerializableValue(dtoSerializer, dto)
        } catch (exception: Throwable) {
            logger.logExceptionIfEnabled(exception, LogPriority.ERROR, tag) { "serialize() failed!" }
            throw exception
        }

        logger.logIfEnabled(LogPriority.INFO, tag) { "serialize() succeeded" }
    }

    /**
     * Always throws [UnsupportedOperationException]; for subclasses that can't serialize their values.
     * */
    protected fun unsupportedSerialize(): Nothing =
        throw UnsupportedOperationException("$tag does not support serialize()!")

    /**
     * Exposes the wrapped serializer's descriptor, so formats see this serializer as the DTO
     * shape.
     */
    final override val descriptor: SerialDescriptor
        get() = dtoSerializer.descriptor
}

/** Builds and writes the message only when the sink takes this priority. */
internal inline fun LogSink.logIfEnabled(priority: LogPriority, tag: String, message: () -> String) {
    if (isEnabled(priority)) log(priority, tag, message())
}

/** As [logIfEnabled], with the exception attached. */
internal inline fun LogSink.logExceptionIfEnabled(
    exception: Throwable,
    priority: LogPriority,
    tag: String,
    message: () -> String,
) {
    if (isEnabled(priority)) logException(priority, tag, message(), exception)
}
