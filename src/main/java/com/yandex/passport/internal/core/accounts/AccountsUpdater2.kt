package com.yandex.passport.internal.core.accounts

import android.os.Bundle
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.announcing.AccountAnnouncingCoordinator
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import com.yandex.passport.internal.report.reporters.AccountReporter
import com.yandex.passport.internal.report.reporters.ActionReporter
import com.yandex.passport.internal.report.reporters.DropPlace
import com.yandex.passport.internal.report.reporters.KeyValueReporter
import com.yandex.passport.internal.stash.StashCell
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase
import org.json.JSONObject

/**
 * Written from its callers (AppModule, AccountLinker, PassportAccountProvider, FetchClientTokenUseCase,
 * the save use cases, AccountRemovePerformer): writes the library's accounts to the system account
 * manager and has [AccountAnnouncingCoordinator] announce each change. The constructor is the one
 * AppModule calls; the reporters, properties and revoke use case are taken but not used yet.
 */
internal class AccountsUpdater2(
    private val accountManagerHelper: AccountManagerHelper,
    private val accountsChangesAnnouncer: AccountAnnouncingCoordinator,
    eventReporter: EventReporter,
    stashReporter: KeyValueReporter,
    masterTokenReporter: AccountEventReporter,
    updateReporter: ActionReporter,
    properties: PassportPropertiesImpl,
    private val databaseHelper: DatabaseHelper,
    delayedAccountReporter: AccountReporter,
    revokeMasterTokenUseCase: RevokeMasterTokenUseCase,
    private val currentAccountStorage: CurrentAccountStorage,
    private val accountMapper: ResponseMapper,
) {
    /** Stores the account (added, or rewritten when its name is there already) and returns it as stored. */
    fun save(account: ModernAccount, event: AnalyticsEvents.AnalyticsEvent): ModernAccount {
        accountManagerHelper.saveRow(accountMapper.toRow(account))
        accountsChangesAnnouncer.onAccountsReasonChanged(event)
        return account
    }

    fun saveAccount(account: ModernAccount, event: AnalyticsEvents.AnalyticsEvent): ModernAccount = save(account, event)

    /** Removes the account with its client tokens; it stops being the current account. */
    fun removeAccount(account: ModernAccount) {
        accountManagerHelper.removeAccount(account.account)
        databaseHelper.deleteClientToken(account.uid)
        currentAccountStorage.clearIfCurrent(account.uid)
        accountsChangesAnnouncer.onModernAccountRemoved(account, true)
    }

    fun remove(account: ModernAccount) = removeAccount(account)

    /** The account stays, without its master token: it must sign in again. */
    fun dropToken(account: ModernAccount, place: DropPlace) = dropRow(accountMapper.toRow(account), place)

    fun dropRow(row: AccountRow, place: DropPlace) {
        accountManagerHelper.saveRow(row.copy(masterTokenValue = null))
        accountsChangesAnnouncer.onAccountsReasonChanged(AnalyticsEvents.CoreEvent.masterTokenRemoving)
    }

    /** The legacy extras are kept as a JSON object of the bundle's values. */
    @Suppress("DEPRECATION")
    fun updateExtras(account: ModernAccount, extras: Bundle) {
        val body = JSONObject(extras.keySet().associateWith { extras.get(it) }).toString()
        accountManagerHelper.setUserData(account.account, "legacy_extra_data_body", body)
        accountsChangesAnnouncer.announceAccountsSilently()
    }

    /** Sets the stash cell of each account; unless [silently], the change is announced as a stash update. */
    fun updateStash(accounts: List<ModernAccount>, cell: StashCell, value: String?, silently: Boolean) {
        accounts.forEach { account ->
            val stash = account.stash.with(cell, value)
            accountManagerHelper.setUserData(account.account, "stash_body", JSONObject(stash.storage).toString())
        }
        if (silently) accountsChangesAnnouncer.announceAccountsSilently() else accountsChangesAnnouncer.onAccountsLoggedOut()
    }
}
