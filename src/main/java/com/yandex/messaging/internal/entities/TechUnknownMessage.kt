package com.yandex.messaging.internal.entities

/** A technical message of a kind this client does not know; shown as a generic line about its author. */
class TechUnknownMessage : TechBaseMessage()
