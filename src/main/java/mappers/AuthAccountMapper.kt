package mappers

import auth.AuthAccount
import com.yandex.passport.api.UidFlags
import passport.auth.PassportAccountAdapter

/** A sign-in library account as the messenger's [AuthAccount]. */
object AuthAccountMapper {
    fun toAuthAccount(account: UidFlags): AuthAccount = PassportAccountAdapter(account)
}
