package com.yandex.messaging.core.net.entities

/**
 * A kind of message a media-history request asks for; [type] is its name on the wire (the tree
 * names none, so each is its entry's name in lower case).
 */
enum class RequestMessageType(val type: String) {
    IMAGE("image"),
    GALLERY("gallery"),
    FILE("file"),
    LINK("link"),
    IMPORTANT("important"),
    UNKNOWN("unknown");

    companion object {
        /** The kind named [type], or null for a name this client does not know. */
        @JvmStatic
        fun fromType(type: String): RequestMessageType? = entries.firstOrNull { it.type == type }
    }
}
