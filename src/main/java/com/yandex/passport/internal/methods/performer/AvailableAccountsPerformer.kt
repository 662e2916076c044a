/*
 * Lists the accounts a caller may choose from: stored accounts that pass the method's filter. When
 * the notLoggedIn feature flag is on, members that the filter use case returns follow them. One
 * account-store snapshot feeds both steps. Stored accounts are converted to
 * PassportAvailableAccountImpl first. Their uids and master uids then form the request for the
 * second step, whose entries are appended after them.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.account.PassportAvailableAccountImpl
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.AccountType
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.FilterAccountsUseCase
import javax.inject.Inject

internal class AvailableAccountsPerformer @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
    private val accountFilterRepository: AccountFilterRepository,
    private val getNotLoggedInMembersUseCase: FilterAccountsUseCase,
    private val flagRepository: ExperimentAwareFlagResolver,
) : Performer {

    override fun perform(method: PassportMethod): Any? = perform(method as PassportMethod.GetAvailableAccountsMethod)
    fun perform(
        method: PassportMethod.GetAvailableAccountsMethod,
    ): Result<List<PassportAvailableAccountImpl>> =
        SuspendRunner.runSuspendCatching {
            val result = mutableListOf<PassportAvailableAccountImpl>()
            // The snapshot is read once and passed into the request below, so both steps see the
            // same accounts.
            val accountsSnapshot = accountsRetriever.getAccountStore()

            // An empty filter result leaves the list empty, but with the flag on the not-logged-in
            // step below still runs with empty uid lists.
            val filteredAccounts = accountFilterRepository.filter(
                input = accountsSnapshot.accounts,
                filter = method.filter,
            )

            // Filtered accounts keep their order. MasterUid stays null when an account has no
            // master uid.
            filteredAccounts.forEach { account ->
                result += PassportAvailableAccountImpl(
                    YandexUid = UidMapper.toPassportUid(account.uid),
                    MasterUid = account.masterUid?.let { UidMapper.toPassportUid(it) },
                    PassportAccountType = account.passportAccountType,
                    DisplayName = account.displayLogin,
                    Name = account.publicName,
                    PrimaryName = account.phoneNumber,
                    AvatarUrl = account.avatarUrl,
                )
            }

            // With the flag off only the filtered stored accounts are returned, and the use case
            // is never called.
            if (!flagRepository.resolve(FeatureFlags.notLoggedInFlag)) {
                return@runSuspendCatching result
            }

            // Accounts whose getPassportUid gives null are left out of this list.
            val alreadyLoggedInUids = result.mapNotNull { account ->
                account.getPassportUid()?.let { UidMapper.passportUidToUid(it) }
            }
            // Every collected account's master uid becomes a filter source; like the list above,
            // accounts without one are skipped.
            val filterSourceAccounts = result.mapNotNull { account ->
                account.masterUid?.let { UidMapper.passportUidToUid(it) }
            }
            val request = FilterAccountsUseCase.NotLoggedInRequest(
                filter = method.filter,
                alreadyLoggedInUids = alreadyLoggedInUids,
                filterSourceAccounts = filterSourceAccounts,
                accountsSnapshot = accountsSnapshot,
            )
            val notLoggedInUids = getNotLoggedInMembersUseCase.filterAccounts(request)
            // Members are appended after the stored accounts. For example, two stored accounts and
            // one returned member give three entries, with the member last.
            notLoggedInUids.forEach { data ->
                result.add(
                    PassportAvailableAccountImpl(
                        YandexUid = UidMapper.toPassportUid(data.uid),
                        MasterUid = UidMapper.toPassportUid(data.masterUid),
                        PassportAccountType = data.accountType.toPassportAccountType(),
                        DisplayName = data.displayLogin,
                        Name = data.publicName,
                        PrimaryName = data.phoneNumber,
                        AvatarUrl = data.avatarUrl,
                    )
                )
            }

            result
        }

    /**
     * Maps each internal account type onto the public type of the same name, except that SOCIAL
     * and PDD both become SOCIAL. The when has no else branch, so a new AccountType constant needs
     * its own branch here.
     */
    private fun AccountType.toPassportAccountType(): PassportAccountType {
        return when (this) {
            AccountType.PORTAL -> PassportAccountType.PORTAL
            AccountType.LITE -> PassportAccountType.LITE
            AccountType.SOCIAL, AccountType.PDD -> PassportAccountType.SOCIAL
            AccountType.PHONISH -> PassportAccountType.PHONISH
            AccountType.MAILISH -> PassportAccountType.MAILISH
            AccountType.MUSIC_PHONISH -> PassportAccountType.MUSIC_PHONISH
            AccountType.CHILDISH -> PassportAccountType.CHILDISH
            AccountType.UNDEFINED -> PassportAccountType.UNDEFINED
        }
    }
}
