package com.yandex.messaging.veltevan.network

import com.squareup.moshi.JsonClass

/**
 * The meeting's "notify ringing" server message. It carries no fields; written from its adapter
 * (MeetingNotifyRingingMessageJsonAdapter), like the other empty ringing messages here.
 */
@JsonClass(generateAdapter = true)
class MeetingNotifyRingingMessage
