/*
 * Runs one account's logout challenge as soon as the view model is built, and keeps its progress
 * in a single State flow that the screen observes. The init coroutine collects the challenge
 * results. A web result stores its case and exposes a web state; a final result clears the web
 * state and sets exitResult; any other failure lands in error. The screen sends the page's return
 * url back through onEvent, which passes it to the stored case. createModel supplies the challenge
 * model, whose proceed step returns createSucceededResult().
 */
package com.yandex.passport.internal.ui.challenge.logout

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.mapper.toPassportTheme
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.ui.AppTheme
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.ui.challenge.ChallengeData
import com.yandex.passport.internal.ui.challenge.ChallengeHandler
import com.yandex.passport.internal.ui.challenge.ChallengeModel
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import com.yandex.passport.internal.ui.challenge.ChallengeWebCase
import com.yandex.passport.internal.ui.challenge.webview.WebChallengeState
import com.yandex.passport.internal.ui.challenge.webview.WebChallengeStateFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The logout screen: the account's challenge check (a web challenge when the back-end asks for
 * one), then the screen exits with whether the account may be logged out.
 */
internal class LogoutViewModel(
    private val challengeHandler: ChallengeHandler,
    uid: Uid,
    theme: AppTheme,
) : ChallengeViewModel() {

    /**
     * All fields are null at first. exitResult stays null until the challenge ends, and an error
     * leaves the other fields as they were.
     */
    data class State(
        val webState: WebChallengeState? = null,
        val exitResult: Boolean? = null,
        val error: Throwable? = null,
    )

    sealed interface LogoutEvents {
        /** The web challenge reached its return url. */
        data class LogoutUrlEvent(val url: CommonUrl) : LogoutEvents
    }

    private val state = MutableStateFlow(State())
    val uiState: StateFlow<State> = state.asStateFlow()

    /**
     * Set by the latest web result; until one arrives, a return-url event is dropped.
     */
    private var webCase: ChallengeWebCase? = null

    init {
        viewModelScope.launch {
            try {
                obtainModel(ChallengeData.Logout(uid, theme.toPassportTheme())).collect { result ->
                    when (result) {
                        ChallengeResult.Idle -> Unit
                        is ChallengeResult.Web -> {
                            // A web result whose data is no ChallengeWebCase throws
                            // ClassCastException here, which the catch below turns into
                            // State.error.
                            val case = result.data as ChallengeWebCase
                            webCase = case
                            state.update { it.copy(webState = WebChallengeStateFactory().create(case)) }
                        }
                        is ChallengeResult.Result -> state.update { it.copy(webState = null, exitResult = result.result) }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that the scope's cancellation, when the view model is cleared, is
                // not recorded as an error.
                throw e
            } catch (e: Exception) {
                state.update { it.copy(error = e) }
            }
        }
    }

    fun onEvent(event: LogoutEvents) {
        when (event) {
            is LogoutEvents.LogoutUrlEvent -> {
                // The web view leaves while the return url is checked.
                state.update { it.copy(webState = null) }
                webCase?.emitReturnUrl(event.url.urlString)
            }
        }
    }

    /**
     * The challenge's uid comes from challengeData, not from the constructor's uid.
     */
    override fun createModel(challengeData: ChallengeData): ChallengeModel =
        object : ChallengeModel(challengeData, this, challengeHandler) {
            override val uid: Uid get() = challengeData.uid

            override suspend fun proceed(): ChallengeResult = createSucceededResult()
        }
}
