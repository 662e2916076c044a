/*
 * Stores the given diagnostics object in the typed map, keyed by the AuthDiagnostics class.
 */
package auth.errors

import app.storage2.TypedMap

internal fun TypedMap.registerErrorType(errorType: AuthDiagnostics) {
    this.set(AuthDiagnostics::class, errorType)
}
