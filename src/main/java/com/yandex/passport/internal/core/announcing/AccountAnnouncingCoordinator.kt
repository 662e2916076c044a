/*
 * Reacts to account removals, logouts and push-subscription changes by backing up the account
 * rows, announcing the resulting diff inside this application and broadcasting a
 * login-accounts-changed notice to other packages. Most public entry points funnel into
 * announceAccounts, which runs the backup and self-announcement under a shared lock so that one
 * backup diff is announced before the next backup starts. Entry points differ in order: most back
 * up first and broadcast afterwards, while onModernAccountRemoved announces the removal and
 * broadcasts before the backup.
 */
package com.yandex.passport.internal.core.announcing

import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.core.accounts.AccountsBackuper
import com.yandex.passport.internal.helper.AccountLastActionHelper
import com.yandex.passport.internal.push.PushService
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer
import javax.inject.Inject

/**
 * Announces account changes to this application, to SSO peers and to other applications
 * listening for login account changes.
 */
internal class AccountAnnouncingCoordinator @Inject constructor(
    private val announcingHelper: AccountsChangedBroadcaster,
    private val accountsBackuper: AccountsBackuper,
    private val pushSubscriptionScheduler: PushService,
    private val selfAnnouncer: SelfAnnouncer,
    private val ssoAnnouncer: SsoAnnouncer,
    private val accountLastActionHelper: AccountLastActionHelper
) {

    /**
     * A null uid only logs an error when logging is enabled and sends nothing.
     */
    private fun announceRemovingToSelf(uid: Uid?) {
        if (uid == null) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, "announceRemovingToSelf: uid is null, action ignored")
            }
        } else {
            val announcement = AnnouncementBuilder.from("com.yandex.passport.client.ACCOUNT_REMOVED", uid)
            selfAnnouncer.announce(announcement)
        }
    }

    /**
     * Backs up the accounts and announces the resulting diff to this application; when requested
     * and the diff has changes, also updates last actions and notifies SSO peers.
     */
    private fun announceAccounts(useAnnouncementsPushRequestor: Boolean = true) {
        // Holding the lock keeps each backup together with the announcement of its own diff, so
        // concurrent callers cannot interleave diffs.
        synchronized(lock) {
            val accountRowsDiff = accountsBackuper.backup()
            // Self-announcements are sent even when the diff has no changes.
            selfAnnouncer.announceAll(AnnouncementBuilder.from(accountRowsDiff))
            // Updating last actions and notifying SSO peers needs both a changed diff and the
            // flag; with useAnnouncementsPushRequestor false, only the self-announcement happens.
            if (accountRowsDiff.hasChanges() && useAnnouncementsPushRequestor) {
                accountLastActionHelper.updateLastActions(accountRowsDiff)
                ssoAnnouncer.announce(SsoAnnouncer.Source.BACKUP)
            }
        }
    }

    fun onUidRemoved(
        uid: Uid,
        reason: AnalyticsEvents.AnalyticsEvent,
        useRequestor: Boolean
    ) {
        // The subscription is cancelled before the backup, and the external broadcast is sent only
        // after the backup and self-announcement finish.
        pushSubscriptionScheduler.cancelSubscription(uid)
        announceAccounts(useRequestor)
        announcingHelper.announceAccountsChanged(reason)
    }

    /**
     * Uses the default flag, so a changed diff also reaches SSO peers and last actions, but no
     * external broadcast is sent.
     */
    fun announceAccountsSilently() {
        announceAccounts()
    }

    fun onModernAccountRemoved(modernAccount: ModernAccount, useRequestor: Boolean) {
        val uid = modernAccount.uid
        pushSubscriptionScheduler.removeSubscription(uid)
        // Here the removal is announced to this application and broadcast externally before the
        // backup, the reverse of onUidRemoved.
        announceRemovingToSelf(uid)
        announcingHelper.announceAccountsChanged(AnalyticsEvents.CoreEvent.accountRemoving)
        announceAccounts(useRequestor)
    }

    fun onPushSubscriptionCancelled(
        reason: AnalyticsEvents.AnalyticsEvent,
        useAnnouncementsPushRequestor: Boolean = true
    ) {
        // Subscriptions are rescheduled before the accounts are backed up and announced.
        pushSubscriptionScheduler.scheduleSubscriptions()
        announceAccounts(useAnnouncementsPushRequestor)
        announcingHelper.announceAccountsChanged(reason)
    }

    fun onAllAccountsRemoved() {
        announceAccounts()
        announcingHelper.announceAccountsChanged(AnalyticsEvents.CoreEvent.accountsRestoration)
    }

    fun onAccountsLoggedOut() {
        announceAccounts()
        announcingHelper.announceAccountsChanged(AnalyticsEvents.CoreEvent.stashUpdating)
    }

    fun announceAccountsNoReason() {
        announceAccounts()
    }

    fun onAccountsReasonChanged(reason: AnalyticsEvents.AnalyticsEvent) {
        announceAccounts()
        announcingHelper.announceAccountsChanged(reason)
    }
    /**
     * Guards announceAccounts only; no other method uses it.
     */
    private val lock = Any()
}
