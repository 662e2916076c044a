/*
 * Converts CompletePurchaseParams to and from Base64, without line wraps, of its UTF-8 JSON text;
 * the two functions undo each other.
 */
package app.payments.codec

import android.util.Base64
import kotlinx.serialization.json.Json
import purchase2.CompletePurchaseParams

internal fun String.decodeCompletePurchaseParams(): CompletePurchaseParams {
    // Malformed Base64 makes decode throw IllegalArgumentException, and JSON that does not match
    // the serializer makes decodeFromString throw.
    val decodedString = Base64.decode(this, Base64.NO_WRAP).toString(Charsets.UTF_8)

    return Json.decodeFromString(
        deserializer = CompletePurchaseParams.serializer(),
        string = decodedString
    )
}

internal fun CompletePurchaseParams.encodeCompletePurchaseParams(): String {
    return Base64.encodeToString(
        Json.encodeToString(
            serializer = CompletePurchaseParams.serializer(),
            value = this
        ).encodeToByteArray(),
        Base64.NO_WRAP
    )
}
