package app.payments.codec

import android.util.Base64
import json2.Json2
import purchase2.CompletePurchaseParams

/**
 * Reverses encodeCompletePurchaseParams: Base64 without line breaks, then UTF-8 JSON. Malformed
 * Base64 or JSON throws rather than returning a default.
 */
internal fun String.decodeCompletePurchaseParams(): CompletePurchaseParams {
    val decodedString = Base64.decode(this, Base64.NO_WRAP).toString(Charsets.UTF_8)

    val json = Json2.instance
    json.prepare()
    return json.decode(
        deserializer = CompletePurchaseParams.serializer(),
        string = decodedString
    )
}

/**
 * Output uses NO_WRAP, so the string has no newlines and decodeCompletePurchaseParams reads it
 * back.
 */
public fun CompletePurchaseParams.encodeCompletePurchaseParams(): String {
    val json = Json2.instance
    json.prepare()
    return Base64.encodeToString(
        json.encode(
            serializer = CompletePurchaseParams.serializer(),
            value = this
        ).encodeToByteArray(),
        Base64.NO_WRAP
    )
}
