/*
 * Shows a user's profile as one recycler list: the view model's state fills the adapter, the
 * toolbar, the options menu and a floating round button on each render. Clicks on list items,
 * counters, menu entries and the round button go back into the view model or open other screens.
 * These calls use the loaded user's login and id, which are null until a user arrives. The list's
 * loader view and paging are wired to the view model's load-more action. A flag reset in onPause
 * makes the profile view be tracked once per resume.
 */
package com.lanvivan.app.users

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import assertions.reportUnexpected
import app.book.model.Book
import com.lanvivan.R
import com.lanvivan.app.BookshelfActivity
import com.lanvivan.app.BookshelfActivity2
import com.lanvivan.app.ImpressionsListActivity
import com.lanvivan.app.QuotesGroupsListActivity
import com.lanvivan.app.UserMixedBooksListActivity
import com.lanvivan.app.adapters.UserAdapter
import com.lanvivan.app.series.SeriesListActivity
import com.lanvivan.app.viewmodels.user.UserViewModel
import com.lanvivan.app.views.SimpleFollowableItemListener
import com.lanvivan.app.views.UserCountersView
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.data.room.repository.ImpressionRepository
import com.lanvivan.core.data.room.repository.QuoteRepository
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.core.ui.utils.applyInsets
import com.lanvivan.core.ui.utils.applyInsetsPadding
import com.lanvivan.core.ui.utils.dimen
import com.lanvivan.core.ui.utils.dimenPx
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.horizontalOnly
import com.lanvivan.core.ui.utils.offsetRect
import com.lanvivan.core.ui.utils.onInsetsApplied
import com.lanvivan.core.ui.utils.setVisibleOrGone
import com.lanvivan.core.ui.utils.systemBarsInsets
import com.lanvivan.core.ui.utils.withoutTop
import com.lanvivan.utils.TransparentToolbarManager
import com.lanvivan.utils.openBook
import coverhints.showMessage
import app.cover.BookCoverView
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityTransparentToolbarRecyclerLoaderBinding
import decorations.addSpacingDecoration
import reader.ReaderOpenParams
import reader.openReader
import toasts.showError
import toasts.showToast

@AndroidEntryPoint
class UserActivity : UserActivityBase(), UserCountersView.CounterListener {

    /**
     * Builds the intent for this screen, carrying a login, a profile or both as the extras "login"
     * and "user". The setters return the builder so calls can be chained.
     */
    class IntentBuilder : ActivityIntentBuilder {
        private var login: String? = null
        private var user: UserProfile? = null

        constructor(context: Context) : super(context)
        constructor(fragment: Fragment) : super(fragment)

        /**
         * Inside with(context) the receiver is the context, so the user extra names the builder
         * explicitly to read its own field.
         */
        override fun createIntent(): Intent = with(context) {
            Intent(this, UserActivity::class.java)
                .putExtra("login", login)
                .putExtra("user", this@IntentBuilder.user)
        }

        /**
         * There is content when either key is usable: login "" with user null gives false, while
         * login "" with a profile gives true.
         */
        override fun hasContent(): Boolean = !login.isNullOrEmpty() || user != null

        fun setLogin(login: String?) = apply {
            this.login = login
        }

        fun setUser(user: UserProfile?) = apply {
            this.user = user
        }
    }

    /**
     * Created lazily by the activity-scoped viewModels() delegate, so it keeps its state across
     * configuration changes.
     */
    override val viewModel: UserViewModel by viewModels()

    private val binding by viewBindingDelegate(ActivityTransparentToolbarRecyclerLoaderBinding::inflate)
    private lateinit var toolbarManager: TransparentToolbarManager
    private lateinit var adapter: UserAdapter

    /**
     * The only menu resource, handed out through menuResIds.
     */
    private val menuIds = intArrayOf(R.menu.menu_profile)
    /**
     * Cleared after the first report in showUserLoadedMessage and set again in onPause, so each
     * resume reports the profile at most once.
     */
    private var shouldShowUserMessage = true

    val queryText: String
        get() = viewModel.login

    val userIdentifier: String
        get() = viewModel.getLogin()

    /**
     * Order matters: the adapter and toolbarManager are lateinit, and the insets callback and
     * render calls use them, so both are assigned before setupWindowInsets runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The button starts hidden. renderViewState shows it only once the state has a
        // floatingButton.
        binding.roundButton.apply {
            gone()

            setText(R.string.b2_title_profile_share_desc)

            setOnClickListener(::onRoundButtonClick)
        }

        // The toolbar manager watches the recycler and asks isRoundButtonHidden whether the
        // connected button currently counts as hidden.
        toolbarManager = TransparentToolbarManager.with(binding.toolbar, binding.recyclerView)
            .connect(binding.roundButton, ::isRoundButtonHidden)

        // The adapter starts from the view model's menu items and sends its clicks back to this
        // activity or the view model.
        adapter = UserAdapter().apply {
            submit(viewModel.menuItems)
            setOnGoalButtonClick(viewModel::openLoyalty)
            setCountersListener(this@UserActivity)
            setOnItemClick(::onNavigationItemClick)
            // The open action accepts a null item through the nullable cast. The follow action
            // casts to a non-null Bookshelf, so a null or other item there throws.
            setBookshelfListener(
                SimpleFollowableItemListener(
                    { BookshelfActivity.Builder(this@UserActivity).setBookshelf(it as Bookshelf?).start() },
                    { viewModel.followBookshelf(it as Bookshelf) }
                )
            )
            setOnMetaCoverMessage(::showMetaCoverMessage)
            setOnBookClick(::onBookClick)
        }

        // Chains the loadable adapter, layout, paging action, loader view and spacing. The final
        // loadMore() asks for data right away instead of waiting for a scroll.
        with(binding.recyclerView) {
            setLoadableAdapter(this@UserActivity.adapter)
                .setLinearLayout()
                .setLoadMoreAction(viewModel::loadMore)
                .setLoaderView(binding.loaderView)
                .addSpacingDecoration(dimen(R.dimen.images_horizontal_margin))
                .loadMore()
        }

        setupWindowInsets()
    }

    /**
     * The three book kinds differ only in the subset picked by getMixedSubset. Each destination
     * gets the current user's login or profile, which is null if none is loaded yet. Kinds not
     * listed are reported as unexpected.
     */
    private fun onNavigationItemClick(kind: NavigationItemKind) {
        when (kind) {
            NavigationItemKind.ADDED ->
                UserMixedBooksListActivity.UserMixedBooksListIntentBuilder(this)
                    .withSubset(getMixedSubset(kind))
                    .withLogin(viewModel.state.user?.login)
                    .start()

            NavigationItemKind.FINISHED ->
                UserMixedBooksListActivity.UserMixedBooksListIntentBuilder(this)
                    .withSubset(getMixedSubset(kind))
                    .withLogin(viewModel.state.user?.login)
                    .start()

            NavigationItemKind.ALL_BOOKS ->
                UserMixedBooksListActivity.UserMixedBooksListIntentBuilder(this)
                    .withSubset(getMixedSubset(kind))
                    .withLogin(viewModel.state.user?.login)
                    .start()

            NavigationItemKind.IMPRESSIONS ->
                ImpressionsListActivity.Builder(this)
                    .withListKind(ImpressionRepository.ListKind.USER)
                    .withUser(viewModel.state.user)
                    .start()

            NavigationItemKind.QUOTES ->
                QuotesGroupsListActivity.Builder(this)
                    .withGroupKind(QuoteRepository.GroupKind.USER)
                    .withUser(viewModel.state.user)
                    .start()

            NavigationItemKind.SERIES ->
                SeriesListActivity.IntentBuilder(this)
                    .setParams(
                        SeriesRepository.Params(
                            kind = SeriesRepository.ListKind.USER,
                            login = viewModel.state.user?.login
                        )
                    )
                    .start()

            else -> reportUnexpected()
        }
    }

    /**
     * The book argument is not used; the cover always shows the same remote-book error text.
     */
    private fun showMetaCoverMessage(metaCover: BookCoverView, book: Book) {
        metaCover.showMessage(getString(R.string.downloader_error_remote_book))
    }

    /**
     * Followers, following and followed bookshelves, the lists the third, second and first counters
     * count, all use the current user's login and id; when no user is loaded both are null.
     */
    override fun onThirdCounterSelected() {
        UsersListActivity.Builder(this)
            .setParams(
                UserRepository.ListParams(
                    kind = UserRepository.ListKind.FOLLOWERS,
                    login = viewModel.state.user?.login
                )
            )
            .setScreenId(viewModel.state.user?.id?.toString())
            .start()
    }

    override fun onSecondCounterSelected() {
        UsersListActivity.Builder(this)
            .setParams(
                UserRepository.ListParams(
                    kind = UserRepository.ListKind.FOLLOWING,
                    login = viewModel.state.user?.login
                )
            )
            .setScreenId(viewModel.state.user?.id?.toString())
            .start()
    }

    override fun onFirstCounterSelected() {
        BookshelfActivity2.Builder(this)
            .setParams(
                BookshelfRepository.Params(
                    kind = BookshelfRepository.ListKind.USER_FOLLOWING,
                    login = viewModel.state.user?.login
                )
            )
            .setScreenId(viewModel.state.user?.id?.toString())
            .start()
    }

    /**
     * Supplies the menu resource ids the base class asks for.
     */
    override val menuResIds: IntArray
        get() = menuIds

    /**
     * Both follow entries run their local action, follow() or unfollow(), and then the view
     * model's followUser(). The return value always comes from super, whatever item was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_follow,
            R.id.menu_unfollow -> {
                when (item.itemId) {
                    R.id.menu_follow -> follow()
                    R.id.menu_unfollow -> unfollow()
                }
                viewModel.followUser()
            }
            R.id.menu_add_description -> showEditDialog()
            R.id.menu_remove_description -> showConfirmDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * getMenuItemStates() must return at least four flags, in the order follow, unfollow, add
     * description, remove description. For example, [false, true, true, false] shows unfollow and
     * add description. The log message is only built when verbose logging passes the minimum
     * priority.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val visible = viewModel.getMenuItemStates()
        val priority = Logger.Priority.VERBOSE
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "UserActivity", "onPrepareOptionsMenu(): ${visible.contentToString()}", null)
        }

        menu.run {
            setMenuItemVisible(R.id.menu_follow, visible, 0)
            setMenuItemVisible(R.id.menu_unfollow, visible, 1)
            setMenuItemVisible(R.id.menu_add_description, visible, 2)
            setMenuItemVisible(R.id.menu_remove_description, visible, 3)
        }
        // Lets the toolbar manager restyle the toolbar after the item visibility changes.
        toolbarManager.updateToolbar()
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The toolbar only takes horizontal padding and the list takes every inset but the top. The
     * round button is offset by the bars plus its margin. The adapter gets the full insets object
     * to place its own content.
     */
    private fun setupWindowInsets() {
        binding.root.onInsetsApplied {
            val bars = systemBarsInsets
            binding.toolbar.applyInsetsPadding(bars.horizontalOnly)
            binding.recyclerView.applyInsets(bars.withoutTop)
            binding.roundButton.applyInsets(bars.offsetRect(this@UserActivity.dimenPx(R.dimen.round_button_margin)))
            adapter.onInsetsChanged(this)
        }
    }

    private fun Menu.setMenuItemVisible(id: Int, visible: BooleanArray, index: Int) {
        // findItem is not null-checked, so every id passed here must exist in the inflated menu.
        findItem(id).isVisible = visible[index]
    }

    /**
     * The dialog can be cancelled. Only the positive button acts: it calls the view model and
     * shows a confirmation toast.
     */
    private fun showConfirmDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.b2_profile_login_remove_description)
            .setCancelable(true)
            .setNegativeButton(R.string.b2_cancel, null)
            .setPositiveButton(R.string.b2_clear) { _, _ ->
                viewModel.banUser()
                showToast(R.string.b2_profile_login_remove_message)
            }
            .show()
    }

    private fun showEditDialog() {
        // Inflated with no parent, because the dialog supplies the container. The non-null
        // assertion requires the layout to contain edittext_description.
        val view = layoutInflater.inflate(R.layout.dialog_edittext, null)
        val editText = view.findViewById<EditText>(R.id.edittext_description)!!

        // The text is read when the positive button is pressed, not when the dialog opens.
        AlertDialog.Builder(this)
            .setView(view)
            .setNegativeButton(R.string.b2_cancel, null)
            .setPositiveButton(R.string.b2_profile_login_save_description) { _, _ ->
                viewModel.sendComment(editText.text.toString())
                showToast(R.string.b2_profile_login_save_message)
            }
            .show()
    }

    /**
     * Runs for every new state. invalidateOptionsMenu makes onPrepareOptionsMenu re-read the menu
     * states each time.
     */
    override fun renderViewState(viewState: UserViewModel.ViewState) {
        toolbarManager.setTitle(viewState.user?.anyName)
        // The bare toolbar is used only when loading failed and no user is held. An error with a
        // user already loaded keeps the normal toolbar.
        toolbarManager.showEmptyToolbarIf(
            viewState.error != null && viewState.user == null
        )
        invalidateOptionsMenu()

        adapter.user = viewState.user
        adapter.books = viewState.books
        adapter.bookshelves = viewState.bookshelves

        // This uses the same floatingButton test as isRoundButtonHidden, so the button view and
        // the toolbar manager stay in agreement.
        binding.roundButton.setVisibleOrGone(viewState.floatingButton != null)

        binding.recyclerView.updateState(viewState.isLoading, viewState.error, viewState.hasMore)

        // Called on every render; the flag inside stops repeat reports.
        showUserLoadedMessage(viewState.user)
    }

    // Reports the profile view once per resume, as soon as a user with a real id is loaded
    private fun showUserLoadedMessage(user: UserProfile?) {
        // An id of 0 counts as missing, just like a null user or a null id.
        val id = user?.id.takeIf { it != 0L }

        if (id != null && shouldShowUserMessage) {
            shouldShowUserMessage = false

            trackUser(id.toString())
        }
    }

    /**
     * The clicked view is ignored.
     */
    private fun onRoundButtonClick(view: View) {
        shareProfile()
    }

    private fun shareProfile() {
        follow()

        viewModel.followUser()
    }

    /**
     * The index from the toolbar manager is ignored; only the state's floatingButton decides.
     */
    private fun isRoundButtonHidden(index: Int): Boolean = viewModel.state.floatingButton == null

    /**
     * Only Error events are handled; they are shown through showError.
     */
    override fun handleEvent(event: UserViewModel.Event) {
        when (event) {
            is UserViewModel.Event.Error -> showError(event.throwable)
        }
    }

    /**
     * The reader opens only when open parameters can be built and the book is available. Otherwise
     * the book's own screen opens, as it does for an unavailable book with valid parameters.
     */
    private fun onBookClick(book: Book) {
        val params = ReaderOpenParams.from(book, source = viewModel.readerSource, checkAccess = true)
        if (params != null && book.isAvailable) {
            openReader(params)
        } else {
            openBook(book)
        }
    }

    override fun onPause() {
        // Set before super.onPause so the next render after a resume reports the user again.
        shouldShowUserMessage = true
        super.onPause()
    }

    companion object {
        /**
         * Only the ADDED, FINISHED and ALL_BOOKS branches call this. Any other kind throws
         * IllegalStateException with the kind in the message.
         */
        private fun getMixedSubset(kind: NavigationItemKind): MixedBooksRepository.Subset = when (kind) {
            NavigationItemKind.ADDED -> MixedBooksRepository.Subset.ADDED
            NavigationItemKind.FINISHED -> MixedBooksRepository.Subset.FINISHED
            NavigationItemKind.ALL_BOOKS -> MixedBooksRepository.Subset.ALL
            else -> throw IllegalStateException("No subset for $kind")
        }
    }
}
