package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ErrorResponse
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.ResponseBodyReader
import kotlinx.serialization.KSerializer
import okhttp3.Response

/**
 * Turns a raw back-end reply into a NetworkResult.
 */
fun interface SerializerFactory<T, E> {

    fun transform(response: Response): NetworkResult<T, E>

    companion object {

        /** Decodes the body as the given value, or as the common error body. */
        fun <T> create(serializer: KSerializer<T>): SerializerFactory<T, ErrorResponse.ErrorBody> = SerializerFactory { response ->
            JsonProvider.json.decodeFromString(
                NetworkResult.serializer(serializer, ErrorResponse.ErrorBody.serializer()),
                ResponseBodyReader.read(response)
            )
        }
    }
}
