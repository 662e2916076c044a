/*
 * Builds a fixed catalog of analytics event names by joining a group prefix, a dot and an event
 * suffix, and wraps each name in an AnalyticsEvent object. The base class keeps the finished name
 * and returns it from toString, so formatting an event as a string yields that name. Each nested
 * group adds its own prefix in its constructor; its companion or Events object hands out
 * instances, either as shared vals created once or as functions that build a new object per call.
 * buildResultParams separately builds a success/error parameter map. No name changes after
 * construction.
 */
package com.yandex.passport.internal.analytics

import androidx.collection.ArrayMap

/**
 * A namespace with one shared instance (errorEvent) and one helper function. Each group's shared
 * vals are created when that nested class or its holder object is first initialized, not when
 * AnalyticsEvents is.
 */
object AnalyticsEvents {

    /**
     * The protected constructor means only subclasses create events, and each subclass decides the
     * final name before passing it here. equals is not overridden, so two objects carrying the
     * same name are unequal under == unless callers compare eventName.
     */
    abstract class AnalyticsEvent protected constructor(event: String) {

        /**
         * Holds the name exactly as the subclass built it, prefix included. For example,
         * LocalEvent("synced_by_sso") stores "local.synced_by_sso".
         */
        val eventName: String = event

        /**
         * Returns the full dotted name, so string templates and logs that format an event print
         * the name without calling eventName explicitly.
         */
        override fun toString() =
            eventName
    }

    @JvmField
    val errorEvent = object : AnalyticsEvent("error") {}

    /**
     * The constructor is public, unlike most groups, so any code can create "local.<anything>".
     * For example, LocalEvent("x") gives "local.x" alongside the shared instances below.
     */
    class LocalEvent(event: String) : AnalyticsEvent("local.$event") {
        companion object {
            val requestClientToken = LocalEvent("request_client_token")
            @JvmField
            val masterTokenCorrupting = LocalEvent("master_token_corrupting")
            val syncedBySso = LocalEvent("synced_by_sso")
            @JvmField
            val providerCallPassportProcess = LocalEvent("provider_call_passport_process")
            @JvmField
            val bundleIsNullInCallProviderClient = LocalEvent("bundle_is_null_in_call_provider_client")

            val applicationRemoveAccount = LocalEvent("application_remove_account")
        }
    }

    /**
     * The private constructor limits instances to those made in the companion, each named
     * "social_browser.<suffix>", for example "social_browser.browser_not_found".
     */
    class SocialBrowserEvent private constructor(event: String) : AnalyticsEvent("social_browser.$event") {
        companion object {
            val dataNull = SocialBrowserEvent("data_null")
            val recreate = SocialBrowserEvent("recreate")
            val browserNotFound = SocialBrowserEvent("browser_not_found")
            val browserOpened = SocialBrowserEvent("browser_opened")
            val openFromBrowser = SocialBrowserEvent("open_from_browser")
            val newIntentEmptyUrl = SocialBrowserEvent("new_intent_empty_url")
            val newIntentSuccess = SocialBrowserEvent("new_intent_success")
            val canceled = SocialBrowserEvent("canceled")
            /**
             * From here on, each function builds a new object on every call. Two calls to
             * activityCreated() give two objects that are unequal under == yet share the name
             * "social_browser.activity_created".
             */
            fun activityNotFound() = SocialBrowserEvent("activity_not_found")
            fun targetPackage() = SocialBrowserEvent("target_package")
            fun activityCreated() = SocialBrowserEvent("activity_created")
            fun activityResumed() = SocialBrowserEvent("activity_resumed")
            fun activityPaused() = SocialBrowserEvent("activity_paused")
            fun activityStopped() = SocialBrowserEvent("activity_stopped")
            fun activityIntent() = SocialBrowserEvent("activity_intent")
            fun activityDestroyed() = SocialBrowserEvent("activity_destroyed")
        }
    }

    /**
     * All six names share the "web_card_push." prefix. For example, badPayload is
     * "web_card_push.bad_payload" and error is "web_card_push.error", which is a separate name
     * from errorEvent's bare "error".
     */
    class WebCardPushEvent private constructor(event: String) : AnalyticsEvent("web_card_push.$event") {
        companion object {
            val started = WebCardPushEvent("started")
            val shown = WebCardPushEvent("shown")
            val error = WebCardPushEvent("error")
            val badPayload = WebCardPushEvent("bad_payload")
            val closed = WebCardPushEvent("closed")
            val success = WebCardPushEvent("success")
        }
    }

    /**
     * Names take the "social_application_bind." prefix, for example
     * "social_application_bind.permission_declined". Every instance here is a shared val created
     * once.
     */
    class SocialApplicationBindEvent private constructor(event: String) : AnalyticsEvent("social_application_bind.$event") {
        companion object {
            val start = SocialApplicationBindEvent("start")
            val permissionDeclined = SocialApplicationBindEvent("permission_declined")
            val permissionAccepted = SocialApplicationBindEvent("permission_accepted")
            val accountSelected = SocialApplicationBindEvent("account_selected")
            val relogined = SocialApplicationBindEvent("relogined")
            val browserResult = SocialApplicationBindEvent("browser_result")
            val result = SocialApplicationBindEvent("result")
            val error = SocialApplicationBindEvent("error")
            val cancelled = SocialApplicationBindEvent("cancelled")
        }
    }

    /**
     * This group mixes shared vals, such as "sync.sync_failed", with functions that return a new
     * object per call.
     */
    class SyncEvent private constructor(event: String) : AnalyticsEvent("sync.$event") {
        companion object {
            val syncFailed = SyncEvent("sync_failed")
            val accountNotFound = SyncEvent("account_not_found")
            val legacyAccountUpgraded = SyncEvent("legacy_account_upgraded")
            val accountRefreshed = SyncEvent("account_refreshed")
            val accountRepaired = SyncEvent("account_repaired")
            val linkageRefreshed = SyncEvent("linkage_refreshed")
            val getUpgradeStatusFailed = SyncEvent("get_upgrade_status_failed")
            val getChildrenFailed = SyncEvent("get_children_failed")

            // Written from their caller (AccountAnalyticsTracker).
            fun sessionStart() = SyncEvent("session_start")
            fun uidLogin() = SyncEvent("uid_login")
            fun uidLogout() = SyncEvent("uid_logout")
            fun uidEvent() = SyncEvent("uid_event")
            /**
             * Yields "sync.error", a separate name from both errorEvent's "error" and the
             * ErrorEvent names.
             */
            fun error() = SyncEvent("error")
        }
    }

    /**
     * The constructor is public like LocalEvent's, so names outside this list can be created, each
     * starting with "sso.". For example, insertAccountsStart is "sso.insert_accounts_start".
     */
    class SsoEvent(event: String) : AnalyticsEvent("sso.$event") {
        companion object {
            val contentProviderClientError = SsoEvent("content_provider_client_error")
            val isTrustedError = SsoEvent("is_trusted_error")
            val sendBroadcastInBootstrap = SsoEvent("send_broadcast_in_bootstrap")
            val sendBroadcastInBackup = SsoEvent("send_broadcast_in_backup")
            val insertAccountsInBootstrap = SsoEvent("insert_accounts_in_bootstrap")
            val insertAccountsInBackup = SsoEvent("insert_accounts_in_backup")
            val syncAccounts = SsoEvent("sync_accounts")
            val giveAccounts = SsoEvent("give_accounts")
            val fetchAccounts = SsoEvent("fetch_accounts")
            val receiveAccounts = SsoEvent("receive_accounts")
            val insertAccountsFailed = SsoEvent("insert_accounts_failed")
            val insertAccountsStart = SsoEvent("insert_accounts_start")
            val insertAccountsFinish = SsoEvent("insert_accounts_finish")
            val createLastActionAdd = SsoEvent("create_last_action_add")
            val reportAnnounceFailed = SsoEvent("report_announce_failed")
        }
    }

    /**
     * Every name starts with "diagnostic.", for example "diagnostic.authenticator_not_fixed".
     */
    class DiagnosticEvent private constructor(event: String) : AnalyticsEvent("diagnostic.$event") {
        companion object {
            val smsScreenClose = DiagnosticEvent("sms_screen_close")
            val credentialManagerResultNull = DiagnosticEvent("credential_manager_result_null")
            val socialRegPortalAccount = DiagnosticEvent("social_reg_portal_account")

            val showFragmentNpe = DiagnosticEvent("show_fragment_npe")

            val authenticatorNull = DiagnosticEvent("authenticator_null")
            val authenticatorFixed = DiagnosticEvent("authenticator_fixed")
            val authenticatorChanged = DiagnosticEvent("authenticator_changed")
            val authenticatorNotFixed = DiagnosticEvent("authenticator_not_fixed")
            val accountUpdatedInsteadOfAdd = DiagnosticEvent("account_updated_instead_of_add")
            val accountFailedToAdd = DiagnosticEvent("account_failed_to_add")
            val accountRecreated = DiagnosticEvent("account_recreated")
            val accountFailedToRecreateOnDelete = DiagnosticEvent("account_failed_to_recreate_on_delete")
            val accountFailedToRecreateOnAdd = DiagnosticEvent("account_failed_to_recreate_on_add")
            val accountCreatedWithSyntheticName = DiagnosticEvent("account_created_with_synthetic_name")
            val domikActivityExtrasNull = DiagnosticEvent("domik_activity_extras_null")
            @JvmField
            val sendSessionIdOnlyForMasterToken = DiagnosticEvent("send_session_id_only_for_master_token")
            @JvmField
            val sendAllCookiesForMasterToken = DiagnosticEvent("send_all_cookies_for_master_token")
            @JvmField
            val sendCookiesSessionIdForMasterToken = DiagnosticEvent("send_cookies_session_id_for_master_token")

            val legacyDatabaseAccess = DiagnosticEvent("legacy_database_access")

            val masterTokenUpdate = DiagnosticEvent("master_token_update")
            val masterTokenDecryptError = DiagnosticEvent("master_token_decrypt_error")
            val fixSilentAuthenticatorChange = DiagnosticEvent("fix_silent_authenticator_change")
        }
    }

    /**
     * Names start with "core.", for example accountsCountMismatchInRetrieve is
     * "core.accounts_count_mismatch_in_retrieve".
     */
    class CoreEvent private constructor(event: String) : AnalyticsEvent("core.$event") {
        companion object {
            val invalidate = CoreEvent("invalidate")
            val pinCreate = CoreEvent("pin_create")
            val pinReset = CoreEvent("pin_reset")
            val activation = CoreEvent("activation")
            @JvmField
            val getCodeByToken = CoreEvent("get_code_by_token")
            val announcementSent = CoreEvent("announcement_sent")
            val announcementReceived = CoreEvent("announcement_received")
            @JvmField
            val synchronization = CoreEvent("synchronization")
            @JvmField
            val stashUpdating = CoreEvent("stash_updating")
            val masterTokenRevoking = CoreEvent("master_token_revoking")
            @JvmField
            val masterTokenRemoving = CoreEvent("master_token_removing")
            @JvmField
            val accountDowngrading = CoreEvent("account_downgrading")
            @JvmField
            val legacyExtraDataUidRemoving = CoreEvent("legacy_extra_data_uid_removing")
            @JvmField
            val accountRemoving = CoreEvent("account_removing")
            @JvmField
            val accountsRestoration = CoreEvent("accounts_restoration")
            val invalidAuthenticator = CoreEvent("invalid_authenticator")
            val accountCorrupted = CoreEvent("account_corrupted")
            val accountsRetrieval = CoreEvent("accounts_retrieval")
            val accountsRestorationResult = CoreEvent("accounts_restoration_result")
            val accountsCountMismatchAfterRestoration = CoreEvent("accounts_count_mismatch_after_restoration")
            val accountsCountMismatchInRetrieve = CoreEvent("accounts_count_mismatch_in_retrieve")
            val tryFixDelayedAccounts = CoreEvent("try_fix_delayed_accounts")
        }
    }

    /**
     * The "error." prefix separates these from errorEvent's bare "error". For example, socialAuth
     * is "error.social_auth".
     */
    class ErrorEvent private constructor(event: String) : AnalyticsEvent("error.$event") {
        companion object {
            val releaseApplicationWithDebugLibrary = ErrorEvent("release_application_with_debug_library")
            val applicationSignatureMismatch = ErrorEvent("application_signature_mismatch")
            val applicationSignatureCheckingError = ErrorEvent("application_signature_checking_error")
            /**
             * The declaration spans two lines but builds one name:
             * "error.self_application_trusted_load_application_info_error".
             */
            val selfApplicationTrustedLoadApplicationInfoError =
                ErrorEvent("self_application_trusted_load_application_info_error")
            val googleApiClientConnection = ErrorEvent("google_api_client_connection")
            val daggerInit = ErrorEvent("dagger_init")
            val releaseApplicationIsNotMinified = ErrorEvent("release_application_is_not_minified")
            val runtimeConfigurationValidatorWarning = ErrorEvent("runtime_configuration_validator_warning")
            val socialAuth = ErrorEvent("social_auth")
            @JvmField
            val wrongDataInPassportApi = ErrorEvent("wrong_data_in_passport_api")
            @JvmField
            val passportJobIntentServiceDequeueWorkError = ErrorEvent("passport_job_intent_service_dequeue_work_error")
            @JvmField
            val passportGenericWorkItemCompleteError = ErrorEvent("passport_generic_work_item_complete_error")
            val showUnknownError = ErrorEvent("show_unknown_error")
            val webResourceLoadingError = ErrorEvent("web_resource_loading_error")
            val webNetworkError = ErrorEvent("web_network_error")
            val showError = ErrorEvent("show_error")
            @JvmField
            val throwIfInPassportProcessWarning = ErrorEvent("throw_if_in_passport_process_warning")
            val backendTemporaryError = ErrorEvent("backend_temporary_error")
            val revokeTokenFailed = ErrorEvent("revoke_token_failed")
            val revokeTokenException = ErrorEvent("revoke_token_exception")
        }
    }

    /**
     * Unlike the other groups, this one adds no prefix and its constructor is public, so the
     * string given is the whole event name and is kept exactly as written, spaces and capitals
     * included.
     */
    class AmSystemInfoEvent(event: String) : AnalyticsEvent(event) {
        companion object {
            val amSystemInfo = AmSystemInfoEvent("AM_System AM info v4")
        }
    }

    /**
     * The prefix is "loginsdk." with no underscore, so accept becomes "loginsdk.accept".
     */
    class LoginSdkEvent private constructor(event: String) : AnalyticsEvent("loginsdk.$event") {
        companion object {
            val accept = LoginSdkEvent("accept")
            val decline = LoginSdkEvent("decline")
            val showScopes = LoginSdkEvent("show_scopes")
            val error = LoginSdkEvent("error")
        }
    }

    /**
     * This class and Auth below both use the "auth." prefix, and nothing in the code stops them
     * from producing the same full name. Their current suffixes do not overlap; for example,
     * cancel is "auth.cancel" and Auth.Events.loginResult() is "auth.login_result".
     */
    class AuthEvent private constructor(event: String) : AnalyticsEvent("auth.$event") {
        companion object {
            val authSuccess = AuthEvent("auth_success")
            val cancel = AuthEvent("cancel")
            @JvmField
            val launch = AuthEvent("launch")
            val authFail = AuthEvent("auth_fail")
            val authTry = AuthEvent("auth_try")
            val saveModernAccount = AuthEvent("save_modern_account")
            val returnAccount = AuthEvent("return_account")
        }

        /**
         * Although nested in AuthEvent, this class extends AnalyticsEvent directly, so the outer
         * "auth." is not added for it. Its constructor writes the whole "auth.autologin." prefix
         * itself, giving for example "auth.autologin.retry_click".
         */
        class AutologinEvent private constructor(event: String) : AnalyticsEvent("auth.autologin.$event") {
            companion object {
                val showToast = AutologinEvent("show_toast")
                val retryShow = AutologinEvent("retry_show")
                val retryClick = AutologinEvent("retry_click")
                val retryError = AutologinEvent("retry_error")
                val retrySuccess = AutologinEvent("retry_success")
                @JvmField
                val callDurationWithSmartlock = AutologinEvent("call_duration_with_smartlock")
            }
        }

        /**
         * Like AutologinEvent, this class writes its full prefix itself, so gotCookie becomes
         * "auth.qr.got_cookie".
         */
        class QrAuthEvent private constructor(event: String) : AnalyticsEvent("auth.qr.$event") {
            companion object {
                val gotCookie = QrAuthEvent("got_cookie")
                val succeeded = QrAuthEvent("succeeded")
                val errorCookie = QrAuthEvent("error_cookie")
                val userCanceled = QrAuthEvent("user_canceled")
            }
        }
    }

    /**
     * The suffixes contain their own dots, so names have three segments. For example,
     * deviceCodeSuccess is "device_auth.device_code.success" and commitError is
     * "device_auth.commit.error".
     */
    class DeviceAuthEvent private constructor(event: String) : AnalyticsEvent("device_auth.$event") {
        companion object {
            val deviceCodeSuccess = DeviceAuthEvent("device_code.success")
            val deviceCodeError = DeviceAuthEvent("device_code.error")
            val submitSuccess = DeviceAuthEvent("submit.success")
            val submitError = DeviceAuthEvent("submit.error")
            val commitSuccess = DeviceAuthEvent("commit.success")
            val commitError = DeviceAuthEvent("commit.error")
        }
    }

    /**
     * This group has a single shared instance, "carousel.delete_account".
     */
    class CarouselEvent private constructor(event: String) : AnalyticsEvent("carousel.$event") {
        companion object {
            val deleteAccount = CarouselEvent("delete_account")
        }
    }

    /**
     * Names start with "linkage.", for example methodCancel is "linkage.method_cancel".
     */
    class LinkageEvent private constructor(event: String) : AnalyticsEvent("linkage.$event") {
        companion object {
            val checkForLinkage = LinkageEvent("check_for_linkage")
            val methodLink = LinkageEvent("method_link")
            val methodCancel = LinkageEvent("method_cancel")
        }
    }

    /**
     * These three names share the "applink_activity." prefix, for example
     * "applink_activity.error".
     */
    class ApplinkActivityEvent private constructor(event: String) : AnalyticsEvent("applink_activity.$event") {
        companion object {
            val start = ApplinkActivityEvent("start")
            val finish = ApplinkActivityEvent("finish")
            val error = ApplinkActivityEvent("error")
        }
    }

    class AuthByTrackIdEvent private constructor(event: String) : AnalyticsEvent("auth_by_track_id.$event") {
        companion object {
            val start = AuthByTrackIdEvent("start")
            /**
             * The field name and the string use the same spelling, giving the name
             * "auth_by_track_id.show_acept_dialog".
             */
            val showAceptDialog = AuthByTrackIdEvent("show_acept_dialog")
            val userAccepted = AuthByTrackIdEvent("user_accepted")
            val showError = AuthByTrackIdEvent("show_error")
            val showFinishRegistration = AuthByTrackIdEvent("show_finish_registration")
            val cancelFinishRegistration = AuthByTrackIdEvent("cancel_finish_registration")
            val successFinishRegistration = AuthByTrackIdEvent("success_finish_registration")
            val cancel = AuthByTrackIdEvent("cancel")

            // Written from their caller (TrackIdEventReporter).
            val finish = AuthByTrackIdEvent("finish")
            val error = AuthByTrackIdEvent("error")
            val skip = AuthByTrackIdEvent("skip")
            val retry = AuthByTrackIdEvent("retry")
            val success = AuthByTrackIdEvent("success")
            val timeout = AuthByTrackIdEvent("timeout")
        }
    }

    /**
     * Only the shared vals below exist, since the constructor is private. For example, openRelogin
     * is "account_not_authorized.open_relogin".
     */
    class AccountNotAuthorizedEvent private constructor(event: String) :
        AnalyticsEvent("account_not_authorized.$event") {
        companion object {
            val show = AccountNotAuthorizedEvent("show")
            val dismiss = AccountNotAuthorizedEvent("dismiss")
            val openRelogin = AccountNotAuthorizedEvent("open_relogin")
        }
    }

    // "success" is "1" or "0"; "error" is only added when given
    @JvmStatic
    fun buildResultParams(success: Boolean, error: String?): Map<String, String> =
        ArrayMap<String, String>().apply {
            // The "success" key is put on every call, so callers can read it without a null check.
            // buildResultParams(true, null) returns {success=1}.
            put("success", if (success) "1" else "0")
            // A null error leaves the key out entirely. An empty string is not null, so it is
            // still stored under "error". For example, buildResultParams(false, "timeout") returns
            // success=0 and error=timeout.
            if (error != null) {
                put("error", error)
            }
        }

    /*
     * Written from their caller (EventReporter): one group per class, each event made by a function of its
     * Events object; names look like "<group>.<event>", for example "misc.try_count".
     */

    class Result private constructor(event: String) : AnalyticsEvent("result.$event") {
        /**
         * The nested Events object can call Result's private constructor. Kotlin callers write
         * Result.Events.successFlag(), which returns a new "result.success_flag" object on each
         * call.
         */
        object Events {
            fun successFlag() = Result("success_flag")
            fun successStatus() = Result("success_status")
        }
    }

    /**
     * Each function returns a new object with the "misc." prefix. For example, tryCount() gives
     * "misc.try_count" and uidSync() gives "misc.uid_sync".
     */
    class Misc private constructor(event: String) : AnalyticsEvent("misc.$event") {
        object Events {
            fun accountCheck() = Misc("account_check")
            fun accountsChecked() = Misc("accounts_checked")
            fun callingActivity() = Misc("calling_activity")
            fun encryptionMigration() = Misc("encryption_migration")
            fun exception() = Misc("exception")
            fun fragmentResult() = Misc("fragment_result")
            fun message() = Misc("message")
            fun retryCount() = Misc("retry_count")
            fun stackTrace() = Misc("stack_trace")
            fun tryCount() = Misc("try_count")
            fun uidCheck() = Misc("uid_check")
            fun uidCleared() = Misc("uid_cleared")
            fun uidException() = Misc("uid_exception")
            fun uidPresence() = Misc("uid_presence")
            fun uidRemoval() = Misc("uid_removal")
            fun uidSwitch() = Misc("uid_switch")
            fun uidSync() = Misc("uid_sync")
        }
    }

    /**
     * Every suffix here is prefixed with "remote.", so remoteAccess() gives "remote.remote_access"
     * and sessionUid() gives "remote.session_uid".
     */
    class Remote private constructor(event: String) : AnalyticsEvent("remote.$event") {
        object Events {
            fun remoteAccess() = Remote("remote_access")
            fun remoteCancel() = Remote("remote_cancel")
            fun remoteDenied() = Remote("remote_denied")
            fun remoteException() = Remote("remote_exception")
            fun remoteFailure() = Remote("remote_failure")
            fun remoteFinish() = Remote("remote_finish")
            fun remoteRequest() = Remote("remote_request")
            fun remoteReset() = Remote("remote_reset")
            fun remoteResults() = Remote("remote_results")
            fun remoteSuccess() = Remote("remote_success")
            fun remoteThrowable() = Remote("remote_throwable")
            fun sessionAccounts() = Remote("session_accounts")
            fun sessionDuration() = Remote("session_duration")
            fun sessionUid() = Remote("session_uid")
            fun ssoPackageError() = Remote("sso_package_error")
        }
    }

    /**
     * Each function returns a new object named "account.<suffix>", for example
     * clientTokenDropped() gives "account.client_token_dropped". Account.Events.uidEvent() is
     * "account.uid_event", a separate name from SyncEvent.uidEvent()'s "sync.uid_event".
     */
    class Account private constructor(event: String) : AnalyticsEvent("account.$event") {
        object Events {
            fun accountAnalytics() = Account("account_analytics")
            fun accountCounts() = Account("account_counts")
            fun accountCountsTimeout() = Account("account_counts_timeout")
            fun accountState() = Account("account_state")
            fun announcement() = Account("announcement")
            fun announcementSilent() = Account("announcement_silent")
            fun externalAnalytics() = Account("external_analytics")
            fun loginSuccess() = Account("login_success")
            fun packageFingerprint() = Account("package_fingerprint")
            fun restorationFailed() = Account("restoration_failed")
            fun uidEvent() = Account("uid_event")
            fun clientTokenDropped() = Account("client_token_dropped")
        }
    }

    /**
     * The prefix is the plural "accounts.", separate from Account's "account.". For example,
     * accounts() gives "accounts.accounts".
     */
    class Accounts private constructor(event: String) : AnalyticsEvent("accounts.$event") {
        object Events {
            fun accountsEvent() = Accounts("accounts_event")
            fun accountsState() = Accounts("accounts_state")
            fun accountsUpdated() = Accounts("accounts_updated")
            fun getAccount() = Accounts("get_account")
            fun mergeAccounts() = Accounts("merge_accounts")
            fun accounts() = Accounts("accounts")
        }
    }

    /**
     * Names start with "http.", for example responseCode() gives "http.response_code".
     */
    class Http private constructor(event: String) : AnalyticsEvent("http.$event") {
        object Events {
            fun authResponseError() = Http("auth_response_error")
            fun exception() = Http("exception")
            fun passwordEvent() = Http("password_event")
            fun responseCode() = Http("response_code")
            fun throwable() = Http("throwable")
            fun uriError() = Http("uri_error")
            fun uriFailure() = Http("uri_failure")
        }
    }

    /**
     * Each function returns a new object named "reporter.<suffix>", for example reporterDone()
     * gives "reporter.reporter_done".
     */
    class Reporter private constructor(event: String) : AnalyticsEvent("reporter.$event") {
        object Events {
            fun reporterCleared() = Reporter("reporter_cleared")
            fun reporterClient() = Reporter("reporter_client")
            fun reporterDone() = Reporter("reporter_done")
            fun reporterException() = Reporter("reporter_exception")
        }
    }

    /**
     * Every function here gets the "empty." prefix, including errorMessage(), which gives
     * "empty.error_message".
     */
    class Empty private constructor(event: String) : AnalyticsEvent("empty.$event") {
        object Events {
            fun emptyCompletion() = Empty("empty_completion")
            fun emptyDetails() = Empty("empty_details")
            fun emptyNotification() = Empty("empty_notification")
            fun emptyPolicy() = Empty("empty_policy")
            fun emptyRegistration() = Empty("empty_registration")
            fun errorMessage() = Empty("error_message")
            fun emptyBackStack() = Empty("empty_back_stack")
        }
    }

    /**
     * The empty() function yields "flow.empty", which is a separate name from anything in the
     * Empty or Blank groups.
     */
    class Flow private constructor(event: String) : AnalyticsEvent("flow.$event") {
        object Events {
            fun authFlowStarted() = Flow("auth_flow_started")
            fun empty() = Flow("empty")
            fun packageName() = Flow("package_name")
            fun where() = Flow("where")
        }
    }

    /**
     * Two functions, giving "operation.operation_error" and "operation.operation_event".
     */
    class Operation private constructor(event: String) : AnalyticsEvent("operation.$event") {
        object Events {
            fun operationError() = Operation("operation_error")
            fun operationEvent() = Operation("operation_event")
        }
    }

    /**
     * Each call builds a new object named "suspicious.<suffix>", for example
     * "suspicious.dismissed".
     */
    class Suspicious private constructor(event: String) : AnalyticsEvent("suspicious.$event") {
        object Events {
            fun accepted() = Suspicious("accepted")
            fun dismissed() = Suspicious("dismissed")
            fun error() = Suspicious("error")
            fun opened() = Suspicious("opened")
            fun shown() = Suspicious("shown")
        }
    }

    /**
     * The one function here yields "blank.empty_event".
     */
    class Blank private constructor(event: String) : AnalyticsEvent("blank.$event") {
        object Events {
            fun emptyEvent() = Blank("empty_event")
        }
    }

    /**
     * Yields "info.info" on each call.
     */
    class Info private constructor(event: String) : AnalyticsEvent("info.$event") {
        object Events {
            fun info() = Info("info")
        }
    }

    /**
     * Yields "master.master_account_uid" on each call.
     */
    class Master private constructor(event: String) : AnalyticsEvent("master.$event") {
        object Events {
            fun masterAccountUid() = Master("master_account_uid")
        }
    }

    /**
     * Yields "permission.allowed" on each call.
     */
    class Permission private constructor(event: String) : AnalyticsEvent("permission.$event") {
        object Events {
            fun allowed() = Permission("allowed")
        }
    }

    /**
     * Shares the "auth." prefix with AuthEvent, but this group builds a new object per call
     * through Events, while AuthEvent hands out shared vals. For example, paymentAuthInApp() gives
     * "auth.payment_auth_in_app".
     */
    class Auth private constructor(event: String) : AnalyticsEvent("auth.$event") {
        object Events {
            fun accountAction() = Auth("account_action")
            fun errorEvent() = Auth("error_event")
            fun loginResult() = Auth("login_result")
            fun sdkProperties() = Auth("sdk_properties")
            fun stepOne() = Auth("step_one")
            fun uidState() = Auth("uid_state")
            fun paymentAuthInApp() = Auth("payment_auth_in_app")
            fun paymentAuthInBrowser() = Auth("payment_auth_in_browser")
        }

        /**
         * Extends AnalyticsEvent directly and writes the full "auth.debug." prefix, so
         * smartLockError() gives "auth.debug.smart_lock_error".
         */
        class Debug private constructor(event: String) : AnalyticsEvent("auth.debug.$event") {
            object Events {
                fun debugFinished() = Debug("debug_finished")
                fun debugMessage() = Debug("debug_message")
                fun debugResumed() = Debug("debug_resumed")
                fun debugStarted() = Debug("debug_started")
                fun debugStopped() = Debug("debug_stopped")
                fun debugWarning() = Debug("debug_warning")
                fun smartLockSaveFailed() = Debug("smart_lock_save_failed")
                fun smartLockError() = Debug("smart_lock_error")
                fun credentialsSaved() = Debug("credentials_saved")
            }
        }

        /**
         * Names start with "auth.outcome.", for example autoLoginResult() gives
         * "auth.outcome.auto_login_result".
         */
        class Outcome private constructor(event: String) : AnalyticsEvent("auth.outcome.$event") {
            object Events {
                fun authCancelled() = Outcome("auth_cancelled")
                fun authCompleted() = Outcome("auth_completed")
                fun authError() = Outcome("auth_error")
                fun authFailed() = Outcome("auth_failed")
                fun autoLoginResult() = Outcome("auto_login_result")
                fun trackingStarted() = Outcome("tracking_started")
            }
        }

        /**
         * Names start with "auth.policy.", for example policyUid() gives "auth.policy.policy_uid".
         */
        class Policy private constructor(event: String) : AnalyticsEvent("auth.policy.$event") {
            object Events {
                fun policyEvent() = Policy("policy_event")
                fun policyOne() = Policy("policy_one")
                fun policyTwo() = Policy("policy_two")
                fun policyUid() = Policy("policy_uid")
            }
        }

        /**
         * Mail is only a scope and adds nothing to the name. Provider writes the whole
         * "auth.mail.provider." prefix itself, so gimapError() gives
         * "auth.mail.provider.gimap_error".
         */
        object Mail {
            class Provider private constructor(event: String) : AnalyticsEvent("auth.mail.provider.$event") {
                object Events {
                    fun gimapError() = Provider("gimap_error")
                    fun mailAuth() = Provider("mail_auth")
                    fun mailError() = Provider("mail_error")
                    fun mailErrorMessage() = Provider("mail_error_message")
                    fun mailProviderResponse() = Provider("mail_provider_response")
                    fun mailRelogin() = Provider("mail_relogin")
                    fun mailUid() = Provider("mail_uid")
                    fun gimapException() = Provider("gimap_exception")
                    fun unknownGimapError() = Provider("unknown_gimap_error")
                }
            }
        }
    }

    /** Written from its caller (EventReporter.reportAccountAnalytics): the reason sent as "reason". */
    class AccountReason(val value: String)
}
