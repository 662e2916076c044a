/*
 * Drives a logout bottom sheet. applyProperties stores the request and, after a short delay, looks
 * up the account to decide whether to log out at once or to offer a choice of buttons. Results
 * reach the screen through two flows: collapseEventsFlow carries final outcomes that close the
 * sheet, and logoutEventsFlow replays the latest ButtonsState to late collectors. handleWish turns
 * a button press into an outcome and needs applyProperties to have run first, because it reads
 * currentProperties.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.toUid
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.entities.AccountRow
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.properties.PassportLogoutPropertiesImpl
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour
import timeunits.TimeUnits
import timeunits.timeSpan
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LogoutBottomsheetViewModel(
    private val accountsRetriever: AccountsRetriever,
    private val memberAccountRepository: MemberAccountRepository,
    private val passportProperties: PassportPropertiesImpl,
    private val flagRepository: ExperimentAwareFlagResolver,
) : ViewModel() {

    /**
     * With no replay, an outcome emitted while nobody collects is dropped rather than kept.
     */
    private val collapseEvents = MutableSharedFlow<LogoutResult>()
    internal val collapseEventsFlow: Flow<LogoutResult> = collapseEvents

    /**
     * replay = 1 keeps the last ButtonsState, so a collector that subscribes after performLogout
     * has finished still receives it.
     */
    private val logoutEvents = MutableSharedFlow<ButtonsState>(replay = 1)
    internal val logoutEventsFlow: Flow<ButtonsState> = logoutEvents

    /**
     * Set only by applyProperties; reading it in handleWish before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentProperties: PassportLogoutPropertiesImpl

    /**
     * Personal means not external mail, not isTypeSeven, and not in either team environment; the
     * result both gates the immediate logout path and becomes showDelete.
     */
    private fun ModernAccount.isPersonal() =
        !isExternalMail && !isTypeSeven &&
                uid.environment != Environment.TEAM_PRODUCTION && uid.environment != Environment.TEAM_TESTING

    private suspend fun performLogout(properties: PassportLogoutPropertiesImpl) {
        try {
            val db = accountsRetriever.getAccountStore()
            val account = db.getByUid(properties.uid.toUid())
                ?: throw AccountNotFoundException(properties.uid)
            // Uids of every modern account on the device, used to keep only members that are
            // present locally.
            val masters = db.getAllModernAccounts().map { it.uid }
            // Stays empty when the flag resolves false or masterUid is null, because takeIf or let
            // then yields null and orEmpty replaces it.
            val members =
                account.masterUid.takeIf { flagRepository.resolve(FeatureFlags.CO_TM_ENABLED) }?.let {
                    memberAccountRepository.getMasterMembers(it, db).filter { it.uid in masters }
                }
                    .orEmpty()
            val personal = account.isPersonal()
            // When device logout is not allowed and the account is not personal, no choice is
            // offered and the sheet closes with DROP_CLIENT_TOKEN. For example, a team account
            // with canLogoutOnDevice false goes this way.
            if (!properties.canLogoutOnDevice && !personal) {
                collapseEvents.emit(LogoutResult.Logout(properties, LogoutBehaviour.DROP_CLIENT_TOKEN))
            } else {
                // showYandex is the inverse of the white-label setting.
                logoutEvents.emit(
                    ButtonsState.ShowButtons(
                        properties.uid.toUid(),
                        account.masterUid,
                        !passportProperties.isWhiteLabel,
                        personal,
                        properties.canLogoutOnDevice,
                        members
                    )
                )
            }
        } catch (t: Exception) {
            // Any Exception, including AccountNotFoundException for an unknown uid, closes the
            // sheet as a Failure instead of showing buttons.
            collapseEvents.emit(LogoutResult.Failure(t))
        }
    }

    fun applyProperties(properties: PassportLogoutPropertiesImpl) {
        currentProperties = properties
        viewModelScope.launch {
            // Waits a short fixed span before the account lookup starts.
            delay(TimeUnits.toMillis(timeSpan(0, 0, 0, 0, 20)))
            performLogout(properties)
        }
    }

    /**
     * Each wish launches one emit on collapseEvents. COLLAPSE and CANCEL both yield Cancel, and
     * the two logout wishes differ only in behaviour: this app drops the client token, all apps
     * drop the X token.
     */
    fun handleWish(wish: LogoutBottomsheetWish) {
        when (wish) {
            LogoutBottomsheetWish.COLLAPSE,
            LogoutBottomsheetWish.CANCEL,
                -> viewModelScope.launch {
                collapseEvents.emit(LogoutResult.Cancel)
            }

            LogoutBottomsheetWish.LOGOUT_THIS_APP -> viewModelScope.launch {
                collapseEvents.emit(LogoutResult.Logout(currentProperties, LogoutBehaviour.DROP_CLIENT_TOKEN))
            }

            LogoutBottomsheetWish.LOGOUT_ALL_APPS -> viewModelScope.launch {
                collapseEvents.emit(LogoutResult.Logout(currentProperties, LogoutBehaviour.DROP_X_TOKEN))
            }

            LogoutBottomsheetWish.DELETE_ACCOUNT -> viewModelScope.launch {
                collapseEvents.emit(LogoutResult.DeleteAccount(currentProperties))
            }
        }
    }

    internal companion object {

        /**
         * Takes every dependency from the process-global component, so callers build the ViewModel
         * without passing arguments.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val processComponent = PassportProcessComponents.getPassportProcessGlobalComponent()
                LogoutBottomsheetViewModel(
                    accountsRetriever = processComponent.accountsRetriever,
                    memberAccountRepository = processComponent.memberAccountRepository,
                    passportProperties = processComponent.properties,
                    flagRepository = processComponent.flagRepository,
                )
            }
        }
    }

    /**
     * muid holds the account's masterUid and is null when the account has none.
     */
    internal sealed interface ButtonsState {
        data class ShowButtons(
            val uid: Uid,
            val muid: Uid?,
            val showYandex: Boolean,
            val showDelete: Boolean,
            val showLogoutOnDevice: Boolean,
            val masterMembers: List<AccountRow>,
        ) : ButtonsState
    }
}
