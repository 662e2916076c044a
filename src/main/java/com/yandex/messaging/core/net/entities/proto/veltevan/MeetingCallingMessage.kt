package com.yandex.messaging.core.net.entities.proto.veltevan

/**
 * A meeting's calling message (MeetingCallingMessageWrapper.callingMessage). No caller reads a
 * field of it yet.
 */
class MeetingCallingMessage
