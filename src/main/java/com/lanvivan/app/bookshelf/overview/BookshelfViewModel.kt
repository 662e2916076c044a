/*
 * Runs the bookshelf screen: it loads one bookshelf, then its posts page by page, and handles
 * post, banner and topic actions. Every change to the post list goes through updatePostsList into
 * postsSubject, and every change to the bookshelf goes through updateBookshelf into
 * bookshelfSubject. Each relay is combined with a privacy flag before the result is written to
 * state, so state.posts and state.bookshelf always hold the privacy-adjusted copies. Loading runs
 * through loadState, in order BOOKSHELF, then POSTS, then COMPLETED, and load() dispatches on it.
 * Change-bus subscriptions set up in init keep the list in step with edits made elsewhere.
 */
package com.lanvivan.app.bookshelf.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import banners.BannerClickListener
import app.bookshelf.usecase.FollowBookshelfUsecase
import app.bookshelf.usecase.GetBookshelvesUsecase
import app.bookshelf.usecase.RemoveBookshelfUsecase
import app.content.ContentAccess
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.app.views.BookActionsListener
import app.navigation.SeriesNavigator
import app.navigation5.openScreen
import app.notifier.ChangeBus
import app.platform.launchSafe
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.invokeNotNull
import com.lanvivan.architecture.viewmodel.logTag
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.model.params.SearchMode
import com.lanvivan.core.model.params.SearchParams
import com.lanvivan.downloader.base.utils.logger.logError
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.BookshelfConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainCondition
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.TargetKey
import com.lanvivan.utils.addPrivacySettingsToBookshelf
import com.lanvivan.utils.addPrivacySettingsToPost
import com.jakewharton.rxrelay2.BehaviorRelay
import communication.actions.CommunicationActionHandler
import com.lanvivan.feature.crmCommunication.api.domain.usecase.CrmCommunicationLoader
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import usecase.DownloadUsecase
import extensions.doNothing
import extensions.insertedAt
import extensions.removedAt
import extensions.replacedAt
import interop.toV2Single
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.book.model.Book2
import model.IBook
import app.book.model.Likable
import app.book.model.Post
import app.book.model.Reportable
import app.book.model.ShowcaseNavigation
import post.GetPostsUsecase
import post.RemovePostUsecase
import post.SavePostUsecase
import app.usecase4.PrivacySettingsUsecase
import app.usecase3.ReceivePushesUsecase
import screen.routing.SearchGraph
import showcase.GetShowcaseUsecase
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import kotlin.reflect.KClass
import utils.addTo
import utils.closableDelegate
import utils.toIndexOrNull

/**
 * Construction throws unless the SavedStateHandle carries either "bookshelf" or "bookshelf_uuid".
 * Post cards and the banner call back into this class through the two listener interfaces.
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
    private val crmClickHandler: CommunicationActionHandler,
    private val bannerAnalyticsHelper: BookshelfBannerAnalytics,
    private val getShowcaseUsecase: GetShowcaseUsecase,
    private val childContentRestrictionManager: ContentAccess,
    private val evgenAnalytics: EvgenAnalytics,
    private val showcaseGraph: SeriesNavigator,
    private val searchGraph: SearchGraph,
    savedStateHandle: SavedStateHandle,
) : LoadableStateViewModel<BookshelfViewModel.ViewState, BookshelfViewModel.Event>(), BookActionsListener, BannerClickListener {

    companion object {
        /**
         * Used for the initial state, and the only order under which a newly created post is
         * prepended instead of triggering a reload.
         */
        private val DEFAULT_POSTS_ORDER = PostsOrder.CREATION_DESC
    }

    /**
     * isInitialState stays true until getBookshelf2 succeeds; while it is true,
     * getMenuItemsVisibility hides every item. A null floatingButton hides the button.
     */
    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val isInitialState: Boolean,
        val isDescriptionLoading: Boolean,
        val bookshelf: Bookshelf?,
        val banner: BannerCommunication? = null,
        val isBannerActionLoading: Boolean = false,
        val posts: List<Post>,
        val postsOrder: PostsOrder,
        val hasMore: Boolean,
        val floatingButton: FloatingButton?,
        val showLoaderDialog: Boolean,
        val loadingTopicTitle: String? = null,
        val isChildContentRestricted: Boolean = false,
    ) : LoadableStateViewModel.ViewState, StateViewModel.UiState {

        /**
         * Posts are printed only as a count so that state logs stay short; the banner, order,
         * description-loading and restriction fields are not printed.
         */
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, isInitialState=$isInitialState, bookshelf=$bookshelf, " +
                "posts.size=${posts.size}, hasMore=$hasMore, floatingButton=$floatingButton, " +
                "showLoaderDialog=$showLoaderDialog)"

        /**
         * ADD_POST is chosen for the user's own shelf and FOLLOW_BOOKSHELF for a shelf that is not
         * followed.
         */
        enum class FloatingButton {
            ADD_POST,
            FOLLOW_BOOKSHELF,
        }
    }

    sealed class Event : StateViewModel.UiEvent {
        class ShowDownloadEvent(val book: IBook, val episodes: List<Any>? = null) : Event()
        data object ShowBookshelfRemovedEvent : Event()
        class ShowErrorEvent(val throwable: Throwable) : Event()
        /**
         * Carries the old index as well as the post, so that restorePost can put the post back in
         * the same place.
         */
        class ShowPostDeletedEvent(val position: Int, val post: Post) : Event()
    }

    /**
     * loadPosts dispatches on this value: BOOKSHELF loads the shelf first, POSTS loads the next
     * page, and COMPLETED does nothing.
     */
    internal enum class LoadState {
        BOOKSHELF,
        POSTS,
        COMPLETED,
    }

    /**
     * Set only when the bookshelf has loaded. Until then it is false, so the owner menu items stay
     * hidden and removeBookshelf fails its require.
     */
    private var isOwnBookshelf: Boolean = false
    /**
     * May be null when the screen was opened with only a uuid.
     */
    internal val bookshelf: Bookshelf? = savedStateHandle.get<Bookshelf>("bookshelf")
    /**
     * The uuid of the passed bookshelf takes priority over "bookshelf_uuid"; when neither is
     * present, error() throws IllegalStateException.
     */
    val bookshelfUuid: String = bookshelf?.uuid
        ?: savedStateHandle.get<String>("bookshelf_uuid")
        ?: error("No bookshelf or bookshelfUuid is specified for BookshelfActivity intent")
    internal var loadState: LoadState = LoadState.BOOKSHELF
        set(value) {
            field = value
            // Both BOOKSHELF and POSTS map to ITEMS, so the base class sees only two states: still
            // loading items, or completed.
            baseLoadState = if (value == LoadState.COMPLETED) SimpleLoadState.COMPLETED else SimpleLoadState.ITEMS
        }
    private var baseLoadState by createLoadStateDelegate()

    /**
     * One-based page number. It is incremented after each successful page and reset to 1 when the
     * order changes.
     */
    private var nextPostsPage: Int = 1

    /**
     * Holds the latest raw list. Being a BehaviorRelay, it replays that list to late subscribers,
     * which listenToPostsUpdates relies on.
     */
    private val postsSubject: BehaviorRelay<List<Post>> = BehaviorRelay.create()
    private val bookshelfSubject: BehaviorRelay<Bookshelf> = BehaviorRelay.create()

    /**
     * Holds the fullscreen communication load; resetCrmJob assigns null to it.
     */
    private var crmJob: Job? by closableDelegate()
    private var observeTopicUuidLoadingJob: Job? by closableDelegate()

    init {
        // state.bookshelf is still null at this point, so a passed bookshelf always goes into the
        // relay. It reaches state once listenToBookshelfUpdates subscribes and the privacy flag
        // has emitted.
        initBookshelfIfNull(bookshelf)

        // Only edits to this shelf replace it; edits to other shelves reach the posts through the
        // loop below.
        observeChanges(Bookshelf::class, ChangeType.EDITED) { (editedBookshelf) ->
            if (editedBookshelf.uuid == bookshelfUuid) {
                updateBookshelf(editedBookshelf)
            }
        }

        for (kClass in arrayOf(IBook::class, Bookshelf::class)) {
            // Each edited book or bookshelf is merged into every post that holds it, through
            // applyChange. When nothing matches, the list is not pushed at all.
            observeChanges(kClass, ChangeType.EDITED) { (changed) ->
                applyChange(state.posts, changed)?.let { updatePostsList(it) }
            }
        }

        observeChanges(Post::class, ChangeType.CREATED) { (createdPost) ->
            if (createdPost.bookshelf.uuid == bookshelfUuid) {
                // Under newest-first order, a new post belongs at the top. Under any other order,
                // loadPosts switches the order back to CREATION_DESC and reloads from page 1,
                // unless loadState is still BOOKSHELF.
                if (state.postsOrder == PostsOrder.CREATION_DESC) {
                    updatePostsList(listOf(createdPost) + state.posts)
                } else {
                    loadPosts(PostsOrder.CREATION_DESC)
                }
            }
        }

        observeChanges(Post::class, ChangeType.REMOVED) { (removedPost) ->
            state.posts.indexOfFirst { removedPost.uuid == it.uuid }.toIndexOrNull()?.let { index ->
                updatePostsList(state.posts.removedAt(index))
            }
        }

        observeChanges(Post::class, ChangeType.EDITED) { (editedPost) ->
            state.posts.indexOfFirst { editedPost.uuid == it.uuid }.toIndexOrNull()?.let { index ->
                updatePostsList(state.posts.replacedAt(index, editedPost))
            }
        }

        // These subscriptions start after the seeding at the top of init; the BehaviorRelays
        // replay any value accepted earlier.
        listenToPostsUpdates()
        listenToBookshelfUpdates()
        fetchCommunication()
        observeChildContentRestrictions()
    }

    override fun createInitialState(): ViewState = initialViewState()

    /**
     * The first call loads the bookshelf and then page 1. Later calls load the next page. After
     * the last page, calls do nothing.
     */
    override fun load() {
        loadPosts()
    }

    /**
     * hasMore starts as true so that pagination asks for data before any page has arrived.
     */
    private fun initialViewState() = ViewState(
        isLoading = false,
        error = null,
        isInitialState = true,
        isDescriptionLoading = false,
        bookshelf = null,
        posts = emptyList(),
        postsOrder = DEFAULT_POSTS_ORDER,
        hasMore = true,
        floatingButton = null,
        showLoaderDialog = false,
    )

    private fun initBookshelfIfNull(bookshelf: Bookshelf?) {
        // Keeps a bookshelf already held in state from being overwritten by the saved one.
        if (bookshelf != null && state.bookshelf == null) {
            updateBookshelf(bookshelf)
        }
    }

    private fun observeChildContentRestrictions() {
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared.
        childContentRestrictionManager.getAccessFlow()
            .onEach { restriction ->
                updateState { copy(isChildContentRestricted = restriction.isActive) }
            }
            .launchIn(viewModelScope)
    }

    private fun fetchCommunication() {
        // Fullscreen communication for this shelf; its result is not used here. The job is kept so
        // that resetCrmJob can drop it.
        crmJob = viewModelScope.launch {
            crmCommunicationLoader.loadCrmCommunication(BookshelfConsumer.Fullscreen, listOf(bookshelfUuid))
        }
        viewModelScope.launch {
            // Position A communication is targeted at this bookshelf uuid. Only a
            // BannerCommunication result is shown as the banner; any other result is ignored.
            val communication = crmCommunicationLoader.loadCrmCommunication(
                BookshelfConsumer.PositionA,
                DomainTarget(listOf(DomainCondition(TargetKey.BOOKSHELF, listOf(bookshelfUuid))))
            )
            if (communication is BannerCommunication) {
                updateState { copy(banner = communication) }
            } else {
                doNothing()
            }
        }
    }

    private fun listenToPostsUpdates() {
        // combineLatest emits only after both sources have emitted at least once. After that, a
        // change to either source re-maps the whole list; for example, toggling privacy re-marks
        // every post. An error is only logged, and because it ends the stream, later post updates
        // no longer reach state.
        disposables.add(
            Flowable.combineLatest(
                postsSubject.toFlowable(BackpressureStrategy.LATEST),
                privacySettingsUsecase.contentIsPrivateFlowable,
                BiFunction { posts: List<Post>, contentIsPrivate: Boolean ->
                    posts.map { post -> post.addPrivacySettingsToPost(contentIsPrivate) }
                }
            ).subscribeOn(Schedulers.computation())
                .subscribe(
                    { posts -> updateState { copy(posts = posts) } },
                    { error -> logTag().let { tag -> Logger.log(Logger.Priority.ERROR, tag, null, error) } }
                )
        )
    }

    private fun listenToBookshelfUpdates() {
        // Works the same way as listenToPostsUpdates, with the same rule that nothing reaches
        // state until both the relay and the privacy flag have emitted.
        disposables.add(
            Flowable.combineLatest(
                bookshelfSubject.toFlowable(BackpressureStrategy.LATEST),
                privacySettingsUsecase.bookshelvesArePrivateFlowable,
                BiFunction { bookshelf: Bookshelf, bookshelvesArePrivate: Boolean ->
                    bookshelf.addPrivacySettingsToBookshelf(bookshelvesArePrivate)
                }
            ).subscribeOn(Schedulers.computation())
                .subscribe(
                    { bookshelf -> updateState { copy(bookshelf = bookshelf) } },
                    { error -> logTag().let { tag -> Logger.log(Logger.Priority.ERROR, tag, null, error) } }
                )
        )
    }

    /**
     * The one write path for the post list. State follows through the combined stream in
     * listenToPostsUpdates.
     */
    private fun updatePostsList(posts: List<Post>) = postsSubject.accept(posts)

    /** Delivers the changes of [kClass] posted on the change bus by others. */
    private fun <T : Any> observeChanges(kClass: KClass<out T>, changeType: ChangeType, onChange: (Pair<T, ChangeType>) -> Unit) {
        // The cast is needed because kClass is a KClass<out T>. A change whose payload is null is
        // dropped by the early return. Subscriptions go into compositeSubscription.
        @Suppress("UNCHECKED_CAST")
        ChangeBus.observe(kClass.java as Class<T>, changeType, this)
            .subscribe { change -> onChange((change?.first ?: return@subscribe) to change.second) }
            .addTo(compositeSubscription)
    }

    /** The posts with [changed] merged into each post it belongs to, or null when none matched. */
    private fun applyChange(posts: List<Post>, changed: Any): List<Post>? {
        // Set as soon as any post.update returns non-null. For example, with three posts of which
        // one holds the changed book, the result is a new list with that one post replaced; with
        // no match the result is null, so callers skip the push.
        var isChanged = false
        val updated = posts.map { post -> post.update(changed)?.also { isChanged = true } ?: post }
        return updated.takeIf { isChanged }
    }

    private fun updateBookshelf(bookshelf: Bookshelf) = bookshelfSubject.accept(bookshelf)

    fun setPostsOrder(postsOrder: PostsOrder) {
        // Picking the current order again does not reload.
        if (state.postsOrder != postsOrder) {
            loadPosts(postsOrder)
        }
    }

    private fun loadPosts(newPostsOrder: PostsOrder? = null) {
        // An order change resets paging to page 1. While loadState is still BOOKSHELF, the new
        // order is only stored; the bookshelf step then loads page 1 with it.
        if (newPostsOrder != null && loadState != LoadState.BOOKSHELF) {
            loadState = LoadState.POSTS
            nextPostsPage = 1
        }
        when (loadState) {
            LoadState.BOOKSHELF -> loadPostsWithBookshelfInfo(newPostsOrder)
            LoadState.POSTS -> loadOnlyPosts(newPostsOrder)
            LoadState.COMPLETED -> doNothing()
        }
    }

    private fun loadPostsWithBookshelfInfo(newPostsOrder: PostsOrder?) {
        // Sets isLoading, clears any error, and applies the new order before the bookshelf request
        // starts.
        updateStateWithNewPostsOrder(newPostsOrder)

        // A failed load ends loading with the error, so the screen never proceeds to posts without
        // a bookshelf.
        getBookshelvesUsecase.getBookshelf2(bookshelfUuid)
            .subscribe({ loadedBookshelf ->
                isOwnBookshelf = ProfileInfoManager.isMe(loadedBookshelf.creator)
                // The bookshelf is pushed before the state update. The floating button does not
                // depend on the relay.
                updateBookshelf(loadedBookshelf)
                updateState {
                    copy(
                        isInitialState = false,
                        floatingButton = when {
                            // Ownership wins over follow status, so the owner never sees
                            // FOLLOW_BOOKSHELF here.
                            isOwnBookshelf -> ViewState.FloatingButton.ADD_POST
                            !loadedBookshelf.isFollowing -> ViewState.FloatingButton.FOLLOW_BOOKSHELF
                            else -> null
                        }
                    )
                }
                // Must switch to POSTS before calling loadPosts; otherwise the call would dispatch
                // back to the bookshelf step and load the shelf again.
                loadState = LoadState.POSTS
                loadPosts()
            }, { error -> updateState { copy(isLoading = false, error = error) } })
            .addTo(compositeSubscription)
    }

    private fun loadOnlyPosts(newPostsOrder: PostsOrder?) {
        // Runs before the snapshot below, so the snapshot holds the reset post list and the new
        // order.
        updateStateWithNewPostsOrder(newPostsOrder)

        // Requires state.bookshelf to be non-null, or the !! throws. The new page is appended to
        // the posts in this snapshot, which is empty after an order change. For example, if page 1
        // returns posts that have a next page, loadState stays POSTS, nextPostsPage becomes 2 and
        // hasMore is true; on the last page, loadState becomes COMPLETED and later load calls do
        // nothing. A failure both sends ShowErrorEvent and stores the error in state.
        val currentState = state
        subscriptions().add(
            getPostsUsecase.getBookshelfPosts(currentState.bookshelf!!, nextPostsPage, currentState.postsOrder)
                .doOnSuccess { nextPostsPage++ }
                .doOnError { error -> sendEvent(Event.ShowErrorEvent(error)) }
                .subscribe(
                    { posts ->
                        loadState = if (posts.hasNextPage()) LoadState.POSTS else LoadState.COMPLETED
                        updatePostsList(currentState.posts + posts)
                        updateState { copy(isLoading = false, hasMore = posts.hasNextPage()) }
                    },
                    { error -> updateState { copy(isLoading = false, error = error) } }
                )
        )
    }

    private fun updateStateWithNewPostsOrder(newPostsOrder: PostsOrder?) {
        // With a new order, posts are cleared and the order is replaced. With null, both are kept,
        // which is the plain next-page case.
        updateState {
            copy(
                isLoading = true,
                error = null,
                posts = if (newPostsOrder != null) emptyList() else posts,
                postsOrder = newPostsOrder ?: postsOrder
            )
        }
    }

    /** Visibility of the bookshelf menu items, indexed by item position. */
    fun getMenuItemsVisibility(viewState: ViewState = state): BooleanArray = BooleanArray(7) { index ->
        val bookshelf = viewState.bookshelf?.takeIf { !viewState.isInitialState }
        // Every item is false until the bookshelf has loaded and isInitialState is false. Item 0
        // is shown to everyone. Items 1 and 2 split non-owners by follow status. Items 3 and 4
        // split followers by notification status. Items 5 and 6 are shown only to the owner. For
        // example, a non-owner who follows with notifications off gets true for 0, 2 and 3. The
        // array has seven slots, so the else branch is never reached.
        if (bookshelf != null) {
            when (index) {
                0 -> true
                1 -> !isOwnBookshelf && !bookshelf.isFollowing
                2 -> !isOwnBookshelf && bookshelf.isFollowing
                3 -> !isOwnBookshelf && bookshelf.isFollowing && !bookshelf.isNotificationsEnabled
                4 -> !isOwnBookshelf && bookshelf.isFollowing && bookshelf.isNotificationsEnabled
                5 -> isOwnBookshelf
                6 -> isOwnBookshelf
                else -> throw IllegalArgumentException("Unknown menu item $index")
            }
        } else {
            false
        }
    }

    fun removeBookshelf() {
        // Throws IllegalArgumentException for other users' shelves, and also before the shelf has
        // loaded.
        require(isOwnBookshelf) { "Unable to remove not your bookshelf" }
        // The loader dialog stays up for the whole request and is cleared on both success and
        // failure.
        updateState { copy(showLoaderDialog = true) }
        subscriptions().add(
            removeBookshelfUsecase.remove(bookshelfUuid)
                .subscribe(
                    {
                        updateState { copy(showLoaderDialog = false) }
                        sendEvent(Event.ShowBookshelfRemovedEvent)
                    },
                    { error ->
                        updateState { copy(showLoaderDialog = false) }
                        sendEvent(Event.ShowErrorEvent(error))
                    }
                )
        )
    }

    fun toggleFollowing() {
        // The updated bookshelf goes into the relay. The button then shows FOLLOW_BOOKSHELF while
        // not following and is hidden while following. notifyEdited broadcasts the new follow
        // state on the change bus.
        invokeNotNull(state.bookshelf, "toggleFollowing(): bookshelf == null") { bookshelf ->
            subscriptions().add(
                followBookshelfUsecase.toggleFollow(bookshelf)
                    .subscribe(
                        { updatedBookshelf ->
                            updateBookshelf(updatedBookshelf)
                            updateState {
                                copy(
                                    floatingButton = if (updatedBookshelf.isFollowing) {
                                        null
                                    } else {
                                        ViewState.FloatingButton.FOLLOW_BOOKSHELF
                                    }
                                )
                            }
                            notifyEdited(updatedBookshelf)
                        },
                        { error -> sendEvent(Event.ShowErrorEvent(error)) }
                    )
            )
        }
    }

    fun toggleReceivePushes() {
        // Only the bookshelf is replaced here; the floating button is left as it is.
        invokeNotNull(state.bookshelf, "toggleReceivePushes(): bookshelf == null") { bookshelf ->
            subscriptions().add(
                receivePushesUsecase.setBookshelfReceivePushes(bookshelf)
                    .subscribe(
                        { updatedBookshelf -> updateBookshelf(updatedBookshelf) },
                        { error -> sendEvent(Event.ShowErrorEvent(error)) }
                    )
            )
        }
    }

    fun onSearchClicked() {
        // Does nothing until the bookshelf is in state. Search opens in a mode that adds results
        // to this shelf.
        val bookshelf = state.bookshelf ?: return
        val showcaseSearchParams = SearchParams(mode = SearchMode.AddToBookshelf(bookshelf))
        openScreen(searchGraph.searchScreen(false, showcaseSearchParams))
    }

    override fun onPostAddToCollectionClicked(book: IBook) {
        // The post is located by the uuid of its book before the request starts, and that index is
        // reused in both callbacks.
        val postIndex = state.posts.indexOfFirst { book.uuid == it.book?.uuid }.toIndexOrNull()
        invokeNotNull(postIndex, "onAddBookClick(): post not found") { index ->
            subscriptions().add(
                addToLibraryUsecase.execute(book = book, fromBookshelfUuid = bookshelfUuid)
                    .doOnError { error -> sendEvent(Event.ShowErrorEvent(error)) }
                    .subscribe(
                        { addedBook ->
                            val posts = state.posts
                            // On success, the post's book is replaced with the returned one and
                            // the edit is broadcast.
                            val newPosts = if (index != -1) {
                                posts.mapIndexed { itemIdx, item ->
                                    if (itemIdx == index) item.copy(book = addedBook) else item
                                }
                            } else {
                                posts
                            }
                            updatePostsList(newPosts)
                            notifyEdited(addedBook)
                        },
                        {
                            // On failure, the post gets back the book that was passed in; an edit
                            // is broadcast only when that book is a serial Book2.
                            val posts = state.posts
                            val newPosts = if (index != -1) {
                                posts.mapIndexed { itemIdx, item ->
                                    if (itemIdx == index) item.copy(book = book) else item
                                }
                            } else {
                                posts
                            }
                            updatePostsList(newPosts)
                            if ((book as? Book2)?.isSerial == true) {
                                notifyEdited(book)
                            }
                        }
                    )
            )
        }
    }

    fun onDeletePostClicked(post: Post) {
        // The post is matched with equals on the current list.
        val postIndex = state.posts.indexOf(post).toIndexOrNull()
        invokeNotNull(postIndex, "deletePost(): post not found") { index ->
            updatePostsList(state.posts - post)
            subscriptions().add(
                removePostUsecase.execute(post.uuid)
                    .doOnError { error -> sendEvent(Event.ShowErrorEvent(error)) }
                    .subscribe(
                        {
                            // The event carries the old index so the UI can offer an undo through
                            // restorePost. On failure, the post is reinserted at that same index.
                            sendEvent(Event.ShowPostDeletedEvent(index, post))
                            notifyRemoved(post)
                        },
                        { updatePostsList(state.posts.insertedAt(index, post)) }
                    )
            )
        }
    }

    fun restorePost(indexOfPost: Int, post: Post) {
        // Optimistic reinsert. The post is then created again on the server, which needs post.book
        // to be non-null.
        updatePostsList(state.posts.insertedAt(indexOfPost, post))
        savePostUsecase.create(post.bookshelf, post.book!!, post.annotation)
            .doOnError { error -> sendEvent(Event.ShowErrorEvent(error)) }
            .subscribe(
                { savedPost ->
                    updatePostsList(state.posts.replacedAt(indexOfPost, savedPost))
                    notifyCreated(savedPost)
                },
                { updatePostsList(state.posts - post) }
            )
    }

    override fun onLikeClick(likable: Likable) {
        // The result of toggle2 is cast to Post. A non-Post result throws inside map and reaches
        // the error callback as ShowErrorEvent. When no post matches, the current list is pushed
        // again unchanged.
        disposables.add(
            likeUsecase.get().toggle2(likable)
                .map { it as Post }
                .subscribe(
                    { post ->
                        updatePostsList(applyChange(state.posts, post) ?: state.posts)
                        notifyEdited(post)
                    },
                    { error -> sendEvent(Event.ShowErrorEvent(error)) }
                )
        )
    }

    override fun onReportClick(reportable: Reportable) {
        // Report failures are swallowed, so the user gets no error event.
        disposables.add(
            createReportUsecase.get().reportSpam(reportable).onErrorComplete().subscribe()
        )
    }

    override fun onDownloadClick(book: IBook) {
        // For serial books, the episodes are fetched first so that the event carries them; a
        // failed fetch is only logged and sends no event. Any other book gets the event at once,
        // without episodes.
        if ((book as? Book2)?.isSerial == true) {
            val serial = book as Book2
            subscriptions().add(
                getSerialEpisodesUsecase.getEpisodes(serial.uuid, serial.episodesCount)
                    .subscribe(
                        { episodes -> sendEvent(Event.ShowDownloadEvent(book, episodes)) },
                        { logError(logTag(), it) { "Error getting episodes for book = ${book.uuid}" } }
                    )
            )
            return
        }
        sendEvent(Event.ShowDownloadEvent(book))
    }

    fun downloadBook(book: IBook, forceUseCellular: Boolean) {
        downloadUsecase.startDownload(book, forceUseCellular)
    }

    override fun onCancelDownloadClick(book: IBook) {
        downloadUsecase.stopAndRemove2(book)
    }

    override fun onBookClick(book: IBook) {
        openScreen(showcaseGraph.navigateToSeries(book))
    }

    override fun onBannerClosed() {
        // Does nothing without a banner; otherwise the close is tracked before the banner is
        // hidden.
        val communication = state.banner ?: return
        bannerAnalyticsHelper.trackClose(communication)
        hideBanner()
    }

    override fun onBuyUrlClicked(url: String) {
        // The click is tracked first, and the URL is then passed on unchanged.
        val banner = state.banner ?: return
        bannerAnalyticsHelper.trackUrlClick(banner, url)
        crmClickHandler.showMessage(url)
    }

    override fun onCommunicationCallToActionClick() {
        val communication = stateFlow.value.banner ?: return
        // A FullBanner acts through its crmActionBanner and returns early when that is null; a
        // BannerButton is its own action.
        val communicationAction = when (communication) {
            is BannerCommunication.FullBanner -> communication.crmActionBanner
            is BannerCommunication.BannerButton -> communication
        } ?: return
        // onSuccess hides the banner, onError tracks the failure and shows the error, and onFlag
        // drives isBannerActionLoading while the action runs.
        viewModelScope.launch {
            crmClickHandler.handleCrmActionItemClick(
                communication,
                communicationAction,
                isSilent = true,
                onSuccess = this@BookshelfViewModel::hideBanner,
                onError = { error ->
                    bannerAnalyticsHelper.trackActionError(communication)
                    sendEvent(Event.ShowErrorEvent(error))
                },
                onFlag = { isLoading ->
                    updateState { copy(isBannerActionLoading = isLoading) }
                }
            )
        }
    }

    private fun hideBanner() {
        // Also clears the loading flag, so no spinner is left behind on a banner that is no longer
        // shown.
        updateState { copy(banner = null, isBannerActionLoading = false) }
    }

    fun resetCrmJob() {
        crmJob = null
    }

    fun onTopicClick(topic: ShowcaseNavigation) {
        // A topic with a uuid opens its showcase directly. Without one, the showcase is first
        // resolved through openTopicShowcase, which shows loadingTopicTitle while it works. The
        // finally block clears that title even on failure or cancellation, and failures are passed
        // to onError.
        observeTopicUuidLoadingJob = viewModelScope.launchSafe(
            action = {
                try {
                    updateState { copy(loadingTopicTitle = null) }
                    val showcaseUuid = topic.params.uuid
                    if (showcaseUuid != null) {
                        openShowcase(showcaseUuid, true)
                        trackTopicClick(showcaseUuid)
                    } else {
                        openTopicShowcase(topic)
                    }
                } finally {
                    updateState { copy(loadingTopicTitle = null) }
                }
            },
            onFailure = { error -> onError(error) }
        )
    }

    private suspend fun openTopicShowcase(topic: ShowcaseNavigation) {
        updateState { copy(loadingTopicTitle = topic.title) }
        // Page 1 of the topic showcase is fetched on the IO dispatcher. Navigation and tracking
        // also run inside this context, after the fetch succeeds.
        withContext(Dispatchers.IO) {
            val showcase = getShowcaseUsecase.getTopicShowcase(topic, 1).toV2Single().await()
            openShowcase(showcase.uuid, false)
            trackTopicClick(showcase.uuid)
        }
    }

    private fun openShowcase(showcaseUuid: String, isLegacy: Boolean) {
        // Opens the section screen by uuid, with both extra arguments null.
        openScreen(showcaseGraph.navigateToSection(showcaseUuid, null, null))
    }

    private fun trackTopicClick(topicUuid: String) {
        // No event is sent when the bookshelf or its showcase navigations are missing.
        // cardPosition is set to the number of topics, and blockPosition is fixed at 0.
        val topics = state.bookshelf?.showcaseNavigations ?: return
        val uiEntityType = EvgenAnalytics.UIEntityType.Description
        evgenAnalytics.trackWidgetTapped(
            page = EvgenAnalytics.PageId.BookshelfScreen,
            blockPosition = 0,
            uiEntityType = uiEntityType,
            entityName = bookshelfUuid,
            cardPosition = topics.size,
            fromPage = EvgenAnalytics.PageId.BookshelfScreen,
            objectValue = EvgenAnalytics.PageId.ShowcaseScreen,
            objectType = EvgenAnalytics.ObjectType.Topic,
            objectId = topicUuid,
        )
    }
}
