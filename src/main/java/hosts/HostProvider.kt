package hosts

/** Gives the host of a service, asked again on every request. */
fun interface HostProvider {
    fun getHost(): String
}
