/*
 * Looks up the account for a method's uid and sends its stored master token to
 * AuthApi.revokeToken. The lookup and token checks throw typed exceptions inside the
 * runSuspendCatchingResult block, and the revoke call's response is converted with
 * toResult<Boolean>().
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.MasterTokenMissingException
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.internal.account.passportUidToUid
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod
import javax.inject.Inject
import app.util10.toResult

internal class MasterTokenTombstonePerformer @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
    private val masterTokenTombstoneManager: AuthApi
) : Performer {

    override fun perform(method: PassportMethod): Any? = perform(method as PassportMethod.IsMasterTokenValidMethod)

    fun perform(method: PassportMethod.IsMasterTokenValidMethod): Any? {
        val uid = passportUidToUid(method.uid)
        return runSuspendCatchingResult {
            // A uid with no stored account raises AccountNotFoundException before revokeToken is
            // reached.
            val account = accountsRetriever.retrieve().getByUid(uid)
                ?: throw AccountNotFoundException(uid)

            // An account whose master token value is null raises MasterTokenMissingException.
            val masterToken = account.masterToken.value
                ?: throw MasterTokenMissingException(uid)

            masterTokenTombstoneManager.revokeToken(masterToken).toResult<Boolean>()
        }
    }

}
