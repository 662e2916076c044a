package app.network.endpoints

import android.net.Uri

/** An endpoint of a service: its URL, built when asked. */
public interface Endpoint {
    public fun getUrl(): Uri
}
