/*
 * A message with no properties; its Moshi adapter reads any JSON object and writes {}.
 */
package com.yandex.messaging.veltevan.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MeetingRingingEndedMessage
