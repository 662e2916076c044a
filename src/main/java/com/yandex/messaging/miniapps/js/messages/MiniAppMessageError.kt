/*
 * Holds an error message and an optional serializeId, built either by the Moshi adapter or
 * directly from an org.json JSONObject.
 */
package com.yandex.messaging.miniapps.js.messages

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class MiniAppMessageError(
    @Json(name = "message") val message: String,
    @Json(name = "serializeId") val serializeId: String? = null,
) {
    /**
     * getString throws if message is absent; isNull treats a missing key and JSON null alike, so
     * serializeId becomes null in both cases.
     */
    constructor(obj: JSONObject) : this(
        obj.getString("message"),
        if (obj.isNull("serializeId")) null else obj.getString("serializeId"),
    )
}
