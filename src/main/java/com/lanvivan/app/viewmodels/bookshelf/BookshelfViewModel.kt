/*
 * Runs a screen for one bookshelf and its posts. It loads the shelf, pages through its posts, and
 * handles following, push toggling, shelf removal, likes, reports, deletes, saves and opening
 * books. Shelf and post values are pushed into two BehaviorRelay instances.
 * observeBookshelfPrivacy and observePostsPrivacy merge those values with privacy flags and copy
 * them into the view state, so most list changes go through publishBookshelf and publishPosts.
 * ChangesNotifier subscriptions set up in init keep the list in step with edits, creations and
 * removals made elsewhere. Paging follows loadState, which moves from BOOKSHELF to POSTS once the
 * shelf loads and to COMPLETED when a page reports no more.
 */
package com.lanvivan.app.viewmodels.bookshelf

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bookshelf.usecase.FollowBookshelfUsecase
import app.bookshelf.usecase.GetBookshelvesUsecase
import app.bookshelf.usecase.RemoveBookshelfUsecase
import changes.ChangesNotifier
import childcontent.ChildContentValidator
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.className
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.model.params.SearchMode
import com.lanvivan.core.model.params.SearchParams
import com.lanvivan.downloader.base.utils.logger.d
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommonConsumer
import com.lanvivan.feature.crmCommunication.api.domain.usecase.CrmCommunicationLoader
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.utils.addPrivacySettingsToBookshelf
import com.lanvivan.utils.addPrivacySettingsToPost
import com.lanvivan.utils.rx.toV2
import com.jakewharton.rxrelay2.BehaviorRelay
import coroutine.launchCatching
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import destinations.Destinations
import usecase.DownloadUsecase
import extensions.doNothing
import extensions.insertedAt
import extensions.jobProperty
import extensions.nonNegativeOrNull
import extensions.plusAssign
import extensions.removedAt
import extensions.replacedAt
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import loading.loadableFlow
import loading.onLoadingState
import model.Book
import model.IBook
import model.Likable
import model.Post
import model.Reportable
import model.Topic
import model.updatedWith
import app.navigation3.Router
import post.GetPostsUsecase
import post.RemovePostUsecase
import post.SavePostUsecase
import app.usecase4.PrivacySettingsUsecase
import app.usecase3.ReceivePushesUsecase
import restrictions.ChildContentRestrictionManager
import showcase.GetShowcaseUsecase
import showcase.ShowcaseV2NavigationManager
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import com.lanvivan.core.data.utils.ProfileInfoManager
import kotlinx.coroutines.flow.Flow

/**
 * Hilt injects every dependency. likeUsecase and createReportUsecase are dagger Lazy, so their
 * instances are created only at the first get(), on the first like or report.
 */
@HiltViewModel
class BookshelfViewModel @Inject constructor(
    private val getBookshelvesUsecase: GetBookshelvesUsecase,
    private val getPostsUsecase: GetPostsUsecase,
    private val followBookshelfUsecase: FollowBookshelfUsecase,
    private val removeBookshelfUsecase: RemoveBookshelfUsecase,
    private val savePostUsecase: SavePostUsecase,
    private val removePostUsecase: RemovePostUsecase,
    private val receivePushesUsecase: ReceivePushesUsecase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val likeUsecase: Lazy<LikeUsecase>,
    private val createReportUsecase: Lazy<CreateReportUsecase>,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    private val crmCommunicationLoader: CrmCommunicationLoader,
    private val router: Router,
    private val destinations: Destinations,
    private val showcaseV2NavigationManager: ShowcaseV2NavigationManager,
    private val getShowcaseUsecase: GetShowcaseUsecase,
    private val flagsManager: FlagsManager,
    private val childContentValidator: ChildContentValidator,
    private val childContentRestrictionManager: ChildContentRestrictionManager,
    private val evgenAnalytics: EvgenAnalytics,
    savedStateHandle: SavedStateHandle,
) : LoadableStateViewModel<BookshelfViewModel.ViewState, BookshelfViewModel.BookshelfEvent>() {

    companion object {
        /**
         * Used for the initial view state. It is also the only order in which a newly created post
         * is prepended locally instead of reloading the list.
         */
        private val DEFAULT_POSTS_ORDER = PostsOrder.CREATION_DESC
    }

    /**
     * Stays false until a bookshelf load succeeds and the creator matches the current profile. It
     * gates removeBookshelf and menu items 1 to 6.
     */
    private var isOwn: Boolean = false

    /**
     * Optional full shelf passed in through the saved state under "bookshelf". When present, its
     * uuid wins over "bookshelf_uuid".
     */
    internal val bookshelf: Bookshelf? = savedStateHandle.get<Bookshelf>("bookshelf")
    /**
     * If neither a shelf nor a uuid is present, error() throws IllegalStateException and the view
     * model cannot be constructed.
     */
    val bookshelfUuid: String =
        bookshelf?.uuid ?: savedStateHandle.get<String>("bookshelf_uuid")
            ?: error("No bookshelf or bookshelfUuid is specified for BookshelfActivity intent")

    /**
     * Decides what loadPosts does next: fetch the shelf (BOOKSHELF), fetch another page (POSTS),
     * or nothing (COMPLETED).
     */
    private var loadState: LoadState by LoadableStateViewModel.LoadStateDelegate(LoadState.BOOKSHELF, LoadState.COMPLETED)
    /**
     * One-based page index sent to getPosts. It is incremented after each successful page and
     * reset to 1 when the order changes outside the BOOKSHELF state.
     */
    private var pageNumber = 1
    /**
     * Raw post list before privacy settings are applied. BehaviorRelay keeps the latest list for
     * late subscribers and never terminates.
     */
    private val posts = BehaviorRelay.create<List<Post>>()
    /**
     * Raw shelf before privacy settings are applied. It only reaches viewState.bookshelf through
     * observeBookshelfPrivacy.
     */
    private val bookshelfSubject = BehaviorRelay.create<Bookshelf>()

    private var crmJob: Job? by jobProperty()
    private var observeTopicUuidLoadingJob: Job? by jobProperty()

    init {
        // Publishes a shelf passed in with the screen, so it can be shown before any network load
        // finishes.
        initBookshelf(bookshelf)
        // Only edits to this shelf's uuid are republished. Edit events for other shelves are
        // ignored here.
        subscriptions += ChangesNotifier.observeChanges(Bookshelf::class.java, ChangeType.EDITED, this)
            .subscribe { (changedBookshelf) ->
                if (changedBookshelf.uuid == bookshelfUuid) {
                    publishBookshelf(changedBookshelf)
                }
            }

        // The same handler serves book and bookshelf edits. Posts are republished only when
        // updatedWith returns a non-null list.
        for (kClass in arrayOf(IBook::class, Bookshelf::class)) {
            subscriptions += ChangesNotifier.observeChanges(kClass.java, ChangeType.EDITED, this)
                .subscribe { (item) ->
                    viewState.posts.updatedWith(item)?.also { updated ->
                        publishPosts(updated)
                    }
                }
        }

        // Posts created on other shelves are ignored.
        subscriptions += ChangesNotifier.observeChanges(Post::class.java, ChangeType.CREATED, this)
            .subscribe { (post) ->
                if (post.bookshelf.uuid == bookshelfUuid) {
                    // In CREATION_DESC the newest post comes first, so prepending it matches the
                    // server order. Any other order reloads.
                    if (viewState.postsOrder == PostsOrder.CREATION_DESC) {
                        publishPosts(listOf(post) + viewState.posts)
                    } else {
                        // Outside the BOOKSHELF state this resets pageNumber to 1, and
                        // updateLoadingState empties the list before page 1 loads.
                        loadPosts(PostsOrder.CREATION_DESC)
                    }
                }
            }

        subscriptions += ChangesNotifier.observeChanges(Post::class.java, ChangeType.REMOVED, this)
            .subscribe { (removedPost) ->
                val removedPostPosition = viewState.posts
                    .indexOfFirst { post -> post.uuid == removedPost.uuid }
                    .nonNegativeOrNull()
                // indexOfFirst returns -1 when no post has the uuid. In that case this check
                // leaves the list untouched.
                if (removedPostPosition != null) {
                    publishPosts(viewState.posts.removedAt(removedPostPosition))
                }
            }

        subscriptions += ChangesNotifier.observeChanges(Post::class.java, ChangeType.EDITED, this)
            .subscribe { (changedPost) ->
                val changedPostPosition = viewState.posts
                    .indexOfFirst { post -> post.uuid == changedPost.uuid }
                    .nonNegativeOrNull()
                // Replaces the post at its current position, so the edit does not move it in the
                // list.
                if (changedPostPosition != null) {
                    publishPosts(viewState.posts.replacedAt(changedPostPosition, changedPost))
                }
            }
        // Both privacy observers start after initBookshelf. Because bookshelfSubject replays its
        // latest value, the passed shelf reaches the view state as soon as the privacy flag first
        // emits.
        observePostsPrivacy()
        observeBookshelfPrivacy()
        loadCrmCommunication()
        observeContentRestriction()
    }

    /**
     * Each call advances the BOOKSHELF → POSTS → COMPLETED cycle by one step. For example, the
     * first call loads the shelf and the second loads page 1.
     */
    override fun loadMore() {
        loadPosts()
    }

    /**
     * isInitialState true hides every menu item until a shelf load succeeds. hasMore starts true
     * because nothing has been loaded yet.
     */
    override fun createInitialViewState() = ViewState(
        isLoading = false,
        error = null,
        isInitialState = true,
        isEditable = false,
        bookshelf = null,
        posts = emptyList(),
        postsOrder = DEFAULT_POSTS_ORDER,
        hasMore = true,
        floatingButton = null,
        showLoaderDialog = false,
    )

    /**
     * Does not touch the view state directly. The value arrives there through
     * observeBookshelfPrivacy.
     */
    private fun publishBookshelf(bookshelf: Bookshelf) = bookshelfSubject.accept(bookshelf)

    private fun publishPosts(posts: List<Post>) = this.posts.accept(posts)

    /**
     * combineLatest emits only after both sources have emitted, so viewState.bookshelf stays null
     * until the privacy flag arrives. An error ends the chain and is logged only when logTag is
     * non-null.
     */
    private fun observeBookshelfPrivacy() {
        disposables += Flowable
            .combineLatest(
                bookshelfSubject.toFlowable(BackpressureStrategy.LATEST),
                privacySettingsUsecase.observeBookshelvesPrivacy(),
            ) { bookshelf: Bookshelf, bookshelvesArePrivate: Boolean ->
                bookshelf.addPrivacySettingsToBookshelf(bookshelvesArePrivate)
            }
            .subscribeOn(Schedulers.computation())
            .subscribe(
                { bookshelf ->
                    mutableViewState.update {
                        it.copy(
                            bookshelf = bookshelf,
                        )
                    }
                },
                { e ->
                    logTag?.let { tag -> Logger.log(Logger.Priority.ERROR, tag, null, e) }
                },
            )
    }

    /**
     * Every post is rewritten with the content privacy flag. A change to either the list or the
     * flag recomputes the whole list.
     */
    private fun observePostsPrivacy() {
        disposables += Flowable
            .combineLatest(
                posts.toFlowable(BackpressureStrategy.LATEST),
                privacySettingsUsecase.observeContentPrivacy(),
            ) { posts: List<Post>, contentIsPrivate: Boolean ->
                posts.map { it.addPrivacySettingsToPost(contentIsPrivate) }
            }
            .subscribeOn(Schedulers.computation())
            .subscribe(
                { posts ->
                    mutableViewState.update {
                        it.copy(
                            posts = posts,
                        )
                    }
                },
                { e ->
                    logTag?.let { tag -> Logger.log(Logger.Priority.ERROR, tag, null, e) }
                },
            )
    }

    /**
     * Skips publishing when the view state already holds a shelf, so a passed-in shelf never
     * overwrites one that is already shown.
     */
    private fun initBookshelf(bookshelf: Bookshelf?) {
        if (bookshelf != null && viewState.bookshelf == null) {
            publishBookshelf(bookshelf)
        }
    }

    /**
     * Requests CRM communication for the Bookshelf consumer, scoped to this single shelf uuid.
     */
    private fun loadCrmCommunication() {
        crmJob = viewModelScope.launch {
            crmCommunicationLoader.loadCrmCommunication(
                CommonConsumer.Bookshelf,
                listOf(bookshelfUuid),
            )
        }
    }

    private fun loadPosts(newPostsOrder: PostsOrder? = null) {
        // A new order restarts paging unless the bookshelf itself is still loading
        if (newPostsOrder != null && loadState != LoadState.BOOKSHELF) {
            loadState = LoadState.POSTS
            pageNumber = 1
        }
        // Example: with state BOOKSHELF, setPostsOrder(X) passes the guard above without resetting
        // anything. It reaches loadBookshelfPosts, which records X and clears the list, but loads
        // no posts until the next call.
        when (loadState) {
            LoadState.BOOKSHELF -> loadBookshelfPosts(newPostsOrder)
            LoadState.POSTS -> loadPostsPage(newPostsOrder)
            LoadState.COMPLETED -> doNothing()
        }
    }

    /**
     * A null shelf from the use case becomes an IllegalArgumentException through requireNotNull.
     * The transformer then reports it as an error. Only the shelf is fetched here, not posts.
     */
    private fun loadBookshelfPosts(newPostsOrder: PostsOrder?) {
        updateLoadingState(newPostsOrder)
        loadableFlow { requireNotNull(getBookshelvesUsecase.getBookshelf(bookshelfUuid)) }
            .onLoadingState { loadingState ->
                mutableViewState.update {
                    it.copy(isLoading = loadingState.isLoading)
                }
            }
            .publishBookshelvesTransformer()
            .launchIn(viewModelScope)
    }

    /**
     * Requires viewState.bookshelf to be set, or the !! throws. The snapshot is taken after
     * updateLoadingState, so after an order change state.posts is empty and the page replaces the
     * list.
     */
    private fun loadPostsPage(newPostsOrder: PostsOrder?) {
        updateLoadingState(newPostsOrder)

        val state = viewState

        subscriptions += getPostsUsecase.getPosts(
            state.bookshelf!!,
            pageNumber,
            state.postsOrder,
        )
            .doOnSuccess { pageNumber++ }
            .doOnError { i -> sendEvent(BookshelfEvent.ErrorEvent(i)) }
            .subscribe(
                { posts ->
                    loadState = if (posts.hasMore()) LoadState.POSTS else LoadState.COMPLETED

                    // Appends to the list captured before the request. Example: 20 posts plus a
                    // 20-post page gives 40, and pageNumber goes from 2 to 3.
                    publishPosts(state.posts + posts)

                    mutableViewState.update {
                        it.copy(
                            isLoading = false,
                            hasMore = posts.hasMore(),
                        )
                    }
                },
                { error ->
                    mutableViewState.update {
                        // isLoading is cleared on failure too, and the error is kept in the view
                        // state. The ErrorEvent was already sent by doOnError.
                        it.copy(
                            isLoading = false,
                            error = error,
                        )
                    }
                },
            )
    }

    /**
     * A non-null order replaces the current one and empties the list. A null order keeps both and
     * only marks loading and clears the error.
     */
    private fun updateLoadingState(newPostsOrder: PostsOrder?) {
        mutableViewState.update { state ->
            val orderToSet: PostsOrder = newPostsOrder ?: state.postsOrder
            state.copy(
                isLoading = true,
                error = null,
                postsOrder = orderToSet,
                posts = if (newPostsOrder != null) emptyList() else state.posts,
            )
        }
    }

    /**
     * Sets the topic title while the showcase is resolved. observeTopic clears it again in its
     * finally block.
     */
    private suspend fun loadTopicBookshelf(topic: Topic) {
        mutableViewState.update { it.copy(topic = topic.title) }

        // The network lookup, navigation and analytics all run on the IO dispatcher. await
        // suspends until the converted single emits.
        withContext(Dispatchers.IO) {
            val showcase = getShowcaseUsecase.getShowcase(topic, 1).toV2().await()
            openShowcase(showcase.uuid, false)
            trackShowcaseOpen(showcase.uuid)
        }
    }

    /**
     * Mirrors each restriction value into isContentRestricted for the lifetime of viewModelScope.
     */
    private fun observeContentRestriction() {
        childContentRestrictionManager.observeRestriction()
            .onEach { restriction ->
                mutableViewState.update {
                    it.copy(isContentRestricted = restriction.isRestricted)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Undoes an optimistic insert by removing the post by equality, not by position.
     */
    private fun removePostOnError(post: Post) {
        publishPosts(viewState.posts - post)
    }

    private fun handleSavePostError(error: Throwable) {
        sendEvent(BookshelfEvent.ErrorEvent(error))
    }

    /**
     * Replaces the optimistic post at the same index with the saved one returned by the use case,
     * then announces it as created.
     */
    private fun applyUpdatedPost(indexOfPost: Int, post: Post) {
        publishPosts(viewState.posts.replacedAt(indexOfPost, post))
        notifyCreated(post)
    }

    /**
     * Swaps in the book returned by the library call. An index of -1 republishes the list
     * unchanged.
     */
    private fun applyAddBookResult(indexOfPost: Int, book: IBook) {
        val posts =
            viewState.posts.let { p ->
                if (indexOfPost != -1) {
                    p.mapIndexed { index, currentPost ->
                        if (index == indexOfPost) {
                            currentPost.copy(book = book)
                        } else {
                            currentPost
                        }
                    }
                } else {
                    p
                }
            }

        publishPosts(posts)
        notifyEdited(book)
    }

    /**
     * Restores the book the user clicked. Only serial books are announced as edited after a
     * failure.
     */
    private fun handleAddBookError(indexOfPost: Int, book: IBook) {
        val posts =
            viewState.posts.let { p ->
                if (indexOfPost != -1) {
                    p.mapIndexed { index, currentPost ->
                        if (index == indexOfPost) {
                            currentPost.copy(book = book)
                        } else {
                            currentPost
                        }
                    }
                } else {
                    p
                }
            }

        publishPosts(posts)

        if ((book as? Book)?.kind == "serial") {
            notifyEdited(book)
        }
    }

    /**
     * The failure is only logged. No event is sent, so the book is not opened.
     */
    private fun logEpisodesError(book: IBook) {
        d(logTag) {
            "Error getting episodes for book = ${book.uuid}"
        }
    }

    /**
     * Hides the loader dialog before emitting the removal event, so the dialog is gone when the
     * screen reacts.
     */
    private fun emitBookshelfRemoved() {
        mutableViewState.update {
            it.copy(
                showLoaderDialog = false,
            )
        }
        sendEvent(BookshelfEvent.ShowBookshelfRemovedEvent)
    }

    fun removeBookshelf() {
        // Throws IllegalArgumentException for a shelf the user does not own, including before the
        // shelf has loaded, because isOwn starts false.
        require(isOwn) { "Unable to remove not your bookshelf" }
        mutableViewState.update { it.copy(showLoaderDialog = true) }
        subscriptions += removeBookshelfUsecase.remove(bookshelfUuid).subscribe(
            {
                emitBookshelfRemoved()
            },
            { error ->
                mutableViewState.update { it.copy(showLoaderDialog = false) }
                sendEvent(BookshelfEvent.ErrorEvent(error))
            },
        )
    }

    /**
     * Skipped when there is no shelf or it has no bookUuids. The number of book uuids becomes
     * length, and the uuid passed in becomes targetObjectId.
     */
    private fun trackShowcaseOpen(topicUuid: String) {
        val bookshelf = viewState.bookshelf ?: return

        val bookUuids = bookshelf.bookUuids ?: return

        evgenAnalytics.trackNavigation(
            EvgenAnalytics.PageId.BookshelfScreen,
            objectType = EvgenAnalytics.ObjectType.Bookshelf,
            objectId = bookshelfUuid,
            parents = emptyMap(),
            uiEntityType = EvgenAnalytics.UIEntityType.Description,
            content = EvgenAnalytics.UIEntityType.Description.eventValue,
            length = bookUuids.size,
            sourceScreenId = EvgenAnalytics.PageId.BookshelfScreen,
            targetScreenId = EvgenAnalytics.PageId.ShowcaseScreen,
            targetObjectType = EvgenAnalytics.ObjectType.Topic,
            targetObjectId = topicUuid,
        )
    }

    private fun openShowcase(showcaseUuid: String, isLegacy: Boolean) {
        showcaseV2NavigationManager.openShowcase(showcaseUuid, isLegacy)
    }

    /**
     * Choosing the order already in use does nothing, so the list is not reloaded.
     */
    fun setPostsOrder(postsOrder: PostsOrder) {
        if (viewState.postsOrder != postsOrder) {
            loadPosts(postsOrder)
        }
    }

    // Visibility of the seven bookshelf menu items, by position
    fun getMenuItemsVisibility(viewState: ViewState = this.viewState): BooleanArray =
        BooleanArray(7) { index ->
            val bookshelf = viewState.bookshelf?.takeUnless { viewState.isInitialState }
            // All seven items are hidden while there is no shelf or the state is still initial.
            if (bookshelf == null) {
                false
            } else {
                // Example: another user's shelf that is followed with pushes on shows items 0, 2
                // and 4. An own shelf shows 0, 5 and 6.
                when (index) {
                    0 -> true
                    1 -> !isOwn && !bookshelf.isFollowing
                    2 -> !isOwn && bookshelf.isFollowing
                    3 -> !isOwn && bookshelf.isFollowing && !bookshelf.isReceivingPushes
                    4 -> !isOwn && bookshelf.isFollowing && bookshelf.isReceivingPushes
                    5 -> isOwn
                    6 -> isOwn
                    else -> throw IllegalArgumentException("Unknown menu item $index")
                }
            }
        }

    /**
     * Does nothing except log when no shelf is loaded yet. On success the follow button is shown
     * again only after an unfollow.
     */
    fun toggleFollowing() {
        val bookshelf = viewState.bookshelf
        if (bookshelf != null) {
            subscriptions += followBookshelfUsecase.toggleFollowing(bookshelf).subscribe(
                { updatedBookshelf ->
                    publishBookshelf(updatedBookshelf)
                    mutableViewState.update {
                        it.copy(
                            floatingButton = if (updatedBookshelf.isFollowing) null else ViewState.FloatingButton.FOLLOW_BOOKSHELF,
                        )
                    }
                    notifyEdited(updatedBookshelf)
                },
                { sendEvent(BookshelfEvent.ErrorEvent(it)) },
            )
        } else {
            invokeNotNull("toggleFollowing(): bookshelf == null")
        }
    }

    /**
     * Only republishes the shelf. Menu items 3 and 4 then swap through isReceivingPushes.
     */
    fun toggleReceivePushes() {
        val bookshelf = viewState.bookshelf
        if (bookshelf != null) {
            subscriptions += receivePushesUsecase.toggle(bookshelf).subscribe(
                { updatedBookshelf -> publishBookshelf(updatedBookshelf) },
                { sendEvent(BookshelfEvent.ErrorEvent(it)) },
            )
        } else {
            invokeNotNull("toggleReceivePushes(): bookshelf == null")
        }
    }

    /**
     * The result is cast to Post. Any other type fails inside map and arrives as an ErrorEvent. If
     * updatedWith returns null, the current list is republished.
     */
    override fun likePost(likable: Likable) {
        disposables += likeUsecase.get().toggleLike(likable)
            .map { it as Post }
            .subscribe(
                { post ->
                    publishPosts(viewState.posts.updatedWith(post) ?: viewState.posts)
                    notifyEdited(post)
                },
                { sendEvent(BookshelfEvent.ErrorEvent(it)) },
            )
    }

    /**
     * Errors are swallowed by onErrorComplete, so a failed report shows nothing to the user.
     */
    override fun reportContent(reportable: Reportable) {
        disposables += createReportUsecase.get().create(reportable)
            .onErrorComplete()
            .subscribe()
    }

    fun downloadBook(book: IBook) {
        downloadUsecase.download(book)
    }

    fun downloadBookOverCellular(book: IBook, forceUseCellular: Boolean) {
        downloadUsecase.download(book, forceUseCellular)
    }

    /**
     * Finds the post by book uuid. doOnError sends the ErrorEvent before handleAddBookError
     * restores the post.
     */
    fun onAddBookClick(book: IBook) {
        val indexOfPost = viewState.posts
            .indexOfFirst { book.uuid == it.book?.uuid }
            .nonNegativeOrNull()
        if (indexOfPost != null) {
            subscriptions += addToLibraryUsecase.add(book, bookshelfUuid = bookshelfUuid)
                .doOnError { sendEvent(BookshelfEvent.ErrorEvent(it)) }
                .subscribe(
                    { applyAddBookResult(indexOfPost, book = it) },
                    { handleAddBookError(indexOfPost, book) },
                )
        } else {
            invokeNotNull("onAddBookClick(): post not found")
        }
    }

    /**
     * Removes the post optimistically. On failure it is reinserted at its original index. On
     * success the event carries that index.
     */
    fun deletePost(post: Post) {
        val index = viewState.posts.indexOf(post).nonNegativeOrNull()
        if (index != null) {
            publishPosts(viewState.posts - post)
            subscriptions += removePostUsecase.remove(post.uuid).doOnError {
                sendEvent(BookshelfEvent.ErrorEvent(it))
            }.subscribe(
                {
                    sendEvent(BookshelfEvent.PostRemovedEvent(index, post))
                    notifyRemoved(post)
                },
                {
                    publishPosts(viewState.posts.insertedAt(index, post))
                },
            )
        } else {
            invokeNotNull("deletePost(): post not found")
        }
    }

    /**
     * Inserts the post optimistically at indexOfPost, which must be a valid insert position. The
     * same index is used later to replace the post with the saved version.
     */
    fun savePostAtIndex(indexOfPost: Int, post: Post) {
        publishPosts(viewState.posts.insertedAt(indexOfPost, post))

        savePostUsecase.save(post.bookshelf, post.book, post.annotation)
            .doOnError { handleSavePostError(it) }
            .subscribe(
                { applyUpdatedPost(indexOfPost, it) },
                { removePostOnError(post) },
            )
    }

    /**
     * The topic title is cleared both before and after the work, including when it throws. A
     * showcase uuid opens the legacy showcase directly; otherwise it is looked up first.
     */
    fun observeTopic(topic: Topic) {
        observeTopicUuidLoadingJob = viewModelScope.launchCatching(
            {
                try {
                    mutableViewState.update { it.copy(topic = null) }
                    val uuid = topic.showcase.uuid
                    if (uuid != null) {
                        openShowcase(uuid, true)
                        trackShowcaseOpen(uuid)
                    } else {
                        loadTopicBookshelf(topic)
                    }
                } finally {
                    mutableViewState.update { it.copy(topic = null) }
                }
            },
            { error -> handleError(error) },
        )
    }

    /**
     * Does nothing until a shelf is present in the view state.
     */
    fun openAddToBookshelfSearch() {
        val bookshelf = viewState.bookshelf ?: return
        router.navigate(
            destinations.search(
                SearchParams(
                    mode = SearchMode.AddToBookshelf(bookshelf),
                ),
            ),
        )
    }

    /**
     * Only a Book whose kind is "serial" fetches episodes first. Every other book opens at once
     * with episodes left null.
     */
    fun getSerialEpisodes(book: IBook) {
        val serialBook = book as? Book
        if (serialBook?.kind == "serial") {
            getSerialEpisodesUsecase.getEpisodes(serialBook.uuid, serialBook.serial)
                .subscribe(
                    { sendEvent(BookshelfEvent.OpenBookEvent(book, it)) },
                    { logEpisodesError(book) },
                )
        } else {
            sendEvent(BookshelfEvent.OpenBookEvent(book))
        }
    }

    /**
     * Clears the stored CRM job reference held by the job property.
     */
    fun resetCrmJob() {
        crmJob = null
    }

    /**
     * This logs an error instead of throwing, so a missing bookshelf or post makes the action a
     * no-op. The function name is taken from the frame directly above this one, the caller.
     */
    private fun invokeNotNull(message: String) {
        val clazzName = className() + "."
        val funName = Throwable().stackTrace[1].methodName + "(): "
        Logger.log(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(clazzName + funName + message))
    }

    /**
     * Only the copy inside mutableViewState is current. isInitialState turns false once the first
     * shelf load succeeds.
     */
    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val isInitialState: Boolean,
        val isEditable: Boolean,
        val bookshelf: Bookshelf?,
        val posts: List<Post>,
        val postsOrder: PostsOrder,
        val hasMore: Boolean,
        val floatingButton: FloatingButton?,
        val showLoaderDialog: Boolean,
        val topic: String? = null,
        val isContentRestricted: Boolean = false,
    ) : LoadableStateViewModel.LoadableViewState {

        /**
         * Prints posts as a count only, and leaves out isEditable, postsOrder, topic and
         * isContentRestricted.
         */
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, isInitialState=$isInitialState, bookshelf=$bookshelf, " +
                "posts.size=${posts.size}, hasMore=$hasMore, floatingButton=$floatingButton, " +
                "showLoaderDialog=$showLoaderDialog)"

        /**
         * ADD_POST is chosen for the owner, and FOLLOW_BOOKSHELF for a non-owner who does not
         * follow the shelf.
         */
        enum class FloatingButton {
            ADD_POST, FOLLOW_BOOKSHELF
        }
    }

    sealed class BookshelfEvent : BaseViewModel.Event {

        class OpenBookEvent(
            val book: IBook,
            val episodes: List<Any>? = null,
        ) : BookshelfEvent()

        data object ShowBookshelfRemovedEvent : BookshelfEvent()

        class ErrorEvent(val throwable: Throwable) : BookshelfEvent()

        /**
         * position is the index the post had before the optimistic removal.
         */
        class PostRemovedEvent(
            val position: Int,
            val post: Post,
        ) : BookshelfEvent()
    }

    /**
     * A forward-only paging cycle. Only an order change set outside BOOKSHELF moves it back to
     * POSTS.
     */
    private enum class LoadState {
        BOOKSHELF,
        POSTS,
        COMPLETED,
    }

    /**
     * Each success result republishes the shelf, recomputes ownership and resets the floating button,
     * so the last emitted result decides the view state; a failure only sets the error and leaves
     * earlier fields as they were.
     */
    // Applies each loaded bookshelf result to the view state and emits Unit downstream
    private fun Flow<Result<Bookshelf>>.publishBookshelvesTransformer(): Flow<Unit> =
        map { result ->
            result.fold(
                onSuccess = {
                    publishBookshelf(it)
                    isOwn = ProfileInfoManager.isMe(it.creator)

                    loadState = LoadState.POSTS

                    val fabType = when {
                        // The owner check runs first, so an own shelf gets ADD_POST even when
                        // isFollowing is false.
                        isOwn -> ViewState.FloatingButton.ADD_POST
                        !it.isFollowing -> ViewState.FloatingButton.FOLLOW_BOOKSHELF
                        else -> null
                    }
                    val itemIsOverloaded = childContentValidator.isOverloaded(it)

                    mutableViewState.update { state ->
                        state.copy(
                            isInitialState = false,
                            isEditable = !itemIsOverloaded,
                            floatingButton = fabType
                        )
                    }
                },
                onFailure = {
                    mutableViewState.update { state -> state.copy(error = it) }
                }
            )
        }
}
