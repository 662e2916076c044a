package com.yandex.passport.internal.ui.autologin

import LN.i_2
import androidx.lifecycle.K_2
import androidx.lifecycle.i0_2
import com.yandex.passport.internal.Uid
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import java.io.IOException
import org.json.JSONException

/**
 * Keeps the dismiss decision apart from the base loading state, so the screen learns whether to
 * close after a failed login.
 */
internal class AutoLoginViewModel(
    private val loginController: LoginController,
    private val userCredentials: UserCredentials,
    initialDismissState: Boolean,
    private val eventReporter: EventReporter
) : BaseViewModel() {

    val dismissState = K_2(initialDismissState)
    val uidEvent = SingleEventLiveData<Uid>()

    fun login() {
        loadingState.value = true
        // The login call blocks, so it runs in a coroutine tied to this view model and is dropped
        // when the model is cleared.
        i_2.d(i0_2.a(this)) {
            val analyticsFromValue = AnalyticsFromValue.d.b()
            val result = loginController.h(userCredentials, null, analyticsFromValue, null, null)
            result.onSuccess { uidEvent.postValue(it.uid) }
            result.onFailure {
                val errorMessage = it.message
                if (errorMessage != null) {
                    eventReporter.reportError(errorMessage)
                }
                // Only JSON or I/O failures set the dismiss flag true; any other failure sets it
                // false.
                dismissState.m(it is JSONException || it is IOException)
            }
            // Runs after either outcome, so the spinner always stops; postValue because this is
            // not the main thread.
            loadingState.postValue(false)
        }
    }
}
