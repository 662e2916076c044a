package hosts

/** The hosts of the services that the API endpoints are built on. */
interface ServiceHosts {
    fun yapicHost(): HostProvider

    fun graphqlHost(): HostProvider
}
