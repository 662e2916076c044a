/*
 * Drives one bookshelf screen: it first loads the bookshelf, then its posts page by page, and
 * holds a single ViewState that the view reads. Bookshelf and post updates are pushed into two
 * relays, combined with the current privacy settings off the main thread, and then written back
 * into the view state on the main thread. Subscriptions made in init keep the list in step with
 * edits, creations and removals broadcast on the EventBus. User actions such as follow, like, add,
 * insert and delete change the list or bookshelf, and their failures surface as ErrorEvent.
 * bookshelfUuid must be set before loading starts or a matching bus event arrives, because both
 * read it.
 */
package com.lanvivan.app.presenters.bookshelf

import com.lanvivan.app.base.BaseLoadablePresenter
import com.lanvivan.app.base.BaseLoadablePresenter.LoadStateProperty
import com.lanvivan.app.base.BaseLoadablePresenter.LoadableViewState
import com.lanvivan.app.base.BaseSubscriber
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.doNothing
import com.lanvivan.common.plusAssign
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.core.data.utils.ProfileInfoManager
import app.bookshelf.usecase.FollowBookshelfUsecase
import com.lanvivan.core.domain.usecase.bookshelf.GetBookshelvesUseCase
import app.bookshelf.usecase.RemoveBookshelfUsecase
import app.usecase3.ReceivePushesUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.Likable
import com.lanvivan.core.model.Post
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.model.Reportable
import com.lanvivan.downloader.base.utils.logger.logDebug
import com.lanvivan.utils.addPrivacySettingsToBookshelf
import com.lanvivan.utils.addPrivacySettingsToPost
import com.lanvivan.utils.takeIfFound
import com.lanvivan.utils.withInserted
import com.lanvivan.utils.withRemoved
import com.lanvivan.utils.withReplaced
import dagger.Lazy
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import post.GetPostsUsecase
import post.RemovePostUsecase
import post.SavePostUsecase
import app.events2.EventBus
import relay.EventRelay
import usecase.DownloadUsecase as DownloadUseCase

class BookshelfPresenter @Inject constructor(
    private val getBookshelvesUsecase: GetBookshelvesUseCase,
    private val getPostsUsecase: GetPostsUsecase,
    private val followBookshelfUsecase: FollowBookshelfUsecase,
    private val removeBookshelfUsecase: RemoveBookshelfUsecase,
    private val savePostUsecase: SavePostUsecase,
    private val removePostUsecase: RemovePostUsecase,
    private val receivePushesUsecase: ReceivePushesUsecase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUseCase,
    private val likeUsecase: Lazy<LikeUsecase>,
    private val createReportUsecase: Lazy<CreateReportUsecase>,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase
) :
    BaseLoadablePresenter<BookshelfPresenter.ViewState, BookshelfPresenter.BookshelfEvent>() {

    /**
     * loadForOrder branches on this value. It moves from BOOKSHELF to POSTS once the bookshelf
     * arrives, and from POSTS to COMPLETED when a page reports hasMore false.
     */
    private var loadState by LoadStateProperty(LoadState.BOOKSHELF, LoadState.COMPLETED)
    /**
     * This is the next page to request. It starts at 1, goes up by one after each successful page,
     * and returns to 1 whenever a new order restarts the posts.
     */
    private var page: Int = 1

    lateinit var bookshelfUuid: String
    /**
     * This is set from the creator once the bookshelf loads. Until then it stays false, so
     * deleteBookshelf throws and the owner-only menu items stay hidden.
     */
    private var isOwnBookshelf = false


    /**
     * Raw post lists go in here. observePosts applies content privacy to each list before it
     * reaches ViewState.posts.
     */
    private val postsSubject: EventRelay<List<Post>> = EventRelay.create()

    /**
     * Raw bookshelves go in here. observeBookshelfState applies bookshelf privacy to each one
     * before it reaches ViewState.bookshelf.
     */
    private val bookshelfSubject: EventRelay<Bookshelf> = EventRelay.create()


    init {
        setViewState(
            ViewState(
                isLoading = false,
                error = null,
                bookshelf = null,
                posts = emptyList(),
                postsOrder = DEFAULT_ORDER,
                isInitialState = true,
                hasMore = true,
                floatingButton = null,
                showLoaderDialog = false
            )
        )

        // skip(1) drops the first network type emitted. After that, a connected network retries
        // load only if the last load left an error in the view state.
        subscriptions += ConnectivityNotifier.observeNetworkType().skip(1).subscribe(
            BaseSubscriber { type: ConnectivityNotifier.NetworkType ->
                if (type.isConnected() && viewStateSnapshot().error != null) {
                    load()
                }
            })


        // The bookshelf is replaced only when its uuid matches this screen's bookshelfUuid. Edits
        // to other bookshelves are ignored here.
        subscriptions += EventBus.observeChanges(Bookshelf::class.java, ChangeType.EDITED, this)
            .subscribe(BaseSubscriber { event: Pair<Bookshelf, *> ->
                val (bookshelf) = event
                if (bookshelf.uuid == bookshelfUuid) {
                    updateBookshelf(bookshelf)
                }
            })

        // For Book and Bookshelf edits, the edited item is handed to withReplaced on the post
        // list. A push happens only when withReplaced returns a non-null list.
        for (c in listOf(Book::class, Bookshelf::class)) {
            subscriptions += EventBus
                .observeChanges(c.java, ChangeType.EDITED, this)
                .subscribe(BaseSubscriber { event: Pair<Any, *> ->
                    viewStateSnapshot().posts
                        .withReplaced(event.first)
                        ?.let(this@BookshelfPresenter::pushPosts)
                })
        }

        subscriptions += EventBus
            .observeChanges(Post::class.java, ChangeType.CREATED, this)
            .subscribe(BaseSubscriber { event: Pair<Post, *> ->
                val (post) = event
                // Only new posts for this bookshelf are handled. Under DEFAULT_ORDER the new post
                // is prepended. Under any other order the list reloads in DEFAULT_ORDER from page
                // 1, and the view's selected order changes with it.
                if (post.bookshelf.uuid == bookshelfUuid) {
                    when (viewStateSnapshot().postsOrder) {
                        DEFAULT_ORDER -> pushPosts(listOf(post) + viewStateSnapshot().posts)
                        else -> loadForOrder(DEFAULT_ORDER)
                    }
                }
            })

        // The post is matched by uuid rather than equality, so a removed copy whose fields differ
        // still finds its entry.
        subscriptions += EventBus
            .observeChanges(Post::class.java, ChangeType.REMOVED, this)
            .subscribe(BaseSubscriber { event: Pair<Post, *> ->
                val index = viewStateSnapshot().posts
                    .indexOfFirst { event.first.uuid == it.uuid }
                    .takeIfFound()
                if (index != null) {
                    pushPosts(viewStateSnapshot().posts.withRemoved(index))
                }
            })

        // The edited post replaces the entry with the same uuid at the same index. Posts not shown
        // on this screen are ignored.
        subscriptions += EventBus
            .observeChanges(Post::class.java, ChangeType.EDITED, this)
            .subscribe(BaseSubscriber { event: Pair<Post, *> ->
                val index = viewStateSnapshot().posts
                    .indexOfFirst { event.first.uuid == it.uuid }
                    .takeIfFound()
                if (index != null) {
                    pushPosts(viewStateSnapshot().posts
                        .withReplaced(index, event.first))
                }
            })

        // These start the two pipelines that turn relay values into view state. Before they run,
        // pushPosts and updateBookshelf have no effect on ViewState.
        observePosts()
        observeBookshelfState()
    }

    private fun pushPosts(posts: List<Post>) {
        postsSubject.accept(posts)
    }

    /**
     * This throws unless a view state already exists. init sets one before anything else, so it
     * throws only if it is reached before that.
     */
    private inline fun changeViewState(transform: (ViewState) -> ViewState) {
        val state = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
        setViewState(transform(state))
    }

    // Logs the failed lookup together with the presenter tag and the calling method (frame 1)
    private fun logMissingValue(message: String) {
        val tag = TAG
        val text = StringBuilder()
            .append(if (tag != null) "$tag." else "")
            .append(Throwable().stackTrace[1].methodName + "(): ")
            .append(message)
            .toString()
        // Nothing is thrown; the failure is only logged at ERROR under the tag "invokeNotNull".
        // For example, toggleFollowing with no bookshelf logs "<TAG>.toggleFollowing():
        // toggleFollowing(): bookshelf == null".
        Logger.log(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(text))
    }

    fun setPostsOrder(postsOrder: PostsOrder) {
        // Re-selecting the current order is ignored, so it never clears and reloads the list.
        if (viewStateSnapshot().postsOrder != postsOrder) {
            loadForOrder(postsOrder)
        }
    }

    fun report(reportable: Reportable) {
        // Report failures are turned into completion by onErrorComplete, so the view gets no
        // ErrorEvent for them.
        disposables += createReportUsecase.get().createReport(reportable)
            .onErrorComplete()
            .subscribe()
    }

    fun initBookshelf(bookshelf: Bookshelf?) {
        // The bookshelf is seeded only while none is shown, so a bookshelf that has already loaded
        // is never overwritten by this call.
        if (bookshelf != null && viewStateSnapshot().bookshelf == null) {
            updateBookshelf(bookshelf)
        }
    }

    private fun emitToggleFollowError(error: Throwable) {
        sendEvent(BookshelfEvent.ErrorEvent(error))
    }

    private fun acceptToggleFollow(bookshelf: Bookshelf) {
        updateBookshelf(bookshelf)
        // When the bookshelf is now followed, the floating button is hidden. When it is not
        // followed, the follow button is shown.
        changeViewState {
            it.copy(
                floatingButton = when (bookshelf.isFollowing) {
                    true -> null
                    else -> ViewState.FloatingButton.FOLLOW_BOOKSHELF
                }
            )
        }
        // This broadcasts the new follow state on the EventBus for other screens.
        notifyChanged(bookshelf)
    }

    fun like(likable: Likable) {
        // The like result is cast to Post, which throws for other Likable types. The updated post
        // replaces its entry, and the current list is kept when withReplaced returns null.
        disposables += likeUsecase.get().like(likable)
            .map(PostCastMapper::cast)
            .subscribe({ post: Post ->
                pushPosts(viewStateSnapshot().posts.withReplaced(post)
                    ?: viewStateSnapshot().posts)
                notifyChanged(post)
            }, { error ->
                sendEvent(BookshelfEvent.ErrorEvent(error))
            })
    }

    fun toggleFollowing() {
        val bookshelf = viewStateSnapshot().bookshelf
        // Without a loaded bookshelf the toggle is skipped and only logged.
        if (bookshelf != null) {
            subscriptions += followBookshelfUsecase.toggleFollowing(bookshelf)
                .subscribe({ acceptToggleFollow(it) }, { error ->
                    emitToggleFollowError(error)
                })
        } else {
            logMissingValue("toggleFollowing(): bookshelf == null")
        }
    }

    private fun emitReceivePushesError(error: Throwable) {
        sendEvent(BookshelfEvent.ErrorEvent(error))
    }

    fun toggleReceivePushes() {
        val bookshelf = viewStateSnapshot().bookshelf
        // The toggled bookshelf goes through updateBookshelf, so the menu items that depend on
        // receivesPushes change once the pipeline emits.
        if (bookshelf != null) {
            subscriptions += receivePushesUsecase.toggleReceivePushes(bookshelf)
                .subscribe({ updateBookshelf(it) }, { error ->
                    emitReceivePushesError(error)
                })
        } else {
            logMissingValue("toggleReceivePushes(): bookshelf == null")
        }
    }

    fun deleteBookshelf() {
        // This throws for bookshelves the user does not own, and also before the bookshelf has
        // loaded, since isOwnBookshelf starts false.
        if(!isOwnBookshelf) {
            throw IllegalArgumentException("Unable to remove not your bookshelf")
        }

        // The loader dialog stays up until the removal either succeeds or fails. Both paths clear
        // it.
        changeViewState { it.copy(showLoaderDialog = true) }

        subscriptions += removeBookshelfUsecase.removeBookshelf(bookshelfUuid)
            .subscribe({ onBookshelfRemoved() }, { error ->
                changeViewState { it.copy(showLoaderDialog = false) }
                emitAddBookError(error)
            })
    }

    private fun onBookshelfRemoved() {
        changeViewState { it.copy(showLoaderDialog = false) }
        sendEvent(BookshelfEvent.DeletedEvent())
    }

    private fun emitAddBookError(error: Throwable) {
        sendEvent(BookshelfEvent.ErrorEvent(error))
    }

    fun insertPost(position: Int, post: Post) {
        // The post appears at position right away. On success the entry at position becomes the
        // saved copy. On failure, doOnError sends the ErrorEvent and the error consumer removes
        // the local post.
        pushPosts(viewStateSnapshot().posts.withInserted(position, post))

        // The save is not added to the subscriptions, so it completes after the presenter is gone.
        savePostUsecase.savePost(post.bookshelf, post.book, post.annotation)
            .doOnError(this::emitInsertPostError)
            .subscribe({ savedPost ->
                pushPosts(viewStateSnapshot().posts.withReplaced(position, savedPost))
                // Важно, что PostCreated отправляется только после реального добавления цитаты
                // Если нет - откатится
                notifyCreated(savedPost)
            }, { error ->
                restorePostsAfterInsertError(post, error)
            })
    }

    private fun restorePostsAfterInsertError(post: Post, error: Throwable) {
        // List minus element removes the first entry equal to post. If no entry is equal, the list
        // is pushed unchanged.
        pushPosts(viewStateSnapshot().posts - post)
    }

    private fun emitInsertPostError(error: Throwable) {
        sendEvent(BookshelfEvent.ErrorEvent(error))
    }

    private fun notifyPostRemoved(i: Int, post: Post) {
        // The event carries the index the post had before it was taken out of the list.
        sendEvent(BookshelfEvent.PostRemovedEvent(i, post))
        notifyRemoved(post)
    }

    private fun emitDeleteError(error: Throwable) {
        sendEvent(BookshelfEvent.ErrorEvent(error))
    }

    fun deletePost(post: Post) {
        // The post is found by equality. It is removed from the list before the server call, and
        // on failure it is put back at its old index, while doOnError sends the ErrorEvent.
        val index = viewStateSnapshot().posts
            .indexOf(post)
            .takeIfFound()
        if (index != null) {
            pushPosts(viewStateSnapshot().posts - post)
            subscriptions += removePostUsecase.removePost(post.uuid)
                .doOnError(this::emitDeleteError)
                .subscribe({ notifyPostRemoved(index, post) }, {
                    pushPosts(viewStateSnapshot().posts.withInserted(index, post))
                })
        } else {
            logMissingValue("deletePost(): post not found")
        }
    }

    // Visibility of the seven menu items; nothing is shown until the bookshelf is loaded
    fun computeMenuItems(viewState: ViewState = viewStateSnapshot()) = BooleanArray(7) { i ->
        val bookshelf = viewState.bookshelf
        // Every item is also hidden while isInitialState is true, which only loadBookshelf clears.
        if (bookshelf == null || viewState.isInitialState) {
            false
        } else {
            when (i) {
                0 -> true
                // Items 1 and 2 are mutually exclusive, and items 3 and 4 apply only while
                // following. For example, a followed foreign bookshelf without pushes shows items
                // 0, 2 and 3, and an own bookshelf shows 0, 5 and 6.
                1 -> !isOwnBookshelf && !bookshelf.isFollowing
                2 -> !isOwnBookshelf && bookshelf.isFollowing
                3 -> !isOwnBookshelf && bookshelf.isFollowing && !bookshelf.receivesPushes
                4 -> !isOwnBookshelf && bookshelf.isFollowing && bookshelf.receivesPushes
                5 -> isOwnBookshelf
                6 -> isOwnBookshelf
                else -> throw IllegalArgumentException("Unknown menu item $i")
            }
        }
    }

    private fun loadForOrder(order: PostsOrder? = null) {
        // A given order restarts posts only once the bookshelf is loaded. Before that, the order
        // just passes to loadBookshelf, which stores it. For example, in POSTS at page 3 with a
        // new order, page becomes 1 and resetViewState empties the list.
        if (order != null && loadState != LoadState.BOOKSHELF) {
            loadState = LoadState.POSTS
            page = 1
        }
        when (loadState) {
            LoadState.BOOKSHELF -> loadBookshelf(order)
            LoadState.POSTS -> loadPostsPage(order)
            // COMPLETED stops paging, and only a new order leaves it.
            LoadState.COMPLETED -> doNothing()
        }
    }

    /**
     * This is called without an order, so it loads the bookshelf or the next page, depending on
     * loadState.
     */
    override fun loadInternal() = loadForOrder()

    private fun resetViewState(order: PostsOrder?) {
        changeViewState { state ->
            state.copy(
                isLoading = true,
                error = null,
                posts = if (order != null) emptyList() else state.posts,
                postsOrder = order ?: state.postsOrder
            )
        }
    }

    private fun loadBookshelf(order: PostsOrder?) {
        resetViewState(order)
        subscriptions += getBookshelvesUsecase.getBookshelf(bookshelfUuid)
            .subscribe({ bs ->
                isOwnBookshelf = ProfileInfoManager.isMe(bs.creator)
                // This only sets the state, so the first posts page is requested by the next load
                // call, not here.
                loadState = LoadState.POSTS
                // Own bookshelf gets ADD_POST. A foreign bookshelf not yet followed gets
                // FOLLOW_BOOKSHELF. A followed foreign bookshelf gets no button.
                val floatingButton = when {
                    isOwnBookshelf -> ViewState.FloatingButton.ADD_POST
                    else -> when {
                        !bs.isFollowing -> ViewState.FloatingButton.FOLLOW_BOOKSHELF
                        else -> null
                    }
                }
                // The bookshelf reaches the view state asynchronously through the relay, while the
                // loading flags below change at once.
                updateBookshelf(bs)
                changeViewState {
                    it.copy(isLoading = false, isInitialState = false, floatingButton = floatingButton)
                }
            }, this::onBookshelfLoadError)
    }

    private fun onBookshelfLoadError(error: Throwable) {
        // The error left here lets the connectivity listener in init retry the load when the
        // network returns.
        changeViewState { it.copy(isLoading = false, error = error) }
    }

    private fun loadPostsPage(order: PostsOrder?) {
        resetViewState(order)
        // The snapshot is read after resetViewState, so a new order is already in postsOrder for
        // this request. `!!` throws if no bookshelf is in the view state yet.
        val vs = viewStateSnapshot()
        subscriptions += getPostsUsecase.getPosts(vs.bookshelf!!, page, vs.postsOrder)
            .doOnSuccess { page += 1 }
            .doOnError(this::emitPostsPageError)
            .subscribe(
                { result ->
                    loadState = if (result.hasMore) LoadState.POSTS else LoadState.COMPLETED
                    // The result is appended after the posts already shown.
                    pushPosts(viewStateSnapshot().posts + result)
                    changeViewState { it.copy(isLoading = false, hasMore = result.hasMore) }
                },
                this::onPostsLoadError)
    }

    private fun emitPostsPageError(error: Throwable) {
        sendEvent(BookshelfEvent.ErrorEvent(error))
    }

    private fun onPostsLoadError(error: Throwable) {
        // A failed page both sends an ErrorEvent through doOnError and stores the error in the
        // view state. page is not advanced, so a retry asks for the same page.
        changeViewState { it.copy(isLoading = false, error = error) }
    }

    private fun rollbackAddBook(i: Int, book: Book, e: Throwable) {
        // This puts the original book back on the post at index i.
        pushPosts(viewStateSnapshot().posts
            .mapIndexed { index, post -> if (index == i) post.copy(book = book) else post }
        )
        // For a Book2 of type "serial", the original book is also broadcast as changed.
        if (book is Book2) {
            if (book.bookType == "serial") {
                notifyChanged(book)
            }
        }
    }

    private fun withPrivacySettings(bookshelf: Bookshelf, bookshelvesArePrivate: Boolean): Bookshelf {
        return bookshelf.addPrivacySettingsToBookshelf(bookshelvesArePrivate)
    }

    private fun observeBookshelfState() {
        // combineLatest emits only after both the relay and the privacy stream have emitted, then
        // again on each change. A privacy change therefore re-applies to the last bookshelf.
        // LATEST keeps only the newest value under backpressure.
        disposables += Flowable.combineLatest<Bookshelf, Boolean, Bookshelf>(
            bookshelfSubject.toFlowable(BackpressureStrategy.LATEST),
            privacySettingsUsecase.observeBookshelvesPrivacy(),
            ::withPrivacySettings
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { bookshelf -> changeViewState { it.copy(isLoading = false, bookshelf = bookshelf) } },
                { error ->
                    val tag = TAG
                    // Errors end this stream, and they are logged only when TAG is non-null.
                    if (tag != null) {
                        Logger.log(Logger.Priority.ERROR, tag, null, error)
                    }
                }
            )
    }

    private fun withPrivacySettingsToPosts(posts: List<Post>, contentIsPrivate: Boolean): List<Post> {
        return posts.map { post ->
            post.addPrivacySettingsToPost(contentIsPrivate)
        }
    }

    private fun observePosts() {
        // This works the same way as observeBookshelfState: a change in content privacy re-maps
        // the last post list, and an error ends the stream.
        disposables += Flowable.combineLatest<List<Post>, Boolean, List<Post>>(
            postsSubject.toFlowable(BackpressureStrategy.LATEST),
            privacySettingsUsecase.observeContentPrivacy(),
            ::withPrivacySettingsToPosts
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { posts -> changeViewState { it.copy(isLoading = false, posts = posts) } },
                { error ->
                    val tag = TAG
                    if (tag != null) {
                        Logger.log(Logger.Priority.ERROR, tag, null, error)
                    }
                }
            )
    }

    fun onAddBookClick(book: Book) {
        val currentPosts = viewStateSnapshot().posts
        // The first post whose book has the same uuid is targeted. If no post matches, only a log
        // entry is written.
        val index = currentPosts
            .indexOfFirst { book.uuid == it.book?.uuid }
            .takeIfFound()
        if (index != null) {
            // On success, the added book replaces the book of the post at the index found before
            // the call and is broadcast. On failure, doOnError sends the ErrorEvent and
            // rollbackAddBook restores the original book.
            subscriptions += addToLibraryUsecase.execute(
                book = book,
                fromBookshelfUuid = bookshelfUuid
            )
                .doOnError(::emitAddBookError)
                .subscribe({ addedBook: Book ->
                    pushPosts(viewStateSnapshot().posts.mapIndexed { i, p ->
                        if (i == index) {
                            p.copy(book = addedBook)
                        } else {
                            p
                        }
                    })
                    notifyChanged(addedBook)
                }, { error -> rollbackAddBook(index, book, error) })
        } else {
            logMissingValue("onAddBookClick(): post not found")
        }
    }

    fun onStopDownloadBookClick(book: Book) {
        // This is fire-and-forget: no result or error is observed here.
        downloadUsecase.stopDownload(book)
    }

    fun onDownloadBookClick(book: Book) {
        // For a Book2 of type "serial", the episodes are fetched first and carried in the event.
        // If that fetch fails, only a debug log is written and no event is sent.
        if ((book as? Book2)?.bookType == "serial") {
            subscriptions += getSerialEpisodesUsecase.getEpisodes(book.uuid, (book as Book2).episodesCount)
                .subscribe(
                    { episodes ->
                        sendEvent(BookshelfEvent.DownloadBookEvent(book, episodes))
                    },
                    ::logDownloadError
                )
        } else {
            // Other books are sent without episodes, so the event's episodes stays null.
            sendEvent(BookshelfEvent.DownloadBookEvent(book))
        }
    }

    private fun logDownloadError(throwable: Throwable) {
        // EpisodesErrorMessage is passed as a () -> String message provider.
        logDebug(TAG, EpisodesErrorMessage)
    }

    fun onDownloadBook(book: Book, shouldShowTokenPaywall: Boolean) {
        // The paywall flag is passed straight to the download usecase, and no result is observed.
        downloadUsecase.download(book, shouldShowTokenPaywall)
    }

    private fun updateBookshelf(bookshelf: Bookshelf) {
        bookshelfSubject.accept(bookshelf)
    }

    /**
     * bookshelf and posts hold the privacy-adjusted values from the two pipelines, not the raw
     * relay input.
     */
    data class ViewState(
        override val isLoading: Boolean,
        val error: Throwable?,
        val isInitialState: Boolean,
        val bookshelf: Bookshelf?,
        val posts: List<Post>,
        val postsOrder: PostsOrder,
        val hasMore: Boolean,
        val floatingButton: FloatingButton?,
        val showLoaderDialog: Boolean,
    ) : LoadableViewState {

        /**
         * The output prints only the size of posts and leaves out postsOrder, so large lists stay
         * out of logs.
         */
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, isInitialState=$isInitialState, bookshelf=$bookshelf, " +
                "posts.size=${posts.size}, hasMore=$hasMore, floatingButton=$floatingButton, " +
                "showLoaderDialog=$showLoaderDialog)"

        enum class FloatingButton {
            ADD_POST,
            FOLLOW_BOOKSHELF
        }
    }

    sealed class BookshelfEvent : Presenter.ViewEvent {
        class ErrorEvent(val throwable: Throwable) : BookshelfEvent()
        class DeletedEvent : BookshelfEvent()

        /**
         * position is the index the post had before it was removed.
         */
        class PostRemovedEvent(val position: Int, val post: Post) : BookshelfEvent()

        class DownloadBookEvent(
            val book: Book,
            val episodes: List<*>? = null
        ) : BookshelfEvent()
    }

    private enum class LoadState {
        /**
         * The states are entered in this order. Only a new order moves COMPLETED back to POSTS.
         */
        BOOKSHELF, POSTS, COMPLETED
    }

    companion object {
        /**
         * New posts are prepended only while the list uses this order; any other order triggers a
         * reload with it.
         */
        private val DEFAULT_ORDER = PostsOrder.CREATION_DESC
    }
}
