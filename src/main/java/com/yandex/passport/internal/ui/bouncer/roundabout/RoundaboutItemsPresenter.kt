/*
 * Turns a roundabout bouncer state into the ordered list of slab items shown to the user and
 * passes it to the slab adapter. refresh runs on the main dispatcher, while buildDisplayItems
 * moves the list building to the default dispatcher. buildItem maps each bouncer entry to a slab.
 * For each slab it picks an action from the account type and a grouping display state from the
 * uids of neighbouring entries. The list always ends with an add-new item, followed by a profile
 * item when two feature flags are on and at least one uid/login pair exists. The finished list is
 * reported first and then submitted to the adapter, and that submission is awaited.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.logger.LoggerAssertions
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.entities.AccountType
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.BouncerEventReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerItems
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import com.yandex.passport.internal.ui.bouncer.model.DisplayState
import com.yandex.passport.internal.ui.bouncer.model.UidAndLogin
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemAction
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemAction.Cancel
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemAction.Dismiss
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemAction.Dismissed
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemAction.Logout
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemAction.Refresh
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemAction.Reorder
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemAction.Retry
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemAction.Social
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutSlabItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutSlabItem.AccountSlabItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutSlabItem.AddNewSlabItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutSlabItem.MemberAccountSlabItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutSlabItem.PhonishSlabItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutSlabItem.ProfileSlabItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialProvider
import kotlinx.coroutines.withContext
import javax.inject.Inject

internal class RoundaboutItemsPresenter @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val adapter: RoundaboutSlabs,
    private val reporter: BouncerEventReporter,
    private val flagRepository: ExperimentAwareFlagResolver,
) {
    private companion object

    /**
     * An account entry is kept only when both its primary name and its uid are non-null, while a
     * child entry always yields a pair. buildDisplayItems only checks whether the result is empty,
     * so it never changes which slabs are built.
     */
    private fun toUniqueAccounts(accounts: List<BouncerItems>): List<UidAndLogin> {
        return accounts.mapNotNull { entry ->
            when (entry) {
                is BouncerItems.AccountEntry -> {
                    val login = entry.account.getPrimaryName()
                    val uid = entry.uid
                    if (login != null && uid != null) {
                        UidAndLogin(
                            uid = uid,
                            login = login
                        )
                    } else null
                }
                is BouncerItems.ChildEntry -> UidAndLogin(
                    uid = entry.uid,
                    login = entry.displayLogin
                )
            }
        }.distinct()
    }

    /**
     * Groups consecutive entries that share a uid, judged only against the entries directly before
     * and after in the list order. Example with uids [A, A, A, B]: index 0 is FirstInGroup, index
     * 1 is MidInGroup, index 2 is LastInGroup and index 3 is Simple. When the flag is off, every
     * entry is Simple.
     */
    private fun getDisplayState(accountEntry: BouncerItems, accounts: List<BouncerItems>, index: Int): DisplayState {
        if (!(flagRepository.resolve(FeatureFlags.enableMastersInRoundabout) as Boolean)) return DisplayState.Simple
        // An entry without a uid is never grouped. A neighbour with a null uid counts as different
        // from a non-null current uid, and so does a missing neighbour at either end of the list.
        val currentEntryUid = accountEntry.uid ?: return DisplayState.Simple
        val previousEntryUid = accounts.getOrNull(index - 1)?.uid
        val nextEntryUid = accounts.getOrNull(index + 1)?.uid
        // an item is simple when neither neighbour has the same uid
        if (previousEntryUid != currentEntryUid && nextEntryUid != currentEntryUid) {
            return DisplayState.Simple
        }
        // This point is reached only when at least one neighbour matches. If the previous one
        // differs, the next one must match, which makes this entry the start of a group. If the
        // next one differs, the entry ends its group.
        return when {
            previousEntryUid != currentEntryUid -> DisplayState.FirstInGroup
            nextEntryUid != currentEntryUid -> DisplayState.LastInGroup
            else -> DisplayState.MidInGroup
        }
    }

    /**
     * Returns null when the account has no mailish login, and the social branch below then falls
     * back to Refresh.
     */
    private fun getSocialConfiguration(account: ModernAccount) =
        account.getMailishLogin()?.let { SocialConfiguration.fromSlug(it) }

    /**
     * The display-login suffix check is made before the account type, so a matching account gets
     * Cancel whatever its type. Example: a PORTAL account with isLogin() true gets Dismissed, and
     * one with isLogin() false gets Retry.
     */
    private fun toAccountItemType(account: ModernAccount): RoundaboutItemAction =
        when {
            account.getDisplayLogin()?.endsWith("@staff.example") == true -> Cancel
            else -> {
                when (account.getPassportAccountType()) {
                    PassportAccountType.PORTAL -> when {
                        account.isLogin() -> Dismissed
                        else -> Retry
                    }
                    PassportAccountType.LITE -> Logout
                    // A recognised social configuration is wrapped as Social with its provider. An
                    // unrecognised or null configuration produces null, which is logged when
                    // assertions are enabled, and the account falls back to Refresh.
                    PassportAccountType.SOCIAL -> {
                        when (getSocialConfiguration(account)) {
                            PassportSocialConfiguration.SOCIAL_VKONTAKTE -> SocialProvider.VKONTAKTE
                            PassportSocialConfiguration.SOCIAL_FACEBOOK -> SocialProvider.FACEBOOK
                            PassportSocialConfiguration.SOCIAL_TWITTER -> SocialProvider.TWITTER
                            PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI -> SocialProvider.ODNOKLASSNIKI
                            PassportSocialConfiguration.SOCIAL_MAILRU -> SocialProvider.MAILRU
                            PassportSocialConfiguration.SOCIAL_GOOGLE -> SocialProvider.GOOGLE
                            PassportSocialConfiguration.SOCIAL_ESIA -> SocialProvider.ESIA
                            PassportSocialConfiguration.SOCIAL_TV_1001 -> SocialProvider.TV1001
                            else -> {
                                if (LoggerAssertions.isEnabled) LoggerAssertions.log("Unsupported social ${getSocialConfiguration(account)}")
                                null
                            }
                        }?.let { Social(it) } ?: Refresh
                    }
                    PassportAccountType.PDD -> Reorder
                    PassportAccountType.CHILDISH -> Dismiss
                    else -> Refresh
                }
            }
        }
    /**
     * Child entries are mapped from their own AccountType, without the display-login check or the
     * social and isLogin branches used for full accounts. So a PORTAL child is always Dismissed,
     * never Retry.
     */
    private fun toChildItemType(entryChild: BouncerItems.ChildEntry): RoundaboutItemAction {
        return when (entryChild.accountType) {
            AccountType.PORTAL -> Dismissed
            AccountType.LITE -> Logout
            AccountType.PDD -> Reorder
            AccountType.CHILDISH -> Dismiss
            else -> Refresh
        }
    }

    /**
     * `accounts` is the full, undeduplicated entry list and `index` is this entry's position in
     * it, and both are used only to find neighbours for the display state. Phone accounts become
     * PhonishSlabItem, which carries no action, display state or badges.
     */
    private fun buildItem(accountEntry: BouncerItems, accounts: List<BouncerItems>, index: Int, loginProperties: LoginProperties): RoundaboutSlabItem {
        return when (accountEntry) {
            is BouncerItems.AccountEntry -> {
                if (accountEntry.account.isPhone()) {
                    PhonishSlabItem(
                        account = accountEntry.account,
                        login = accountEntry.account.accountName,
                        accountMessage = loginProperties.visualProperties.accountMessage,
                    )
                } else {
                    AccountSlabItem(
                        account = accountEntry.account,
                        uid = accountEntry.account.getNormalizedLogin(),
                        displayName = accountEntry.account.getDisplayName(),
                        primaryName = accountEntry.account.getPrimaryName(),
                        // the team login is used only when it contains '@'
                        login = accountEntry.account.getDisplayLogin() ?:
                            accountEntry.account.getTeamLogin()?.takeIf { '@' in it },
                        avatarUrl = accountEntry.account.getAvatarUrl(),
                        action = toAccountItemType(accountEntry.account),
                        accountMessage = loginProperties.visualProperties.accountMessage,
                        displayState = getDisplayState(accountEntry, accounts, index),
                        badges = accountEntry.badges,
                    )
                }
            }
            is BouncerItems.ChildEntry -> {
                MemberAccountSlabItem(
                    masterUid = accountEntry.masterUid,
                    uid = accountEntry.uid,
                    accountType = accountEntry.displayLogin,
                    avatarUrl = accountEntry.avatarUrl,
                    login = accountEntry.displayLogin,
                    primaryName = accountEntry.publicName,
                    displayName = accountEntry.publicName,
                    action = toChildItemType(accountEntry),
                    displayState = getDisplayState(accountEntry, accounts, index),
                    badges = accountEntry.badges,
                )
            }
        }
    }

    /**
     * Example: with two account entries and both flags on, the result is two account slabs, then
     * AddNewSlabItem(isAnotherAccount = true), then a profile item. With either flag off, it is
     * the two slabs followed by AddNewSlabItem(false). With no entries, the result is just
     * AddNewSlabItem(false).
     */
    private suspend fun buildDisplayItems(state: BouncerState4.Roundabout): List<RoundaboutSlabItem> = withContext(coroutineDispatchers.default) {
        val accounts = toUniqueAccounts(state.accounts)
        val result = mutableListOf<RoundaboutSlabItem>()

        // Maps over state.accounts rather than the deduplicated pairs, so every entry gets a slab,
        // including repeated ones. Keeping the original indices is what lets neighbour grouping
        // work.
        fun accountEntryToDisplayItemMapper(index: Int, accountEntry: BouncerItems) =
            buildItem(
                accountEntry,
                state.accounts,
                index,
                state.loginProperties
            )
        result += state.accounts.mapIndexed(::accountEntryToDisplayItemMapper)
        // Both flags are resolved again on each build. The emptiness check uses the filtered
        // uid/login pairs, so entries that all lack a uid or primary name hide the profile item.
        val showProfileOption = accounts.isNotEmpty() && flagRepository.resolve(FeatureFlags.allowEditProfileFromBouncer) as Boolean && flagRepository.resolve(FeatureFlags.enableMastersInRoundabout) as Boolean

        // The add-new item is always present and comes after every account slab; isAnotherAccount
        // mirrors whether a profile item follows.
        val addNewItem = AddNewSlabItem(isAnotherAccount = showProfileOption)
        result += addNewItem
        if (showProfileOption) {
            // Only full account entries feed the profile item, so child entries are left out of
            // it.
            result += ProfileSlabItem(state.accounts.filterIsInstance<BouncerItems.AccountEntry>().map { it.account })
        }
        result
    }

    /**
     * The reporter sees exactly the list that is submitted. This call returns only after
     * submitAndAwait has finished, so a caller can rely on the adapter holding the new items once
     * refresh completes.
     */
    suspend fun refresh(state: BouncerState4.Roundabout) {
        withContext(coroutineDispatchers.main) {
            val displayItems = buildDisplayItems(state)
            reporter.reportAccountsList(displayItems)
            adapter.submitAndAwait(displayItems)
        }
    }
}
