/*
 * Reports the permissions provided on the web side as a technical error, listed under the
 * permissions key.
 */
package app.webchat.errors

import app.reporting.TechnicalError

class ProvidedPermissionsEvent(providedPermissions: List<String>) :
    TechnicalError(
        subject = "Technical.Permission.WebProvided",
        parameters = mapOf(
            "permissions" to providedPermissions,
        ),
    )
