/*
 * Base state type with None as its empty instance and a three-value connection status.
 */
package com.yandex.quark.alice

interface AliceState {

    data object None : AliceState {
        override fun toString(): String = "None"
    }

    enum class ConnectionState {
        Connect,
        NoConnect,
        Unknown
    }
}
