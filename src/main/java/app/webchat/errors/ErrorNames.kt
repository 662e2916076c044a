package app.webchat.errors

import app.launcher.LaunchResult

/**
 * Exhaustive when with no else branch, so adding a LaunchResult value fails compilation until it
 * gets a name here.
 */
fun LaunchResult.errorName(): String {
    return when (this) {
        LaunchResult.AcceptedTypesNotSpecified -> "AcceptedTypesNotSpecified"
        LaunchResult.DuplicateRequest -> "DuplicateRequest"
        LaunchResult.LauncherNotInitialized -> "LauncherNotInitialized"
        LaunchResult.Cancelled -> "Cancelled"
    }
}
