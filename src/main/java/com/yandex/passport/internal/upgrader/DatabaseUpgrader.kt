/*
 * Looks up the stored account for a uid, builds a completion-status request from its master token,
 * environment, stored values and UI language, and turns the answer's completion URL into a
 * CommonUrl. All of this runs inside runSuspendCatching, so an unknown uid, a failed request or a
 * missing URL all come back as a failed Result.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.data.network.CompleteStatusRequest
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import javax.inject.Inject

/**
 * The account upgrade's page: asks the back-end for the account's completion status (with its master
 * token, location, the UI language and when the upgrade was last put off) and gives its completion URL.
 */
internal class DatabaseUpgrader @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
    private val completeUpgradeRequest: CompleteStatusRequest,
    private val responseMapper: EnvironmentDataMapper,
    private val applicationSettings: LocaleInfo,
) {

    suspend fun execute(uid: Uid): Result<CommonUrl> = runSuspendCatching {
        // An unknown uid ends here, before any request is sent.
        val account = accountsRetriever.retrieve().getByUid(uid) ?: throw AccountNotFoundException(uid)
        // getOrThrow rethrows the request's own failure, so the enclosing catch returns it
        // unchanged.
        val status = completeUpgradeRequest.execute(
            CompleteStatusRequest.Params(
                masterToken = account.masterToken,
                environment = responseMapper.map(uid.environment),
                locationId = account.getExpiresAt(),
                locale = applicationSettings.uiLanguage,
                completionPostponedAt = TimeUtils.ofMillis(account.getUpgradePostponedAt()),
            )
        ).getOrThrow()
        // An answer without a completion URL is a failure that names the uid and the status the
        // back-end returned.
        CommonUrl.from(status.completionUrl ?: error("no completion url for $uid (status ${status.status})"))
    }
}
