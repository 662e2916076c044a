package app.marker2

import android.net.Uri

// Swaps the host of the url for a non-blank custom web host, keeping user info and port.
fun QuarkHostConfig.rewriteHost(url: Uri): Uri {
    // A blank custom host counts as no host, so the url is returned as is.
    val customHost = when (this) {
        is QuarkHostConfig.CustomWebHost -> host.takeIf { it.isNotBlank() }
        QuarkHostConfig.DefaultWebHost -> null
    } ?: return url

    val authority = buildString {
        if (!url.userInfo.isNullOrEmpty()) {
            append(url.userInfo)
            append("@")
        }
        append(customHost)
        // A port of -1 means the url has none, so no ":" suffix is added.
        if (url.port != -1) {
            append(":")
            append(url.port)
        }
    }
    return url.buildUpon()
        .encodedAuthority(authority)
        .build()
}
