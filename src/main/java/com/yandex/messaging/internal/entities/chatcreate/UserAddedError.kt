/*
 * Holds the code and guid read from JSON; each stays null when its key is absent.
 */
package com.yandex.messaging.internal.entities.chatcreate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class UserAddedError {
    @Json(name = "code")
    @JvmField
    var code: String? = null

    @Json(name = "guid")
    @JvmField
    var guid: String? = null
}
