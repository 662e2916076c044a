/*
 * Builds an https URI from a fixed path and a host that is fetched from the provider on every
 * getUrl call.
 */
package app.network.endpoints

import hosts.HostProvider
import android.net.Uri

/**
 * Endpoint that uses host and path.
 */
public class HostPathEndpoint(
    private val hostProvider: HostProvider,
    private val path: String = "",
): Endpoint {

    override fun getUrl(): Uri = Uri.Builder()
        .scheme("https")
        .authority(hostProvider.getHost())
        .path(path)
        .build()

    public companion object
}
