/*
 * Shows a paged list of impressions and routes each card action either to the view model or to
 * another screen. ImpressionsViewModel owns the data: loadMore fetches pages, renderViewState
 * pushes each state into the adapter, loader and add button, and handleEvent reacts to one-off
 * events. The list kind read from the view model decides whether cards show books, what the empty
 * state offers, where the add button leads and which per-kind call runs on resume. Builder puts
 * the kind and its book or user into the launching Intent and checks that the extra the kind needs
 * is present.
 */
package com.lanvivan.app

import accessibility.setButtonRole
import alerts.showError
import alerts.showMessage
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import checks.notSupported
import com.lanvivan.app.adapters.ImpressionAdapter
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.app.viewmodels.impression.ImpressionsViewModel
import com.lanvivan.app.viewmodels.impression.ImpressionsViewModel.ViewEvent
import com.lanvivan.app.viewmodels.impression.ImpressionsViewModel.ViewState
import com.lanvivan.app.views.BookActionListener
import com.lanvivan.app.views.CardFooterView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.ResourceMapper
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.room.repository.ImpressionRepository.ListKind
import com.lanvivan.core.data.room.repository.ImpressionRepository.ListKind.AUDIOBOOK
import com.lanvivan.core.data.room.repository.ImpressionRepository.ListKind.BOOK
import com.lanvivan.core.data.room.repository.ImpressionRepository.ListKind.COMICBOOK
import com.lanvivan.core.data.room.repository.ImpressionRepository.ListKind.MY
import com.lanvivan.core.data.room.repository.ImpressionRepository.ListKind.USER
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import app.book.model.ImpressionResource
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.ClipboardUtils
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.core.ui.utils.animateVisibility
import com.lanvivan.core.ui.utils.dimensionPixelOffset
import com.lanvivan.utils.openBookScreen
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityToolbarRecyclerLoaderBinding
import app.download4.DownloadBookDialog
import javax.inject.Inject
import models.Book
import app.book.model.Commentable
import app.book.model.Impression
import app.book.model.Likable
import app.book.model.OpenableInBook
import app.book.model.Reportable
import models.Resource
import offsets.withHeaderOffset
import sharing.Identifiable
import app.sharing.ShareDialogLauncher

/**
 * Hosts one impression list whose contents depend on viewModel.listKind; the same screen serves own,
 * another user's and per-book lists.
 */
@AndroidEntryPoint
class ImpressionsListActivity :
    ImpressionsListActivityBase(),
    CardHeaderView.CardHeaderCallbacks,
    BookActionListener,
    CardFooterView.CardFooterListener
{
    // Injected by Hilt before onCreate runs; it opens the share dialog in onShare.
    @Inject
    lateinit var shareManager: ShareDialogLauncher

    private val binding by viewBindingDelegate(ActivityToolbarRecyclerLoaderBinding::inflate)
    // The view model's list kind, book and user are read during onCreate, so they must already be
    // in place when the activity is created.
    override val viewModel by viewModels<ImpressionsViewModel>()

    // Assigned in onCreate; reading it before onCreate throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: ImpressionAdapter

    /** The title the toolbar shows; the screen's analytics report it. */
    fun getScreenTitle(): CharSequence? = binding.toolbar.title
    // Other classes can read it, but only this class can assign it.
    var screenId: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setTitle(R.string.impression_list)

        binding.loadingButton.run {
            setTitle(R.string.add_impression)
            setOnClickListener {
                onAddImpressionButtonClicked()
            }
            setButtonRole(this)
        }

        // The loader's empty state is set up before the recycler view receives its loader, so the
        // empty view is ready before the first load.
        bindEmptyState()
        adapter = ImpressionAdapter().apply {
            headerListener = this@ImpressionsListActivity
            onImpressionClickListener = { impression: Impression -> openImpression(impression, false) }
            footerListener = this@ImpressionsListActivity
            bookItemListener = this@ImpressionsListActivity
            // Cards show each impression's book only for MY and USER lists; on a book's own list
            // every card would repeat the same book.
            showBook = viewModel.getListKind() == MY || viewModel.getListKind() == USER
        }
        // The chain wires the adapter, loader view, spacing and paging to viewModel.loadMore, then
        // ends with loadMore() to request the first page right away.
        binding.recyclerView
            .setLinearLayout()
            .setLoadableAdapter(adapter)
            .setLoaderView(binding.loaderView)
            .addSpacingDecoration()
            .setLoadMoreAction(viewModel::loadMore)
            .withHeaderOffset(dimensionPixelOffset(R.dimen.itemSpacing))
            .loadMore()
    }

    override fun onResume() {
        super.onResume()
        // The per-kind call runs on every resume, not only the first, so it runs again each time
        // the screen returns to the foreground.
        openListActivity()
    }

    // Each state replaces the adapter's whole impression list; loading, error and hasMore control
    // the loader and whether more pages are requested.
    override fun renderViewState(viewState: ViewState) {
        adapter.impressions = viewState.impressions
        binding.recyclerView.updateState(viewState.isLoading, viewState.error, viewState.hasMore)
        // The add button fades in or out when showAddImpressionButton changes, instead of
        // switching at once.
        binding.loadingButton.animateVisibility(viewState.showAddImpressionButton, 200)
    }

    override fun handleEvent(event: ViewEvent) {
        // Without an else branch this when must cover every ViewEvent subtype, so adding a
        // subtype fails to compile here until it is handled.
        when (event) {
            is ViewEvent.OpenBook -> DownloadBookDialog
                .show(this, event.book, event.episodes) { download: Boolean -> viewModel.downloadBookOverCellular(event.book, download) }
            is ViewEvent.ShowError -> showError(this, event.throwable)
        }
    }

    override fun onBookLongPressed(book: Book) {
        openBookScreen(this, book)
    }

    override fun onBookSelected(book: Book) {
        viewModel.refreshBook(book)
    }

    override fun onBookCoverClicked(book: Book) {
        viewModel.downloadBook(book)
    }

    override fun onBookDeleted(book: Book) {
        viewModel.openBook(book)
    }

    override fun onOpenInBook(openableInBook: OpenableInBook) {
        throw NotImplementedError("onOpenInBook($openableInBook)")
    }

    override fun onUserClicked(user: UserProfile) {
        UserActivity.IntentBuilder(this)
            .setUser(user)
            .start()
    }

    // The resource must be an Impression; any other type throws ClassCastException. The same holds
    // for the casts in the like, edit and comment callbacks.
    override fun onRemove(resource: Resource) {
        viewModel.removeImpression(resource as Impression)
    }

    override fun onLikersClick(likable: Likable) {
        val impression = likable as Impression
        // The likers list is keyed by the impression's uuid, and the same uuid is used as the new
        // screen's id.
        UsersListActivity.Builder(this)
            .setParams(UserRepository.ListParams(UserRepository.ListKind.IMPRESSION_LIKERS, resourceUuid = impression.uuid))
            .setScreenId(impression.uuid)
            .start()
    }

    override fun onCopy(resource: Resource) {
        ClipboardUtils.copyResource(this, resource)
    }

    override fun onReport(reportable: Reportable) {
        // The confirmation appears before reportImpression is called, so it does not wait for the
        // result.
        showMessage(this, R.string.impression_reported)
        viewModel.reportImpression(reportable)
    }

    override fun onEdit(resource: Resource) {
        val impression = resource as Impression
        CreateImpressionActivity.IntentBuilder(this)
            .setMode(CreateImpressionActivity.Mode.EDIT)
            .setImpression(impression)
            .start()
    }

    // The counter opens the impression without focusing the comment input; the comment section
    // below opens it with focus.
    override fun onCommentCounterClick(commentable: Commentable) {
        openImpression(commentable as Impression, false)
    }

    override fun onCommentSectionClick(commentable: Commentable) {
        openImpression(commentable as Impression, true)
    }

    override fun onLikeToggled(likable: Likable) {
        viewModel.likeImpression(likable)
    }

    override fun onShare(shareable: Identifiable) {
        shareManager.showShareableDialog(this, shareable)
    }

    // addImpression() always runs first. The branch then picks the next screen: MY goes to the
    // finished-books picker, book lists go straight to the editor, and USER falls through to
    // notSupported.
    private fun onAddImpressionButtonClicked() {
        addImpression()
        when (viewModel.getListKind()) {
            MY -> {
                // The picker shows finished books with the IMPRESSION destination, so choosing a
                // book leads on to writing an impression.
                MyMixedBooksListActivity.IntentBuilder(this)
                    .setSubset(MixedBooksRepository.Subset.FINISHED)
                    .setDestination(MyMixedBooksListActivity.Destination.IMPRESSION)
                    .start()
            }
            // Book-based lists already have their book; the cast needs viewModel.book to be non-null
            // and an ImpressionResource.
            AUDIOBOOK, BOOK, COMICBOOK -> {
                CreateImpressionActivity.IntentBuilder(this)
                    .setBook(viewModel.getBook() as ImpressionResource)
                    .start()
            }
            else -> notSupported<Unit>()
        }
    }

    private fun openImpression(impression: Impression, forceFocusOnInput: Boolean) {
        ImpressionActivity.IntentBuilder(this)
            .setImpression(impression)
            .setFocusOnInput(forceFocusOnInput)
            .start()
    }

    // Only the MY list can add impressions. For every other kind, takeIf turns the subtitle and
    // button text to null, and a USER or book list gets a null or user-specific title.
    private fun bindEmptyState() {
        val canAddImpression = viewModel.getListKind() == MY
        val kind = NavigationItemKind.IMPRESSIONS
        binding.loaderView.setEmptyIcon(ResourceMapper.kindBadgeRes(kind))
            .setEmptyTitle(
                when (viewModel.getListKind()) {
                    MY -> getString(ResourceMapper.kindSubtitleRes(kind))
                    // A USER list needs viewModel.getUser() to be non-null; otherwise !! throws
                    // NullPointerException while the screen is created.
                    USER -> getString(ResourceMapper.kindHintRes(kind), viewModel.getUser()!!.anyName)
                    else -> null
                }
            )
            .setEmptySubtitle(
                getString(ResourceMapper.kindTitleRes(kind)).takeIf { canAddImpression }
            )
            .setButton(
                getString(ResourceMapper.kindFallbackTitleRes(kind)).takeIf { canAddImpression }
            )
            { viewModel.openDestination() }
    }

    private fun openListActivity() {
        // The when covers all five list kinds, so every kind reaches exactly one per-kind call.
        when (viewModel.getListKind()) {
            AUDIOBOOK -> audiobookImpressions()
            BOOK -> bookImpressions()
            COMICBOOK -> comicImpressions()
            MY -> myImpressions()
            USER -> userImpressions()
        }
    }

    // Callers pass a kind and, where the kind needs it, a book or user; isValid and createIntent
    // then check and pack them.
    class Builder(context: Context) : ActivityIntentBuilder(context) {

        private lateinit var listKind: ListKind
        private var book: Book? = null
        private var user: UserProfile? = null

        override fun isValid(): Boolean {
            // MY needs nothing extra, USER needs a user, and the three book kinds need a book. If
            // withListKind was never called, reading listKind throws
            // UninitializedPropertyAccessException.
            return when (listKind) {
                MY -> true
                USER -> user != null
                AUDIOBOOK, BOOK, COMICBOOK -> book != null
            }
        }

        override fun createIntent(): Intent {
            // Both book and user are always put under their keys, and the unused one is null; the
            // kind goes under "list_kind".
            return Intent(context, ImpressionsListActivity::class.java)
                .putExtra("list_kind", listKind)
                .putExtra("book", book)
                .putExtra("user", user)

        }

        /**
         * Each setter returns the builder, so calls can be chained.
         */
        fun withListKind(listKind: ListKind) = apply { this.listKind = listKind }
        fun withBook(book: Book?) = apply { this.book = book }
        fun withUser(user: UserProfile?) = apply { this.user = user }
    }
}
