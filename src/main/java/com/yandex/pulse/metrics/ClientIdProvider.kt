/*
 * Ensures MetricsState holds a client id, generating and saving a random UUID when none is stored
 * yet.
 */
package com.yandex.pulse.metrics

import java.util.UUID

class ClientIdProvider(private val metricsState: MetricsState) {

    init {
        if (getClientId() == null) {
            metricsState.getData().clientId = UUID.randomUUID().toString()
            metricsState.save()
        }
    }

    fun getClientId(): String? = metricsState.getData().clientId

}
