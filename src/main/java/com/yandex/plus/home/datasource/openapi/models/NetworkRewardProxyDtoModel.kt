/*
 * Defines six status values, from NOT_REACHED through DELIVERED_EXPIRED.
 */
package com.yandex.plus.home.datasource.openapi.models

enum class Status {
    NOT_REACHED,
    REACHED,
    EXPIRED,
    CLAIMED,
    DELIVERED,
    DELIVERED_EXPIRED
}
