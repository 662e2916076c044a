/*
 * Loads the HTML content for a good news item and keeps it in a view state made of a loading flag,
 * the last error, the source url and the html. The owner calls init with the item. Init stores the
 * item, reads a tracking value from its url, and starts loading only while no html is held.
 */
package com.lanvivan.app.presenters.common

import android.net.Uri
import com.lanvivan.app.base.BasePresenter
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.addSubscription
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.common.SpecialOfferUsecase
import com.lanvivan.core.model.GoodNews
import javax.inject.Inject

class GoodNewsActivityPresenter @Inject constructor(
    private val specialOfferUsecase: SpecialOfferUsecase
) : BasePresenter<GoodNewsActivityPresenter.ViewState, GoodNewsActivityPresenter.Event>() {

    sealed class Event : Presenter.ViewEvent {
        class ShowError(
            val throwable: Throwable
        ) : Event()
    }

    data class ViewState(
        val isLoading: Boolean,
        val error: Throwable?,
        val url: String,
        val html: String?
    ) : Presenter.ViewStateSnapshot {
        /**
         * Prints only whether html is present, and leaves out both the page content and the url.
         */
        override fun toString(): String {
            return "ViewState(" +
                    "isLoading=$isLoading, " +
                    "error=$error, " +
                    "html.exists=${html != null}" +
                    ")"
        }
    }

    /**
     * Init sets this field, and reading it before init throws because it is lateinit.
     */
    lateinit var goodNews: GoodNews

    var trackingContext: String? = null
        private set

    init {
        setViewState(ViewState(
            isLoading = false,
            error = null,
            url = "",
            html = null
        ))
    }

    fun init(goodNews: GoodNews) {
        this.goodNews = goodNews

        // When html is already held, a later init stores the new item but does not reparse the
        // tracking value or reload. An empty url also skips loading.
        if (viewStateSnapshot().html == null && goodNews.url.isNotEmpty()) {
            trackingContext = try {
                // For a url ending in ?special=abc the tracking context becomes abc. A missing
                // parameter gives null, and a parse failure is logged and also gives null.
                val uri = Uri.parse(goodNews.url)
                uri.getQueryParameter("special")
            } catch (cause: Throwable) {
                Logger.log(Logger.Priority.ERROR, "runOrElse", null, cause)
                null
            }
            loadContentHtml(goodNews)
        }
    }

    private fun loadContentHtml(goodNews: GoodNews) {
        updateViewState { copy(isLoading = true, error = null) }
        subscriptions.addSubscription(
            specialOfferUsecase.getContentHtml(goodNews)
                .doOnError {
                    // A failure emits ShowError here and also stores the error in state through
                    // the error callback below.
                    sendEvent(Event.ShowError(it))
                }
                .subscribe(
                    { html ->
                        updateViewState {
                            // The url is written only on success, so after a failure it keeps its
                            // earlier value.
                            copy(
                                isLoading = false,
                                url = goodNews.url,
                                html = html
                            )
                        }
                    },
                    { error ->
                        updateViewState {
                            copy(
                                isLoading = false,
                                error = error
                            )
                        }
                    }
                )
        )
    }
}
