/*
 * Renders BookshelfViewModel's state in renderState, which fills the toolbar, the posts adapter,
 * the round button, the menu and the loading dialog on each new state. handleEvent turns the view
 * model's one-off events into dialogs, a snackbar or going back, while navigation events come
 * separately through the view model's event bus. The fragment passes itself to the adapter as its
 * card and book listeners, so taps on posts come back here; each one either calls the view model
 * or starts another activity. The adapter and loadingDialog live with the view: they are created
 * in onViewCreated or on demand, and the dialog is dropped in onDestroyView.
 */
package com.lanvivan.app.bookshelf.overview

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import app.book.model.Author
import app.book.model.Book
import app.book.model.Commentable
import app.book.model.Likable
import app.book.model.OpenableInBook
import app.book.model.Post
import app.book.model.Reportable
import app.browser.BrowserOpener
import app.collectors.eventChannel
import app.download4.DownloadBookDialog
import app.endpoints.UrlBuilder
import app.navigation5.NavigationEvent
import app.sharing.ShareDialogLauncher
import com.google.android.material.snackbar.Snackbar
import com.lanvivan.R
import com.lanvivan.app.CreatePostActivity
import com.lanvivan.app.PostActivity
import com.lanvivan.app.adapters.BookshelfPostsAdapter
import com.lanvivan.app.bookshelf.create.CreateBookshelfActivity
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.views.AnnotationView
import com.lanvivan.app.views.BookItemListener
import com.lanvivan.app.views.BookshelfCountersView
import com.lanvivan.app.views.BookshelfHeaderView
import com.lanvivan.app.views.CardFooterView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.showPostsOrderSheet
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.ClipboardUtils
import com.lanvivan.core.ui.utils.getDimensionPixelOffset2
import com.lanvivan.core.ui.utils.setVisible
import crm.banner.CrmBannerActions
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityTransparentToolbarRecyclerLoaderBinding
import errors.ErrorReporter
import graphs.AuthorGraph
import graphs.BookshelfGraph
import model.Resource
import platform.bundleOfPairs
import sharing.Identifiable
import ui.loading.LoadingDialog

/**
 * The screen of one bookshelf. BookshelfScreenFactory opens it with the shelf's uuid or the shelf
 * itself; both arguments reach BookshelfViewModel's saved state. It lists the shelf's header,
 * counters, annotation, banner and posts, offers the shelf's menu (share, follow, pushes, edit,
 * delete) and a round button (add a book to one's own shelf, or follow another's). The analytics
 * helpers read [bookshelfUuid], and the members injector sets the four fields.
 */
@AndroidEntryPoint
class BookshelfFragment :
    HiltInjectedFragment<BookshelfViewModel, BookshelfViewModel.ViewState, BookshelfViewModel.Event>(),
    BookshelfHeaderView.OnHostClickListener,
    CardHeaderView.CardHeaderCallbacks,
    CardFooterView.CardFooterListener,
    BookItemListener {

    /**
     * Used by onAuthorClick. As a lateinit, it throws if it is read before injection.
     */
    lateinit var authorGraph: AuthorGraph

    lateinit var bookshelfGraph: BookshelfGraph

    /**
     * Shows the share dialog for the shelf from the menu and for posts from their cards.
     */
    lateinit var shareManager: ShareDialogLauncher

    lateinit var bookGraph: UrlBuilder

    /**
     * Created lazily on first access and scoped to this fragment, so it outlives the view across
     * onDestroyView.
     */
    override val viewModel: BookshelfViewModel by viewModels()

    private val binding by viewBinding { ActivityTransparentToolbarRecyclerLoaderBinding.inflate(it) }

    /**
     * Assigned in onViewCreated; renderState and the insets listener both read it, so neither may
     * run before that.
     */
    private lateinit var adapter: BookshelfPostsAdapter

    /**
     * Created only when a state first asks for the loader dialog, then reused for later shows and
     * hides.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * The menu items in the order of the array that BookshelfViewModel.getMenuItemsVisibility gives.
     */
    private val menuItemIds = intArrayOf(
        R.id.menu_item_share,
        R.id.menu_item_follow,
        R.id.menu_item_unfollow,
        R.id.la440_menu_item_push_on,
        R.id.la440_menu_item_push_off,
        R.id.menu_item_edit,
        R.id.la440_menu_item_remove,
    )

    /**
     * The uuid argument, or the uuid of the shelf argument when only the shelf was given.
     */
    val bookshelfUuid: String?
        get() = arguments?.getString("bookshelf_uuid")
            ?: (arguments?.getSerializable("bookshelf") as? Bookshelf)?.uuid

    /**
     * super runs first, then the menu is inflated; renderState looks items up by id and would find
     * none without the inflated menu.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) {
            inflateMenu(R.menu.la440_menu_bookshelf)
            // The listener's return value tells the toolbar whether the click was handled; see
            // onMenuItemClick.
            setOnMenuItemClickListener(::onMenuItemClick)
        }
        // The click reads the view model's state at tap time, not the last rendered one.
        binding.roundButton.setOnClickListener { onRoundButtonClick() }
        // The fragment itself fills the first four listener slots. The banner actions, counters,
        // order chip, annotation links and post taps are routed to the view model or to local
        // screens.
        adapter = BookshelfPostsAdapter(
            this,
            this,
            this,
            this,
            CrmBannerActions.create(
                onBannerClick = viewModel::onCommunicationCallToActionClick,
                onBottomDescriptionClick = viewModel::onBuyUrlClicked,
                onCloseButtonClick = viewModel::onBannerClosed,
            ),
            object : BookshelfCountersView.Listener {
                // The counters' single action always opens the shelf's followers.
                override fun onAction() = openFollowers()
            },
            ::onPostsOrderClick,
            AnnotationView.Callbacks.createDefaults(
                onUrlClickListener = { BrowserOpener.openUrl(requireContext(), it) },
                onTopicClickListener = { viewModel.onTopicClick(it) },
            ),
            { post -> openPost(post, false) },
            ::openPostReaders,
        )
        // The recycler gets its layout, adapter, loader view and paging action in one chain. The
        // final loadMore() is called here, not waited for.
        binding.recyclerView
            .setLinearLayout()
            .setLoadableAdapter(adapter)
            .setLoaderView(binding.loaderView)
            .addSpacingDecoration()
            .setLoadMoreAction(viewModel::loadMore)
            .loadMore()
        // The view model opens the book, showcase and search screens through its event bus.
        eventChannel(viewModel.eventBus) { event ->
            (event as? NavigationEvent)?.let(::handleNavigationEvent) != null
        }
        // The header under the transparent toolbar takes the system bar insets itself.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            adapter.windowInsets = insets
            // The insets are returned unconsumed, so other views still receive them.
            insets
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs on every resume, including a return from a screen opened here.
        logShelfOpen(null)
    }

    /**
     * The dialog is hidden before the view goes away. It is then set to null so the next view
     * creates its own dialog.
     */
    override fun onDestroyView() {
        loadingDialog?.hide()
        loadingDialog = null
        super.onDestroyView()
    }

    /**
     * Applies the whole state on each call; a shelf not yet loaded gives a null title and a null
     * shelf in the adapter.
     */
    override fun renderState(state: BookshelfViewModel.ViewState) {
        binding.toolbar.title = state.bookshelf?.title
        adapter.bookshelf = state.bookshelf
        adapter.bannerCommunication = state.banner
        adapter.currentLoadingTopic = state.loadingTopicTitle
        adapter.postsOrder = state.postsOrder
        // The empty row appears only once paging has ended with no posts and no load in flight.
        adapter.showBookshelfEmpty = state.posts.isEmpty() && !state.hasMore && !state.isLoading
        // Posts are submitted after the adapter's other fields so the new list renders with the
        // current header, banner and order.
        adapter.submitItems(state.posts)
        binding.recyclerView.updateState(state.isLoading, state.error, state.hasMore)
        // A null floatingButton hides the button, and the when below then leaves its text alone.
        binding.roundButton.setVisible(state.floatingButton != null)
        when (state.floatingButton) {
            BookshelfViewModel.ViewState.FloatingButton.ADD_POST -> binding.roundButton.setText(R.string.la440_bookshelf_add_book)
            BookshelfViewModel.ViewState.FloatingButton.FOLLOW_BOOKSHELF -> binding.roundButton.setText(R.string.la440_bookshelf_follow)
            null -> Unit
        }
        // Read by position: entry i decides menuItemIds[i], so the array must have at least as
        // many entries as there are ids.
        val visibility = viewModel.getMenuItemsVisibility(state)
        menuItemIds.forEachIndexed { index, id -> binding.toolbar.menu.findItem(id).isVisible = visibility[index] }
        // The dialog is built once and then only shown or hidden while this view exists.
        if (state.showLoaderDialog) {
            (loadingDialog ?: LoadingDialog(requireContext()).also { loadingDialog = it }).show()
        } else {
            loadingDialog?.hide()
        }
    }

    override fun handleEvent(event: BookshelfViewModel.Event) {
        when (event) {
            is BookshelfViewModel.Event.ShowDownloadEvent -> {
                // The dialog's choice goes back to downloadBook together with the same book.
                @Suppress("UNCHECKED_CAST")
                DownloadBookDialog.show(requireContext(), event.book as Book, event.episodes as List<model.TextBook>?) {
                    viewModel.downloadBook(event.book, it)
                }
            }
            is BookshelfViewModel.Event.ShowBookshelfRemovedEvent -> back()
            is BookshelfViewModel.Event.ShowErrorEvent -> ErrorReporter.showError(requireContext(), event.throwable)
            is BookshelfViewModel.Event.ShowPostDeletedEvent -> {
                // The undo action puts the removed post back at the position the event carries.
                Snackbar.make(binding.root, R.string.la440_bookshelf_post_removed, Snackbar.LENGTH_LONG)
                    .setAction(R.string.la440_bookshelf_undo) {
                        logUndoDelete()
                        viewModel.restorePost(event.position, event.post)
                    }
                    .show()
            }
        }
    }

    /**
     * Each branch logs its analytics first and then calls the view model.
     */
    private fun onRoundButtonClick() {
        when (viewModel.state.floatingButton) {
            BookshelfViewModel.ViewState.FloatingButton.ADD_POST -> {
                logAddBook()
                viewModel.onSearchClicked()
            }
            BookshelfViewModel.ViewState.FloatingButton.FOLLOW_BOOKSHELF -> {
                logFollow()
                viewModel.toggleFollowing()
            }
            null -> Unit
        }
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // With no shelf loaded, the click is not consumed and the toolbar handles it as it would
        // otherwise.
        val bookshelf = viewModel.state.bookshelf ?: return false
        when (item.itemId) {
            R.id.menu_item_share -> shareManager.showShareableDialog(requireContext(), bookshelf)
            // Follow and unfollow both toggle; only the visibility array decides which of the two
            // items is shown.
            R.id.menu_item_follow -> {
                logFollowOption()
                viewModel.toggleFollowing()
            }
            R.id.menu_item_unfollow -> {
                logUnfollowOption()
                viewModel.toggleFollowing()
            }
            // The push items toggle the same way: the view model flips the current setting
            // whichever item was tapped.
            R.id.la440_menu_item_push_on -> {
                logPushOn()
                viewModel.toggleReceivePushes()
            }
            R.id.la440_menu_item_push_off -> {
                logPushOff()
                viewModel.toggleReceivePushes()
            }
            R.id.menu_item_edit -> {
                logEditShelf()
                // The edit screen gets the shelf from the current state, not from the fragment's
                // arguments.
                CreateBookshelfActivity.Builder(this)
                    .setMode(CreateBookshelfActivity.Mode.EDIT)
                    .setBookshelf(bookshelf)
                    .start()
            }
            R.id.la440_menu_item_remove -> {
                logDeleteShelf()
                // The shelf is removed only after the user confirms; the removal event then takes
                // the screen back.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.la440_bookshelf_remove_question)
                    .setPositiveButton(R.string.delete) { _, _ -> viewModel.removeBookshelf() }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            else -> return false
        }
        // Reached only for the listed ids; any other item returns false above.
        return true
    }

    private fun onPostsOrderClick(order: PostsOrder) {
        showPostsOrderSheet(requireContext(), order, viewModel::setPostsOrder)
    }

    /**
     * The same uuid is the list's resource and the screen's id, whether it belongs to a shelf or
     * to a post.
     */
    private fun openUsers(kind: UserRepository.ListKind, uuid: String) {
        UsersListActivity.Builder(this)
            .setParams(UserRepository.ListParams(kind, resourceUuid = uuid))
            .setScreenId(uuid)
            .start()
    }

    /**
     * Uses the view model's uuid, not the fragment's bookshelfUuid getter.
     */
    private fun openFollowers() = openUsers(UserRepository.ListKind.BOOKSHELF_FOLLOWERS, viewModel.bookshelfUuid)

    private fun openPostReaders(post: Post) = openUsers(UserRepository.ListKind.BOOKSHELF_POST_READERS, post.uuid)

    private fun openPost(post: Post, focusOnInput: Boolean) {
        PostActivity.PostIntentBuilder(requireContext())
            .setPost(post)
            .setFocusOnInput(focusOnInput)
            .start()
    }

    override fun onAuthorClick(author: Author) {
        navigateTo(authorGraph.openAuthor(author.uuid))
    }

    /**
     * Header and footer clicks on a user both open the same user screen.
     */
    override fun onUserClick(user: UserProfile) = onUserClicked(user)

    override fun onUserClicked(user: UserProfile) {
        UserActivity.IntentBuilder(requireContext()).setUser(user).start()
    }

    /**
     * The shelf's cards are posts, so the resource is cast to Post before the view model gets it.
     */
    override fun onRemove(resource: Resource) {
        viewModel.onDeletePostClicked(resource as Post)
    }

    override fun onCopy(resource: Resource) {
        ClipboardUtils.copyResource(requireContext(), resource)
    }

    override fun onReport(reportable: Reportable) {
        viewModel.onReportClick(reportable)
    }

    /**
     * The edit screen opens as a bookshelf post in edit mode, with the post cast the same way.
     */
    override fun onEdit(resource: Resource) {
        CreatePostActivity.Builder(requireContext())
            .setBookshelfPost(resource as Post)
            .setMode(CreatePostActivity.Mode.EDIT)
            .start()
    }

    override fun onOpenInBook(openableInBook: OpenableInBook) {
        // The shelf lists posts only, and no post card opens a place in a book.
        throw NotImplementedError("onOpenInBook(): $openableInBook")
    }

    override fun onLikeToggled(likable: Likable) {
        viewModel.onLikeClick(likable)
    }

    /**
     * Likers, comment counter and comment section all treat the card's item as a Post.
     */
    override fun onLikersClick(likable: Likable) =
        openUsers(UserRepository.ListKind.BOOKSHELF_POST_LIKERS, (likable as Post).uuid)

    /**
     * The counter opens the post without focus on the input; the comment section below opens it
     * with focus.
     */
    override fun onCommentCounterClick(commentable: Commentable) = openPost(commentable as Post, false)

    override fun onCommentSectionClick(commentable: Commentable) = openPost(commentable as Post, true)

    override fun onShare(shareable: Identifiable) {
        shareManager.showShareableDialog(requireContext(), shareable)
    }

    // The book row of a post card: add to the library, download, cancel a download, open the book.
    override fun onBookSelected(book: Book) = viewModel.onPostAddToCollectionClicked(book)

    override fun onBookDeleted(book: Book) = viewModel.onDownloadClick(book)

    override fun onBookCoverClicked(book: Book) = viewModel.onCancelDownloadClick(book)

    override fun onBookLongPressed(book: Book) = viewModel.onBookClick(book)

    companion object {
        /**
         * Either value may be null; both are put into the arguments unchanged.
         */
        fun newInstance(bookshelfUuid: String?, bookshelf: Bookshelf?): BookshelfFragment =
            BookshelfFragment().apply {
                // The keys match what bookshelfUuid reads back; the shelf is read there with
                // getSerializable.
                arguments = bundleOfPairs(
                    "bookshelf_uuid" to bookshelfUuid,
                    "bookshelf" to bookshelf
                )
            }
    }
}
