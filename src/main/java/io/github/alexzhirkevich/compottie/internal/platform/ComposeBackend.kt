package io.github.alexzhirkevich.compottie.internal.platform

/**
 * Platform-specific actual of the expected backend enum; each target declares its own set of
 * constants.
 */
public actual enum class ComposeBackend {
    Android,
    Skiko
}
