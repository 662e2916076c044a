/*
 * Loads pages of quote groups, either the current user's or those of the user whose login is in
 * the saved profile, and keeps them in ViewState while patching them when quotes or books are
 * edited or removed elsewhere. Most list changes go through publishGroups into quotesSubject,
 * which is combined with the content-privacy flag before being written to ViewState.groups. The
 * init block wires change-bus listeners and this pipeline, and load appends each new page. Comment
 * editing is optimistic: the list changes first and is reverted if saving fails.
 */
package com.lanvivan.app.viewmodels.quote

import androidx.lifecycle.SavedStateHandle
import changes.EntityChangeBus
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.common.addDisposable
import com.lanvivan.common.addSubscription
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.nullIfBlank
import com.lanvivan.common.validIndexOrNull
import com.lanvivan.core.data.room.repository.GroupKind
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.Book3
import com.lanvivan.core.model.Likable
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.Reportable
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.mergeQuote
import com.lanvivan.downloader.base.utils.logger.logError
import com.lanvivan.utils.addPrivacySettingsToQuoteGroup
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import actions.CreateReportUseCase
import actions.LikeUseCase
import relay.ValueRelay
import usecase.DownloadUsecase
import quotes.GetQuotesUseCase
import quotes.SaveQuoteUseCase

/**
 * Responsible for showing list of {@link com.lanvivan.core.model.Quote.Group} elements
 *
 */
@HiltViewModel
class QuotesGroupsListViewModel @Inject constructor(
    private val getQuotesUsecase: GetQuotesUseCase,
    private val saveQuoteUsecase: dagger.Lazy<SaveQuoteUseCase>,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val likeUsecase: dagger.Lazy<LikeUseCase>,
    private val createReportUsecase: dagger.Lazy<CreateReportUseCase>,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    privacySettingsUsecase: PrivacySettingsUsecase,
    savedStateHandle: SavedStateHandle
) : LoadableStateViewModel() {

    /**
     * One-off events for the screen; BookOpened optionally carries the episode list fetched for
     * serial books, and ErrorEffect wraps a failure from a use case.
     */
    sealed class Effect : BaseViewModel.ViewModelEvent {
        class BookOpened(
            val book: Book2,
            val groups: List<*>? = null
        ) :
            Effect()

        class ErrorEffect(val throwable: Throwable) : Effect()
    }

    /**
     * Required navigation argument; a missing value throws while the view model is being
     * constructed.
     */
    val groupKind: GroupKind = savedStateHandle.get<GroupKind>("group_kind")
        ?: throw IllegalStateException("No groupKind is specified for QuotesGroupsListActivity intent")

    /**
     * Optional; for GroupKind.USER, a null profile or login makes load finish without any request.
     */
    val userProfile: UserProfile? = savedStateHandle.get<UserProfile>("user")

    /**
     * Set to ITEMS while the last page reported more data and to COMPLETED otherwise; removal of a
     * quote resets it to ITEMS.
     */
    private var loadState by initialLoadState

    /**
     * Incremented after each successful request and reset to 1 when a quote is removed; only the
     * USER request passes it on.
     */
    private var page = 1

    /**
     * Holds the latest raw list before privacy settings are applied; every publishGroups call
     * pushes a full replacement list here.
     */
    private val quotesSubject = ValueRelay.create<List<Quote.Group>>()

    /**
     * Starts empty, not loading, with hasMore true and no quote being edited.
     */
    override fun createViewState(): ViewState {
        return ViewState(
            isLoading = false,
            error = null,
            groups = emptyList(),
            hasMore = true,
            editingQuoteGroupIndex = null
        )
    }

    init {
        newSubscriptions().addSubscription(
            EntityChangeBus.instance.observeChanges(
                Quote::class.java,
                ChangeType.EDITED,
                this,
            ).subscribe { (quote) ->
                // обновить документы, которые ссылаются на сам quote
                // или на книгу из которой создан quote

                val editedGroups =
                    mergeQuote(viewState().groups, quote)

                // Publishes only when mergeQuote returns a list; a null result leaves the groups
                // as they are.
                editedGroups?.let { publishGroups(it) }
            }
        )

        newSubscriptions().addSubscription(
            EntityChangeBus.instance.observeChanges(
                Book3::class.java,
                ChangeType.EDITED,
                this
            ).subscribe { (book) ->
                if (book.kind != "serial_episode") {
                    // Books whose kind is "serial_episode" are ignored here, so only other books
                    // are merged into the groups.
                    updateBookInGroups(book)
                }
            }
        )

        newSubscriptions().addSubscription(
            EntityChangeBus.instance.observeChanges(
                Quote::class.java,
                ChangeType.REMOVED,
                this
            ).subscribe { (quote) ->
                if (groupKind == GroupKind.MY &&
                    viewState().groups.firstOrNull { it.quote.uuid == quote.uuid } != null
                ) {
                    page = 1
                    loadState = SimpleLoadState.ITEMS
                    update {
                        copy(groups = emptyList())
                    }
                    refresh()
                }
            }
        )

        // combineLatest emits nothing until both the groups relay and the privacy flag have
        // produced a value, then re-emits on a change to either, so toggling privacy re-applies
        // settings to the current list; an error is logged and ends this subscription.
        disposables.addDisposable(
            Flowable.combineLatest(
                quotesSubject.toFlowable(BackpressureStrategy.LATEST),
                privacySettingsUsecase.observeContentPrivacy()
            ) { groups, contentIsPrivate ->
                groups.map { group ->
                    addPrivacySettingsToQuoteGroup(group, contentIsPrivate)
                }
            }
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    update {
                        copy(groups = it)
                    }
                }, { error ->
                    Logger.e(error, tag = tag)
                })
        )
    }

    private fun publishGroups(list: List<Quote.Group>) {
        quotesSubject.accept(list)
    }

    /**
     * Each group is checked against quoteBook first, then quoteFlashbook, so a group whose both
     * books match the uuid only gets quoteBook replaced; unmatched groups are kept as the same
     * objects.
     */
    private fun updateBookInGroups(book: Book3) {
        val editedQuoteGroups =
            viewState().groups.map { grp ->
                if (grp.quote.quoteBook.uuid == book.uuid) {
                    val updatedQuote =
                        grp.quote.copy(quoteBook = book)
                    grp.copy(updatedQuote)
                } else if (grp.quote.quoteFlashbook?.uuid == book.uuid) {
                    val updatedQuote =
                        grp.quote.copy(quoteFlashbook = book)
                    grp.copy(updatedQuote)
                } else {
                    grp
                }
            }

        publishGroups(editedQuoteGroups)
    }

    fun downloadBookOnNetwork(book: Book3, isCellularAllowed: Boolean) {
        downloadUsecase.download(book, isCellularAllowed)
    }

    /**
     * Finds the group whose flashbook uuid, or book uuid when there is no flashbook, equals the
     * given book, and only calls the use case if such a group exists.
     */
    fun addBookToLibrary(book: Book3) {
        val groups = viewState().groups
        val index = groups.indexOfFirst {
            val quoteBookUuid = it.quote.quoteFlashbook?.uuid ?: it.quote.quoteBook.uuid
            book.uuid == quoteBookUuid
        }
        val groupIndex = validIndexOrNull(index)
        invokeNotNull(groupIndex, "group not found by index $groupIndex") { _ ->
            addToLibraryUsecase.execute(book)
                .subscribe(
                    { addedBook ->
                        updateBookInGroups(addedBook)
                        // The returned book replaces matching books in the groups before the event
                        // is posted; on failure a serial book is still posted unchanged after the
                        // error effect.
                        postEvent(addedBook)
                    },
                    { throwable ->
                        emitEffect(Effect.ErrorEffect(throwable))
                        if (book.kind == "serial") {
                            postEvent(book)
                        }
                    }
                )
        }
    }

    /**
     * Serial Book3 items need their episodes before opening, so BookOpened is emitted only after
     * getEpisodes succeeds; a failure is just logged and no effect is emitted. Any other book
     * opens at once without episodes.
     */
    fun openBook(book: Book2) {
        if ((book as? Book3)?.kind == "serial") {
            subscriptions.addSubscription(
                getSerialEpisodesUsecase
                    .getEpisodes(
                        bookUuid = book.uuid,
                        isAudiobook = (book as Book3).isAudiobook
                    )
                    .subscribe(
                        { episodes ->
                            emitEffect(
                                Effect.BookOpened(
                                    book = book,
                                    groups = episodes
                                )
                            )
                        },
                        {
                            logError(tag) { "Error getting episodes for book = ${book.uuid}" }
                        }
                    )
            )
        } else {
            emitEffect(Effect.BookOpened(book = book))
        }
    }

    /**
     * Looks up the group by quote uuid, marks that quote with isEditing = true and stores its
     * index so saveQuoteComment knows which group is being edited.
     */
    fun startEditingQuote(quote: Quote) {
        val index =
            viewState()
                .groups
                .indexOfFirst {
                    quote.uuid == it.quote.uuid
                }

        invokeNotNull(validIndexOrNull(index), "quote is not found in viewState.groups") { idx ->
            val editedGroups =
                viewState().groups.let { groups ->
                    if (idx == -1) {
                        groups
                    } else {
                        groups.mapIndexed { i, grp ->
                            if (i == idx) {
                                val editingQuote =
                                    grp.quote.copy(isEditing = true)
                                grp.copy(quote = editingQuote)
                            } else {
                                grp
                            }
                        }
                    }
                }

            // пришлось разделять publish и update,
            // потому что в редактируемой цитате есть сохраненный комментарий,
            // а update только меняет индекс
            publishGroups(editedGroups)

            // The stored index is what saveQuoteComment reads; it stays set until a save attempt
            // merges successfully.
            update {
                copy(editingQuoteGroupIndex = idx)
            }
        }
    }

    /**
     * A null editing index becomes -1, which getOrNull turns into null, so nothing happens without
     * a prior startEditingQuote. The shown comment is trimmed and blank becomes null, for example
     * "  nice  " becomes "nice" and "   " becomes null.
     */
    fun saveQuoteComment(newComment: String?) {
        val index = viewState().editingQuoteGroupIndex
        invokeNotNull(
            viewState().groups.getOrNull(index ?: -1)?.quote,
            "quote is not found in viewState.groups"
        ) { quote ->

            val trimmedComment = newComment?.trim()

            val editedQuote =
                quote.copy(
                    comment = trimmedComment?.let(::nullIfBlank)
                )

            // Optimistic update: the edited comment is shown and the editing index cleared before
            // the save request finishes.
            mergeQuote(viewState().groups, editedQuote)?.let { editedGroups ->
                publishGroups(editedGroups)

                update {
                    copy(editingQuoteGroupIndex = null)
                }
            }

            // The save call receives the original quote plus the trimmed comment, not the locally
            // edited copy.
            saveQuoteUsecase
                .get()
                .save(quote, comment = trimmedComment)
                .subscribe(
                    { savedQuote ->
                        postEvent(savedQuote)
                    },
                    { throwable ->
                        // revert changes
                        mergeQuote(viewState().groups, quote)?.let { unEditedGroups ->
                            publishGroups(unEditedGroups)

                            // On failure the original quote is merged back and the editing index
                            // restored, so the user returns to editing the same group.
                            update {
                                copy(editingQuoteGroupIndex = index)
                            }
                        }

                        emitEffect(Effect.ErrorEffect(throwable))
                    }
                )
        }
    }

    /**
     * Fire-and-forget; onErrorComplete turns any failure into completion, so the user sees no
     * error for reports.
     */
    fun reportQuote(reportable: Reportable) {
        createReportUsecase
            .get()
            .createReport(reportable)
            .onErrorComplete()
            .subscribe()
    }

    fun downloadBook(book: Book3) {
        downloadUsecase.downloadBook(book)
    }

    /**
     * The toggled result is cast to Quote; a result of another type fails inside map and reaches
     * the error branch as an ErrorEffect.
     */
    fun likeQuote(likable: Likable) {
        disposables.addDisposable(
            likeUsecase.get().toggleLike(likable)
                .map { it as Quote }
                .subscribe(
                    { quote ->
                        mergeQuote(viewState().groups, quote)?.let { list ->
                            publishGroups(list)
                        }

                        // The updated quote is posted after the local merge so other listeners get
                        // the new like state.
                        postEvent(quote)
                    },
                    {
                        emitEffect(Effect.ErrorEffect(it))
                    }
                )
        )
    }

    override fun load() {
        update {
            copy(isLoading = true, error = null)
        }

        // GroupKind.USER with no profile or login makes no request and clears the loading flag.
        val actualRequest = when (groupKind) {
            // The MY request takes no page argument, although page is still incremented after each
            // success.
            GroupKind.MY -> getQuotesUsecase.getMyQuotes()
            GroupKind.USER -> userProfile?.login?.let { login ->
                getQuotesUsecase.getUserQuotes(login, page)
            }
        } ?: run {
            update {
                copy(isLoading = false)
            }
            return
        }

        // doOnSuccess runs before the subscriber, so page already points at the next page when the
        // result is handled; a failed request leaves page unchanged and a retry asks for the same
        // page.
        subscriptions.addSubscription(
            actualRequest
                .doOnSuccess { page += 1 }
                .subscribe({ groupsData ->
                    loadState = when {
                        groupsData.hasMore -> SimpleLoadState.ITEMS
                        else -> SimpleLoadState.COMPLETED
                    }

                    val currentList = viewState().groups
                    // New groups are appended to the current list and the whole list is
                    // republished through the privacy pipeline, so ViewState.groups updates
                    // asynchronously after this call.
                    publishGroups(currentList + groupsData)

                    update {
                        copy(
                            isLoading = false,
                            hasMore = groupsData.hasMore
                        )
                    }
                }, { throwable ->
                    update {
                        // The error is kept in the view state alongside the already loaded groups,
                        // which are not cleared.
                        copy(isLoading = false, error = throwable)
                    }
                })
        )
    }

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val groups: List<Quote.Group>,
        val hasMore: Boolean,
        val editingQuoteGroupIndex: Int?
    ) : LoadableViewState {
        /**
         * Prints only the group count instead of every group to keep log output short.
         */
        override fun toString(): String {
            return "ViewState(isLoading=$isLoading, error=$error, groups.size=${groups.size}, hasMore=$hasMore" +
                ", editingQuoteGroupIndex=$editingQuoteGroupIndex)"
        }
    }

    companion object
}
