/*
 * Keeps one AuthSession, given at construction, in a private read-only field.
 */
package auth2

import auth5.AuthSession

class AuthSessionHolder(authSession: AuthSession) {
    private val session: AuthSession = authSession

    private companion object
}
