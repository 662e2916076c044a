package com.yandex.passport.internal.autologin

import com.yandex.passport.api.PassportAutoLoginMode
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.badges.BadgesRepository
import com.yandex.passport.internal.badges.GetBadgesUseCase
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.report.reporters.EventReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.usecase.FetchClientTokenUseCase
import javax.inject.Inject

/**
 * Picks the account to sign in with, without asking the user, among [Params.accounts]: accounts whose
 * auto login is disabled are left out; EXACTLY_ONE_ACCOUNT needs one account left, ONE_OR_MORE_ACCOUNT
 * takes the current account if it is among them, else the first. The account is taken only if a client
 * token can be had with its master token. Answers null when no account can be taken, and fails when its
 * client token can't be had.
 */
internal class AutoLoginUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val preferenceStorage: PreferenceStorage,
    passportProperties: PassportPropertiesImpl,
    private val eventReporter: EventReporter,
    accountsRetriever: AccountsRetriever,
    badgesRepository: BadgesRepository,
    getBadgesUseCase: GetBadgesUseCase,
    private val fetchClientTokenUseCase: FetchClientTokenUseCase,
) : UseCase<AutoLoginUseCase.Params, ModernAccount?>(coroutineDispatchers.default) {

    class Params(
        val autoLoginMode: PassportAutoLoginMode,
        val accounts: List<ModernAccount>,
    )

    override suspend fun run(params: Params): Result<ModernAccount?> {
        val (disabled, enabled) = params.accounts.partition { preferenceStorage.forUid(it.uid).isAutoLoginDisabled }
        if (disabled.isNotEmpty()) {
            eventReporter.reportAccountsDisabled(disabled.map { it.uid })
        }
        val account = when (params.autoLoginMode) {
            PassportAutoLoginMode.EXACTLY_ONE_ACCOUNT -> {
                if (enabled.size > 1) {
                    eventReporter.reportMoreThanOne(params.autoLoginMode)
                }
                enabled.singleOrNull()
            }
            PassportAutoLoginMode.ONE_OR_MORE_ACCOUNT -> {
                val currentUid = preferenceStorage.getCurrentAccountUid()
                enabled.firstOrNull { it.uid == currentUid } ?: enabled.firstOrNull()
            }
        } ?: return Result.success(null)

        return fetchClientTokenUseCase.execute(FetchClientTokenUseCase.Params(account)).map { account }
    }
}
