package com.yandex.messaging.internal.entities

/**
 * The payload of a text message (type 0): the message's body is [MessageData.text].
 */
class TextMessageData(text: String?) : MessageData() {
    init {
        this.text = text
    }
}
