package com.lanvivan.app

import ui.recycler.adapter.ItemsAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import animation.animateReveal
import com.lanvivan.R
import com.lanvivan.app.viewmodels.comicbook.CalteLinContentViewModel
import com.lanvivan.app.views.BookActionListener
import com.lanvivan.app.views.BookListItem
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.model.ResourceType
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.compose.components.cover.CoverStyle
import com.lanvivan.core.ui.utils.addChild
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.hideSystemBars
import com.lanvivan.core.ui.utils.setVisibleOrGone
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.showSystemBars
import com.lanvivan.core.ui.utils.waitForLayout
import com.lanvivan.core.ui.view.Cover
import com.lanvivan.databinding.ActivityCalteLinContentBinding
import com.lanvivan.feature.sharing.api.ShareDialogTheme
import com.lanvivan.utils.openBookDetails
import com.lanvivan.utils.openRelatedBooks
import com.lanvivan.utils.openSeries
import com.lanvivan.utils.startReading
import dagger.hilt.android.AndroidEntryPoint
import debug.reportUnexpected
import app.download4.DownloadBookDialog
import episodes.findEpisodeToRead
import errors.showDefaultErrorToast
import errors.showErrorToast
import injection.ScreenDependency
import model.Audiobook
import model.Book
import model.BookResource
import model.Comicbook
import model.Impression
import model.ImpressionResource
import app.book.model.SeriesIssue
import app.book.model.SeriesPart
import resourcetype.contentTypeName
import app.sharing.ShareDialogLauncher
import systembars.lightSystemBarLayout
import javax.inject.Inject

@AndroidEntryPoint
internal class CalteLinContentActivity : CalteLinContentActivityBase(), BookActionListener {

    override val viewModel: CalteLinContentViewModel by viewModels()
    override val isReadingFinished: Boolean = false

    @Inject
    internal lateinit var shareManager: ShareDialogLauncher

    @Inject
    internal lateinit var screenDependency: ScreenDependency

    private val binding by viewBindingDelegate(ActivityCalteLinContentBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied here and again whenever the window regains focus, since dialogs or other windows
        // can bring the system bars back.
        applyFullscreenMode()
        binding.root.setOnClickListener(::onRootClick)
        binding.continueButton.setOnClickListener(::onActionClick)
        binding.contentFrame.setOnClickListener(::onFrameClick)
        // Back is routed to the same animated close as the clicks instead of finishing at once.
        onBackPressedDispatcher.addCallback(onBackPressed = ::onBackPressedCallback)
        updateContentPadding()
        binding.seriesList.setupSlider()
        overrideTransitionAnimation()
        setupRootLayout()
        // Called both at creation and on every render, because the view model decides header
        // visibility independently of the view state.
        updateHeaderVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from another screen counts as a new opening.
        trackScreenOpened(state.book.uuid)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            applyFullscreenMode()
        }
    }

    override fun renderViewState(viewState: CalteLinContentViewModel.ViewState) = with(viewState) {
        bindHeader(this)
        updateLoader(this)
        updateBooksCard(this)
        updateReadNextButton(this)
        updateHeaderVisibility()
    }

    private fun hasBooks(viewState: CalteLinContentViewModel.ViewState): Boolean {
        return viewState.series?.isNotEmpty() == true
    }

    private fun hasContent(viewState: CalteLinContentViewModel.ViewState): Boolean {
        return hasBooks(viewState) || viewState.otherBooks.isNotEmpty()
    }

    private fun updateHeaderVisibility() {
        binding.calteLinHeaderView.isVisible = !viewModel.shouldHideHeader()
    }

    override fun handleEvent(event: CalteLinContentViewModel.Event) = when (event) {
        CalteLinContentViewModel.Event.ShowDefaultError -> {
            showDefaultErrorToast()
        }
        is CalteLinContentViewModel.Event.ShowError -> {
            showErrorToast(event.message)
        }
        is CalteLinContentViewModel.Event.ShareImpression -> {
            showShareDialog(event.impression)
        }
        is CalteLinContentViewModel.Event.ShowDownloadDialog -> {
            DownloadBookDialog.show(
                this,
                event.content,
                event.missingContentMessageTemplateId,
                onConfirm = fun(needDeleteAfter: Boolean) {
                    onConfirmAction(event, needDeleteAfter)
                }
            )
        }
    }

    private fun onRootClick(view: View) {
        hideRootAndFinish()
    }

    private fun onActionClick(view: View) {
        hideRootAndFinish()
    }

    private fun onFrameClick(view: View) {
        hideRootAndFinish()
    }

    private fun onBackPressedCallback(callback: OnBackPressedCallback) {
        hideRootAndFinish()
    }

    private fun bindHeader(viewState: CalteLinContentViewModel.ViewState) {
        with(binding.calteLinHeaderView) {
            setBook(viewState.book)
            setImpression(viewState.impression)
            setOnCreateImpressionClickListener {
                openCreateImpression(viewState)
            }
            setOnEditImpressionClickListener(::openEditImpression)
            setOnShareImpressionClickListener(::onShareImpressionClick)
        }
    }

    private fun openCreateImpression(viewState: CalteLinContentViewModel.ViewState) {
        trackCreateImpressionClick()
        // The cast assumes the book in the view state can take an impression; other resources
        // would throw here.
        CreateImpressionActivity.IntentBuilder(this)
            .setResource(viewState.book as ImpressionResource)
            .start()
    }

    private fun openEditImpression(impression: Impression) {
        CreateImpressionActivity.IntentBuilder(this)
            .setImpression(impression)
            .setMode(CreateImpressionActivity.Mode.EDIT)
            .start()
    }

    private fun onShareImpressionClick(impression: Impression) {
        viewModel.shareImpression(impression)
    }

    private fun updateLoader(viewState: CalteLinContentViewModel.ViewState) {
        binding.booksLoader.setVisibleOrGone(viewState.isLoading)
    }

    private fun updateBooksCard(viewState: CalteLinContentViewModel.ViewState) {
        // The card shows only when the view model allows books, loading is done, and there is
        // either a series or other books.
        val show = viewModel.canShowBooks() &&
            !viewState.isLoading &&
            hasContent(viewState)
        binding.booksCardContainer.setVisibleOrGone(show)
        // Content is rebound even when the card is hidden, so it is ready if later state shows it.
        updateContent(viewState)
    }

    private fun updateContent(viewState: CalteLinContentViewModel.ViewState) {
        binding.booksCard.setOnHeaderClickListener { openBook(viewState.book) }
        // A non-empty series takes priority; other books are shown only when there is no series.
        if (hasBooks(viewState)) {
            showSeriesList(viewState)
        } else {
            showBookList(viewState)
        }
    }

    private fun showBookList(viewState: CalteLinContentViewModel.ViewState) {
        binding.booksCard.setTitle(R.string.books_from_end_screen)
        // The list is rebuilt from scratch on every render, replacing previous items.
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        list.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        viewState.otherBooks.forEach { book ->
            val item = BookListItem(this)
            item.setListener(this)
            item.bind(book)
            list.addChild(item)
        }
        binding.booksCard.setContent(list)
    }

    private fun showSeriesList(viewState: CalteLinContentViewModel.ViewState) {
        binding.booksCard.setTitle(R.string.series_from_end_screen)
        val seriesList = binding.seriesList
        seriesList.show()
        // A new adapter is set on every render; a null series leaves it empty.
        seriesList.adapter = createSeriesAdapter(viewState.series)
    }

    private fun createSeriesAdapter(series: List<SeriesPart>?): ItemsAdapter<SeriesPart, Cover> {
        return ItemsAdapter<SeriesPart, Cover>(
            onCreateCard = {
                Cover(it).withDisposeOnDetach()
            },
            onBindCard = { cover, seriesPart, _ ->
                bindSeriesCover(cover, seriesPart)
            }
        ).also { adapter ->
            if (series != null) {
                adapter.submitList(series)
            }
        }
    }

    private fun openBook(book: BookResource) {
        // Uses the current state rather than the state captured when the listener was set, so the
        // header follows the latest series data.
        if (hasBooks(state)) {
            openSeries(book)
        } else {
            openRelatedBooks(book)
        }
    }

    // The part's number in the series is put into the copy so that the cover can show it.
    private fun bindSeriesCover(cover: Cover, seriesPart: SeriesPart) {
        val resource = seriesPart.resource
        // Each supported type is copied with a single series issue holding only the part's number;
        // any other resource type is reported and the safe cast below then passes null to the
        // cover.
        val book = when (seriesPart.resourceType) {
            ResourceType.AUDIOBOOK -> (resource as Audiobook)
                .copy(series = listOf(SeriesIssue(number = seriesPart.number)))
            ResourceType.BOOK -> (resource as Book)
                .copy(series = listOf(SeriesIssue(number = seriesPart.number)))
            ResourceType.COMICBOOK -> (resource as Comicbook)
                .copy(series = listOf(SeriesIssue(number = seriesPart.number)))
            else -> reportUnexpected()
        }
        cover.bind(book as? BookResource, CoverStyle.TILE)
        cover.setOnClickListener { openSeriesPart(seriesPart) }
    }

    private fun openSeriesPart(seriesPart: SeriesPart) {
        val resource = seriesPart.resource
        // Same copy as for the cover, so the details screen gets the resource with its part number
        // set.
        val book = when (seriesPart.resourceType) {
            ResourceType.AUDIOBOOK -> (resource as Audiobook)
                .copy(series = listOf(SeriesIssue(number = seriesPart.number)))
            ResourceType.BOOK -> (resource as Book)
                .copy(series = listOf(SeriesIssue(number = seriesPart.number)))
            ResourceType.COMICBOOK -> (resource as Comicbook)
                .copy(series = listOf(SeriesIssue(number = seriesPart.number)))
            else -> reportUnexpected()
        }
        openBookDetails(book as? BookResource)
    }

    override fun onBookCoverClicked(book: BookResource) {
        // Cover clicks and selection assume a Book; other resource kinds would fail the cast.
        viewModel.handleCoverClick(book as Book)
    }

    override fun onBookDeleted(book: BookResource) {
        viewModel.deleteBook(book)
    }

    override fun onBookOpen(book: BookResource) {
        openBookDetails(book)
    }

    override fun onBookSelected(book: BookResource) {
        viewModel.selectBook(book as Book)
    }

    private fun onFloatingButtonClick(viewState: CalteLinContentViewModel.ViewState) {
        // Tracking runs before the action, so a click is recorded even when the action returns
        // early, as a null next book does.
        openFloatingButtonTarget(viewState)
        when (viewState.floatingButton) {
            CalteLinContentViewModel.ViewState.FloatingButton.READ_NEXT -> {
                onReadNextClicked(viewState.nextBook)
            }
            CalteLinContentViewModel.ViewState.FloatingButton.GO_TO_LIBRARY -> {
                openMyBooksList()
            }
            CalteLinContentViewModel.ViewState.FloatingButton.GO_TO_SHOWCASE -> {
                viewModel.openShowcase()
            }
            else -> {
                reportUnexpected()
            }
        }
    }

    private fun openFloatingButtonTarget(viewState: CalteLinContentViewModel.ViewState) {
        val button = viewState.floatingButton ?: return
        val target = when (button) {
            // READ_NEXT requires a book in the view state; without one this throws instead of
            // tracking a partial target.
            CalteLinContentViewModel.ViewState.FloatingButton.READ_NEXT -> viewState.book
                ?.run { contentTypeName() to uuid }
                ?: throw NullPointerException("book is required")
            CalteLinContentViewModel.ViewState.FloatingButton.GO_TO_LIBRARY -> "my_books_list" to "not_finished"
            // The showcase target carries an empty second value, so tracking always receives a
            // pair for every button kind.
            CalteLinContentViewModel.ViewState.FloatingButton.GO_TO_SHOWCASE -> "showcase" to ""
        }
        trackFloatingButtonClick(target.first, target.second)
    }

    private fun openMyBooksList() {
        MyMixedBooksListActivity.IntentBuilder(this)
            .setSubset(MixedBooksRepository.Subset.ADDED)
            .start()
    }

    private fun onReadNextClicked(book: BookResource?) {
        if (book == null) {
            return
        }
        if (book is Book) {
            val isSerial = book.isSerial
            if (isSerial) {
                // Serial books do not start directly: episodes are loaded first and reading starts
                // in the callback with the episode picked from them, so this returns before the
                // plain start below.
                viewModel.loadEpisodes(book.uuid, book.serialId) { episodes ->
                    onEpisodesLoaded(book, episodes)
                }
                return
            }
        }
        startReading(book, null, "CalteLinContentActivity")
    }

    private fun onEpisodesLoaded(book: BookResource, episodes: List<Book>) {
        book as Book
        // The serial book itself is passed next to the chosen episode as the second argument of
        // startReading.
        val bookForRead = findEpisodeToRead(episodes, book)
        startReading(bookForRead, book, "CalteLinContentActivity")
    }

    private fun updateReadNextButton(viewState: CalteLinContentViewModel.ViewState) {
        val targetButton = viewState.floatingButton
        with(binding.readNext) {
            // No floating button in the state hides the button entirely.
            setVisibleOrGone(targetButton != null)
            if (targetButton != null) {
                @StringRes val titleRes =
                    if (targetButton == CalteLinContentViewModel.ViewState.FloatingButton.READ_NEXT) {
                        R.string.r5_continue_reading_button
                    } else {
                        R.string.books_rubric
                    }
                setTitle(titleRes)
                setOnClickListener { onFloatingButtonClick(viewState) }
            }
        }
    }

    private fun overrideTransitionAnimation() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_in)
    }

    private fun finishAfterAnimation() {
        // The root is hidden before finishing so the collapsed view does not flash back while the
        // fade transition plays.
        binding.root.gone()
        super.finish()
        // Called again after finish so the closing transition also uses the fade animation.
        overrideTransitionAnimation()
    }

    private fun hideRootAndFinish() {
        // The reveal runs in reverse from the top center; the activity only finishes once the
        // animation completes, so every close path goes through here.
        binding.root.animateReveal(false, binding.root.width / 2, 0, ::finishAfterAnimation)
    }

    private fun updateContentPadding() {
        val orientation = resources.configuration.orientation
        // Portrait gets 88dp top padding, landscape only 8dp; the 192dp bottom keeps content clear
        // of the floating button.
        val topPaddingDp = if (orientation == Configuration.ORIENTATION_PORTRAIT) 88 else 8
        binding.contentFrame.setPadding(0.dp, topPaddingDp.dp, 0.dp, 192.dp)
    }

    private fun applyFullscreenMode() {
        if (ReaderPreferences.isFullscreenForReader()) {
            hideSystemBars()
        } else {
            showSystemBars()
            lightSystemBarLayout()
        }
    }

    private fun showShareDialog(impression: Impression) {
        shareManager.show(
            activity = this,
            impression = impression,
            theme = ShareDialogTheme.READER
        )
    }

    private fun onConfirmAction(event: CalteLinContentViewModel.Event, needDeleteAfter: Boolean) {
        // The cast holds because this is only called from the ShowDownloadDialog branch.
        viewModel.downloadContent(
            (event as CalteLinContentViewModel.Event.ShowDownloadDialog).content,
            needDeleteAfter
        )
    }

    // Keeps the root hidden until it is laid out, then reveals it from the top center.
    private fun setupRootLayout() {
        val root = binding.root
        // Hidden first so the view is not seen at full size before the reveal starts; the width is
        // only known after layout.
        root.gone()
        root.waitForLayout {
            root.show()
            root.animateReveal(true, binding.root.width / 2, 0)
        }
    }

    companion object

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {

        private var book: BookResource? = null

        fun setBook(value: BookResource) = this.apply {
            book = value
        }

        /**
         * An intent is only valid once a book has been set.
         */
        override val isValid: Boolean get() = book != null

        override fun createIntent() = Intent(context, CalteLinContentActivity::class.java)
            .putExtra("book", book)
    }
}
