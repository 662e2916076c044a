/*
 * Extends the base service hosts with three extra endpoints: acquisition, events and media
 * billing. Each call builds a new provider from HostEndpoints for the environment given at
 * construction, so callers that want one shared instance must cache it, as HostRegistry does.
 */
package hosts

import com.yandex.plus.core.config.Environment
import config.ServiceConfig
import hostproviders.HostProvider
import hostproviders.ServiceHosts

class EnvironmentHosts(
    serviceConfig: ServiceConfig?,
    private val environment: Environment
) : ServiceHosts(serviceConfig, environment) {

    fun acquisitionEndpoint(): HostProvider {
        return HostEndpoints.createAcquisitionEndpoint(environment = environment)
    }

    fun eventsEndpoint(): HostProvider {
        return HostEndpoints.createEventsEndpoint(environment = environment)
    }

    fun mediaBillingEndpoint(): HostProvider {
        return HostEndpoints.createMediaBillingEndpoint(environment = environment)
    }
}
