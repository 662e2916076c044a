package com.yandex.plus.core.network.header

/** Written from its callers: the name side of a network header. */
class NetworkHeader private constructor() {

    data class Name(val value: String) {
        companion object {
            fun fromValue(value: String): Name = Name(value)
        }
    }
}
