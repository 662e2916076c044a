/*
 * Names the two Compose rendering backends, Android and Skiko.
 */
package io.github.alexzhirkevich.compottie.internal.platform

public enum class ComposeBackend {
    Android,
    Skiko
}
