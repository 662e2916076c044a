package com.lanvivan.app.viewmodels.common

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.add
import com.lanvivan.common.runOrElse
import com.lanvivan.core.domain.usecase.common.SpecialOfferUsecase
import com.lanvivan.core.model.GoodNews
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update

@HiltViewModel
class GoodNewsActivityViewModel @Inject constructor(
    private val specialOfferUsecase: SpecialOfferUsecase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<GoodNewsActivityViewModel.GoodNewsViewState, GoodNewsActivityViewModel.GoodNewsEvent>() {

    companion object

    /**
     * The intent must supply a GoodNews under "good_news". Without it, construction throws
     * IllegalStateException.
     */
    private val goodNews: GoodNews = savedStateHandle["good_news"]
        ?: throw java.lang.IllegalStateException("No goodNews is specified for GoodNewsActivity intent")
    private var specialValue: String?

    override fun createInitialState(): GoodNewsViewState {
        return GoodNewsViewState(false, null, "", null)
    }

    init {
        specialValue = null
        // Loading starts only when there is a non-empty url and no html yet. With an empty url the
        // state keeps its initial values and specialValue stays null.
        if (state.html == null && goodNews.url.isNotEmpty()) {

            // getQueryParameter throws for non-hierarchical URIs, so the lookup runs inside
            // runOrElse instead of failing construction.
            specialValue = runOrElse {
                Uri.parse(goodNews.url).getQueryParameter("special")
            }

            loadHtml(goodNews)
        }
    }

    private fun loadHtml(goodNews: GoodNews) {
        // Clearing error here means a retry does not show the previous failure while loading.
        stateFlow.update { state ->
            (state as GoodNewsViewState).copy(
                isLoading = true,
                error = null)
        }
        compositeSubscription() add specialOfferUsecase
            .execute(goodNews)
            .doOnError {
                // A failure reaches the UI twice: once as a one-off event here, and once stored in
                // state by the error callback below.
                emitEvent(GoodNewsEvent.GoodNewsErrorEvent(it)) }
            .subscribe(
                {
                    stateFlow.update { state ->
                        (state as GoodNewsViewState).copy(
                            isLoading = false,
                            url = goodNews.url,
                            html = it)
                    }
                },
                {
                    stateFlow.update {
                            state -> (state as GoodNewsViewState).copy(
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
    ) : ViewModelState {
        /**
         * html is reduced to a presence flag, so logged state never contains the page body. url is
         * left out as well.
         */
        override fun toString(): String {
            return "ViewState(" +
                    "isLoading=$isLoading, " +
                    "error=$error, " +
                    "html.exists=${html != null}" +
                    ")"
        }
    }

    sealed class GoodNewsEvent : ViewModelEvent {
        class GoodNewsErrorEvent(val throwable: Throwable) : GoodNewsEvent()
    }

    fun getSpecialValue() : String? {
        return specialValue
    }
}
