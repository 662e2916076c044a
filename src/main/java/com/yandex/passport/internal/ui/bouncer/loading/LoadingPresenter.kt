/*
 * Drives the wait-for-connection screen. Binding hands the state to handleState, which fades in
 * the visible progress, error and back views and then launches two collectors. One wires the back
 * button to send Cancel unless the state hides it. The other sends Retry when the network status
 * flow emits HiddenState.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import androidx.core.view.isVisible
import com.evraro.slab.BindableSlab
import com.yandex.passport.common.Session
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.sloth.NetworkStatusProvider
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import com.yandex.passport.sloth.ui.UiState
import display.DisplayHolder
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import views.onClick

internal class LoadingPresenter @Inject constructor(
    override val ui: LoadingLayout,
    private val wishSource: BouncerWishProcessor,
    private val networkObserver: NetworkStatusProvider,
) : BindableSlab<LoadingLayout, BouncerState4>() {

    private var subscription: Session? = null

    override suspend fun performBind(state: BouncerState4) {
        // Any other BouncerState4 subtype fails this cast with ClassCastException, so only
        // WaitConnection states may be bound here.
        handleState(state as BouncerState4.WaitConnection)
    }

    suspend fun handleState(state: BouncerState4.WaitConnection) {
        //  обработка наличия или отсутствия элементов на экране
        val progressBar = ui.progress
        // Hidden views are left untouched; visible ones are made fully transparent and then handed
        // to fadeIn.
        if (progressBar.isVisible) {
            progressBar.alpha = 0f
            fadeIn(progressBar)
        }

        val text = ui.errorMessage
        if (text.isVisible) {
            text.alpha = 0f
            // Top padding is 17 dp converted to pixels and truncated; for example, density 2.625
            // gives 44.625, so the padding is 44 px.
            text.setPadding(0, (DisplayHolder.displayMetrics.density * 17).toInt(), 0, 0)
            fadeIn(text)
        }

        //  кусок отвречающий за кнопку назад
        val assistant = state.interactor.stateUpdates()
        // Repeated equal updates are dropped, and the emitted value itself is ignored; each
        // distinct update re-reads the flag from the state captured at bind time.
        assistant.distinctUntilChanged()
            .onEach { _ ->
                val backButton = ui.buttonBack
                val hideCloseButton = state.hideCLoseButton

                if (!hideCloseButton) {
                    backButton.onClick { wishSource.sendWish(BouncerEvent.Cancel) }

                    if (backButton.isVisible) {
                        backButton.alpha = 0f
                        fadeIn(backButton)
                    }
                }
            }
            .launchIn(CoroutineScope(coroutineContext))

        //  кусок отвечающий за обработку смены состряния соединения
        val statusFlow = networkObserver.networkStatusFlow
        statusFlow.onEach { status ->
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "SlothNetworkStatus $status")
            }
            when (status) {
                UiState.VisibleState -> {}
                // Only HiddenState triggers a retry; VisibleState and null are logged and
                // otherwise ignored.
                UiState.HiddenState -> wishSource.sendWish(BouncerEvent.Retry)
                null -> {}
            }
        }
            .launchIn(CoroutineScope(coroutineContext))
    }

    override fun onDetach() {
        super.onDetach()
        subscription?.close()
        subscription = null
    }
}
