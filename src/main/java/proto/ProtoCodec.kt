/*
 * Wraps Wire ProtoAdapter decode and encode calls so that an IOException becomes a failure Outcome
 * carrying a ProtoAdapterError instead of being thrown. On success each helper returns the decoded
 * value or encoded bytes. Exception types other than IOException are not caught and still
 * propagate.
 */
package proto

import com.squareup.wire.ProtoAdapter
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.failure
import com.yandex.quark.utils.success
import java.io.IOException
import okio.ByteString

fun <T : Any> ProtoAdapter<T>.decodeByteString(
    byteString: ByteString,
): Outcome {
    return try {
        success(decode(byteString))
    } catch (e: IOException) {
        failure(
            ProtoAdapterError(
                message = e.message ?: "Failed to decode ByteString to proto",
                cause = e,
            )
        )
    }
}

fun <T : Any> ProtoAdapter<T>.decodeBytes(
    bytes: ByteArray,
): Outcome {
    return try {
        success(decode(bytes))
    } catch (e: IOException) {
        failure(
            ProtoAdapterError(
                message = e.message ?: "Failed to decode bytes to proto",
                cause = e,
            )
        )
    }
}

fun <T> ProtoAdapter<T>.encodeProto(
    proto: T,
): Outcome {
    return try {
        success(encode(value = proto))
    } catch (e: IOException) {
        failure(
            ProtoAdapterError(
                message = e.message ?: "Failed to encode proto $proto to bytes",
                cause = e,
            )
        )
    }
}
