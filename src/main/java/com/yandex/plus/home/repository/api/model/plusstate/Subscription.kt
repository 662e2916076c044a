/*
 * Subscription statuses; PlusState parcels each one by its constant name.
 */
package com.yandex.plus.home.repository.api.model.plusstate

enum class Subscription {
    NOT_AUTHORIZED,
    NO_PLUS,
    PLUS,
    FROZEN,
    UNKNOWN
}
