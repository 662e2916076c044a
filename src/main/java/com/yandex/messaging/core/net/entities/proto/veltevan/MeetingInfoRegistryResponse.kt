package com.yandex.messaging.core.net.entities.proto.veltevan

/**
 * A meeting's registry entry as the server pushes it (MeetingUpdatedData, VeltevanController.onMeetingInfo).
 * No caller reads a field of it yet.
 */
class MeetingInfoRegistryResponse
