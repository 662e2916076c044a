/*
 * Shows one bookshelf as a paged list of posts. BookshelfViewModel supplies whole view states and
 * one-off events. renderState pushes each state into BookshelfAdapter, the toolbar, the floating
 * button and a loading dialog. handleEvent turns events into messages, snackbars, dialogs or
 * closing the screen. The adapter is built in onCreate with this activity and the view model as
 * its listeners, so card taps, likes, reports and order changes come back here and go on to the
 * view model or to other screens. Menu visibility comes from the view model as a boolean array
 * read by fixed index. IntentBuilder packs the bookshelf uuid and/or the bookshelf itself as
 * extras.
 */
package com.lanvivan.app.bookshelf.overview

import entities.Author
import entities.Commentable
import entities.Likable
import entities.Navigation
import entities.OpenableInBook
import entities.Post
import entities.Reportable
import app.book.model.Resource2 as Resource

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.fragment.app.Fragment

import alerts.ConfirmationDialog
import analytics.AnalyticsTracker
import databinding.ActivityTransparentToolbarRecyclerLoaderBinding
import databinding.LayoutEmptyScreenBinding
import decorations.withItemSpacing
import diagnostics.reportUnexpectedBranch
import headers.PostsOrderHeader
import links.UrlOpener
import listsheet.ListBottomSheet
import messages.showMessage
import messages.showSnackbar
import messages.showToast
import ui.loading.LoadingDialog
import com.lanvivan.utils.sharing.ShareManager
import sharing.Shareable

import com.lanvivan.app.CreatePostActivity
import com.lanvivan.app.PostActivity
import com.lanvivan.app.author.AuthorActivity
import com.lanvivan.app.bookshelf.create.CreateBookshelfActivity
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.views.CardFooterView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.FollowersCountBinder
import com.lanvivan.app.views.PostActionsView
import com.lanvivan.app.views.PostCardView
import com.lanvivan.app.views.PostsOrderView
import com.lanvivan.architecture.activity.BaseIntentBuilder
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.bottomsheet.showBottomSheet
import com.lanvivan.core.ui.utils.ResourceActionsMenu
import com.lanvivan.core.ui.utils.applyInsetsMargin
import com.lanvivan.core.ui.utils.applyInsetsPadding
import com.lanvivan.core.ui.utils.bottomInsets
import com.lanvivan.core.ui.utils.bottomInsetsPlus
import com.lanvivan.core.ui.utils.dimen
import com.lanvivan.core.ui.utils.dimenPx
import com.lanvivan.core.ui.utils.doOnApplyWindowInsets
import com.lanvivan.core.ui.utils.setGone
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.systemBarsInsets
import com.lanvivan.core.ui.utils.topInsets
import com.lanvivan.utils.ToolbarManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * In onCreate this activity is passed to BookshelfAdapter as several of its listener arguments, so
 * interactions with the cards in the list arrive at the listener overrides below.
 */
@AndroidEntryPoint
class BookshelfActivity :
    BaseBindingActivity<BookshelfViewModel.ViewState, BookshelfViewModel.Event>(),
    CardHeaderView.Listener,
    CardFooterView.Listener,
    PostCardView.Listener,
    PostActionsView.Listener {
    /**
     * Binding for the shared transparent-toolbar recycler layout; bindViewState adds and removes
     * an overlay on its root at runtime.
     */
    private val binding: ActivityTransparentToolbarRecyclerLoaderBinding by viewBindingDelegate(
        ActivityTransparentToolbarRecyclerLoaderBinding::inflate
    )
    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes;
     * getViewModelOrNull hands the same instance to the base class.
     */
    private val viewModel: BookshelfViewModel by viewModels()

    /**
     * Filled by Hilt during super.onCreate, so it must not be used before that call returns.
     */
    @Inject
    lateinit var shareManager: ShareManager

    /**
     * Injected by Hilt in the same way as shareManager.
     */
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Assigned in onCreate; renderState and onPrepareOptionsMenu use it, so it must be set before
     * either of them runs.
     */
    private lateinit var toolbarManager: ToolbarManager

    /**
     * Created in onCreate before applyWindowInsets, because the insets callback calls
     * adapter.setWindowInsets.
     */
    private lateinit var adapter: BookshelfAdapter
    /**
     * Non-null only while a processing state is shown; a Close event dismisses it before
     * finishing.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Two menu resources handed out through getMenuResIds.
     */
    private val menuResIds = intArrayOf(2131755024, 2131755011)

    override fun getViewModelOrNull(): BookshelfViewModel = viewModel

    /**
     * Rebuilds the access-denied overlay. Any overlay left by an earlier call is found by the
     * emptyContainer id and removed first, so calling this on every render never stacks copies. A
     * new overlay is added only while access is denied, and the toolbar is hidden during that
     * time. Both buttons just close the screen.
     */
    private fun bindViewState(viewState: BookshelfViewModel.ViewState) = with(binding) {
        toolbarLayout.root.isGone = viewState.isAccessDenied
        root.findViewById<View>(com.lanvivan.R.id.emptyContainer)?.let {
            root.removeView(it)
        }
        if (viewState.isAccessDenied) {
            // Full-screen overlay that swallows all touches so the content beneath stays unreachable
            val emptyContainer = LayoutEmptyScreenBinding.inflate(layoutInflater).apply {
                root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                root.elevation = 0f
                title.text = getString(2132017588)
                description.text = getString(2132017587)
                primaryButton.setOnClickListener { finish() }
                secondaryButton.setOnClickListener { finish() }
                root.setOnTouchListener { _, _ -> true }
            }.root
            root.addView(emptyContainer)
        }
    }

    /**
     * Does nothing while followers are hidden. Otherwise it opens the followers list of this
     * bookshelf, and the bookshelf uuid serves as both the list's resource id and the resource
     * uuid.
     */
    private fun onFollowersCountClick() {
        if (currentViewState.isFollowersHidden) return
        UsersListActivity.IntentBuilder(this)
            .setListParams(
                UserRepository.ListParams(
                    UserRepository.ListKind.BOOKSHELF_FOLLOWERS,
                    resourceId = viewModel.bookshelfUuid
                )
            )
            .setResourceUuid(viewModel.bookshelfUuid)
            .start()
    }

    /**
     * Opens a bottom sheet listing every PostsOrder value. Each row is bound with the order that
     * was current when the sheet opened and with its index. Picking a row sends that order to the
     * view model, and its next state re-renders the list.
     */
    private fun onPostsOrderClick(postsOrder: PostsOrder) {
        ListBottomSheet.builder(this)
            .header(PostsOrderHeader)
            .items(PostsOrder.values().toList())
            .titleTextSize(dimen(2131167073))
            .subtitleTextSize(dimen(2131167076))
            .viewCreator { group -> createOrderView(group) }
            .itemSelectedListener { item -> onOrderSelected(item) }
            .viewBinder { view, item, index -> bindOrderItem(postsOrder, view, item, index) }
            .showCloseImage(true)
            .cornerRounded(true)
            .showBottomSheet()
    }

    private fun createOrderView(group: ViewGroup): PostsOrderView {
        return PostsOrderView(this@BookshelfActivity)
    }

    private fun onOrderSelected(order: PostsOrder) {
        viewModel.setPostsOrder(order)
    }

    private fun bindOrderItem(order: PostsOrder, view: PostsOrderView, item: PostsOrder, itemPosition: Int) {
        view.bind(order, itemPosition)
    }

    /**
     * menuItems must have an entry at itemIndex; a shorter array makes this throw an
     * ArrayIndexOutOfBoundsException.
     */
    private fun setMenuItemVisible(
        id: Int,
        menu: Menu,
        menuItems: BooleanArray,
        itemIndex: Int
    ) {
        menu.findItem(id).isVisible = menuItems[itemIndex]
    }

    /**
     * Opens the list of readers for one post in this bookshelf, keyed by the post uuid.
     */
    private fun onUsersAddedPostCountClick(post: Post) {
        UsersListActivity.IntentBuilder(this).setListParams(
            UserRepository.ListParams(
                UserRepository.ListKind.BOOKSHELF_POST_READERS,
                resourceId = post.uuid
            )
        )
            .setResourceUuid(post.uuid)
            .start()
    }

    private fun openPost(post: Post, focusOnInput: Boolean = false) {
        // Posts whose content is not available are not opened
        if (post.accessInfo()?.isAvailable() == false) return
        // A post with no access info still gets here, because only an explicit false from
        // isAvailable returns early.
        PostActivity.IntentBuilder(this)
            .setPost(post)
            .setFocusOnInput(focusOnInput)
            .start()
    }

    /**
     * Acts on the floating button kind in the current state, which is the same value renderState
     * used for the label. The click is tracked before the view model is called.
     */
    private fun onFloatingButtonClick() {
        when (currentViewState.floatingButton) {
            BookshelfViewModel.ViewState.FloatingButton.ADD_POST -> {
                trackAddPostClick()
                viewModel.onAddPostClick()
            }

            BookshelfViewModel.ViewState.FloatingButton.FOLLOW_BOOKSHELF -> {
                trackFollowButtonClick()
                viewModel.toggleFollowing()
            }

            else -> reportUnexpectedBranch()
        }
    }

    /**
     * Registers an insets callback. The toolbar gets top padding, the list gets a bottom margin,
     * and the round button gets a bottom margin plus an extra dimension. The adapter receives the
     * full insets.
     */
    private fun applyWindowInsets() = binding.root.doOnApplyWindowInsets { insets ->
        val cutouts = insets.systemBarsInsets()
        binding.toolbarLayout.root.applyInsetsPadding(cutouts.topInsets())
        binding.recyclerView.applyInsetsMargin(cutouts.bottomInsets())
        binding.roundButton.applyInsetsMargin(cutouts.bottomInsetsPlus(dimenPx(2131167707)))
        adapter.setWindowInsets(insets)
    }

    /**
     * Handles one-off events; renderState, by contrast, redraws from the whole state.
     */
    override fun handleEvent(event: BookshelfViewModel.Event) {
        when (event) {
            is BookshelfViewModel.Event.ShowMessage -> showMessage(event.message)
            is BookshelfViewModel.Event.Close -> {
                // Dismissed first so that no dialog stays attached to a finishing activity.
                loadingDialog?.dismiss()
                finish()
            }

            is BookshelfViewModel.Event.PostAdded -> {
                // When the snackbar completes, it calls onPostShared with this same event.
                binding.coordinatorLayout.showSnackbar(
                    2132021431,
                    2132021984,
                    onComplete = { onPostShared(event) }
                )
            }

            is BookshelfViewModel.Event.ShowDialog -> {
                // The answer comes back together with the dialog type through onDialogResult, so
                // the view model can tell which confirmation was answered.
                ConfirmationDialog.show(
                    this,
                    event.dialogType,
                    event.dialogArgument
                ) { onDialogResult(event, it) }
            }
        }
    }

    private fun onDialogResult(event: BookshelfViewModel.Event.ShowDialog, positiveResult: Boolean) {
        viewModel.onDialogResult(event.dialogType, positiveResult)
    }

    /**
     * Called only from the PostAdded snackbar, so the cast below holds. It records the post action
     * and then asks the view model to share the post with the event's message.
     */
    private fun onPostShared(event: BookshelfViewModel.Event) {
        event as BookshelfViewModel.Event.PostAdded
        trackPostAction("shelf_post", event.post.uuid)
        viewModel.sharePost(event.message, event.post)
    }

    /**
     * Draws one full state. Apart from loadingDialog, nothing is kept between calls, so each call
     * sets every adapter part, the menu and the button from scratch.
     */
    override fun renderState(viewState: BookshelfViewModel.ViewState) {
        with(viewState) {
            bindViewState(this)
            toolbarManager.setTitle(bookshelf?.title)
            // Error mode is used only when there is no bookshelf to show; an error while a
            // bookshelf is already loaded leaves the toolbar in its normal mode.
            toolbarManager.setErrorMode(bookshelf == null && error != null)
            // Makes onPrepareOptionsMenu run again so menu visibility follows the new state.
            invalidateOptionsMenu()
            adapter.setBookshelf(bookshelf)
            adapter.setHeaderState(headerState)
            adapter.setPosts(posts)
            adapter.setPostsOrder(postsOrder)
            // Example: with no posts, hasMore false and isLoading false, the empty view is shown;
            // if loading is still going on or more pages may come, it stays hidden.
            adapter.setShowEmptyView(posts.isEmpty() && !hasMore && !isLoading)
            adapter.setFooterState(footerState)
            binding.recyclerView.setLoadingState(
                isLoading,
                error,
                hasMore,
            )
            // With no floating button the null branch below does nothing, since hiding the button
            // is already handled here.
            binding.roundButton.setVisible(floatingButton != null)
            when (floatingButton) {
                BookshelfViewModel.ViewState.FloatingButton.ADD_POST -> binding.roundButton.setText(
                    2132017566
                )

                BookshelfViewModel.ViewState.FloatingButton.FOLLOW_BOOKSHELF -> binding.roundButton.setText(
                    2132018988
                )

                null -> Unit

                else -> reportUnexpectedBranch()
            }
            // While isProcessing is true, the dialog already shown is reused, and a new
            // LoadingDialog is created and shown only if none exists. When isProcessing is false,
            // the old dialog is dismissed and the field becomes null.
            var dialog: LoadingDialog? = null
            if (isProcessing) {
                dialog = loadingDialog ?: LoadingDialog(this@BookshelfActivity).also { it.show() }
            } else {
                loadingDialog?.dismiss()
            }
            loadingDialog = dialog
        }
    }

    override fun getMenuResIds(): IntArray = menuResIds

    /**
     * Order matters here. The toolbar manager, button and adapter are set up before
     * applyWindowInsets, whose callback uses the adapter. The final bindViewState draws the
     * overlay from currentViewState straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarManager = ToolbarManager.create(toolbar, binding.recyclerView)
        with(binding.roundButton) {
            // Stays hidden until renderState shows it for a non-null floating button.
            setGone()
            setOnClickListener { onFloatingButtonClick() }
        }

        // The view model fills two listener roles and this activity four; the post-tap lambda
        // given here calls openPost directly.
        adapter = BookshelfAdapter(
            this@BookshelfActivity,
            this@BookshelfActivity,
            this@BookshelfActivity,
            viewModel,
            viewModel,
            FollowersCountBinder.Listener(::onFollowersCountClick),
            ::onPostsOrderClick,
            this@BookshelfActivity,
            { post -> openPost(post) },
            ::onUsersAddedPostCountClick,
        )

        // Paging list: reaching its end calls viewModel.load, and setLoadingState in renderState
        // drives the loader view.
        binding.recyclerView.withVerticalLayout()
            .withAdapter(adapter)
            .withLoaderView(binding.loaderView)
            .withPaging()
            .onLoadMore(viewModel::load)
            .withItemSpacing(dimen(2131167834))
            .setup()

        applyWindowInsets()
        bindViewState(currentViewState)
    }

    /**
     * Reads seven flags by position: 0 share, 1 follow, 2 unfollow, 3 move to, 4 move from, 5
     * edit, 6 report. The array from getMenuItemsVisibility must keep this order and have at least
     * seven entries.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuItems = viewModel.getMenuItemsVisibility()
        val priority = Logger.Priority.VERBOSE
        // The message string is built only when verbose priority passes the logger's minimum.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "BookshelfActivity", "onPrepareOptionsMenu(): ${menuItems.contentToString()}", null)
        }
        setMenuItemVisible(com.lanvivan.R.id.menu_item_share, menu, menuItems, 0)
        setMenuItemVisible(com.lanvivan.R.id.menu_item_follow, menu, menuItems, 1)
        setMenuItemVisible(com.lanvivan.R.id.menu_item_unfollow, menu, menuItems, 2)
        setMenuItemVisible(com.lanvivan.R.id.menu_item_posts_move_to, menu, menuItems, 3)
        setMenuItemVisible(com.lanvivan.R.id.menu_item_posts_move_from, menu, menuItems, 4)
        setMenuItemVisible(com.lanvivan.R.id.menu_item_edit, menu, menuItems, 5)
        setMenuItemVisible(com.lanvivan.R.id.menu_item_report, menu, menuItems, 6)

        toolbarManager.refreshMenu()

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Both move items call the same movePosts, and both follow items call the same
     * toggleFollowing; only the tracked event differs. Every id, handled or not, still falls
     * through to super, and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.lanvivan.R.id.menu_item_posts_move_from -> {
                trackMovePostsFromClick()
                viewModel.movePosts()
            }

            com.lanvivan.R.id.menu_item_posts_move_to -> {
                trackMovePostsToClick()
                viewModel.movePosts()
            }

            com.lanvivan.R.id.menu_item_follow -> {
                trackFollowClick()
                viewModel.toggleFollowing()
            }

            com.lanvivan.R.id.menu_item_unfollow -> {
                trackUnfollowClick()
                viewModel.toggleFollowing()
            }

            com.lanvivan.R.id.menu_item_edit -> {
                trackEditClick()
                // The bookshelf from the current state is passed in, which may be null.
                CreateBookshelfActivity
                    .IntentBuilder(this)
                    .setMode(CreateBookshelfActivity.Mode.EDIT)
                    .setBookshelf(currentViewState.bookshelf)
                    .start()
            }

            com.lanvivan.R.id.menu_item_report -> {
                trackReportClick()
                viewModel.reportBookshelf()
            }

            com.lanvivan.R.id.menu_item_share -> {
                shareManager.share(
                    this@BookshelfActivity,
                    currentViewState.bookshelf!!,
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on each resume, so coming back from a child screen counts as another view.
        trackScreenShown(viewModel.bookshelfUuid)
    }

    override fun onPause() {
        // The view model is told about the pause before super.onPause runs.
        viewModel.onScreenPaused()
        super.onPause()
    }

    override fun onNavigation(navigation: Navigation) {
        trackNavigation("topic", navigation.title)
        viewModel.openNavigation(navigation)
    }

    override fun onOpenUrl(url: String) {
        UrlOpener.open(this, url)
    }

    override fun onOpenInBook(openableInBook: OpenableInBook) {
        throw NotImplementedError("onOpenInBook(): $openableInBook")
    }

    override fun onReport(reportable: Reportable) {
        // The toast appears at once, before the view model handles the report.
        showToast(2132021638)
        viewModel.report(reportable)
    }

    override fun onLike(likable: Likable) {
        viewModel.toggleLike(likable)
    }

    override fun openUser(user: UserProfile) {
        UserActivity.IntentBuilder(this)
            .setUser(user)
            .start()
    }

    override fun openAuthor(author: Author) {
        AuthorActivity
            .IntentBuilder(this)
            .setAuthorUuid(author.uuid)
            .start()
    }

    override fun openCreator(creator: UserProfile) {
        openUser(creator)
    }

    override fun openResource(resource: Resource) {
        // The resource is treated as a Post, and the view model decides what selecting it does.
        viewModel.onPostSelected(resource as Post)
    }

    override fun onEditPost(resource: Resource) {
        CreatePostActivity.IntentBuilder(this)
            .setMode(CreatePostActivity.Mode.EDIT)
            .setPost(resource as Post)
            .start()
    }

    /**
     * The cast inside the list params smart-casts likable to Post, which lets setResourceUuid read
     * likable.uuid directly.
     */
    override fun onPostLikersClick(likable: Likable) {
        UsersListActivity.IntentBuilder(this)
            .setListParams(
                UserRepository.ListParams(
                    UserRepository.ListKind.BOOKSHELF_POST_LIKERS,
                    resourceId = (likable as Post).uuid
                )
            )
            .setResourceUuid(likable.uuid)
            .start()
    }

    override fun onCommentClick(commentable: Commentable) {
        // Opens the post without focusing the comment input.
        openPost(commentable as Post, false)
    }

    override fun onCommentClickReply(commentable: Commentable) {
        // Opens the post with the comment input focused, for writing a reply.
        openPost(commentable as Post, true)
    }

    override fun onResourceAction(resource: Resource) {
        ResourceActionsMenu.show(this, resource)
    }

    override fun onShare(shareable: Shareable) {
        shareManager.share(this, shareable)
    }

    /**
     * Read straight from the view model for code that holds this activity.
     */
    fun getBookshelfUuid(): String = viewModel.bookshelfUuid

    /**
     * Either field may be set. hasData is true when the uuid is non-empty or a bookshelf is given;
     * for example, setBookshelfUuid(null) with no bookshelf gives false.
     */
    class IntentBuilder : BaseIntentBuilder {

        private var bookshelfUuid: String? = null
        private var bookshelf: Bookshelf? = null

        constructor(context: Context) : super(context)
        constructor(fragment: Fragment) : super(fragment)

        /**
         * Both extras are always put, with null when a field is unset.
         */
        override fun buildIntent(): Intent = Intent(context, BookshelfActivity::class.java)
            .putExtra(EXTRA_BOOKSHELF_UUID, bookshelfUuid)
            .putExtra(EXTRA_BOOKSHELF, bookshelf)

        override fun hasData(): Boolean = !bookshelfUuid.isNullOrEmpty() || bookshelf != null

        /**
         * Returns this builder for chaining.
         */
        fun setBookshelfUuid(bookshelfUuid: String?): IntentBuilder = this.also {
            it.bookshelfUuid = bookshelfUuid
        }

        /**
         * Returns this builder for chaining; null clears an earlier bookshelf.
         */
        fun setBookshelf(bookshelf: Bookshelf?): IntentBuilder = this.also {
            it.bookshelf = bookshelf
        }

    }

    /**
     * Extra keys written by buildIntent.
     */
    companion object {
        private const val EXTRA_BOOKSHELF_UUID = "bookshelf_uuid"
        private const val EXTRA_BOOKSHELF = "bookshelf"
    }

}
