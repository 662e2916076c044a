package hostproviders

import com.yandex.plus.core.config.Environment
import hosts.HostProvider

/**
 * A service's host for the environment the SDK runs in: the production host in PRODUCTION, the
 * prestable (test) host otherwise.
 */
class EnvironmentHostProvider(
    private val prodHost: String,
    private val prestableHost: String,
    private val environment: Environment,
) : HostProvider {

    override fun getHost(): String = when (environment) {
        Environment.PRODUCTION -> prodHost
        Environment.TESTING -> prestableHost
    }
}
