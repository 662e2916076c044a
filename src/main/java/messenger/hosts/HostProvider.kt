package messenger.hosts

/**
 * Hosts configured by the embedding app; a null answer leaves the handler's built-in host.
 */
interface HostProvider {
    fun getApiHosts(): EnvironmentHosts?

    fun getToolsHosts(): EnvironmentHosts?
}
