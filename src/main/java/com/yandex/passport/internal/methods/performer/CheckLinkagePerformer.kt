/*
 * Checks whether two accounts stored on the device are linked. Both uids are looked up in one
 * snapshot of the account store. Both master tokens, plus the base account's client id,
 * environment and expiry time, go into a single network request. The reply becomes a public
 * linkage result, and any failure on the way, a missing account included, ends as a failed Result
 * whose error went through the performer error mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.PassportLinkageResult
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.PlainMessageException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.data.network.CheckLinkageRequest
import com.yandex.passport.internal.LinkageResult
import com.yandex.passport.internal.account.passportUidToUid
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.response.LinkageState
import javax.inject.Inject

internal class CheckLinkagePerformer @Inject constructor(
    private val checkLinkageRequest: CheckLinkageRequest,
    private val performerErrorMapper: PerformerErrorMapper,
    private val accountsRetriever: AccountsRetriever,
    private val masterCredentialsProvider: ClientCredentialsRepository,
    private val environmentDataMapper: EnvironmentDataMapper,
) : Performer {

    /**
     * The cast is unchecked and sits outside the catching wrapper, so a method of another type
     * throws ClassCastException to the caller instead of giving a failed Result.
     */
    override fun perform(method: PassportMethod): Any? = performMethod(method as PassportMethod.GetLinkageStateMethod)

    fun performMethod(method: PassportMethod.GetLinkageStateMethod) =
        runSuspendCatchingResult {
            val uid = method.uid.passportUidToUid()
            val otherUid = method.otherUid.passportUidToUid()
            checkLinkageInternal(otherUid, uid)
        }.recoverCatching {
            // Throwing inside recoverCatching keeps the Result failed but replaces its error with
            // the mapped one; a null message turns into the text "null" here.
            throw performerErrorMapper.map(it, fallbackException = PlainMessageException(it.message.toString()))
        }

    private suspend fun checkLinkageInternal(
        uid: Uid,
        otherUid: Uid
    ): Result<PassportLinkageResult> {
        val accountsSnapshot = accountsRetriever.getAccountStore()
        // The wrapper in performMethod catches this throw, so a missing account reaches the caller
        // as a failed Result after passing through the error mapper.
        val baseAccount = accountsSnapshot.getByUid(uid) ?: throw AccountNotFoundException(uid)

        val accountToCheck = accountsSnapshot.getByUid(otherUid) ?: throw AccountNotFoundException(otherUid)

        val baseMasterToken = baseAccount.masterToken.value
        val accountToCheckMasterToken = accountToCheck.masterToken.value

        val baseTimeStamp = baseAccount.expiresAt
        // Both the client id and the environment come from the base account's environment, not
        // from the other account's.
        val clientId = masterCredentialsProvider.findForEnvironment(baseAccount.uid.environment).clientId
        val environment = environmentDataMapper.map(baseAccount.uid.environment)
        // mapCatching runs only when the request succeeded, and an exception thrown while building
        // the result also becomes a failure.
        return checkLinkageRequest.execute(
            CheckLinkageRequest.Params(
                baseMasterToken = baseMasterToken,
                accountToCheckMasterToken = accountToCheckMasterToken,
                clientId = clientId,
                environment = environment,
                timeStamp = baseTimeStamp
            )
        ).mapCatching { result ->
            val linkageState = when {
                // Order matters: a reply with both flags true counts as LINKED, ALLOWED needs
                // isLinked false, and only both false gives DENIED.
                result.isLinked -> LinkageState.LINKED
                result.isAllowed -> LinkageState.ALLOWED
                else -> LinkageState.DENIED
            }
            LinkageResult.create(
                state = linkageState,
                accounts = result.accounts.toMutableList()
            )
        }.map { it.toPassportLinkageResult() }
    }
}
