/*
 * Turns events in the account library into analytics calls. Each open method builds a map of
 * string parameters and hands it, with an event descriptor taken from AnalyticsEvents, to the one
 * AnalyticsReporter held in appAnalyticsTracker. Most methods use sendEvent.
 * reportAnnouncementSilent and reportAccountState use sendSessionEvent, reportReporterException
 * and reportEventException use sendError, and reportMasterAccount sets or clears the tracker's
 * user instead of sending anything. The class keeps no state beyond the tracker, so no call
 * depends on an earlier one. Stack traces go out as text from Log.getStackTraceString, and tokens
 * are halved or passed through StringMasker before they are sent.
 */
package com.yandex.passport.internal.analytics

import android.content.ComponentName
import android.text.TextUtils
import android.util.Log
import com.yandex.passport.api.PassportAutoLoginMode
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountCrypto
import com.yandex.passport.internal.core.announcing.Announcement
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.push.SuspiciousEnterPush
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.authsdk.AuthSdkProperties
import com.yandex.passport.internal.ui.social.gimap.GimapError
import com.yandex.passport.internal.ui.social.gimap.MailProvider
import com.yandex.passport.internal.util.StringMasker as MaskUtils
import java.io.IOException

/**
 * Holds only the tracker given at construction. Every method is open, so a subclass can replace
 * any single report, and every method returns Unit.
 */
open class EventReporter(private val appAnalyticsTracker: AnalyticsReporter) {
    /**
     * The flag goes out as "true" or "false" under "success". reportSuccessFlag sends the same key
     * in the same form under a different event.
     */
    open fun reportSuccessStatus(flag: Boolean) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Result.Events.successStatus(),
            mapOf("success" to flag.toString())
        )
    }
    /**
     * tryCount is sent as a decimal string under "try", the same key reportRetryCount uses, so
     * only the event tells the two apart.
     */
    open fun reportTryCount(tryCount: Int) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Misc.Events.tryCount(),
            mapOf("try" to tryCount.toString())
        )
    }

    /**
     * duration is sent as its decimal string with no unit conversion. sessionHash passes through
     * unchanged under "session_hash", the key reportSessionAccounts also uses.
     */
    open fun reportSessionDuration(duration: Long, sessionHash: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Remote.Events.sessionDuration(),
            mapOf("duration" to duration.toString(), "session_hash" to sessionHash)
        )
    }

    /**
     * One of the thin wrappers over reportRemotePackage. These wrappers differ only in the remote
     * event they pass.
     */
    open fun reportRemoteAccess(remotePackageName: String) {
        reportRemotePackage(remotePackageName, AnalyticsEvents.Remote.Events.remoteAccess())
    }

    /**
     * Hands the exception object itself to the tracker's reportException. reportException in this
     * class instead sends the stack trace as text inside an ordinary event.
     */
    open fun reportExceptionToTracker(e: Exception) {
        appAnalyticsTracker.reportException(e)
    }

    /**
     * Sends a policy event with an empty parameter map, like the other parameterless events in
     * this class.
     */
    open fun reportPolicyOne() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Policy.Events.policyOne(),
            mapOf()
        )
    }

    open fun reportPolicyEvent() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Policy.Events.policyEvent(),
            mapOf()
        )
    }

    open fun reportEmptyCompletion() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Empty.Events.emptyCompletion(),
            mapOf()
        )
    }

    /**
     * The HTTP response code goes out as its decimal string, for example 404 becomes "404".
     */
    open fun reportResponseCode(responseCode: Int) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Http.Events.responseCode(),
            mapOf("response_code" to responseCode.toString())
        )
    }

    /**
     * Goes through sendError with the exception itself rather than sendEvent with a map.
     * reportEventException follows the same path with an HTTP event.
     */
    open fun reportReporterException(ex: Exception) {
        appAnalyticsTracker.sendError(
            AnalyticsEvents.Reporter.Events.reporterException(),
            ex
        )
    }

    open fun reportRestorationFailed(
        from: String,
        accountsNum: Int,
        restorationFailedUids: Set<Uid>
    ) {
        // An empty set is sent as the word "none", so it reads differently from a missing key.
        // Otherwise each Uid's toString is joined with ", ", so two uids give "<first>, <second>".
        val restorationFailedUidsString = if (restorationFailedUids.isEmpty())
            "none"
        else
            TextUtils.join(", ", restorationFailedUids)
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Account.Events.restorationFailed(),
            mapOf(
                "from" to from,
                "accounts_num" to accountsNum.toString(),
                "restoration_failed_uids" to restorationFailedUidsString
            )
        )
    }

    open fun reportPolicyUid(uid: Uid) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Policy.Events.policyUid(),
            mapOf()
        )
    }

    /**
     * "from" and "fromLoginSDK" are copied from analyticsFromValue as they stand. "success" is
     * always the literal "1". The ModernAccount overload of reportLoginSuccess sends only
     * "success" and "uid".
     */
    open fun reportLoginSuccess(analyticsFromValue: AnalyticsFromValue, uid: Long) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Account.Events.loginSuccess(),
            mapOf(
                "from" to analyticsFromValue.fromValue,
                "fromLoginSDK" to analyticsFromValue.fromLoginSdk,
                "success" to "1",
                "uid" to uid.toString()
            )
        )
    }

    open fun reportTrackingStarted() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Outcome.Events.trackingStarted(),
            mapOf()
        )
    }

    open fun reportPolicyTwo() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Policy.Events.policyTwo(),
            mapOf()
        )
    }

    /**
     * clientId goes under "reporter", the key also used by reportReporterDone,
     * reportReporterCleared and the auth SDK scope events.
     */
    open fun reportReporterClient(clientId: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Reporter.Events.reporterClient(),
            mapOf("reporter" to clientId)
        )
    }

    open fun reportDebugStarted() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Debug.Events.debugStarted(),
            mapOf()
        )
    }

    open fun reportAnnouncementSilent(announcement: Announcement) {
        // action is always present. sender and reason are added only when non-null, so no key ever
        // carries a null value.
        val eventData = mutableMapOf<String, String>().apply {
            put("action", announcement.action)
            announcement.sender?.let { put("sender", it) }
            announcement.reason?.let { put("reason", it) }
        }
        // Sent through sendSessionEvent. reportAnnouncement builds a similar map, can also add
        // "speed", and sends it through sendEvent.
        appAnalyticsTracker.sendSessionEvent(
            AnalyticsEvents.Account.Events.announcementSilent(),
            eventData
        )
    }

    open fun reportThrowable(throwable: Throwable) {
        // The value type is nullable because throwable.message can be null. "message" is therefore
        // always present, possibly with a null value.
        val eventData = mutableMapOf<String, String?>().apply {
            // Stack traces of network failures are not reported
            if (throwable !is IOException) {
                // An IOException or any of its subclasses leaves out the "error" key entirely.
                // Every other throwable adds its full stack trace text.
                put("error", Log.getStackTraceString(throwable))
            }
            put("message", throwable.message)
        }
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Http.Events.throwable(),
            eventData
        )
    }

    /**
     * Sends the same push_id and uid pair as the shown, dismissed, opened and accepted reports,
     * plus the stack trace of e under "error".
     */
    open fun reportSuspiciousEnterError(suspiciousEnterPush: SuspiciousEnterPush, e: Throwable) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Suspicious.Events.error(),
            mapOf(
                "push_id" to suspiciousEnterPush.pushId,
                "uid" to suspiciousEnterPush.uid.toString(),
                "error" to Log.getStackTraceString(e)
            )
        )
    }

    open fun reportEmptyRegistration() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Empty.Events.emptyRegistration(),
            mapOf()
        )
    }

    /**
     * The whole stack trace text of the throwable goes under "error".
     */
    open fun reportMailError(throwable: Throwable) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Mail.Provider.Events.mailError(),
            mapOf("error" to Log.getStackTraceString(throwable))
        )
    }

    /**
     * Sends no event. A non-null account sets the tracker's user to its numeric uid and master
     * token, and null clears it, so the most recent call decides what the tracker was last told.
     */
    open fun reportMasterAccount(account: MasterAccount?) {
        if (account != null) {
            appAnalyticsTracker.setUser(account.uid.value, account.masterToken)
        } else {
            appAnalyticsTracker.clearUser()
        }
    }

    open fun reportMailAuth() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Mail.Provider.Events.mailAuth(),
            mapOf()
        )
    }

    /**
     * The GimapError's errorMessage is sent unchanged under "error".
     */
    open fun reportGimapError(gimapError: GimapError) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Mail.Provider.Events.gimapError(),
            mapOf("error" to gimapError.errorMessage),
        )
    }

    open fun reportMessage(message: String) {
        // The free-form message is sent unchanged under "message".
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Misc.Events.message(), mapOf("message" to message))
    }


    open fun reportEmptyEvent() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Blank.Events.emptyEvent(),
            emptyMap()
        )
    }

    open fun reportSuspiciousEnterSmall(suspiciousEnterPush: SuspiciousEnterPush) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Suspicious.Events.shown(),
            mapOf(
                "push_id" to suspiciousEnterPush.pushId,
                "uid" to suspiciousEnterPush.uid.toString()
            )
        )
    }

    /**
     * Shared by reportRemoteAccess, reportRemoteSuccess, reportRemoteRequest, reportRemoteDenied,
     * reportRemoteReset, reportRemoteCancel and reportRemoteFinish. Its only parameter is
     * remote_package_name. Because the event parameter is typed AnalyticsEvents.Remote, only
     * remote events can be passed.
     */
    private fun reportRemotePackage(remotePackageName: String,
                                    remoteEvent: AnalyticsEvents.Remote)
    {
        appAnalyticsTracker.sendEvent(
            remoteEvent,
            mapOf("remote_package_name" to remotePackageName)
        )
    }

    open fun reportEmptyNotification() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Empty.Events.emptyNotification(),
            mapOf()
        )
    }

    open fun reportReporterDone(clientId: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Reporter.Events.reporterDone(),
            mapOf("reporter" to clientId)
        )
    }

    open fun reportLoginResult(masterAccount: MasterAccount, fromLoginSDK: Boolean = false) {
        val subtype: String
        // Account type 6 reads socialProviderNames, so a provider code of "gg" is sent as "g".
        if (masterAccount.type == 6) {
            // A code missing from the table makes !! throw here. Accounts reaching this branch
            // must therefore carry a listed code, whereas resolveProviderName falls back to
            // "other".
            subtype = socialProviderNames[masterAccount.socialProviderCode]!!
        } else if (masterAccount.type == 12) {
            // Type 12 reads mailProviderNames instead, so the same "gg" code is sent as "gmail"
            // here.
            subtype = mailProviderNames[masterAccount.socialProviderCode]!!
        } else {
            // Every other account type is reported with the fixed subtype "login".
            subtype = "login"
        }
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Events.loginResult(),
            mapOf(
                "fromLoginSDK" to fromLoginSDK.toString(),
                "subtype" to subtype,
                "uid" to masterAccount.uid.value.toString(),
            )
        )
    }

    open fun reportDebugResumed() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Auth.Debug.Events.debugResumed(), mapOf())
    }

    open fun reportAccountState(
        accountsNum: Int,
        currentUid: Long,
        currentAccountState: String,
        hasClientAndMasterToken: Boolean,
        isForeground: Boolean
    ) {
        // hasCurrentAccount is derived from the uid: 42 gives "true", while 0 or any negative
        // value gives "false". currentAccountState is sent verbatim under "hasMasterToken", and
        // the map goes through sendSessionEvent.
        appAnalyticsTracker.sendSessionEvent(
            AnalyticsEvents.Account.Events.accountState(),
            mapOf(
                "accounts_num" to accountsNum.toString(),
                "hasCurrentAccount" to (currentUid > 0).toString(),
                "hasMasterToken" to currentAccountState,
                "hasClientAndMasterToken" to hasClientAndMasterToken.toString(),
                "isForeground" to isForeground.toString()
            )
        )
    }

    open fun reportStackTrace() {
        // The Exception is created but never thrown. Its stack trace records the call stack at
        // this point, so the event shows the path that led to reportStackTrace.
        val st = Log.getStackTraceString(Exception())
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Misc.Events.stackTrace(), mapOf("error" to st))
    }

    open fun reportAuthFlowStarted() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Flow.Events.authFlowStarted(), mapOf())
    }

    open fun reportAccountCounts(accountsNum: Int, systemAccountsNum: Int) {
        // Both counts go out as decimal strings. reportAccountCountsTimeout sends the same two
        // keys plus "timeout".
        val eventData = HashMap<String, String>()
        eventData["accounts_num"] = accountsNum.toString()
        eventData["system_accounts_num"] = systemAccountsNum.toString()
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Account.Events.accountCounts(), eventData)
    }

    open fun reportAccountCountsTimeout(accountsNum: Int, systemAccountsNum: Int, timeout: Long) {
        val eventData = HashMap<String, String>()
        eventData["accounts_num"] = accountsNum.toString()
        eventData["system_accounts_num"] = systemAccountsNum.toString()
        // timeout is sent as given, with no unit conversion.
        eventData["timeout"] = timeout.toString()
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Account.Events.accountCountsTimeout(), eventData)
    }

    open fun reportEncryptionMigration(
        fromEncrypted: String?,
        oldDecrypted: AccountCrypto.DecryptedValue,
        toEncrypted: String?,
        toDecrypted: String?
    ) {
        // Each of the four values is passed through StringMasker.mask (imported as MaskUtils)
        // before it leaves. The nullable inputs are handed to mask as they are.
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Misc.Events.encryptionMigration(),
            mapOf(
                "masked_old_encrypted" to MaskUtils.mask(fromEncrypted),
                "masked_old_decrypted" to MaskUtils.mask(oldDecrypted.decrypted),
                "masked_new_encrypted" to MaskUtils.mask(toEncrypted),
                "masked_new_decrypted" to MaskUtils.mask(toDecrypted),
            ).let {
                // The old-decryption stack trace is added only when decryption recorded an
                // exception. The + operator builds a new map holding the four masked keys plus
                // "old_decrypt_error".
                if (oldDecrypted.exception != null)
                    it + mapOf("old_decrypt_error" to Log.getStackTraceString(oldDecrypted.exception))
                else it
            }
        )
    }

    open fun reportPackageFingerprint(authenticatorPackageName: String, fingerprint: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Account.Events.packageFingerprint(),
            mapOf(
                "package" to authenticatorPackageName,
                "fingerprint" to fingerprint
            )
        )
    }

    /**
     * Routed through reportRemoteError, so it sends the package name and the throwable's stack
     * trace under this event.
     */
    open fun reportRemoteThrowable(throwable: Throwable, remotePackageName: String) {
        reportRemoteError(throwable, remotePackageName, AnalyticsEvents.Remote.Events.remoteThrowable())
    }

    open fun reportWhere(where: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Flow.Events.where(),
            mapOf("where" to where))
    }

    open fun reportPackageName(packageName: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Flow.Events.packageName(),
            mapOf("package" to packageName))
    }

    open fun reportSuspiciousEnterDismissed(suspiciousEnterPush: SuspiciousEnterPush) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Suspicious.Events.dismissed(),
            mapOf(
                "push_id" to suspiciousEnterPush.pushId,
                "uid" to suspiciousEnterPush.uid.toString()
            )
        )
    }

    /**
     * The url is sent whole under "uri", with the code as a decimal string. reportUriFailure sends
     * the same two keys under another event.
     */
    open fun reportUriError(errorCode: Int, url: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Http.Events.uriError(),
            mapOf<String, String>(
                "uri" to url,
                "error_code" to errorCode.toString())
        )
    }

    open fun reportStepOne() {
        // "step" is always the literal "1" for this event.
        val eventData = mapOf("step" to "1")
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Auth.Events.stepOne(), eventData)
    }
    /**
     * A null uid still sends the event, only with an empty map.
     */
    open fun reportUidEvent(uid: Uid?) {
        val eventData = mutableMapOf<String, String>()
        if (uid != null) {
            eventData["uid"] = uid.value.toString()
        }
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Account.Events.uidEvent(), eventData)
    }
    /**
     * The uid is sent as its decimal string under "uid".
     */
    open fun reportSessionUid(uid: Long) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Remote.Events.sessionUid(),
            mapOf("uid" to uid.toString())
        )
    }

    open fun reportRemoteSuccess(remotePackageName: String) {
        reportRemotePackage(remotePackageName, AnalyticsEvents.Remote.Events.remoteSuccess())
    }

    /**
     * The error code string goes under "error". The EventError overload of reportAuthError
     * forwards its errorCode here.
     */
    open fun reportAuthError(errorCode: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Outcome.Events.authError(),
            mapOf("error" to errorCode)
        )
    }

    open fun reportOperationError(errorCode: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Operation.Events.operationError(),
            mapOf("error" to errorCode)
        )
    }

    open fun reportOperationEvent() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Operation.Events.operationEvent(),
            mapOf()
        )
    }

    open fun reportUidCleared() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Misc.Events.uidCleared(),
            mapOf()
        )
    }

    /**
     * hashMapOf builds a mutable HashMap with the single "uid" key, holding the account's numeric
     * uid.
     */
    open fun reportMasterAccountUid(account: MasterAccount) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Master.Events.masterAccountUid(),
            hashMapOf("uid" to account.uid.value.toString())
        )
    }

    open fun reportUidSwitch(uid: Long) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Misc.Events.uidSwitch(),
            mapOf("uid" to uid.toString())
        )
    }

    open fun reportUriFailure(errorCode: Int, url: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Http.Events.uriFailure(),
            mapOf<String, String>(
                "uri" to url,
                "error_code" to errorCode.toString())
        )
    }

    open fun reportMailUid(masterAccount: MasterAccount) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Mail.Provider.Events.mailUid(),
            mapOf("uid" to masterAccount.uid.value.toString())
        )
    }

    open fun reportSuspiciousEnterOpened(suspiciousEnterPush: SuspiciousEnterPush) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Suspicious.Events.opened(),
            mapOf(
                "push_id" to suspiciousEnterPush.pushId,
                "uid" to suspiciousEnterPush.uid.toString()
            )
        )
    }

    open fun reportUidCheck(uid: Long) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Misc.Events.uidCheck(),
            mapOf("uid" to uid.toString()))
    }

    /**
     * The relogin outcome goes out as "true" or "false" under "relogin".
     */
    open fun reportMailRelogin(reloginResult: Boolean) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Mail.Provider.Events.mailRelogin(),
            mapOf("relogin" to reloginResult.toString())
        )
    }

    open fun reportAllowed(allowed: Boolean) {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Permission.Events.allowed(),
            mapOf("allowed" to allowed.toString())
        )
    }

    open fun reportSuspiciousEnterAccepted(suspiciousEnterPush: SuspiciousEnterPush) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Suspicious.Events.accepted(),
            mapOf(
                "push_id" to suspiciousEnterPush.pushId,
                "uid" to suspiciousEnterPush.uid.toString()
            )
        )    }

    open fun reportUidSync(uid: Long) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Misc.Events.uidSync(),
            mapOf("uid" to uid.toString())
        )    }

    open fun reportEmptyFlow() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Flow.Events.empty(),
            mapOf()
        )    }

    /**
     * "uitype" is always "empty". The exception carried by eventError is sent as stack trace text
     * under "error". Both the reportError and reportAuthError EventError overloads lead here or to
     * reportAuthError.
     */
    open fun reportEventError(eventError: EventError) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Events.errorEvent(),
            mapOf(
                "uitype" to "empty",
                "error_code" to eventError.errorCode,
                "error" to Log.getStackTraceString(eventError.exception)
            )
        )    }

    open fun reportUidPresence(uid: Long) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Misc.Events.uidPresence(),
            mapOf("uid" to uid.toString())
        )    }

    open fun reportRemoteFailure(throwable: Throwable, remotePackageName: String) {
        reportRemoteError(throwable, remotePackageName, AnalyticsEvents.Remote.Events.remoteFailure())
    }

    open fun reportCallingActivity(callingActivity: ComponentName?) {
        // A null component becomes the literal string "null". Otherwise the value is
        // ComponentName.toShortString, the braced package/class form.
        val eventData = mapOf("calling_activity" to (callingActivity?.toShortString() ?: "null"))
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Misc.Events.callingActivity(), eventData)
    }

    open fun reportRemoteException(remotePackageName: String, e: Exception) {
        // Has the same two keys as reportRemoteError, but takes the package name first and uses
        // its own event.
        val eventData = mapOf(
            "remote_package_name" to remotePackageName,
            "error" to Log.getStackTraceString(e)
        )
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Remote.Events.remoteException(), eventData)
    }

    /**
     * Sends the stack trace as text inside an event. reportExceptionToTracker instead passes the
     * exception object itself to the tracker.
     */
    open fun reportException(e: Exception) {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Misc.Events.exception(), mapOf("error" to Log.getStackTraceString(e)))
    }

    open fun reportEmptyDetails() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Empty.Events.emptyDetails(),
            mapOf()
        )    }

    open fun reportEmptyPolicy() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Empty.Events.emptyPolicy(),
            mapOf()
        )    }

    open fun reportAuthCompleted() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Outcome.Events.authCompleted(),
            mapOf()
        )    }

    open fun reportAccountCheck() {
        // Sends an empty mutable map, so the event carries no parameters.
        val eventData = mutableMapOf<String, String>()
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Misc.Events.accountCheck(), eventData)
    }

    open fun reportMailProviderResponse(mailProvider: MailProvider) {
        // The provider's providerResponse is sent unchanged under "provider_code".
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Mail.Provider.Events.mailProviderResponse(),
            mapOf("provider_code" to mailProvider.providerResponse)
        )    }

    open fun reportRemoteRequest(remotePackageName: String) {
        reportRemotePackage(remotePackageName, AnalyticsEvents.Remote.Events.remoteRequest())
    }

    open fun reportReporterCleared(clientId: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Reporter.Events.reporterCleared(),
            mapOf("reporter" to clientId)
        )
    }

    open fun reportAccountsChecked() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Misc.Events.accountsChecked(), mapOf())
    }

    open fun reportRemoteDenied(remotePackageName: String) {
        reportRemotePackage(remotePackageName, AnalyticsEvents.Remote.Events.remoteDenied())
    }

    /**
     * Pairs the uid's decimal string with the exception's stack trace text.
     */
    open fun reportUidException(uid: Long, ex: Exception) {
        val eventData = mapOf(
            "uid" to uid.toString(),
            "error" to Log.getStackTraceString(ex)
        )
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Misc.Events.uidException(), eventData)
    }

    open fun reportAnnouncement(announcement: Announcement) {
        // Starts with action. sender and reason are added only when non-null. speed is added only
        // when above 0, so 3 becomes "3" while 0 or a negative speed is left out.
        val eventData = mutableMapOf(
            "action" to announcement.action
        ).also { data ->
            announcement.sender?.let { data["sender"] = it }
            announcement.reason?.let { data["reason"] = it }
            if (announcement.speed > 0) {
                data["speed"] = announcement.speed.toString()
            }
        }
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Account.Events.announcement(), eventData)
    }

    open fun reportRemoteReset(remotePackageName: String) {
        reportRemotePackage(remotePackageName, AnalyticsEvents.Remote.Events.remoteReset())
    }

    /**
     * The session hash goes under the same "session_hash" key as reportSessionDuration, next to
     * the account count.
     */
    open fun reportSessionAccounts(sessionHash: String, accountsNum: Int) {
        val eventData = mapOf(
            "session_hash" to sessionHash,
            "accounts_num" to accountsNum.toString()
        )
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Remote.Events.sessionAccounts(), eventData)
    }

    open fun reportDebugMessage(message: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Debug.Events.debugMessage(),
            mapOf("message" to message)
        )
    }

    open fun reportDebugFinished() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Debug.Events.debugFinished(),
            mapOf()
        )
    }

    open fun reportErrorMessage(error: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Empty.Events.errorMessage(),
            mapOf("error" to error)
        )    }

    open fun reportUidRemoval(uid: Long) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Misc.Events.uidRemoval(),
            mapOf("uid" to uid.toString())
        )
    }

    open fun reportDebugWarning(message: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Debug.Events.debugWarning(),
            mapOf("message" to message)
        )
    }

    /**
     * Private helper behind reportRemoteThrowable, reportRemoteFailure and reportSsoPackageError.
     * It sends the package name and the throwable's stack trace text under the given remote event.
     */
    private fun reportRemoteError(throwable: Throwable,
                                  remotePackageName: String,
                                  remoteEvent: AnalyticsEvents.Remote)
    {
        appAnalyticsTracker.sendEvent(remoteEvent, mapOf(
            "remote_package_name" to remotePackageName,
            "error" to Log.getStackTraceString(throwable)
        ))
    }

    open fun reportAuthFailed() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Outcome.Events.authFailed(),
            mapOf())
    }

    /**
     * Uses the key "try", the same one reportTryCount uses, under a different event.
     */
    open fun reportRetryCount(retry: Int) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Misc.Events.retryCount(),
            mapOf("try" to retry.toString())
        )
    }

    open fun reportPasswordEvent() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Http.Events.passwordEvent(),
            mapOf()
        )
    }

    open fun reportInfo(info: String) {
        // The info text is sent under the key "a".
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Info.Events.info(),
            mapOf("a" to info))
    }

    open fun reportAuthCancelled() {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Outcome.Events.authCancelled(),
            mapOf())
    }

    open fun reportAccountsEvent() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Accounts.Events.accountsEvent(), mapOf())
    }

    open fun reportSuccessFlag(success: Boolean) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Result.Events.successFlag(),
            mapOf("success" to success.toString())
        )    }

    open fun reportMailErrorMessage(errorMessage: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Mail.Provider.Events.mailErrorMessage(),
            mapOf("error" to errorMessage)
        )
    }

    open fun reportAccountsUpdated() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Accounts.Events.accountsUpdated(), mapOf())
    }

    open fun reportAccountsState() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Accounts.Events.accountsState(), mapOf())
    }

    open fun reportEventException(ex: Exception) {
        // Goes through sendError with the exception object, like reportReporterException.
        appAnalyticsTracker.sendError(AnalyticsEvents.Http.Events.exception(), ex)
    }

    open fun reportDebugStopped() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Auth.Debug.Events.debugStopped(), mapOf())
    }

    open fun reportRemoteCancel(remotePackageName: String) {
        reportRemotePackage(remotePackageName, AnalyticsEvents.Remote.Events.remoteCancel())
    }

    open fun reportAccountAnalytics(
        accountName: String,
        status: String,
        reason: AnalyticsEvents.AccountReason,
        suppliedMasterToken: String?,
        suppliedClientToken: ClientToken?,
        tokenCreatedAt: Long,
        displayName: String?
    ) {
        // account_name, status and reason.value are always present. The keys that follow are added
        // only when their condition holds.
        val eventData = mutableMapOf<String, String>()
        eventData["account_name"] = accountName
        eventData["status"] = status
        eventData["reason"] = reason.value
        // TextUtils.isEmpty is true for null as well as "", so the !! below only runs on a
        // non-empty name.
        if (!TextUtils.isEmpty(displayName)) {
            eventData["display_name"] = displayName!!
        }
        // Only the first half of each token is reported
        if (!TextUtils.isEmpty(suppliedMasterToken)) {
            // Keeps the characters before index length / 2, using integer division. A 9-character
            // token sends its first 4 characters, and a 1-character token sends "".
            val masked = suppliedMasterToken!!.substring(0, suppliedMasterToken.length / 2)
            eventData["master_token"] = masked
        }
        // client_id is sent in full, while the token value is halved the same way. An empty value
        // is not skipped and gives "", since substring(0, 0) is empty.
        if (suppliedClientToken != null) {
            eventData["client_id"] = suppliedClientToken.clientId
            val masked: String = suppliedClientToken.value.substring(0, suppliedClientToken.value.length / 2)
            eventData["client_token"] = masked
        }
        // The timestamp is sent only when positive. 0 or a negative value leaves max_timestamp
        // out.
        if (tokenCreatedAt > 0) {
            eventData["max_timestamp"] = tokenCreatedAt.toString()
        }
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Account.Events.accountAnalytics(), eventData)
    }

    open fun reportExternalAnalytics(uid: Uid, externalAnalyticsMap: Map<String, String>, error: Exception?) {
        // The value type is nullable because error.message may be null.
        val eventData = mutableMapOf<String, String?>().apply {
            put("uid", uid.value.toString())

            // Every external key gets the "external_" prefix, so "source" becomes
            // "external_source". The prefix keeps these keys from ever matching "uid", "success"
            // or "error".
            externalAnalyticsMap.forEach { put("external_${it.key}", it.value) }

            // A null error sends success "1" alone. Any error sends "0" plus its message, which
            // can be null.
            when (error) {
                null -> put("success", "1")
                else -> {
                    put("success", "0")
                    put("error", error.message)
                }
            }
        }

        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Account.Events.externalAnalytics(),
            eventData
        )    }

    open fun reportAuthSdkProperties(properties: AuthSdkProperties) {
        // subtype is always "login" and fromLoginSDK is always "true". The three properties values
        // are sent unchanged. reportAuthSdkStarted routes here.
        val eventData = mutableMapOf(
            "subtype" to "login",
            "fromLoginSDK" to "true",
            "reporter" to properties.clientId,
            "caller_app_id" to properties.callerAppId,
            "caller_fingerprint" to properties.callerFingerprint
        )
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Auth.Events.sdkProperties(), eventData)
    }

    open fun reportRemoteFinish(remotePackageName: String) {
        reportRemotePackage(remotePackageName, AnalyticsEvents.Remote.Events.remoteFinish())
    }

    open fun reportFragmentResult(result: Boolean, fragmentState: String) {
        // fragmentState goes under "message" and the result under "success".
        // reportCredentialsSaved sends the same pair under another event.
        val eventData = mutableMapOf<String, String>().apply {
            put("message", fragmentState)
            put("success", result.toString())
        }
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Misc.Events.fragmentResult(),
            eventData
        )
    }

    open fun reportAutoLoginResult(mode: PassportAutoLoginMode, result: AutoLoginResult) {
        // A mode absent from autoLoginModeNames yields a null "autologinMode". result is sent as
        // the enum's analyticsName, for example FAIL becomes "fail".
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Outcome.Events.autoLoginResult(),
            mapOf(
                "autologinMode" to autoLoginModeNames[mode],
                "result" to result.analyticsName
            )
        )
    }

    open fun reportUidState(
        uid: Long,
        clientTokenIsNotNullNorEmpty: Boolean,
        hasPaymentArguments: Boolean,
        isYandexoid: Boolean,
    ) {
        // All four values are sent as strings, with the booleans as "true" or "false".
        val eventData = mutableMapOf(
            "uid" to uid.toString(),
            "clientTokenIsNotNullNorEmpty" to clientTokenIsNotNullNorEmpty.toString(),
            "has_payment_arguments" to hasPaymentArguments.toString(),
            "is_yandexoid" to isYandexoid.toString()
        )
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Auth.Events.uidState(), eventData)
    }

    open fun reportAccountAction(from: String, uid: Long, accountAction: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Events.accountAction(),
            mapOf(
                "from" to from,
                "uid" to uid.toString(),
                "account_action" to accountAction
            )
        )
    }

    open fun reportAuthResponseError(from: String, accountMode: Int, errorMessage: String?) {
        // Both inputs are folded into one string. accountMode 3 with a null message gives "Error
        // code = 3; error message = null", because string templates print null as "null".
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Http.Events.authResponseError(),
            mapOf(
                "from" to from,
                "error" to "Error code = $accountMode; error message = $errorMessage"
            )
        )    }

    open fun reportRemoteResults(remotePackageName: String, source: String, results: Map<String, String>) {
        // putAll runs after the fixed keys, so a results entry named "remote_package_name" or
        // "source" replaces the fixed value.
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Remote.Events.remoteResults(),
            mutableMapOf(
                "remote_package_name" to remotePackageName,
                "source" to source
            ).apply { putAll(results) }
        )
    }

    @JvmOverloads
    open fun reportSmartLockSaveFailed(message: String, exception: Exception? = null) {
        val eventData = mutableMapOf("message" to message)
        // The "error" key is added only when an exception is passed. Without one, only "message"
        // is sent.
        exception?.let { eventData["error"] = Log.getStackTraceString(it) }
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Debug.Events.smartLockSaveFailed(),
            eventData)
    }

    /* Written from their callers (screens, view models and services of the library). */

    open fun reportClientTokenDropped(uid: Uid?) {
        // A null uid sends the event with an empty map, as reportUidEvent does.
        val eventData = mutableMapOf<String, String>()
        if (uid != null) {
            eventData["uid"] = uid.value.toString()
        }
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Account.Events.clientTokenDropped(), eventData)
    }

    /**
     * Sends the removed account's numeric uid under "uid".
     */
    open fun reportDeleteAccount(account: ModernAccount) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.CarouselEvent.deleteAccount,
            mapOf("uid" to account.uid.value.toString())
        )
    }

    /**
     * Unlike the AnalyticsFromValue overload, this one sends no "from" or "fromLoginSDK" key.
     */
    open fun reportLoginSuccess(account: ModernAccount) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Account.Events.loginSuccess(),
            mapOf("success" to "1", "uid" to account.uid.value.toString())
        )
    }

    /**
     * The parameters come from AnalyticsEvents.buildResultParams with null as its second argument.
     * reportMergeAccounts builds them the same way.
     */
    open fun reportGetAccount(success: Boolean) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Accounts.Events.getAccount(),
            AnalyticsEvents.buildResultParams(success, null)
        )
    }

    open fun reportMergeAccounts(success: Boolean) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Accounts.Events.mergeAccounts(),
            AnalyticsEvents.buildResultParams(success, null)
        )
    }

    /**
     * reportShown, reportDismiss and reportContinue send parameterless AccountNotAuthorizedEvent
     * events. Continue maps to openRelogin.
     */
    open fun reportShown() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.AccountNotAuthorizedEvent.show, mapOf())
    }

    open fun reportDismiss() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.AccountNotAuthorizedEvent.dismiss, mapOf())
    }

    open fun reportContinue() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.AccountNotAuthorizedEvent.openRelogin, mapOf())
    }

    /**
     * Sends a parameterless event when the autologin toast is shown.
     */
    open fun reportAutoLoginShown() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.AuthEvent.AutologinEvent.showToast, mapOf())
    }

    /**
     * reportWebViewCookieReceived, reportWebViewError and reportWebViewCancelled send
     * parameterless QR-auth events. reportUidLoggedIn sends the succeeded event with the uid.
     */
    open fun reportWebViewCookieReceived() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.AuthEvent.QrAuthEvent.gotCookie, mapOf())
    }

    open fun reportWebViewError() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.AuthEvent.QrAuthEvent.errorCookie, mapOf())
    }

    open fun reportWebViewCancelled() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.AuthEvent.QrAuthEvent.userCanceled, mapOf())
    }

    open fun reportUidLoggedIn(uid: Uid) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.AuthEvent.QrAuthEvent.succeeded,
            mapOf("uid" to uid.value.toString())
        )
    }

    open fun reportError(message: String) {
        // The first of three reportError overloads. This one sends only the message under
        // errorEvent.
        appAnalyticsTracker.sendEvent(AnalyticsEvents.errorEvent, mapOf("message" to message))
    }

    open fun reportError(throwable: Throwable) {
        // The value for "message" can be null when the throwable has no message. The stack trace
        // text is always included under "error".
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.errorEvent,
            mapOf("message" to throwable.message, "error" to Log.getStackTraceString(throwable))
        )
    }

    /**
     * Forwards to reportEventError, so this overload sends the errorEvent-style auth map, not
     * AnalyticsEvents.errorEvent.
     */
    open fun reportError(eventError: EventError) = reportEventError(eventError)

    /**
     * Forwards only errorCode to the String overload of reportAuthError. The exception inside
     * eventError is not sent.
     */
    open fun reportAuthError(eventError: EventError) = reportAuthError(eventError.errorCode)

    /**
     * Takes the exception first and the package second, then hands both to reportRemoteError.
     */
    open fun reportSsoPackageError(e: Exception, packageName: String) {
        reportRemoteError(e, packageName, AnalyticsEvents.Remote.Events.ssoPackageError())
    }

    open fun reportSmartLockError(message: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Debug.Events.smartLockError(),
            mapOf("message" to message)
        )
    }

    /**
     * Same keys as reportFragmentResult: fragmentState under "message" and success as "true" or
     * "false".
     */
    open fun reportCredentialsSaved(success: Boolean, fragmentState: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Debug.Events.credentialsSaved(),
            mapOf("message" to fragmentState, "success" to success.toString())
        )
    }

    open fun reportEmptyBackStack() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Empty.Events.emptyBackStack(), mapOf())
    }

    open fun reportGimapException(throwable: Throwable) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Mail.Provider.Events.gimapException(),
            mapOf("error" to Log.getStackTraceString(throwable))
        )
    }

    open fun reportUnknownGimapError(throwable: Throwable) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Mail.Provider.Events.unknownGimapError(),
            mapOf("error" to Log.getStackTraceString(throwable))
        )
    }

    /**
     * The package name is sent under "package". The browser variant below sends no parameters.
     */
    open fun reportPaymentAuthInApp(packageName: String) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Events.paymentAuthInApp(),
            mapOf("package" to packageName)
        )
    }

    open fun reportPaymentAuthInBrowser() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.Auth.Events.paymentAuthInBrowser(), mapOf())
    }

    /**
     * Delegates to reportAuthSdkProperties, so the start event carries subtype "login" and
     * fromLoginSDK "true".
     */
    open fun reportAuthSdkStarted(properties: AuthSdkProperties) = reportAuthSdkProperties(properties)

    /**
     * The scope-screen events for shown, accepted and declined each send only clientId under
     * "reporter".
     */
    open fun reportAuthSdkPermissionsShown(clientId: String) {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.LoginSdkEvent.showScopes, mapOf("reporter" to clientId))
    }

    open fun reportAuthSdkPermissionsAccepted(clientId: String) {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.LoginSdkEvent.accept, mapOf("reporter" to clientId))
    }

    open fun reportAuthSdkCancelled(clientId: String) {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.LoginSdkEvent.decline, mapOf("reporter" to clientId))
    }

    open fun reportAuthSdkError(e: Exception) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.LoginSdkEvent.error,
            mapOf("error" to Log.getStackTraceString(e))
        )
    }

    /**
     * Marks the cancel as coming from the login SDK by sending the literal fromLoginSDK "true".
     */
    open fun reportAuthSdkLoginCancelled() {
        appAnalyticsTracker.sendEvent(AnalyticsEvents.AuthEvent.cancel, mapOf("fromLoginSDK" to "true"))
    }

    /**
     * Uses the same loginResult event as reportLoginResult but sends no "subtype" key, and
     * fromLoginSDK has no default here.
     */
    open fun reportAuthSdkSuccess(account: ModernAccount, fromLoginSDK: Boolean) {
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Auth.Events.loginResult(),
            mapOf(
                "fromLoginSDK" to fromLoginSDK.toString(),
                "uid" to account.uid.value.toString(),
            )
        )
    }

    open fun reportAccounts(accounts: List<String>) {
        // Sends the list size and the names joined with ", ". An empty list gives "0" and "".
        appAnalyticsTracker.sendEvent(
            AnalyticsEvents.Accounts.Events.accounts(),
            mapOf("accounts_num" to accounts.size.toString(), "accounts" to TextUtils.join(", ", accounts))
        )
    }

    companion object {
        /**
         * Only EXACTLY_ONE_ACCOUNT and ONE_OR_MORE_ACCOUNT have names. Any other mode looks up to
         * null in reportAutoLoginResult.
         */
        private val autoLoginModeNames = mapOf(
            PassportAutoLoginMode.EXACTLY_ONE_ACCOUNT to "OneAccount",
            PassportAutoLoginMode.ONE_OR_MORE_ACCOUNT to "OneOrMoreAccounts",
        )

        /**
         * Public table from provider code to the name sent. reportLoginResult reads it with !!,
         * and resolveProviderName reads it with a fallback.
         */
        val socialProviderNames = mapOf(
            "fb" to "fb",
            "gg" to "g",
            "vk" to "vk",
            "ok" to "ok",
            "tw" to "tw",
            "mr" to "mr"
        )

        /**
         * "gg" and "mr" appear in both tables with different names, so the account type or the
         * isMail flag decides which name is sent.
         */
        val mailProviderNames = mapOf(
            "ms" to "ms",
            "gg" to "gmail",
            "mr" to "mail",
            "yh" to "yahoo",
            "ra" to "rambler",
            "other" to "other"
        )

        /**
         * ("gg", true) gives "gmail", ("gg", false) gives "g", and an unlisted code such as ("zz",
         * false) gives "other".
         */
        fun resolveProviderName(providerCode: String, isMail: Boolean): String {
            val providerNames = if (isMail) mailProviderNames else socialProviderNames
            // The !! cannot throw after containsKey, because no value in either table is null.
            return if (providerNames.containsKey(providerCode)) providerNames[providerCode]!! else "other"
        }
    }

    /**
     * Each outcome carries the fixed string that reportAutoLoginResult sends under "result".
     */
    enum class AutoLoginResult(val analyticsName: String) {
        SUCCESS("success"),
        FAIL("fail"),
        EMPTY("empty")
    }
}
