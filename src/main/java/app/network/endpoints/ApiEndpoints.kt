/*
 * Gives lazily built endpoints for the GraphQL and yapic services. Each is made from the
 * subclass's serviceHosts on first access and then cached.
 */
package app.network.endpoints

import hosts.ServiceHosts

/**
 * API endpoints for different services.
 */
public abstract class ApiEndpoints {

    /**
     * Service hosts provider.
     */
    public abstract val serviceHosts: ServiceHosts

    /**
     * GraphQL endpoint.
     */
    public val graphqlEndpoint: HostPathEndpoint by lazy { graphqlEndpoint(this) }

    /**
     * Yapic endpoint.
     */
    public val yapicEndpoint: HostPathEndpoint by lazy { yapicEndpoint(this) }

    public companion object {
        /**
         * The host provider is obtained once, here; that provider is asked for the host again each
         * time the endpoint builds its URL.
         */
        private fun yapicEndpoint(apiEndpoints: ApiEndpoints): HostPathEndpoint = HostPathEndpoint(
            hostProvider = apiEndpoints.serviceHosts.yapicHost(),
            path = "/get-yapic/"
        )

        private fun graphqlEndpoint(apiEndpoints: ApiEndpoints): HostPathEndpoint = HostPathEndpoint(
            hostProvider = apiEndpoints.serviceHosts.graphqlHost(),
            path = "/graphql"
        )
    }
}
