/*
 * Exposes the extra service endpoints as properties, building each one lazily on first access and
 * reusing it afterwards.
 */
package hosts

import app.network.endpoints.ApiEndpoints
import app.network.endpoints.HostPathEndpoint

class HostRegistry(hostProviders: EnvironmentHosts) : ApiEndpoints() {
    /**
     * Declaring the override with the narrower EnvironmentHosts type gives the lazy properties
     * access to its extra endpoint methods.
     */
    override val serviceHosts: EnvironmentHosts = hostProviders

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create only one
     * endpoint.
     */
    val acquisitionHost by lazy {
        HostPathEndpoint(hostProviderOrNull = serviceHosts.acquisitionEndpoint())
    }

    val eventsHost by lazy {
        HostPathEndpoint(hostProviderOrNull = serviceHosts.eventsEndpoint())
    }

    val mediaBillingHost by lazy {
        HostPathEndpoint(hostProviderOrNull = serviceHosts.mediaBillingEndpoint())
    }
}
