package auth

import app.auth3.AuthUid

/**
 * An account of the sign-in library as the messenger sees it: its uid and whether it is signed in.
 * Written from its callers (passport.auth's PassportAccountAdapter and AuthAccountMapper).
 */
interface AuthAccount {
    val uid: AuthUid
    val isLoggedIn: Boolean
}
