package com.yandex.messaging.core.net.entities

/**
 * The answer of the calls whose data is empty.
 */
class EmptyResponse
