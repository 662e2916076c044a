/*
 * Names two environments, TESTING and PRODUCTION, with no extra data.
 */
package com.yandex.plus.core.config

enum class Environment {
    TESTING,
    PRODUCTION
}
