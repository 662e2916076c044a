/*
 * Loads one author and that author's works for a screen, then keeps the works list in step with
 * later changes. onLoad runs two requests in order: the author lookup stores the resolved uuid,
 * and the works lookup then reads that uuid. Edits to MixedBook and Bookshelf from
 * EntityChangeBus, and results of addToLibrary, all go through updateWorks, which swaps an item
 * into whichever works group already holds its uuid. Book selections and failures reach the UI as
 * Event values.
 */
package com.lanvivan.app.viewmodels.common

import androidx.lifecycle.SavedStateHandle
import changes.EntityChangeBus
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.common.indexOrNull
import com.lanvivan.common.plusAssign
import com.lanvivan.common.replace
import com.lanvivan.common.unexpectedState
import com.lanvivan.core.domain.usecase.common.GetAuthorUseCase
import com.lanvivan.core.domain.usecase.common.GetAuthorWorksUseCase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.AudiobookWorks
import com.lanvivan.core.model.Author
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.BookWorks
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.ComicWorks
import com.lanvivan.core.model.Comicbook
import com.lanvivan.core.model.MixedBook
import com.lanvivan.core.model.SerialBook
import com.lanvivan.core.model.SerialWorks
import com.lanvivan.downloader.base.utils.logger.logError
import dagger.hilt.android.lifecycle.HiltViewModel
import usecase.DownloadUsecase
import javax.inject.Inject
import rx.Single

@HiltViewModel
class AuthorViewModel @Inject constructor(
    private val getAuthorUsecase: GetAuthorUseCase,
    private val getAuthorWorksUsecase: GetAuthorWorksUseCase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    savedStateHandle: SavedStateHandle,
) : LoadableStateViewModel<AuthorViewModel.ViewState, AuthorViewModel.Event>() {

    /**
     * Read from saved state and may be null; it is passed, together with authorUuid, to the author
     * lookup.
     */
    var authorName: String? = savedStateHandle.get<String>("author_name")
        private set
    /**
     * May start null; onLoad overwrites it with the uuid of the author that was found, and the
     * works request reads it from here.
     */
    var authorUuid: String? = savedStateHandle.get<String>("author_uuid")
    /**
     * onLoad acts only while this is AUTHOR; the success path of the loading chain sets it to
     * COMPLETED.
     */
    private var loadState by LoadableStateViewModel.LoadStateProperty(LoadState.AUTHOR, LoadState.COMPLETED)

    init {
        // Each edited MixedBook is merged into the current works, so open lists show its new data
        // without a reload.
        subscriptions += EntityChangeBus.observeChanges(MixedBook::class.java, ChangeType.EDITED, this)
            .subscribe { (book, _) ->
                updateState {
                    copy(
                        works = updateWorks(works, book)
                    )
                }
            }
        // The edited Bookshelf goes through the same merge; updateWorks leaves the list unchanged
        // unless the item matches one of its four type pairs.
        subscriptions += EntityChangeBus.observeChanges(Bookshelf::class.java, ChangeType.EDITED, this)
            .subscribe { (bookshelf, _) ->
                updateState {
                    copy(
                        works = updateWorks(works, bookshelf)
                    )
                }
            }
    }

    fun addToLibrary(book: MixedBook) {
        // On failure, doOnError first sends Failure to the UI, and then the error callback below
        // also runs.
        subscriptions += addToLibraryUsecase
            .execute(book)
            .doOnError { dispatchEvent(Event.Failure(it)) }
            .subscribe({ uBook ->
                updateState {
                    copy(works = updateWorks(works, uBook))
                }
                dispatchBook(uBook)
            }, {
                // Writes the book that was passed in back into works, and still hands serial books
                // on to dispatchBook.
                updateState { copy(works = updateWorks(works, book)) }
                if (book is SerialBook && book.type == "serial") {
                    dispatchBook(book)
                }
            })
    }

    fun downloadBook(book: MixedBook, forceUseCellular: Boolean) {
        downloadUsecase.download(book, forceUseCellular)
    }

    fun loadSerialEpisodes(book: MixedBook) {
        // Only a SerialBook whose type is "serial" needs episodes before it is selected; every
        // other book is selected at once with episodes left null.
        if (book is SerialBook && book.type == "serial") {
            subscriptions += getSerialEpisodesUsecase
                .execute(book.uuid, book.serialInfo)
                .subscribe({ episodes ->
                    dispatchEvent(Event.BookSelected(book, episodes))
                }, {
                    // A failed episode request is only logged, so no BookSelected event follows.
                    logError(tag) { "Error getting episodes for book = ${book.uuid}" }
                })
        } else {
            dispatchEvent(Event.BookSelected(book))
        }
    }

    fun cancelDownload(book: MixedBook) {
        downloadUsecase.cancel(book)
    }

    override fun onLoad() {
        // Clears any earlier error so a retry does not keep showing the old one.
        updateState { copy(isLoading = true, error = null) }
        when (loadState) {
            LoadState.AUTHOR -> {
                // concat subscribes to the works request only after the author request succeeds;
                // if the author request fails, works are never requested.
                subscriptions += Single.concat(
                    getAuthorUsecase.execute(authorName, authorUuid)
                        .doOnSuccess { author ->
                            authorUuid = author.uuid
                            updateState {
                                copy(
                                    author = author
                                )
                            }
                        },
                    Single.defer {
                        // defer builds this request at subscription time, after doOnSuccess has
                        // set authorUuid. Built eagerly, it would read the uuid before the lookup,
                        // when it can still be null and the !! would throw.
                        getAuthorWorksUsecase.execute(authorUuid!!)
                            .doOnSuccess { authorWorks ->
                                updateState {
                                    copy(
                                        works = authorWorks,
                                    )
                                }
                            }
                    }
                ).subscribe({
                    loadState = LoadState.COMPLETED
                    updateState { copy(isLoading = false, hasMore = false) }
                }, {
                    // loadState is not changed here.
                    updateState { copy(isLoading = false, error = it) }
                })
            }
            // onLoad must not be called again once loading has completed.
            LoadState.COMPLETED -> unexpectedState()
        }
    }

    override fun getInitialState() = ViewState(
        isLoading = false,
        error = null,
        author = null,
        works = emptyList(),
        hasMore = true
    )

    sealed class Event : BaseViewModel.ViewModelEvent {
        // episodes is non-null only when loadSerialEpisodes fetched them for a serial.
        class BookSelected(val book: MixedBook, val episodes: List<*>? = null) : Event()
        class Failure(val throwable: Throwable) : Event()
    }

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val author: Author?,
        val works: List<AuthorWorks>,
        val hasMore: Boolean
    ) : LoadableStateViewModel.LoadableViewState {

        /**
         * Prints the number of works instead of the whole list.
         */
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, author=$author, works.size=${works.size}, hasMore=$hasMore)"
    }

    private enum class LoadState {
        AUTHOR, COMPLETED
    }

    companion object {

        // Puts the changed item into the works group that already contains an item with the same uuid
        private fun updateWorks(works: List<AuthorWorks>, item: Any): List<AuthorWorks> {
            // The loop reads groups from the original works, while each replacement builds on
            // updatedWorks. As a result, every group that holds the uuid gets the new item.
            var updatedWorks = works
            works.forEachIndexed { index, work ->
                when {
                    work is BookWorks && item is Book -> {
                        val indexOfBook = work.items.indexOfFirst { it.uuid == item.uuid }
                        // indexOfFirst returns -1 when no item has the uuid. The group is rebuilt
                        // only when indexOrNull yields non-null for that index.
                        if (indexOrNull(indexOfBook) != null) {
                            val books = work.items.replace(indexOfBook, item)
                            // Only the items change; the group keeps its role and count. For
                            // example, a BookWorks at index 0 whose second item has the edited
                            // uuid becomes a BookWorks with that item replaced and the same role
                            // and count.
                            updatedWorks = updatedWorks.replace(index, BookWorks(books, work.role, work.count))
                        }
                    }
                    work is SerialWorks && item is SerialBook -> {
                        val indexOfSerial = work.items.indexOfFirst { it.uuid == item.uuid }
                        if (indexOrNull(indexOfSerial) != null) {
                            val serials = work.items.replace(indexOfSerial, item)
                            updatedWorks = updatedWorks.replace(index, SerialWorks(serials, work.role, work.count))
                        }
                    }
                    work is AudiobookWorks && item is Audiobook -> {
                        val indexOfAudioBook = work.items.indexOfFirst { it.uuid == item.uuid }
                        if (indexOrNull(indexOfAudioBook) != null) {
                            val audiobooks = work.items.replace(indexOfAudioBook, item)
                            updatedWorks = updatedWorks.replace(index, AudiobookWorks(audiobooks, work.role, work.count))
                        }
                    }
                    work is ComicWorks && item is Comicbook -> {
                        val indexOfComic = work.items.indexOfFirst { it.uuid == item.uuid }
                        if (indexOrNull(indexOfComic) != null) {
                            val comics = work.items.replace(indexOfComic, item)
                            updatedWorks = updatedWorks.replace(index, ComicWorks(comics, work.role, work.count))
                        }
                    }
                }
            }
            // If no group matched, this is the same list that was passed in.
            return updatedWorks
        }
    }
}
