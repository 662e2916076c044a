/*
 * Declares two enum constants, OTHER and CANCELLED, for pay outcomes.
 */
package com.yandex.plus.home.pay

enum class PayError {
    OTHER,
    CANCELLED,
}
