package com.lanvivan.app.bookshelf.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import banners.BannerClickListener
import app.bookshelf.usecase.FollowBookshelfUsecase
import app.bookshelf.usecase.GetBookshelvesUsecase
import app.bookshelf.usecase.RemoveBookshelfUsecase
import childrestrictions.ChildContentRestrictionManager
import childvalidation.ChildContentValidator
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.app.views.BookActionsListener
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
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
import com.lanvivan.utils.withContentPrivacy
import com.lanvivan.utils.withPrivacy
import com.jakewharton.rxrelay2.BehaviorRelay
import coroutineutils.launchSafe
import com.lanvivan.feature.crmCommunication.api.domain.usecase.CrmClickHandler
import com.lanvivan.feature.crmCommunication.api.domain.usecase.CrmCommunicationLoader
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import usecase.DownloadUsecase
import extensions.addDisposable
import extensions.addSubscription
import extensions.doNothing
import extensions.insertedAt
import extensions.removedAt
import extensions.replaceableJob
import extensions.replacedAt
import extensions.takeIfFound
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import loading.loadingFlow
import loading.onLoadingChange
import app.book.model.Book
import models.IBook
import app.book.model.Likable
import app.book.model.Post
import app.book.model.Reportable
import models.Topic
import models.applyChange
import navigation.navigate
import post.GetPostsUsecase
import post.RemovePostUsecase
import post.SavePostUsecase
import app.usecase4.PrivacySettingsUsecase
import app.usecase3.ReceivePushesUsecase
import screen.routing.SearchGraph
import showcasenavigation.ShowcaseGraph
import showcaseparams.ShowcaseArgs
import showcaseusecases.GetShowcaseUsecase
import app.social.CreateReportUsecase
import app.social.LikeUsecase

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
    private val crmClickHandler: CrmClickHandler,
    private val bannerAnalyticsHelper: BannerAnalyticsHelper,
    private val getShowcaseUsecase: GetShowcaseUsecase,
    internal val childContentValidator: ChildContentValidator,
    private val childContentRestrictionManager: ChildContentRestrictionManager,
    private val evgenAnalytics: EvgenAnalytics,
    private val showcaseGraph: ShowcaseGraph,
    private val searchGraph: SearchGraph,
    savedStateHandle: SavedStateHandle,
) : LoadableStateViewModel<BookshelfViewModel.ViewState>(), BookActionsListener, BannerClickListener {

    companion object {
        private val DEFAULT_POSTS_ORDER = PostsOrder.CREATION_DESC
    }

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
    ) : LoadableStateViewModel.LoadableViewState {

        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, isInitialState=$isInitialState, bookshelf=$bookshelf, " +
                "posts.size=${posts.size}, hasMore=$hasMore, floatingButton=$floatingButton, " +
                "showLoaderDialog=$showLoaderDialog)"

        enum class FloatingButton {
            ADD_POST,
            FOLLOW_BOOKSHELF,
        }
    }

    sealed class Event : BaseViewModel.ViewEvent {
        class ShowDownloadEvent(val book: IBook, val episodes: List<Any>? = null) : Event()
        data object ShowBookshelfRemovedEvent : Event()
        class ShowErrorEvent(val throwable: Throwable) : Event()
        class ShowPostDeletedEvent(val position: Int, val post: Post) : Event()
    }

    internal enum class LoadState {
        BOOKSHELF,
        POSTS,
        COMPLETED,
    }

    private var isOwnBookshelf: Boolean = false
    internal val bookshelf: Bookshelf? = savedStateHandle.get<Bookshelf>("bookshelf")
    /**
     * A full bookshelf takes priority over a bare uuid; having neither throws, so the screen
     * cannot be created without an identity.
     */
    val bookshelfUuid: String = bookshelf?.uuid
        ?: savedStateHandle.get<String>("bookshelf_uuid")
        ?: error("No bookshelf or bookshelfUuid is specified for BookshelfActivity intent")
    /**
     * Loading walks BOOKSHELF, then POSTS, then COMPLETED.
     */
    internal var loadState: LoadState by LoadableStateViewModel.LoadStateDelegate(LoadState.BOOKSHELF, LoadState.COMPLETED)

    private var nextPostsPage: Int = 1

    private val postsSubject: BehaviorRelay<List<Post>> = BehaviorRelay.create()
    private val bookshelfSubject: BehaviorRelay<Bookshelf> = BehaviorRelay.create()

    private var crmJob: Job? by replaceableJob()
    private var observeTopicUuidLoadingJob: Job? by replaceableJob()

    init {
        // The bookshelf passed in the saved state is shown immediately, before the network load
        // replaces it.
        initBookshelfIfNull(bookshelf)

        observeChanges(Bookshelf::class, ChangeType.EDITED) { (editedBookshelf) ->
            if (editedBookshelf.uuid == bookshelfUuid) {
                updateBookshelf(editedBookshelf)
            }
        }

        // Posts embed books and bookshelves, so edits to either are applied to the current posts;
        // applyChange returns null when nothing matched and the list is left as is.
        for (kClass in arrayOf(IBook::class, Bookshelf::class)) {
            observeChanges(kClass, ChangeType.EDITED) { (changed) ->
                applyChange(state.posts, changed)?.let { updatePostsList(it) }
            }
        }

        observeChanges(Post::class, ChangeType.CREATED) { (createdPost) ->
            if (createdPost.bookshelf.uuid == bookshelfUuid) {
                if (state.postsOrder == PostsOrder.CREATION_DESC) {
                    updatePostsList(listOf(createdPost) + state.posts)
                } else {
                    loadPosts(PostsOrder.CREATION_DESC)
                }
            }
        }

        observeChanges(Post::class, ChangeType.REMOVED) { (removedPost) ->
            state.posts.indexOfFirst { removedPost.uuid == it.uuid }.takeIfFound()?.let { index ->
                updatePostsList(state.posts.removedAt(index))
            }
        }

        observeChanges(Post::class, ChangeType.EDITED) { (editedPost) ->
            state.posts.indexOfFirst { editedPost.uuid == it.uuid }.takeIfFound()?.let { index ->
                updatePostsList(state.posts.replacedAt(index, editedPost))
            }
        }

        listenToPostsUpdates()
        listenToBookshelfUpdates()
        fetchCommunication()
        observeChildContentRestrictions()
    }

    override fun createInitialState(): ViewState = initialViewState()

    override fun load() {
        loadPosts()
    }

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
        if (bookshelf != null && state.bookshelf == null) {
            updateBookshelf(bookshelf)
        }
    }

    private fun observeChildContentRestrictions() {
        childContentRestrictionManager.observeRestrictions()
            .onEach { restriction ->
                updateState { copy(isChildContentRestricted = restriction.isRestricted) }
            }
            .launchIn(viewModelScope)
    }

    private fun fetchCommunication() {
        crmJob = viewModelScope.launch {
            crmCommunicationLoader.loadCommunications(BookshelfConsumer.Fullscreen, listOf(bookshelfUuid))
        }
        viewModelScope.launch {
            val communication = crmCommunicationLoader.getCommunication(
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

    /**
     * Every posts update is re-emitted with the current content privacy setting, so posts always
     * pass through this stream rather than being written to state directly.
     */
    private fun listenToPostsUpdates() {
        disposables.addDisposable(
            Flowable.combineLatest(
                postsSubject.toFlowable(BackpressureStrategy.LATEST),
                privacySettingsUsecase.observeContentPrivacy(),
                BiFunction { posts: List<Post>, contentIsPrivate: Boolean ->
                    posts.map { post -> post.withContentPrivacy(contentIsPrivate) }
                }
            ).subscribeOn(Schedulers.computation())
                .subscribe(
                    { posts -> updateState { copy(posts = posts) } },
                    { error -> logTag?.let { tag -> Logger.log(Logger.Priority.ERROR, tag, null, error) } }
                )
        )
    }

    /**
     * Bookshelf updates likewise get the bookshelves privacy setting applied before reaching the
     * state.
     */
    private fun listenToBookshelfUpdates() {
        disposables.addDisposable(
            Flowable.combineLatest(
                bookshelfSubject.toFlowable(BackpressureStrategy.LATEST),
                privacySettingsUsecase.observeBookshelvesPrivacy(),
                BiFunction { bookshelf: Bookshelf, bookshelvesArePrivate: Boolean ->
                    bookshelf.withPrivacy(bookshelvesArePrivate)
                }
            ).subscribeOn(Schedulers.computation())
                .subscribe(
                    { bookshelf -> updateState { copy(bookshelf = bookshelf) } },
                    { error -> logTag?.let { tag -> Logger.log(Logger.Priority.ERROR, tag, null, error) } }
                )
        )
    }

    /**
     * Nothing is emitted into state until the privacy stream has also produced a value, because
     * combineLatest waits for both sources.
     */
    private fun updatePostsList(posts: List<Post>) = postsSubject.accept(posts)

    private fun updateBookshelf(bookshelf: Bookshelf) = bookshelfSubject.accept(bookshelf)

    fun setPostsOrder(postsOrder: PostsOrder) {
        if (state.postsOrder != postsOrder) {
            loadPosts(postsOrder)
        }
    }

    /**
     * A non-null order always restarts paging at page 1 from the POSTS stage, unless the bookshelf
     * itself is still unloaded; then the bookshelf load runs first and carries the new order into
     * state before posts are fetched.
     */
    private fun loadPosts(newPostsOrder: PostsOrder? = null) {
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
        updateStateWithNewPostsOrder(newPostsOrder)

        // A null result from the usecase is turned into a failure by requireNotNull, so the screen
        // never proceeds to posts without a bookshelf.
        loadingFlow { requireNotNull(getBookshelvesUsecase.getBookshelf(bookshelfUuid)) }
            .onLoadingChange { event -> updateState { copy(isLoading = event.isLoading) } }
            .map { loadedBookshelf ->
                isOwnBookshelf = loadedBookshelf.isMine
                updateBookshelf(loadedBookshelf)
                updateState {
                    copy(
                        isInitialState = false,
                        floatingButton = when {
                            isOwnBookshelf -> ViewState.FloatingButton.ADD_POST
                            !loadedBookshelf.isFollowing -> ViewState.FloatingButton.FOLLOW_BOOKSHELF
                            else -> null
                        }
                    )
                }
                // Switching to POSTS before calling loadPosts makes the recursive call fetch the
                // first posts page instead of reloading the bookshelf.
                loadState = LoadState.POSTS
                loadPosts()
            }
            .launchIn(viewModelScope)
    }

    private fun loadOnlyPosts(newPostsOrder: PostsOrder?) {
        updateStateWithNewPostsOrder(newPostsOrder)

        // The state is captured before the request so the new page is appended to the posts that
        // were shown when it started; posts accepted meanwhile by change observers are overwritten
        // on success.
        val currentState = state
        subscriptions.addSubscription(
            getPostsUsecase.getPosts(currentState.bookshelf!!, nextPostsPage, currentState.postsOrder)
                .doOnSuccess { nextPostsPage++ }
                .doOnError { error -> sendEvent(Event.ShowErrorEvent(error)) }
                .subscribe(
                    { posts ->
                        loadState = if (posts.hasMore) LoadState.POSTS else LoadState.COMPLETED
                        updatePostsList(currentState.posts + posts)
                        updateState { copy(isLoading = false, hasMore = posts.hasMore) }
                    },
                    { error -> updateState { copy(isLoading = false, error = error) } }
                )
        )
    }

    private fun updateStateWithNewPostsOrder(newPostsOrder: PostsOrder?) {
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
        if (bookshelf != null) {
            when (index) {
                0 -> true
                1 -> !isOwnBookshelf && !bookshelf.isFollowing
                2 -> !isOwnBookshelf && bookshelf.isFollowing
                // Items 3 and 4 are mutually exclusive push toggles, shown only for followed
                // shelves of others.
                3 -> !isOwnBookshelf && bookshelf.isFollowing && !bookshelf.isReceivingPushes
                4 -> !isOwnBookshelf && bookshelf.isFollowing && bookshelf.isReceivingPushes
                5 -> isOwnBookshelf
                6 -> isOwnBookshelf
                else -> throw IllegalArgumentException("Unknown menu item $index")
            }
        } else {
            false
        }
    }

    fun removeBookshelf() {
        // Calling this for a bookshelf that is not the user's throws instead of sending the
        // request.
        require(isOwnBookshelf) { "Unable to remove not your bookshelf" }
        updateState { copy(showLoaderDialog = true) }
        subscriptions.addSubscription(
            removeBookshelfUsecase.removeBookshelf(bookshelfUuid)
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
        invokeNotNull(state.bookshelf, "toggleFollowing(): bookshelf == null") { bookshelf ->
            subscriptions.addSubscription(
                followBookshelfUsecase.toggleFollowing(bookshelf)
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
                            notifyChanged(updatedBookshelf)
                        },
                        { error -> sendEvent(Event.ShowErrorEvent(error)) }
                    )
            )
        }
    }

    fun toggleReceivePushes() {
        invokeNotNull(state.bookshelf, "toggleReceivePushes(): bookshelf == null") { bookshelf ->
            subscriptions.addSubscription(
                receivePushesUsecase.toggleReceivePushes(bookshelf)
                    .subscribe(
                        { updatedBookshelf -> updateBookshelf(updatedBookshelf) },
                        { error -> sendEvent(Event.ShowErrorEvent(error)) }
                    )
            )
        }
    }

    fun onSearchClicked() {
        val bookshelf = state.bookshelf ?: return
        val showcaseSearchParams = SearchParams(mode = SearchMode.AddToBookshelf(bookshelf))
        navigate(searchGraph.search(false, showcaseSearchParams))
    }

    override fun onPostAddToCollectionClicked(book: IBook) {
        // Posts are matched by the uuid of their book, so with several posts of one book only the
        // first is updated.
        val postIndex = state.posts.indexOfFirst { book.uuid == it.book?.uuid }.takeIfFound()
        invokeNotNull(postIndex, "onAddBookClick(): post not found") { index ->
            subscriptions.addSubscription(
                addToLibraryUsecase.addToLibrary(book = book, sourceName = bookshelfUuid)
                    .doOnError { error -> sendEvent(Event.ShowErrorEvent(error)) }
                    .subscribe(
                        { addedBook ->
                            val posts = state.posts
                            val newPosts = if (index != -1) {
                                posts.mapIndexed { itemIdx, item ->
                                    if (itemIdx == index) item.copy(book = addedBook) else item
                                }
                            } else {
                                posts
                            }
                            updatePostsList(newPosts)
                            notifyChanged(addedBook)
                        },
                        {
                            val posts = state.posts
                            val newPosts = if (index != -1) {
                                posts.mapIndexed { itemIdx, item ->
                                    if (itemIdx == index) item.copy(book = book) else item
                                }
                            } else {
                                posts
                            }
                            updatePostsList(newPosts)
                            // On failure the post is restored with the original book, and only
                            // serials are broadcast as changed.
                            if ((book as? Book)?.type == "serial") {
                                notifyChanged(book)
                            }
                        }
                    )
            )
        }
    }

    fun onDeletePostClicked(post: Post) {
        val postIndex = state.posts.indexOf(post).takeIfFound()
        invokeNotNull(postIndex, "deletePost(): post not found") { index ->
            updatePostsList(state.posts - post)
            subscriptions.addSubscription(
                removePostUsecase.removePost(post.uuid)
                    .doOnError { error -> sendEvent(Event.ShowErrorEvent(error)) }
                    .subscribe(
                        {
                            // The index is sent so the post can be restored at the same position
                            // through restorePost.
                            sendEvent(Event.ShowPostDeletedEvent(index, post))
                            notifyRemoved(post)
                        },
                        { updatePostsList(state.posts.insertedAt(index, post)) }
                    )
            )
        }
    }

    fun restorePost(indexOfPost: Int, post: Post) {
        // The post is shown again before saving; on success it is replaced by the saved copy at
        // that index, on failure removed again.
        updatePostsList(state.posts.insertedAt(indexOfPost, post))
        savePostUsecase.savePost(post.bookshelf, post.book, post.annotation)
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
        disposables.addDisposable(
            likeUsecase.get().toggleLike(likable)
                .map { it as Post }
                .subscribe(
                    { post ->
                        updatePostsList(applyChange(state.posts, post) ?: state.posts)
                        notifyChanged(post)
                    },
                    { error -> sendEvent(Event.ShowErrorEvent(error)) }
                )
        )
    }

    override fun onReportClick(reportable: Reportable) {
        disposables.addDisposable(
            createReportUsecase.get().report(reportable).onErrorComplete().subscribe()
        )
    }

    override fun onDownloadClick(book: IBook) {
        // Serials need their episode list before the download choice is shown; other books open
        // the download choice directly.
        if ((book as? Book)?.type == "serial") {
            val serial = book as Book
            getSerialEpisodesUsecase.getEpisodes(serial.uuid, serial.language)
                .subscribe(
                    { episodes -> sendEvent(Event.ShowDownloadEvent(book, episodes)) },
                    { logError(logTag) { "Error getting episodes for book = ${book.uuid}" } }
                )
            return
        }
        sendEvent(Event.ShowDownloadEvent(book))
    }

    fun downloadBook(book: IBook, forceUseCellular: Boolean) {
        downloadUsecase.download(book, forceUseCellular)
    }

    override fun onCancelDownloadClick(book: IBook) {
        downloadUsecase.cancelDownload(book)
    }

    override fun onBookClick(book: IBook) {
        navigate(showcaseGraph.book(book))
    }

    override fun onBannerClosed() {
        val communication = state.banner ?: return
        bannerAnalyticsHelper.trackClose(communication)
        hideBanner()
    }

    override fun onBuyUrlClicked(url: String) {
        val banner = state.banner ?: return
        bannerAnalyticsHelper.trackUrlClick(banner, url)
        crmClickHandler.openUrl(url)
    }

    override fun onCommunicationCallToActionClick() {
        // A full banner without an action has nothing to handle, so the click is ignored.
        val communication = stateFlow.value.banner ?: return
        val communicationAction = when (communication) {
            is BannerCommunication.FullBanner -> communication.action
            is BannerCommunication.BannerButton -> communication
        } ?: return
        viewModelScope.launch {
            crmClickHandler.handleClick(
                communication,
                communicationAction,
                forceNoButton = true,
                onCloseCallback = this@BookshelfViewModel::hideBanner,
                onErrorCallback = { error ->
                    bannerAnalyticsHelper.trackActionError(communication)
                    sendEvent(Event.ShowErrorEvent(error))
                },
                setLoadingStateCallback = { isLoading ->
                    updateState { copy(isBannerActionLoading = isLoading) }
                }
            )
        }
    }

    private fun hideBanner() {
        updateState { copy(banner = null, isBannerActionLoading = false) }
    }

    fun resetCrmJob() {
        crmJob = null
    }

    fun onTopicClick(topic: Topic) {
        observeTopicUuidLoadingJob = viewModelScope.launchSafe(
            block = {
                try {
                    // The loading title is cleared first and again in finally, so a title from an
                    // earlier click never stays visible after this one ends or fails.
                    updateState { copy(loadingTopicTitle = null) }
                    val showcaseUuid = topic.legacyShowcase.uuid
                    // Topics with a legacy showcase uuid open it directly; others fetch their
                    // showcase first while showing the topic title as loading.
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
            onError = { error -> handleError(error) }
        )
    }

    private suspend fun openTopicShowcase(topic: Topic) {
        updateState { copy(loadingTopicTitle = topic.title) }
        withContext(Dispatchers.IO) {
            // The first page of the topic showcase is fetched only to obtain its uuid for
            // navigation.
            val showcase = RxJavaInterop.toV2Single(getShowcaseUsecase.getShowcase(topic, 1)).await()
            openShowcase(showcase.uuid, false)
            trackTopicClick(showcase.uuid)
        }
    }

    private fun openShowcase(showcaseUuid: String, isLegacy: Boolean) {
        navigate(showcaseGraph.showcase(ShowcaseArgs(showcaseUuid, isLegacy, null)))
    }

    private fun trackTopicClick(topicUuid: String) {
        // Tracking is skipped when no bookshelf or topic list is known, since the event needs the
        // topic count.
        val topics = state.bookshelf?.topics ?: return
        val uiEntityType = EvgenAnalytics.UIEntityType.Description
        evgenAnalytics.objectNavigated(
            pageId = EvgenAnalytics.PageId.BookshelfScreen,
            objectType = EvgenAnalytics.ObjectType.Bookshelf,
            objectId = bookshelfUuid,
            attributes = emptyMap(),
            uiEntityType = uiEntityType,
            uiEntityValue = uiEntityType.eventValue,
            uiEntityCount = topics.size,
            fromPageId = EvgenAnalytics.PageId.BookshelfScreen,
            toPageId = EvgenAnalytics.PageId.ShowcaseScreen,
            toObjectType = EvgenAnalytics.ObjectType.Topic,
            toObjectId = topicUuid,
        )
    }
}
