/*
 * Serializable enum of three subscription states, each constant's SerialName and value holding
 * identical wire text.
 */
package com.yandex.plus.core.openapi.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 * values: PLUS,NO_PLUS,FROZEN
 */
@Serializable
enum class PlusSubscriptionStatusDto(val value: String) {

    @SerialName(value = "PLUS")
    PLUS("PLUS"),

    @SerialName(value = "NO_PLUS")
    NO_PLUS("NO_PLUS"),

    @SerialName(value = "FROZEN")
    FROZEN("FROZEN");

    /**
     * Returns value, so string templates print the wire text.
     */
    override fun toString(): String = value
}
