/*
 * Factory functions that pair a production host with a test host for each service and pass both,
 * together with the environment, to an EnvironmentHostProvider. The three functions differ only in
 * their host names. They are reached through the companion object, so the abstract class itself is
 * not instantiated.
 */
package hosts

import com.yandex.plus.core.config.Environment
import hostproviders.EnvironmentHostProvider

abstract class HostEndpoints {
    companion object {
        fun createAcquisitionEndpoint(environment: Environment): HostProvider = EnvironmentHostProvider(
            prodHost = "api.acquisition.service.example",
            prestableHost = "api.acquisition.test.service.example",
            environment = environment
        )

        fun createEventsEndpoint(environment: Environment): HostProvider = EnvironmentHostProvider(
            prodHost = "api.events.service.example",
            prestableHost = "api.events.test.service.example",
            environment = environment
        )

        fun createMediaBillingEndpoint(environment: Environment): HostProvider = EnvironmentHostProvider(
            prodHost = "external-api.billing.service.example",
            prestableHost = "external-api.test.billing.service.example",
            environment = environment
        )
    }
}
