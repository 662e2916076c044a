package app.webchat.errors

import app.launcher.LaunchResult

/**
 * LaunchResult is a plain interface, so an outcome not named here is reported by its class name.
 */
fun LaunchResult.errorName(): String {
    return when (this) {
        is LaunchResult.AcceptedTypesNotSpecified -> "AcceptedTypesNotSpecified"
        is LaunchResult.DuplicateRequest -> "DuplicateRequest"
        is LaunchResult.LauncherNotInitialized -> "LauncherNotInitialized"
        is LaunchResult.Cancelled -> "Cancelled"
        else -> javaClass.simpleName
    }
}
