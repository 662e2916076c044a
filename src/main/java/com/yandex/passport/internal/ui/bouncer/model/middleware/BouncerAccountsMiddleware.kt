/*
 * Turns each LoadAccounts action from the bouncer's action stream into one SortAccounts action
 * that carries a newly built BouncerState, and drops every other action. apply chains two
 * hand-written flows: the outer one forwards only LoadAccounts, and the inner one maps each
 * forwarded action to state. It builds that state from stored accounts, their badges, their
 * children and, behind a feature flag, members who are not logged in. All of this loading runs
 * inside emit, so collection of later actions waits until the current state is built.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import android.text.TextUtils
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.AccountStore
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.badges.BadgesRepository
import com.yandex.passport.internal.badges.GetBadgesUseCase
import com.yandex.passport.internal.badges.filterAssigned
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.MemberAccount
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerItems
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.common.hasPlus
import com.yandex.passport.internal.usecase.FilterAccountsUseCase
import com.yandex.passport.internal.usecase.ui.GetChildrenInfoUseCase
import com.yandex.passport.internal.usecase.ui.LoadAccountsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BouncerAccountsMiddleware @Inject constructor(
    private val loadAccountsUseCase: LoadAccountsUseCase,
    private val getChildrenInfoUseCase: GetChildrenInfoUseCase,
    private val getAllowedBadgesUseCase: BadgesRepository,
    private val getBadgesForAccountUseCase: GetBadgesUseCase,
    private val getNotLoggedInMembersUseCase: FilterAccountsUseCase,
    private val flagRepository: ExperimentAwareFlagResolver,
) : Middleware<BouncerAction, BouncerState> {

    /**
     * A cold flow with no buffering: collecting it collects the upstream actions and passes on
     * only LoadAccounts instances, discarding the rest.
     */
    class ActionFilterFlow(
        private val actions: Flow<BouncerAction>,
    ) : Flow<BouncerAction> {
        override suspend fun collect(collector: FlowCollector<BouncerAction>) {
            actions.collect(ActionFilterCollector(collector))
        }

        class ActionFilterCollector(
            private val collector: FlowCollector<BouncerAction>,
        ) : FlowCollector<BouncerAction> {

            override suspend fun emit(value: BouncerAction) {
                if (value is BouncerAction.LoadAccounts) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Declared inner so its collector can call loadAccountsState on the enclosing middleware.
     */
    inner class StateMappingFlow(
        private val actions: Flow<BouncerAction>,
    ) : Flow<BouncerAction> {
        override suspend fun collect(collector: FlowCollector<BouncerAction>) {
            actions.collect(StateEmittingCollector(collector))
        }

        inner class StateEmittingCollector(
            private val collector: FlowCollector<BouncerAction>,
        ) : FlowCollector<BouncerAction> {

            override suspend fun emit(value: BouncerAction) {
                // This cast relies on apply placing ActionFilterFlow upstream; any other action
                // type reaching here would throw ClassCastException.
                value as BouncerAction.LoadAccounts

                val state = loadAccountsState(value)
                collector.emit(BouncerAction.SortAccounts(state))
            }
        }
    }

    override fun apply(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        // The order matters: filtering must wrap the raw actions before mapping, or the cast in
        // StateEmittingCollector would fail.
        return StateMappingFlow(ActionFilterFlow(actions))
    }

    private fun buildFilter(filter: Filter, socialAllowed: Boolean): Filter {
        val filterBuilder = Filter.Builder()
        filterBuilder.from(filter)
        // If the copied filter already contains PHONISH it is returned unchanged; otherwise social
        // accounts follow socialAllowed and LITE accounts are excluded.
        if (!filterBuilder.contains(PassportAccountType.PHONISH)) {
            filterBuilder.setEnabled(PassportAccountType.SOCIAL, socialAllowed)
            filterBuilder.exclude(PassportAccountType.LITE)
        }
        return filterBuilder.build()
    }

    private suspend fun loadBadges(
        badges: List<BadgeInfo>,
        accountStore: AccountStore,
        account: ModernAccount,
    ): List<BadgeInfo> {
        // With no allowed badges, the store lookup is skipped entirely.
        if (badges.isEmpty()) return emptyList()

        // A missing row or missing user info body gives the account no badges; a failed use case
        // result also falls back to an empty list.
        val rawUserInfo = accountStore.findRowByAccount(account.account)
            ?.userInfoBody
            ?: return emptyList()

        return getBadgesForAccountUseCase.execute(GetBadgesUseCase.Params(
            rawUserInfo = rawUserInfo,
            badges = badges
        )).getOrDefault(emptyList())
    }

    private fun findAccount(accountStore: AccountStore, loginProperties: LoginProperties): ModernAccount? {
        // uid takes precedence over login. If uid is set but matches no stored account, the result
        // is null and login is not tried.
        return when {
            loginProperties.uid != null ->
                accountStore.getByUid(UidMapper.passportUidToUid(loginProperties.uid!!))
            loginProperties.login != null ->
                accountStore.getByName(loginProperties.login!!)
            else -> null
        }
    }

    private fun hasAccountHint(loginProperties: LoginProperties, currentAccount: ModernAccount?): Boolean {
        // The result is true when uid resolved to an account, or when login is non-empty even if
        // it matched nothing. Example: an unresolved uid with an empty login gives false.
        return (loginProperties.uid != null && currentAccount != null) || !TextUtils.isEmpty(loginProperties.login)
    }

    private suspend fun loadAccountsState(action: BouncerAction.LoadAccounts): BouncerState {
        val props = action.loginProperties
        val filter = buildFilter(props.filter, props.visualProperties.isSocialAuthorizationEnabled)

        val loadAccountsResult = loadAccountsUseCase.execute(LoadAccountsUseCase.LoadAccountsRequest(filter))
        val accountStore = loadAccountsResult.accountStore
        val allAccounts = loadAccountsResult.accounts
        val currentAccount = findAccount(accountStore = accountStore, loginProperties = props)
        // If the allowed-badge lookup fails, the list is empty, and loadBadges then returns no
        // badges for every account.
        val allowedBadges = getAllowedBadgesUseCase.execute(Unit).getOrDefault(emptyList())

        val accountEntries = mutableListOf<BouncerItems>()
        val childrenMap = mutableMapOf<String, List<MemberAccount>>()

        // Accounts are handled one at a time, and badge and children lookups run sequentially for
        // each account.
        for (account in allAccounts) {
            val accountBadges = loadBadges(allowedBadges, accountStore, account)
            accountEntries.add(BouncerItems.AccountEntry(account, accountBadges))

            // Accounts pending deletion get no childrenMap entry. A failed children lookup also
            // leaves the account name absent, rather than mapping it to an empty list.
            if (!account.isDeletionPending()) {
                getChildrenInfoUseCase.execute(
                    GetChildrenInfoUseCase.ChildrenInfoRequest(
                        masterAccountName = account.accountName,
                        environment = account.uid.environment,
                        filter = filter
                    )
                ).onSuccess {
                    childrenMap[account.accountName] = it
                }
            }
        }

        // This is null when there are no bind-phone properties, or when their uid is not in the
        // store.
        val phoneBindAccount = props.bindPhoneProperties?.uid?.let { uid ->
            accountStore.getByUid(uid)
        }

        // resolve returns an untyped value, which is cast to Boolean here.
        if (flagRepository.resolve(FeatureFlags.showNotLoggedInMembers) as Boolean) {
            // Accounts without a master uid contribute nothing to selectedMasterUids, while every
            // loaded account's uid goes into loggedInMemberUids.
            val selectedMasterUids = allAccounts.mapNotNull { account -> account.masterUid }
            val loggedInMemberUids = allAccounts.map { account -> account.uid }

            val notLoggedInMembers = getNotLoggedInMembersUseCase.execute(
                FilterAccountsUseCase.NotLoggedInRequest(
                    filter = filter,
                    selectedMasterUids = selectedMasterUids,
                    loggedInMemberUids = loggedInMemberUids,
                    accountStore = accountStore,
                )
            )
            // Member entries are appended after all AccountEntry items. Their badges are limited
            // to the allowed set through filterAssigned.
            notLoggedInMembers.forEach { member ->
                accountEntries.add(
                    BouncerItems.ChildEntry(
                        uid = member.uid,
                        masterUid = member.masterUid,
                        displayLogin = member.displayLogin,
                        publicName = member.publicName,
                        phoneNumbers = member.phoneNumber,
                        avatarUrl = member.avatarUrl,
                        accountType = member.accountType,
                        hasPlus = member.hasPlus(),
                        badges = filterAssigned(allowedBadges, member.assignedBadges)
                    )
                )
            }
        }

        // accounts keeps load order, with any member entries last; accountsLoaded is always true
        // in states built here.
        return BouncerState(
            loginProperties = props,
            accounts = accountEntries,
            childrenMap = childrenMap,
            currentAccount = currentAccount,
            phoneBindAccount = phoneBindAccount,
            hasHint = hasAccountHint(props, currentAccount),
            accountsLoaded = true,
        )
    }
}
