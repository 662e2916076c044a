/*
 * Builds the JSON objects that the WebAuthn performers return, and reads the id out of a client
 * response. Each result carries a status of "ok" or "error", plus either the raw response under
 * data or the message under description.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.sloth.command.JsonHelpers
import app.json3.putString
import org.json.JSONException
import org.json.JSONObject

internal object WebAuthnResultFactory {

    fun errorResult(message: String?) = JsonHelpers.buildJsObject {
        it.putString(KEY_STATUS, STATUS_ERROR)
        it.putString(KEY_DESCRIPTION, message ?: "null")
    }

    fun successResult(response: String) = JsonHelpers.buildJsObject {
        it.putString(KEY_STATUS, STATUS_OK)
        it.putString(KEY_DATA, response)
    }

    /**
     * A response that is not valid JSON or has no id yields an empty string instead of throwing,
     * so reporting the id cannot break the result.
     */
    fun parseId(it: String): String {
        return try {
            JSONObject(it).getString(KEY_ID)
        } catch (e: JSONException) {
            ""
        }
    }

    private const val KEY_STATUS = "status"
    private const val KEY_DATA = "data"
    private const val KEY_ID = "id"
    private const val KEY_DESCRIPTION = "description"
    private const val STATUS_OK = "ok"
    private const val STATUS_ERROR = "error"
}
