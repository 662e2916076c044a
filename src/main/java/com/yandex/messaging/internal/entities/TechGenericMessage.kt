package com.yandex.messaging.internal.entities

/** A technical message whose text the server gives as is. */
class TechGenericMessage : TechBaseMessage() {
    /** The text to show, as the server sent it. */
    @JvmField var messageText: String = ""
}
