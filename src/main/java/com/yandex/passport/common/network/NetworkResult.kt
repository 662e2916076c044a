package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A back-end answer: the decoded value of a successful reply, or the decoded error body.
 */
@Serializable(with = NetworkResultSerializer::class)
sealed class NetworkResult<out T, out E> {

    data class Success<out T>(val value: T) : NetworkResult<T, Nothing>()

    data class Failure<out E>(val value: E) : NetworkResult<Nothing, E>()
}

/**
 * Decodes a reply as a failure when it says "status": "error", or carries an "error" key without a
 * status (the token endpoint's way); as a success otherwise.
 */
class NetworkResultSerializer<T, E>(
    private val valueSerializer: KSerializer<T>,
    private val errorSerializer: KSerializer<E>,
) : KSerializer<NetworkResult<T, E>> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("NetworkResult")

    override fun deserialize(decoder: Decoder): NetworkResult<T, E> {
        val input = decoder as? JsonDecoder ?: throw SerializationException("NetworkResult is read from JSON only")
        val element = input.decodeJsonElement()
        val status = ((element as? JsonObject)?.get("status") as? JsonPrimitive)?.content
        val failed = element is JsonObject && (status == "error" || (status == null && "error" in element))
        return if (failed) {
            NetworkResult.Failure(input.json.decodeFromJsonElement(errorSerializer, element))
        } else {
            NetworkResult.Success(input.json.decodeFromJsonElement(valueSerializer, element))
        }
    }

    override fun serialize(encoder: Encoder, value: NetworkResult<T, E>) {
        when (value) {
            is NetworkResult.Success -> encoder.encodeSerializableValue(valueSerializer, value.value)
            is NetworkResult.Failure -> encoder.encodeSerializableValue(errorSerializer, value.value)
        }
    }
}
