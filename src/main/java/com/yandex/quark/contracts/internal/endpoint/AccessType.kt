package com.yandex.quark.contracts.internal.endpoint

/**
 * Unknown is used when the endpoint's access type is not known.
 */
enum class AccessType() {
    Unknown,

    /**
     * Endpoint is accessible locally.
     */
    Local,
    Embedded,
    Remote
}
