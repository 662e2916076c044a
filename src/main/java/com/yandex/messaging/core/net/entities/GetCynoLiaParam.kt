package com.yandex.messaging.core.net.entities

/**
 * Asks staff_proxy for a user's absences.
 */
class GetCynoLiaParam(
    @JvmField val userId: String,
)
