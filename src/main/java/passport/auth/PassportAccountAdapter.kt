/*
 * Wraps a Passport UidFlags account as an AuthAccount; isLoggedIn reads the wrapped flag on every
 * access.
 */
package passport.auth

import auth.AuthAccount
import app.auth3.AuthUid
import com.yandex.passport.api.UidFlags
import mappers.AccountMapper

class PassportAccountAdapter(
    private val passportAccount: UidFlags,
) : AuthAccount {

    /**
     * Mapped once at construction and reused by uid.
     */
    private val authUid = AccountMapper.mapUidToAuthUid(passportAccount.uid)
    override val uid: AuthUid
        get() = authUid
    override val isLoggedIn: Boolean
        get() = passportAccount.isAuthorized

}
