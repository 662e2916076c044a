/*
 * Backs an author screen by loading an author and then that author's works, holding both in an
 * immutable ViewState that is replaced through setViewState on every change. The works request
 * waits for the author request, because the author response supplies the uuid that the works
 * request reads from the shared authorUuid field. Book and Bookshelf edits from the event bus,
 * results of adding to the library and network recovery all feed back into the same state.
 * Download actions either go straight to DownloadUseCase or send a one-off Event asking the view
 * to show a download dialog. Serial books get their episode list fetched before that dialog event
 * is sent.
 */
package com.lanvivan.app.presenters.common

import com.lanvivan.app.base.BaseLoadablePresenter
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.common.plusAssign
import com.lanvivan.core.domain.usecase.common.GetAuthorUseCase
import com.lanvivan.core.domain.usecase.common.GetAuthorWorksUseCase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Author
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.AuthorWorksAudiobooks
import com.lanvivan.core.model.AuthorWorksBooks
import com.lanvivan.core.model.AuthorWorksComics
import com.lanvivan.core.model.AuthorWorksSerials
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.ComicBook
import com.lanvivan.core.model.Serial
import com.lanvivan.downloader.base.utils.logger.logDebug
import com.lanvivan.utils.takeIfFound
import com.lanvivan.utils.withReplaced
import app.events2.EventBus
import z7.DownloadUseCase
import rx.Single
import javax.inject.Inject

class AuthorPresenter @Inject constructor(
        private val getAuthorUsecase: GetAuthorUseCase,
        private val getAuthorWorksUsecase: GetAuthorWorksUseCase,
        private val addToLibraryUsecase: AddToLibraryUsecase,
        private val downloadUsecase: DownloadUseCase,
        private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase
) : BaseLoadablePresenter<AuthorPresenter.ViewState, AuthorPresenter.Event>() {

    /**
     * Passed to the author request together with authorUuid.
     */
    var authorName: String? = null

    /**
     * Overwritten with the uuid from the author response, so a lookup by name alone still gives
     * the works request a uuid.
     */
    var authorUuid: String? = null

    data class ViewState(
            override val isLoading: Boolean,
            val error: Throwable?,
            val author: Author?,
            val works: List<AuthorWorks>,
            val hasMore: Boolean
    ) : BaseLoadablePresenter.LoadableViewState {
        /**
         * Prints only the works count rather than every work item.
         */
        override fun toString(): String =
                "ViewState(isLoading=$isLoading, error=$error, author=$author, works.size=${works.size}, hasMore=$hasMore)"
    }

    private enum class LoadState {
        AUTHOR, COMPLETED
    }

    private var loadState by LoadStateProperty(LoadState.AUTHOR, LoadState.COMPLETED)

    override fun loadInternal() {
        // The old error is cleared before each attempt, so the connectivity check in init only
        // sees an error from the latest attempt.
        setViewState(viewState.copy(isLoading = true, error = null))
        when (loadState) {
            // concat subscribes to the works request only after the author request succeeds. A
            // failure in either request goes to the error handler and leaves loadState at AUTHOR,
            // so a later load starts again from the author.
            LoadState.AUTHOR -> subscriptions += Single.concat(
                    getAuthorUsecase.execute(authorName, authorUuid).doOnSuccess {
                        // Must run before the deferred works request, which dereferences
                        // authorUuid with !!.
                        authorUuid = it.uuid
                        setViewState(viewState.copy(author = it))
                    },
                    // Deferred so the uuid resolved by the author request is used
                    Single.defer { getAuthorWorksUsecase.execute(authorUuid!!) }.doOnSuccess {
                        setViewState(viewState.copy(works = it))
                    }
            ).toList().subscribe(
                    {
                        // Both requests succeeded, so later load calls take the COMPLETED branch.
                        // hasMore is cleared because all works arrive in a single response.
                        loadState = LoadState.COMPLETED
                        setViewState(viewState.copy(isLoading = false, hasMore = false))
                    },
                    {
                        setViewState(viewState.copy(isLoading = false, error = it))
                    })
            LoadState.COMPLETED -> {
                unsubscribe()
            }
        }
    }

    init {
        // hasMore starts true and works starts empty until the first successful load.
        setViewState(ViewState(
                isLoading = false,
                error = null,
                author = null,
                works = listOf(),
                hasMore = true
        ))
        // skip(1) drops the first emitted network type, so only later changes count. A reload
        // happens only when connected and the current state holds an error.
        subscriptions += ConnectivityNotifier.observeNetworkType()
                .skip(1)
                .subscribe {
                    if (it.isConnected && viewStateSnapshot().error != null) {
                        load()
                    }
                }
        // component1() of each EDITED event is patched into the matching works group. Bookshelf
        // events below go through the same replace.
        subscriptions += EventBus.observe(Book::class.java, ChangeType.EDITED, this)
                .subscribe {
                    setViewState(viewState.copy(works = viewState.works.replace(it.component1())))
                }
        subscriptions += EventBus.observe(Bookshelf::class.java, ChangeType.EDITED, this)
                .subscribe {
                    setViewState(viewState.copy(works = viewState.works.replace(it.component1())))
                }
    }

    /**
     * replace folds over each group with its index. Take works = [Books(items [A, B]),
     * Audiobooks([C])] and a Book2 B' with B's uuid: group 0 is rebuilt as [A, B'] with its role
     * and count kept. Group 1 is skipped because its kind differs. Every group holding that uuid
     * is updated. A value of any other type leaves the list unchanged.
     */
    companion object {
        // Puts the updated item in place of the one with the same uuid inside the works group of its kind
        private fun List<AuthorWorks>.replace(value: Any) =
                    withIndex().fold(this) { works, (index, work) ->
                        when {
                            // The matching group is rebuilt from the unchanged original work.
                            // Index points into the accumulator, so earlier replacements in other
                            // groups are kept.
                            work is AuthorWorksAudiobooks && value is Audiobook ->
                                work.items.indexOfFirst { value.uuid == it.uuid }.takeIfFound()?.let { idx ->
                                    works.withReplaced(
                                        index,
                                        AuthorWorksAudiobooks(
                                            items = work.items.withReplaced(idx,
                                                value),
                                            role = work.role,
                                            count = work.count
                                        )
                                    )
                                } ?: works
                            work is AuthorWorksBooks && value is Book2 ->
                                work.items.indexOfFirst { value.uuid == it.uuid }.takeIfFound()?.let { idx ->
                                    works.withReplaced(
                                        index,
                                        AuthorWorksBooks(
                                            items = work.items.withReplaced(idx,
                                                value),
                                            role = work.role,
                                            count = work.count
                                        )
                                    )
                                } ?: works
                            work is AuthorWorksComics && value is ComicBook ->
                                work.items.indexOfFirst { value.uuid == it.uuid }.takeIfFound()?.let { idx ->
                                    works.withReplaced(
                                        index,
                                        AuthorWorksComics(
                                            items = work.items.withReplaced(idx,
                                                value),
                                            role = work.role,
                                            count = work.count
                                        )
                                    )
                                } ?: works
                            work is AuthorWorksSerials && value is Serial ->
                                work.items.indexOfFirst { value.uuid == it.uuid }.takeIfFound()?.let { idx ->
                                    works.withReplaced(
                                        index,
                                        AuthorWorksSerials(
                                            items = work.items.withReplaced(idx,
                                                value),
                                            role = work.role,
                                            count = work.count
                                        )
                                    )
                                } ?: works
                            else -> works
                        }
                    }
    }

    /**
     * On success, the returned book replaces its entry and is passed to notifyChanged. On failure,
     * doOnError first sends the toast event, and then the original book is written back into
     * works.
     */
    fun onAddBookClick(book: Book) {
        subscriptions +=
            addToLibraryUsecase.execute(book)
                .doOnError { sendEvent(Event.ShowErrorToastEvent(it)) }
                .subscribe(
                    {
                        setViewState(
                            viewState.copy(
                                works = viewState.works.replace(it)
                            )
                        )
                        notifyChanged(it)
                    },
                    {
                        setViewState(
                            viewState.copy(
                                works = viewState.works.replace(book)
                            )
                        )
                        // Only serial Book2 values are passed to notifyChanged after a failure.
                        if (book is Book2 && book.type == "serial") {
                            notifyChanged(book)
                        }
                    }
                )
    }

    //region download book
    fun onDownloadBook(book: Book, forceUseCellular: Boolean) {
        // Not added to subscriptions; the call is handed straight to the download use case.
        downloadUsecase.downloadBook(book, forceUseCellular)
    }

    fun onDownloadBookClick(book: Book) {
        // A serial needs its episode list before the dialog. It is fetched with the ids from
        // book.episodes(). If that fetch fails, the error is only logged and no dialog event is
        // sent.
        if (book is Book2 && book.type == "serial") {
            subscriptions += getSerialEpisodesUsecase.execute(book.uuid, book.episodes()).subscribe({
                sendEvent(Event.ShowBookDownloadDialog(book, it))
            }, {
                logDebug(TAG) { "Error getting episodes for book = ${book.uuid}" }
            })
        } else {
            // Non-serial books get the dialog with episodes left null.
            sendEvent(Event.ShowBookDownloadDialog(book))
        }
    }

    fun onStopDownloadBookClick(book: Book) {
        downloadUsecase.stopDownload(book)
    }

    /**
     * One-off signals for the view, sent through sendEvent rather than stored in ViewState.
     */
    sealed class Event : Presenter.ViewEvent {
        class ShowErrorToastEvent(
            val throwable: Throwable
        ) : Event()

        /**
         * episodes is non-null only for serial Book2 values whose episode fetch succeeded.
         */
        class ShowBookDownloadDialog(
            val book: Book,
            val episodes: List<Book2>? = null
        ) : Event()
    }
}
