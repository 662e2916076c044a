/*
 * Links the identifier flow's view model to a credential manager, and shows no screen of its own.
 * When the view model's action event fires, it asks the credential manager for an automatic login
 * at most once at a time and posts a CredentialManagerRequestResult (empty on failure) to
 * retryEvent. When the next event delivers a result and a track, it saves the password credentials
 * for accounts outside the team environment, then posts closeEvent. The request flag lives in
 * saved instance state and the last result in the fragment arguments, so both survive recreation.
 */
package com.yandex.passport.internal.ui.domik.identifier

import android.os.Bundle
import android.util.Pair
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.EnvironmentUtils
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.CredentialManagerDomikResult
import com.yandex.passport.internal.ui.domik.base.DomikBaseFragment
import com.yandex.passport.internal.ui.util.UiUtils.describe
import kotlinx.coroutines.launch
import java.util.concurrent.Callable

internal class CredentialManagerFragment: DomikBaseFragment<IdentifierCredentialManagerViewModel, AuthTrack>() {

    /**
     * Set when an auto-login coroutine starts and cleared on its success or failure; while set,
     * any new action event gets an empty result at once instead of a second request.
     */
    private var credentialManagerRequested = false
    /**
     * Restored from the arguments in onCreate, where handleResult also writes it, so it is null
     * until a result has arrived.
     */
    private var credentialManagerResult: CredentialManagerDomikResult? = null

    /**
     * Assigned in onCreate from the process-global component; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var credentialManager: CredentialManagerInterface

    private val credentialViewModel get() = viewModel as IdentifierCredentialManagerViewModel

    override fun getScreen() = DomikStatefulReporter.Screen.NONE

    override fun handlesError(errorCode: String) = false

    /**
     * The passed component is ignored; the view model comes from the fragment's own component
     * property.
     */
    override fun createViewModel(component: PassportProcessGlobalComponent) =
        this.component.newIdentifierCredentialManagerViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            credentialManagerRequested = savedInstanceState.getBoolean(CREDENTIAL_MANAGER_REQUESTED, false)
        }
        credentialManagerResult = requireArguments().getParcelable(CREDENTIAL_MANAGER_RESULT)

        val processComponents = PassportProcessComponents.getPassportProcessGlobalComponent()

        credentialManager = processComponents.credentialManagerInterface
        // The host activity is bound here, before any autoLogin or saveCredentials call below
        // runs.
        credentialManager.bindActivity(requireActivity())

        // Both observers use the fragment as lifecycle owner, and the casts assume a Boolean and a
        // Pair payload respectively.
        credentialViewModel.actionEvent.observe(this) { onSmartLockChecked(it as Boolean) }
        credentialViewModel.nextEvent.observe(this) { onResultReceived(it as Pair<*, *>) }
    }

    override fun onDestroy() {
        credentialViewModel.nextEvent.removeObservers(this)
        credentialViewModel.actionEvent.removeObservers(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the flag goes into the bundle; the result is kept in the arguments instead.
        outState.putBoolean(CREDENTIAL_MANAGER_REQUESTED, credentialManagerRequested)
    }

    private fun getAccountLogin(account: ModernAccount): String =
        when {
            account.userInfo.primaryAliasType == 10 ->
                account.name

            account.userInfo.primaryAliasType in listOf(6, 12) -> ""

            EnvironmentUtils.isTeamEnvironment(account.uid.environment) ->
                account.userInfo.normalizedDisplayLogin!! + "@staff.example"

            else ->
                account.userInfo.normalizedDisplayLogin ?: ""
        }

    private fun onSmartLockChecked(withPassword: Boolean) {
        if (!credentialManagerRequested) {
            lifecycleScope.launch {
                // Set inside the coroutine, before the suspending call, so it is true for the
                // whole time the request is pending.
                credentialManagerRequested = true
                credentialManager.autoLogin(
                    false,
                    GoogleCredentialManagerImpl.Companion.CredentialManagerPlace.Native,
                ).onSuccess { credentialData ->
                    credentialManagerRequested = false
                    // A null credential result becomes an empty result; avatarUrl is always null
                    // on this path.
                    val result = credentialData?.let {
                        CredentialManagerRequestResult(it.getLogin(), it.getPassword(), null, it.isFromDialog())
                    } ?: CredentialManagerRequestResult.empty()
                    credentialViewModel.retryEvent.postValue(result)
                }.onFailure {
                    credentialManagerRequested = false

                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(LogLevel.DEBUG, null, "Failed to get credentials from Credential Manager: ${it.message}")
                    }

                    // The failure path also posts an empty result, so the view model gets an
                    // answer for every action event.
                    credentialViewModel.retryEvent.postValue(CredentialManagerRequestResult.empty())
                }
            }
        } else {
            // credentials were already requested, answer with an empty result
            credentialViewModel.retryEvent.postValue(CredentialManagerRequestResult.empty())
        }
    }

    private fun onResultReceived(resultAndTrack: Pair<*, *>) { handleResult(resultAndTrack) }

    /**
     * The first element must be a CredentialManagerDomikResult; a non-null second element replaces
     * the fragment's current track.
     */
    private fun handleResult(resultAndTrack: Pair<*, *>) {
        (resultAndTrack.first as CredentialManagerDomikResult).let { result ->
            resultAndTrack.second?.let { track = it as BaseTrack }

            // Stored in the arguments so that onCreate can restore it after the fragment is
            // recreated.
            requireArguments().putParcelable(CREDENTIAL_MANAGER_RESULT, result)
            credentialManagerResult = result

            // Team-environment accounts skip saving and close straight away with the result.
            if (EnvironmentUtils.isTeamEnvironment(result.domikResult.modernAccount.uid.environment)) {
                credentialViewModel.closeEvent.postValue(credentialManagerResult)
            } else {
                val data = CredentialManagerInterface.CredentialData.PasswordCredentials(
                    username = getAccountLogin(result.modernAccount),
                    password = result.password,
                    fromDialog = false
                )

                // closeEvent is posted after the save attempt whether or not it succeeded, and the
                // outcome is reported to analytics first.
                lifecycleScope.launch {
                    val success = credentialManager.saveCredentials(
                        credentials = data,
                        place = GoogleCredentialManagerImpl.Companion.CredentialManagerPlace.Native,
                    )
                    if (PassportLogger.isEnabled) PassportLogger.log(LogLevel.DEBUG, null, if (success) "Credentials have been saved to Smart Lock" else "Failed to save credentials to Smart Lock")

                    eventReporter.reportCredentialsSaved(success, this@CredentialManagerFragment.describe())
                    if (credentialManagerResult != null) {
                        credentialViewModel.closeEvent.postValue(credentialManagerResult)
                    }
                }
            }
        }
    }

    companion object {

        const val MAX_ITEMS = 8
        private const val CREDENTIAL_MANAGER_REQUESTED = "credential-manager-requested"
        private const val CREDENTIAL_MANAGER_RESULT = "credential-manager-result"

        @JvmField
        val TAG = CredentialManagerFragment::class.java.canonicalName

        /**
         * Builds the fragment through the base factory, which attaches the track, then casts the
         * return value back to this type.
         */
        fun newInstance(authTrack: AuthTrack) =
            DomikBaseFragment.newInstance(authTrack, Callable { newFragment() }) as CredentialManagerFragment

        private fun newFragment() = CredentialManagerFragment()

    }
}
