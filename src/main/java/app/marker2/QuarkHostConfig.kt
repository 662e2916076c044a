package app.marker2

/**
 * Which host the assistant's web chat is loaded from, written from its callers: the SDK's default
 * host, or a host the app names.
 */
sealed class QuarkHostConfig {
    object DefaultWebHost : QuarkHostConfig()

    data class CustomWebHost(val host: String) : QuarkHostConfig()
}
