/*
 * Returns cookies only when the auth state holds a successfully loaded script; otherwise returns
 * null.
 */
package app.auth.state

internal fun AuthState.getCookieValue(): String? = when (val value = state().value) {
    is AuthStateValue.Holding.ScriptLoadSuccess -> value.cookies()
    is AuthStateValue.Holding.ScriptLoadFailure -> null
    AuthStateValue.Empty -> null
}
