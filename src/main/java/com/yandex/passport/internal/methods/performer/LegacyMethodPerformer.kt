/*
 * Routes each PassportMethod request to the object that carries it out and turns the outcome into
 * a Bundle. executeMethod hands method.toResultBundle a lambda. Inside it, recordAndPerform writes
 * the method to the diary, createPerformAction picks a Performer through selectPerformer, and
 * performMethodLogged runs it and logs the Result at debug level. Most requests go to performers
 * injected once into fields and reused across calls. A group of account-store requests are instead
 * wrapped, on every call, in a new InternalProviderPerformer around the shared
 * PassportAccountProvider and a companion function that calls one provider method. The Echo
 * request needs no service and is answered by a fixed object.
 */
package com.yandex.passport.internal.methods.performer

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.autologin.AutoLoginPerformer
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.ui.AccountUpgradeStatusPerformer
import com.yandex.passport.internal.provider.PassportAccountProvider
import com.yandex.passport.internal.report.diary.DiaryRecorder2
import javax.inject.Inject

/**
 * Dispatches incoming [PassportMethod] requests to their [Performer] implementations,
 * recording each call in the diary and logging the result.
 */
internal class LegacyMethodPerformer @Inject constructor(
    private val helper: PassportAccountProvider,
    private val diaryRecorder: DiaryRecorder2,
    private val getAccountUpgradeStatus: AccountUpgradeStatusPerformer,
    private val getCodeByUid: GetCodeByUidPerformer,
    private val onAccountUpgradeDeclined: OnAccountUpgradeDeclinedPerformer,
    private val logoutPerformer: LogoutPerformer,
    private val syncPerformer: PersonProfileDeletePerformer,
    private val executeCheckVpnStatusPerformer: VpnStatusPerformer,
    private val corruptMasterTokenPerformer: AccountRemovePerformer,
    private val dropTokenPerformer: ClientTokenDropPerformer,
    private val removeAccountPerformer: RemoveAccountPerformer2,
    private val getPersonProfilePerformer: PersonProfilePerformer,
    private val setCurrentAccountPerformer: ChallengeAccountPerformer,
    private val getUidByNormalizedLoginPerformer: GetUidByNormalizedLoginPerformer,
    private val authorizeByRawJsonPerformer: LoginWithEnvironmentPerformer,
    private val authorizeByUserCredentialsPerformer: LoginWithCredentialsPerformer,
    private val sendAuthToTrackPerformer: DeviceAuthorizationPerformer2,
    private val getCodeByCookiePerformer: CodeByCookiePerformer,
    private val authorizeByForwardTrackPerformer: ForwardTrackAuthorizePerformer,
    private val getDeviceCodePerformer: DeviceAuthorizationPerformer,
    private val authorizeByDeviceCodePerformer: AuthorizeByDeviceCodePerformer,
    private val authorizeByCookiePerformer: AuthByCookiePerformer,
    private val authorizeByCodePerformer: AuthorizeByCodePerformer,
    private val updateAvatarPerformer: UpdateAvatarPerformer,
    private val uploadDiaryPerformer: DiaryUploadPerformer,
    private val getAccountsListPerformer: GetAccountsListPerformer,
    private val getAccountByUidPerformer: GetAccountByUidPerformer,
    private val getAccountByNamePerformer: GetAccountByNamePerformer,
    private val getCurrentAccountPerformer: CurrentAccountPerformer,
    private val getAccountByMachineReadableLoginPerformer: GetAccountByMachineReadableLoginPerformer,
    private val isMasterTokenValidPerformer: MasterTokenTombstonePerformer,
    private val acceptDeviceAuthorizationPerformer: AcceptDeviceAuthorizationPerformer,
    private val getTokenPerformer: ClientTokenPerformer,
    private val addAccountPerformer: AddAccountPerformer,
    private val getChildCodeByUidParentPerformer: GetChildCodeByUidParentPerformer,
    private val autoLoginPerformer: AutoLoginPerformer,
    private val getLinkageStatePerformer: CheckLinkagePerformer,
    private val getTrackPayloadPerformer: GetTrackPayloadPerformer,
    private val getQrLinkPerformer: QrLinkPerformer,
    private val authByQrLinkPerformer: AuthorizeByTrackIdPerformer,
    private val trackFromMagicPerformer: MagicTrackPerformer,
    private val updateAuthCookiePerformer: CookieByTokenPerformer,
    private val getAuthCookiePerformer: AuthCookiePerformer,
    private val getInvalidateCookiesAndDeleteAuthCookiesPerformer: AuthCookieListPerformer,
    private val getLocationIdPerformer: GetLocationIdPerformer,
    private val flagCredentialManagerPerformer: FlagPerformer,
    private val updatePropertiesPerformer: UpdatePropertiesPerformer,
    private val onPushMessageReceivedPerformer: OnPushMessageReceivedPerformer,
    private val onNewPushTokenPerformer: OnNewPushTokenPerformer,
    private val getPushCodePerformer: OtpByTrackPerformer,
    private val getSilentPushConfigPerformer: SilentPushPropertiesPerformer,
    private val getSavedPushPayloadPerformer: SilentPushPayloadPerformer,
    private val deleteSavedPushPayloadPerformer: SilentPushPerformer,
    private val tryAddPlusDevicePerformer: TryAddPlusDevicePerformer,
    private val getAvailableAccountsPerformer: AvailableAccountsPerformer,
    private val pushProviderSupportedPlatformsPerformer: SetIpcPropertiesPerformer,
    private val getAuthorizationUrlPerformer: AuthorizationUrlPerformer,
    private val getUserIdUrlPerformer: GetUserIdUrlPerformer,
    private val getOtpByTrackPerformer: GetOtpByTrackPerformer,
    private val removeAccountExplicitlyPerformer: RemoveAccountPerformer,
    private val getBooleanFlagPerformer: FlagPerformer2,
    private val onAppBackgroundStateChangedPerformer: OnAppBackgroundStateChangedPerformer,
) {

    // Entry point for a single request. The recording and performing happen inside the lambda, so
    // they run only when and if toResultBundle invokes it, and the returned Bundle is whatever
    // toResultBundle builds from that Result.
    fun executeMethod(method: PassportMethod): Bundle {
        return method.toResultBundle { recordAndPerform(method) }
    }

    // The order is diary first, then performer selection, then execution. A method that fails
    // later is still recorded.
    private fun recordAndPerform(
        method: PassportMethod,
    ): Result<Any?> {
        // Recorded before the performer is even chosen. A request that fails in selectPerformer or
        // throws from perform already has its diary entry.
        diaryRecorder.record(method)
        // The trailing () invokes the returned lambda at once, so selection and execution both
        // happen within this single call.
        return createPerformAction(method)()
    }

    // Splits the work into two phases: the Performer is chosen eagerly here, and running it is
    // deferred into the returned closure.
    private fun createPerformAction(method: PassportMethod): () -> Result<Any?> {
        val performer = selectPerformer(method)
        // The closure captures both the chosen performer and the original method, so perform
        // receives the same object that was used for routing.
        return { performMethodLogged(performer, method) }
    }

    // Maps a request to the Performer that answers it. Injected performers are returned as they
    // are. The InternalProviderPerformer branches construct a fresh wrapper on every call, binding
    // helper to one companion function whose lambda receives the provider and the request.
    private fun selectPerformer(method: PassportMethod): Performer {
        // This when is used as an expression and has no else branch, so it must cover every
        // PassportMethod subtype. Adding a new method type without adding a branch here makes the
        // code fail to compile rather than fail at run time.
        val performer: Performer? = when (method) {
            is PassportMethod.EchoMethod -> UnitResultExecutor
            is PassportMethod.GetAccountsListMethod -> getAccountsListPerformer
            is PassportMethod.GetAccountByUidMethod -> getAccountByUidPerformer
            is PassportMethod.GetAccountByNameMethod -> getAccountByNamePerformer
            is PassportMethod.GetAccountByMachineReadableLoginMethod -> getAccountByMachineReadableLoginPerformer
            is PassportMethod.GetUidByNormalizedLoginMethod -> getUidByNormalizedLoginPerformer
            // No "is" here: GetCurrentAccountMethod is matched by equality, as a single object
            // rather than a type, because it carries no per-call data. The same applies to
            // GetDebugJsonMethod, UploadDiaryMethod, GetSilentPushConfigMethod,
            // GetSavedPushPayloadMethod and IsAutoLoginFromCredentialManagerDisabledMethod.
            PassportMethod.GetCurrentAccountMethod -> getCurrentAccountPerformer
            is PassportMethod.SetCurrentAccountMethod -> setCurrentAccountPerformer
            is PassportMethod.GetTokenMethod -> getTokenPerformer
            is PassportMethod.DropTokenMethod -> dropTokenPerformer
            is PassportMethod.DropAllTokensByUidMethod -> InternalProviderPerformer(helper) { provider, request ->
                deleteLegacyAccount(provider, request)
            }

            is PassportMethod.AuthorizeByCodeMethod -> authorizeByCodePerformer
            is PassportMethod.AuthorizeByCookieMethod -> authorizeByCookiePerformer
            is PassportMethod.GetAuthorizationUrlMethod -> getAuthorizationUrlPerformer
            is PassportMethod.GetCodeByCookieMethod -> getCodeByCookiePerformer
            is PassportMethod.GetCodeByUidMethod -> getCodeByUid
            is PassportMethod.GetChildCodeByUidParentMethod -> getChildCodeByUidParentPerformer
            is PassportMethod.LogoutMethod -> logoutPerformer
            is PassportMethod.StashValueMethod -> InternalProviderPerformer(helper) { provider, request ->
                updateLegacyPair(
                    provider,
                    request
                )
            }

            is PassportMethod.StashValueBatchMethod -> InternalProviderPerformer(helper) { provider, request ->
                updateLegacyValue(
                    provider,
                    request
                )
            }

            is PassportMethod.TryAutoLoginMethod -> autoLoginPerformer
            is PassportMethod.IsAutoLoginDisabledMethod -> InternalProviderPerformer(helper) { provider, request ->
                hasLegacyState(
                    provider,
                    request
                )
            }

            is PassportMethod.RemoveAccountMethod -> removeAccountPerformer
            is PassportMethod.RemoveAccountExplicitlyMethod -> removeAccountExplicitlyPerformer
            is PassportMethod.SetAutoLoginDisabledMethod -> InternalProviderPerformer(helper) { provider, request ->
                applyLegacyAction(provider, request)
            }

            is PassportMethod.AddAccountMethod -> addAccountPerformer
            is PassportMethod.CorruptMasterTokenMethod -> corruptMasterTokenPerformer
            is PassportMethod.DowngradeAccountMethod -> InternalProviderPerformer(helper) { provider, request ->
                clearLegacyAccount(provider, request)
            }

            is PassportMethod.GetLinkageCandidateMethod -> InternalProviderPerformer(helper) { provider, request ->
                getLegacyAccount(provider, request)
            }

            is PassportMethod.PerformLinkageForceMethod -> InternalProviderPerformer(helper) { provider, request ->
                linkUidPair(provider, request)
            }

            is PassportMethod.RemoveLegacyExtraDataUidMethod -> InternalProviderPerformer(helper) { provider, request ->
                forgetLegacyData(provider, request)
            }

            is PassportMethod.AuthorizeByUserCredentialsMethod -> authorizeByUserCredentialsPerformer
            // getDebugJson ignores the request, so any data the singleton might hold plays no part
            // in the result.
            PassportMethod.GetDebugJsonMethod -> InternalProviderPerformer(helper) { provider, request ->
                getDebugJson(provider, request)
            }

            is PassportMethod.GetPersonProfileMethod -> getPersonProfilePerformer
            // Matched as a singleton; the answer is the stored "auto login from credential manager
            // disabled" flag, not request data.
            PassportMethod.IsAutoLoginFromCredentialManagerDisabledMethod -> InternalProviderPerformer(helper) { provider, request ->
                isLegacyEnabled(provider, request)
            }

            is PassportMethod.OnNewPushTokenMethod -> onNewPushTokenPerformer
            is PassportMethod.OnPushMessageReceivedMethod -> onPushMessageReceivedPerformer
            is PassportMethod.ExecuteCheckVpnStatusMethod -> executeCheckVpnStatusPerformer
            is PassportMethod.SetAutoLoginFromCredentialManagerDisabledMethod -> InternalProviderPerformer(
                helper
            ) { provider, request ->
                storeLegacyValue(provider, request)
            }

            is PassportMethod.UpdateAvatarMethod -> updateAvatarPerformer
            is PassportMethod.UpdatePersonProfileMethod -> InternalProviderPerformer(helper) { provider, request ->
                storeLegacyPair(provider, request)
            }

            is PassportMethod.AcceptDeviceAuthorizationMethod -> acceptDeviceAuthorizationPerformer
            is PassportMethod.AuthorizeByDeviceCodeMethod -> authorizeByDeviceCodePerformer
            is PassportMethod.GetDeviceCodeMethod -> getDeviceCodePerformer
            is PassportMethod.GetLinkageStateMethod -> getLinkageStatePerformer
            is PassportMethod.PerformSyncMethod -> syncPerformer
            is PassportMethod.AcceptAuthInTrackMethod -> InternalProviderPerformer(helper) { provider, request ->
                checkLegacyFlag(provider, request)
            }

            is PassportMethod.AuthorizeByTrackIdMethod -> authorizeByForwardTrackPerformer
            is PassportMethod.GetAccountManagementUrlMethod -> InternalProviderPerformer(helper) { provider, request ->
                getAccountManagementUri(provider, request)
            }

            is PassportMethod.GetAnonymizedUserInfoMethod -> InternalProviderPerformer(helper) { provider, request ->
                getAnonymizedUserInfo2(provider, request)
            }

            is PassportMethod.GetTurboAppUserInfoMethod -> InternalProviderPerformer(helper) { provider, request ->
                getTurboAppUserInfo2(provider, request)
            }

            is PassportMethod.OverrideExperimentsMethod -> InternalProviderPerformer(helper) { provider, request ->
                clearLegacyState(provider, request)
            }

            is PassportMethod.SendAuthToTrackMethod -> sendAuthToTrackPerformer
            is PassportMethod.GetAccountUpgradeStatusMethod -> getAccountUpgradeStatus
            is PassportMethod.OnAccountUpgradeDeclinedMethod -> onAccountUpgradeDeclined
            is PassportMethod.AuthorizeByRawJsonMethod -> authorizeByRawJsonPerformer
            PassportMethod.UploadDiaryMethod -> uploadDiaryPerformer
            is PassportMethod.IsMasterTokenValidMethod -> isMasterTokenValidPerformer
            is PassportMethod.GetTrackPayloadMethod -> getTrackPayloadPerformer
            is PassportMethod.GetQrLinkMethod -> getQrLinkPerformer
            is PassportMethod.AuthByQrLinkMethod -> authByQrLinkPerformer
            is PassportMethod.GetTrackFromMagicMethod -> trackFromMagicPerformer
            is PassportMethod.UpdateAuthCookieMethod -> updateAuthCookiePerformer
            is PassportMethod.GetAuthCookieMethod -> getAuthCookiePerformer
            is PassportMethod.GetInvalidCookiesAndDeleteAuthCookieMethod -> getInvalidateCookiesAndDeleteAuthCookiesPerformer
            is PassportMethod.GetLocationIdMethod -> getLocationIdPerformer
            is PassportMethod.GetFlagCredentialManagerForAutoLoginMethod -> flagCredentialManagerPerformer
            is PassportMethod.UpdatePropertiesMethod -> updatePropertiesPerformer
            is PassportMethod.GetPushCodeMethod -> getPushCodePerformer
            // Both push branches below are singleton matches as well, so a second instance with
            // equal fields would not exist to match.
            PassportMethod.GetSilentPushConfigMethod -> getSilentPushConfigPerformer
            PassportMethod.GetSavedPushPayloadMethod -> getSavedPushPayloadPerformer
            is PassportMethod.DeleteSavedPushPayloadMethod -> deleteSavedPushPayloadPerformer
            is PassportMethod.TryAddPlusDeviceMethod -> tryAddPlusDevicePerformer
            is PassportMethod.GetAvailableAccountsMethod -> getAvailableAccountsPerformer
            is PassportMethod.ProvidePushProviderSupportedPlatformsMethod -> pushProviderSupportedPlatformsPerformer
            is PassportMethod.GetUserIdUrlMethod -> getUserIdUrlPerformer
            is PassportMethod.GetOtpByTrackMethod -> getOtpByTrackPerformer
            is PassportMethod.GetBooleanFlagMethod -> getBooleanFlagPerformer
            is PassportMethod.OnAppBackgroundStateChangedMethod -> onAppBackgroundStateChangedPerformer
        }
        // Every branch above yields a non-null Performer, so this throw is reached only if a
        // branch is changed to produce null.
        return performer ?: throw IllegalStateException("Internal error: performer type mismatch")
    }

    // Answers EchoMethod without touching the provider or any service. It is a shared stateless
    // object, so the same instance serves every echo call.
    private object UnitResultExecutor : Performer {
        override fun perform(method: PassportMethod): Result<Any?> {
            // Success wraps Unit, so the debug log for an echo reads "performMethod resulted in
            // Success(kotlin.Unit)".
            return Result.success(Unit)
        }
    }

    // Most functions here cast the generic PassportMethod to one concrete subtype with "as", which
    // would throw ClassCastException for any other type. The cast holds because selectPerformer
    // pairs each function only with the subtype it expects.
    companion object {
        /**
         * The method argument is unused; the result is the stored credential-manager auto-login flag.
         */
        private fun isLegacyEnabled(helper: PassportAccountProvider, method: PassportMethod): Boolean {
            return helper.hasAccounts()
        }

        /**
         * Forwards the request's value to setStorageFlag and returns Unit, so the result carries
         * no data beyond success.
         */
        private fun storeLegacyValue(helper: PassportAccountProvider, method: PassportMethod) {
            val params = method as PassportMethod.SetAutoLoginFromCredentialManagerDisabledMethod
            helper.setStorageFlag(params.value)
        }

        /**
         * Passes both the uid and the personProfile from the request to updateProfile in a single
         * call.
         */
        private fun storeLegacyPair(helper: PassportAccountProvider, method: PassportMethod) {
            val params = method as PassportMethod.UpdatePersonProfileMethod
            helper.updateProfile(params.uid, params.personProfile)
        }

        /**
         * Returns the Boolean that checkUri gives for the request's uid and url.
         */
        private fun checkLegacyFlag(helper: PassportAccountProvider, method: PassportMethod): Boolean {
            val params = method as PassportMethod.AcceptAuthInTrackMethod
            return helper.checkUri(params.uid, params.url)
        }

        /**
         * Returns the Uri built by the provider for the given uid. The request carries only the
         * uid.
         */
        private fun getAccountManagementUri(helper: PassportAccountProvider, method: PassportMethod): Uri {
            val params = method as PassportMethod.GetAccountManagementUrlMethod
            return helper.getAccountUri(params.uid)
        }

        /**
         * Only turboAppAuthProperties is taken from the request. Everything else needed for the
         * JwtToken comes from the provider.
         */
        private fun getAnonymizedUserInfo2(helper: PassportAccountProvider, method: PassportMethod): JwtToken {
            val params = method as PassportMethod.GetAnonymizedUserInfoMethod
            return helper.fetchJwtToken(params.turboAppAuthProperties)
        }

        /**
         * Same JwtToken result type as the function above, but built from the environment and
         * clientId fields rather than a properties object.
         */
        private fun getTurboAppUserInfo2(helper: PassportAccountProvider, method: PassportMethod): JwtToken {
            val params = method as PassportMethod.GetTurboAppUserInfoMethod
            return helper.getEnvironmentJwt(params.environment, params.clientId)
        }

        /**
         * Passes the request's experiments map to applyMapConfig and returns Unit.
         */
        private fun clearLegacyState(helper: PassportAccountProvider, method: PassportMethod) {
            val params = method as PassportMethod.OverrideExperimentsMethod
            helper.applyMapConfig(params.experiments)
        }

        /**
         * Calls clearAccountTokens for the single uid in the request.
         */
        private fun deleteLegacyAccount(helper: PassportAccountProvider, method: PassportMethod) {
            val params = method as PassportMethod.DropAllTokensByUidMethod
            helper.clearAccountTokens(params.uid)
        }

        /**
         * Passes cell.value, the value inside the cell, rather than the cell object, together with
         * the uid and the value to store.
         */
        private fun updateLegacyPair(helper: PassportAccountProvider, method: PassportMethod) {
            val params = method as PassportMethod.StashValueMethod
            helper.stashCellValue(params.uid, params.cell.value, params.value)
        }

        /**
         * Batch form of the function above. A single cell and value are applied to the whole uids
         * collection in one provider call, rather than one call per uid.
         */
        private fun updateLegacyValue(helper: PassportAccountProvider, method: PassportMethod) {
            val params = method as PassportMethod.StashValueBatchMethod
            helper.stashCellValueForAccounts(params.uids, params.cell.value, params.value)
        }

        /**
         * Returns whatever isAccountEnabled reports for the uid.
         */
        private fun hasLegacyState(helper: PassportAccountProvider, method: PassportMethod): Boolean {
            val params = method as PassportMethod.IsAutoLoginDisabledMethod
            return helper.isAccountEnabled(params.uid)
        }

        /**
         * Forwards the uid and the enabled field to setAccountFlag.
         */
        private fun applyLegacyAction(helper: PassportAccountProvider, method: PassportMethod) {
            val params = method as PassportMethod.SetAutoLoginDisabledMethod
            helper.setAccountFlag(params.uid, params.enabled)
        }

        /**
         * Hands only the uid to removeAccount and returns Unit.
         */
        private fun clearLegacyAccount(helper: PassportAccountProvider, method: PassportMethod) {
            val params = method as PassportMethod.DowngradeAccountMethod
            helper.removeAccount(params.uid)
        }

        /**
         * The PassportAccountImpl returned by getAccount becomes the payload of the success
         * Result.
         */
        private fun getLegacyAccount(
            helper: PassportAccountProvider,
            method: PassportMethod,
        ): PassportAccountImpl {
            val params = method as PassportMethod.GetLinkageCandidateMethod
            return helper.getAccount(params.uid)
        }

        /**
         * uids is a pair. Both halves are cast to PassportUidImpl, so a pair holding any other
         * PassportUid implementation throws ClassCastException before mergeAccounts is called.
         */
        private fun linkUidPair(helper: PassportAccountProvider, method: PassportMethod) {
            val params = method as PassportMethod.PerformLinkageForceMethod
            return helper.mergeAccounts(params.uids.first as PassportUidImpl, params.uids.second as PassportUidImpl)
        }

        /**
         * Returns the result of updateAccountExtras, which is Unit here, called with the request's
         * uid.
         */
        private fun forgetLegacyData(helper: PassportAccountProvider, method: PassportMethod) {
            val params = method as PassportMethod.RemoveLegacyExtraDataUidMethod
            return helper.updateAccountExtras(params.uid)
        }

        /**
         * Takes the method parameter only to match the lambda shape that InternalProviderPerformer
         * requires. The String comes solely from the provider.
         */
        private fun getDebugJson(helper: PassportAccountProvider, method: PassportMethod): String {
            return helper.getDebugJson()
        }

        /**
         * Runs the chosen performer and passes its Result back unchanged. If perform throws
         * instead of returning a failure Result, the exception skips the log line and propagates
         * to the caller.
         */
        private fun performMethodLogged(performer: Performer, method: PassportMethod): Result<Any?> {
            val result = performer.perform(method)
            // The check avoids building the message string when logging is off. The string
            // includes Result's own text, so a failure shows as Failure(...) with the exception.
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, message = "performMethod resulted in $result")
            }
            return result
        }
    }
}
