package com.yandex.messaging.internal.entities

/** The technical message of a group call (meeting) in the chat that ended. */
class TechMeetingEndedMessage : TechBaseMessage()
