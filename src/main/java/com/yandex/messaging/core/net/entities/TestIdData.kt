package com.yandex.messaging.core.net.entities

/**
 * One experiment test the user is in, as get_experiments answers it.
 */
class TestIdData(
    @JvmField val testId: String,
)
