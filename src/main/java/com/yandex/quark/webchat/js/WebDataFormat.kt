package com.yandex.quark.webchat.js

/**
 * Format used for messages exchanged with the page's JavaScript, from JSON only up to proto only.
 */
public enum class WebDataFormat {
    /**
     * JavaScript communication uses JSON format.
     */
    JSON,
    /**
     * JavaScript communication prefers proto format.
     */
    PROTO_PREFERRED,
    /**
     * JavaScript communication uses proto format.
     */
    PROTO
}
