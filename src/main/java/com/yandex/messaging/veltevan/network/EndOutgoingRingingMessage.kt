/*
 * Message with no fields, which Moshi reads and writes as an empty JSON object.
 */
package com.yandex.messaging.veltevan.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class EndOutgoingRingingMessage
