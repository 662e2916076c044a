/*
 * Looks up JSONObject keys and returns null for a missing key instead of throwing;
 * getNonEmptyString also returns null for an empty string.
 */
package app.imageloader

import org.json.JSONObject

internal fun JSONObject.getJsonObjectOrNull(key: String): JSONObject? {
    return if (has(key)) {
        getJSONObject(key)
    } else {
        null
    }
}

internal fun JSONObject.getNonEmptyString(key: String): String? {
    return if (has(key)) {
        val value = getString(key)!!
        if (value.isNotEmpty()) {
            value
        } else {
            null
        }
    } else {
        null
    }
}
