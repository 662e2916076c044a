package com.yandex.passport.internal.ui.domik.username

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.base.DomikBaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Written from its caller (the name screen of a registration that ended on an account already
 * stored): sends the names the user typed to the account's profile on the back-end (on a track of
 * the account) and ends the registration with the account.
 */
internal class UsernameInputViewModel(
    private val domikRouter: DomikRouter,
    private val clientChooser: ClientEnvironmentConfig,
    private val statefulReporter: DomikStatefulReporter,
    private val coroutineDispatchers: CoroutineDispatchers,
) : DomikBaseViewModel() {

    fun submitName(firstName: String, lastName: String, account: ModernAccount, unsubscribeMailing: UnsubscribeMailingStatus) {
        viewModelScope.launch {
            updateLoading(true)
            val result = withContext(coroutineDispatchers.io) {
                runCatching {
                    val client = clientChooser.getConfig(account.uid.environment)
                    val trackId = client.getTrackWithUid(account.masterToken)
                    client.updatePersonProfile(trackId, account.masterToken, PersonProfile(firstName = firstName, lastName = lastName))
                }
            }
            updateLoading(false)
            result.fold(
                onSuccess = {
                    statefulReporter.reportUnsubscribeMailingStatus(unsubscribeMailing)
                    domikRouter.postResult(DomikResult.DomikResultFactory.create(account, null, PassportLoginAction.REGISTRATION))
                },
                onFailure = { postError(errors.exceptionToErrorCode(it)) },
            )
        }
    }

    /** The screen was opened without the account to name: nothing to send the names to. */
    fun onMasterAccountMissing() {
        postError(EventError("unknown error"))
    }
}
