package com.yandex.messaging.internal.entities

/** The technical message of a group call (meeting) a user started in the chat. */
class TechMeetingStartedMessage : TechBaseMessage()
