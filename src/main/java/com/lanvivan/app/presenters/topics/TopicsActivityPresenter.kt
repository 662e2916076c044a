/*
 * Loads a topic screen in two phases: first the sub-topics for the current navigation, then
 * showcase sections page by page until a result carries no next page index. navigate resets the
 * view state, phase and page counter, and each later load dispatches on the phase held in
 * loadState. Every showcase page passes through an inner transformer that reports its book
 * sections to analytics before the view state appends them. Load failures go into the view state's
 * error field, while onError forwards an error as a one-off ErrorEvent.
 */
package com.lanvivan.app.presenters.topics

import showcase.GetShowcaseUsecase
import com.lanvivan.analytics.helpers.SectionsAnalytics
import com.lanvivan.app.base.BaseLoadablePresenter
import com.lanvivan.app.presenters.showcase.ShowcasePresenter
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.plusAssign
import com.lanvivan.common.reportUnexpectedState
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.model.BookSection
import com.lanvivan.core.model.Navigation
import com.lanvivan.core.model.Section
import com.lanvivan.core.model.ShowcaseResult
import book.AddCommonBookUsecase
import book.LoadFullBookUsecase
import book.ObserveLocalBookUsecase
import javax.inject.Inject
import rx.Single

class TopicsActivityPresenter @Inject constructor(
    private val getShowcaseUsecase: GetShowcaseUsecase,
    loadFullBookUsecase: LoadFullBookUsecase,
    addCommonBookUsecase: AddCommonBookUsecase,
    observeLocalBookUsecase: ObserveLocalBookUsecase,
    getSerialEpisodesUsecase: GetSerialEpisodesUsecase) : ShowcasePresenter(
    loadFullBookUsecase,
    addCommonBookUsecase,
    observeLocalBookUsecase,
    getSerialEpisodesUsecase,
    "TopicsActivityPresenter") {

    private enum class LoadState {
        TOPIC,
        SHOWCASE,
        COMPLETED
    }

    private var loadState: LoadState by BaseLoadablePresenter.LoadStateProperty(LoadState.TOPIC, LoadState.COMPLETED)

    /**
     * Page requested by the next showcase load; it is replaced by each result's next page index
     * and reset to 1 by navigate.
     */
    private var pageIndex = 1

    /**
     * Index of the last BookSection in the latest showcase page, or null when that page has none;
     * for sections [A, Book, B, Book] it ends as 3.
     */
    var position: Int? = null

    data class ViewState(
        override val isLoading: Boolean = false,
        val error: Throwable? = null,
        val navigation: Navigation,
        val subTopics: List<Section>? = null,
        val sections: List<Section> = emptyList(),
        val header: Header = Header(),
        val hasMore: Boolean = true
    ) : BaseLoadablePresenter.LoadableViewState

    sealed class TopicsEvent : Presenter.ViewEvent {
        class ErrorEvent(
            val throwable: Throwable
        ) : TopicsEvent()
    }

    data class Header(
        val title: String = "", val imgUrl: String = ""
    )

    /**
     * Builds a fresh ViewState holding only the navigation, so earlier sub-topics, sections and
     * header are dropped. loadInternal reads the navigation from this state, so it must be set
     * before loading.
     */
    fun navigate(navigation: Navigation) {
        viewState = ViewState(navigation = navigation)
        loadState = LoadState.TOPIC
        pageIndex = 1
    }

    fun reload() {
        loadInternal()
    }

    override fun loadInternal() {
        val navigation = viewStateSnapshot().navigation

        when (loadState) {
            LoadState.TOPIC -> loadTopics(navigation)
            LoadState.SHOWCASE -> loadShowcase(navigation)
            // COMPLETED is reached only when a showcase result had no next page, so no request
            // remains to make.
            LoadState.COMPLETED -> reportUnexpectedState()
        }
    }

    private fun loadTopics(navigation: Navigation) {
        subscriptions += getShowcaseUsecase.getTopics(navigation)
            .doOnSubscribe {
                setViewState {
                    it.copy(isLoading = true, error = null)
                }
            }.subscribe({ result ->
                loadState = LoadState.SHOWCASE
                // The phase has already moved to SHOWCASE, so the next load fetches showcase
                // pages. On error the phase stays TOPIC, and a reload retries the topics.
                setViewState {
                    it.copy(isLoading = false, subTopics = result)
                }
            }, { e ->
                setViewState {
                    it.copy(isLoading = false, error = e)
                }
            })
    }

    private fun loadShowcase(navigation: Navigation) {
        subscriptions += getShowcaseUsecase.getShowcase(navigation, pageIndex).doOnSubscribe {
            setViewState {
                it.copy(isLoading = true, error = null)
            }
        }.compose(SingleTransformer()).subscribe({ result ->
            val next: Int? = result.pageIndex
            // A result with pageIndex 3 stores 3 and keeps SHOWCASE with hasMore true. A null
            // pageIndex switches to COMPLETED with hasMore false.
            loadState = next?.let { value ->
                pageIndex = value
                LoadState.SHOWCASE
            } ?: run {
                LoadState.COMPLETED
            }
            setViewState {
                // Each page is appended after the sections already shown, while the header is
                // overwritten by every page; a missing cover yields an empty image URL.
                val sections = it.sections + result.sections
                it.copy(
                    isLoading = false,
                    sections = sections,
                    header = it.header.copy(title = result.title, imgUrl = result.cover?.url.orEmpty()),
                    hasMore = next != null
                )
            }
        }, { e ->
            setViewState {
                it.copy(isLoading = false, error = e)
            }
        })
    }

    override fun onError(error: Throwable) {
        sendEvent(TopicsEvent.ErrorEvent(error))
    }

    // Reports the book sections of every loaded showcase page to analytics.
    private inner class SingleTransformer : Single.Transformer<ShowcaseResult, ShowcaseResult> {
        override fun call(single: Single<ShowcaseResult>): Single<ShowcaseResult> {
            return single.doOnSuccess { result ->
                position = null
                // Resetting first means a page without book sections leaves analytics cleared
                // rather than holding the previous page's data.
                SectionsAnalytics.reset()
                // Each BookSection overwrites the earlier one's book UUIDs, so analytics ends up
                // with the last BookSection's books only.
                for ((index, section) in result.sections.withIndex()) {
                    if (section is BookSection) {
                        position = index
                        SectionsAnalytics.setBookUuids(section.books.map { book -> book.uuid })
                        SectionsAnalytics.setNavigationUuid(viewStateSnapshot().navigation.book.uuid)
                    }
                }
            }
        }
    }

}
