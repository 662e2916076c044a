/*
 * Loads the HTML for a GoodNews item read from SavedStateHandle under "good_news" and exposes
 * loading, error and content through GoodNewsViewState. Construction throws IllegalStateException
 * if the item is absent. The init block reads the optional "special" query parameter from the
 * item's URL. It starts the load only when state has no HTML yet and the URL is non-empty, so an
 * empty URL leaves the initial state as it is. A load failure reaches the UI twice: as a one-shot
 * GoodNewsErrorEvent and as the state's error field.
 */
package com.lanvivan.app.viewmodels.common

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.plusAssign
import com.lanvivan.core.domain.usecase.common.SpecialOfferUsecase
import com.lanvivan.core.model.GoodNews
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update

@HiltViewModel
class GoodNewsActivityViewModel @Inject constructor(
    private val specialOfferUsecase: SpecialOfferUsecase,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<GoodNewsActivityViewModel.GoodNewsViewState, GoodNewsActivityViewModel.GoodNewsEvent>() {

    companion object

    /**
     * This must stay above the init block, because Kotlin runs initializers in declaration order
     * and init reads goodNews.
     */
    private val goodNews: GoodNews = savedStateHandle["good_news"]
        ?: throw java.lang.IllegalStateException("No goodNews is specified for GoodNewsActivity intent")
    /**
     * This has no initializer; init assigns it before any other use.
     */
    private var specialValue: String?

    override fun createInitialState(): GoodNewsViewState {
        return GoodNewsViewState(false, null, "", null)
    }

    init {
        specialValue = null
        if (state.html == null && goodNews.url.isNotEmpty()) {

            // getQueryParameter throws for non-hierarchical URIs, so the lookup runs inside
            // runCatching (the failure logged) instead of failing construction.
            specialValue = runCatching {
                Uri.parse(goodNews.url).getQueryParameter("special")
            }.onFailure { Logger.log(Logger.Priority.ERROR, "runOrElse", null, it) }.getOrNull()

            loadHtml(goodNews)
        }
    }

    private fun loadHtml(goodNews: GoodNews) {
        scope.update { state ->
            state.copy(
                isLoading = true,
                error = null)
        }
        // doOnError runs before the subscribe error consumer, so GoodNewsErrorEvent is sent first
        // and the error is stored in state after it.
        compositeSubscription += specialOfferUsecase
            .execute(goodNews)
            .doOnError {
                sendEvent(GoodNewsEvent.GoodNewsErrorEvent(it)) }
            .subscribe(
                {
                    // On success url is set together with html, so loaded content is always paired
                    // with the URL it came from.
                    scope.update { state ->
                        state.copy(
                            isLoading = false,
                            url = goodNews.url,
                            html = it)
                    }
                },
                {
                    scope.update {
                            state -> state.copy(
                            isLoading = false,
                            error = it)
                    }
                }
            )

    }

    data class GoodNewsViewState(
        val isLoading: Boolean,
        val error: Throwable?,
        val url: String,
        val html: String?
    ) {
        /**
         * This prints only whether html exists, which keeps the page body out of logs, and it
         * leaves url out as well.
         */
        override fun toString(): String {
            return "ViewState(" +
                    "isLoading=$isLoading, " +
                    "error=$error, " +
                    "html.exists=${html != null}" +
                    ")"
        }
    }

    sealed class GoodNewsEvent : StateViewModel.UiEvent {
        class GoodNewsErrorEvent(val throwable: Throwable) : GoodNewsEvent()
    }

    /**
     * This stays null if the URL was empty, had no "special" parameter, or could not be parsed.
     */
    fun getSpecialValue() : String? {
        return specialValue
    }
}
