/*
 * A message with no properties, read from any JSON object and written as {}.
 */
package com.yandex.messaging.veltevan.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MeetingRingingMessage
