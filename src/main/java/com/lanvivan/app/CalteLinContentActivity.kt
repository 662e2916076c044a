/*
 * Shows an end screen over a finished book, with a header holding the reader's impression, a card
 * listing either the series parts or related books, and a floating action button. Each new
 * view-model state goes through renderViewState, which redraws the header, loader, card and button
 * from scratch. One-off view-model events go through handleEvent to error toasts, the share dialog
 * or the download dialog. The root is revealed from its top center after its first layout, and
 * every dismissal runs that reveal in reverse before finishing. IntentBuilder starts the screen
 * with the finished book under the "book" extra.
 */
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
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.compose.components.cover.CoverStyle
import com.lanvivan.core.ui.utils.addChild
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.hideSystemBars
import com.lanvivan.core.ui.utils.invisible
import com.lanvivan.core.ui.utils.setLightSystemBars
import com.lanvivan.core.ui.utils.setVisibleOrGone
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.showSystemBars
import com.lanvivan.core.ui.utils.waitForLayout
import com.lanvivan.core.ui.view.Cover
import app.ui.binding.AllHeaderBinding2
import com.lanvivan.feature.sharing.api.ShareDialogTheme
import com.lanvivan.utils.openBookListRelatedScreen
import com.lanvivan.utils.openBookListSeriesScreen
import com.lanvivan.utils.openBookScreen
import com.lanvivan.utils.openReaderOrPlayer
import dagger.hilt.android.AndroidEntryPoint
import debug.reportUnexpected
import app.download4.DownloadBookDialog
import episodes.findEpisodeToRead
import errors.showDefaultErrorToast
import errors.showErrorToast
import app.endpoints.UrlBuilder
import model.Book
import model.Impression
import model.TextBook
import app.book.model.Book2
import app.sharing.ShareDialogLauncher
import javax.inject.Inject

/**
 * Draws view-model state and forwards user actions back to the view model, or opens other screens
 * directly.
 */
@AndroidEntryPoint
internal class CalteLinContentActivity : CalteLinContentActivityBase(), BookActionListener {

    override val viewModel: CalteLinContentViewModel by viewModels()

    @Inject
    internal lateinit var shareManager: ShareDialogLauncher

    @Inject
    internal lateinit var injectedFactory: UrlBuilder

    private val binding by viewBindingDelegate(AllHeaderBinding2::inflate)

    /**
     * Fullscreen mode is applied first, then the click and back handlers are wired.
     * setupRootLayout keeps the root invisible until its first layout, and the header's visibility
     * is set before any state has been rendered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenMode()
        binding.root.setOnClickListener(::onRootClick)
        binding.image.setOnClickListener(::onActionClick)
        binding.frame.setOnClickListener(::onFrameClick)
        // Back presses are taken over, so they also run the closing animation instead of finishing
        // at once.
        onBackPressedDispatcher.addCallback(onBackPressed = ::onBackPressedCallback)
        updateContentPadding()
        binding.slider.setupSlider()
        overrideTransitionAnimation()
        setupRootLayout()
        updateHeaderVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so readerComicsEnd gets the current book's uuid
        // again after each resume, not only the first.
        readerComicsEnd(viewModel.currentState.book.uuid)
    }

    /**
     * Re-applies the system bar setting each time the window gets focus back. With fullscreen on,
     * bars shown while another window had focus are hidden again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            applyFullscreenMode()
        }
    }

    /**
     * All four parts are redrawn on every state, so the card's list and the slider adapter are
     * rebuilt even when only the loader flag changed.
     */
    override fun renderViewState(viewState: CalteLinContentViewModel.ViewState) = with(viewState) {
        bindHeader(this)
        updateLoader(this)
        updateBooksCard(this)
        updateReadNextButton(this)
        updateHeaderVisibility()
    }

    private fun hasBooks(viewState: CalteLinContentViewModel.ViewState): Boolean {
        // A null booksInSeries counts the same as an empty one.
        return viewState.booksInSeries?.isNotEmpty() == true
    }

    private fun hasContent(viewState: CalteLinContentViewModel.ViewState): Boolean {
        // For example, booksInSeries null with no related books gives false, and the card is
        // hidden.
        return hasBooks(viewState) || viewState.relatedBooks.isNotEmpty()
    }

    private fun updateHeaderVisibility() {
        // A child-content restriction hides the impression header whatever the state holds.
        binding.endHeader.isVisible = !viewModel.isChildContentRestricted()
    }

    /**
     * Used as an expression, so the when must cover every event type.
     */
    override fun handleEvent(event: CalteLinContentViewModel.ViewEvent) = when (event) {
        CalteLinContentViewModel.ViewEvent.ShowNoInternetToastEvent -> {
            showDefaultErrorToast()
        }
        is CalteLinContentViewModel.ViewEvent.UnexpectedErrorToastEvent -> {
            showErrorToast(event.throwable)
        }
        is CalteLinContentViewModel.ViewEvent.ImpressionEvent -> {
            showShareDialog(event.impression)
        }
        is CalteLinContentViewModel.ViewEvent.ShowBookEvent -> {
            // Only TextBook entries of the event's list reach the dialog, and a null list stays
            // null.
            DownloadBookDialog.show(
                this,
                event.book,
                event.books?.filterIsInstance<TextBook>(),
                onDownloadClickedAction = fun(needDeleteAfter: Boolean) {
                    // The dialog's delete-after choice is passed on unchanged with the event.
                    onConfirmAction(event, needDeleteAfter)
                }
            )
        }
    }

    /**
     * Root, image and frame clicks all close the screen the same way as back.
     */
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
        with(binding.endHeader) {
            book = viewState.book
            impression = viewState.impression
            // The lambda captures the viewState of this render; the next render assigns a new one.
            onCreateImpressionClickListener = {
                openCreateImpression(viewState)
            }
            onEditImpressionClickListener = ::openEditImpression
            onShareImpressionClickListener = ::onShareImpressionClick
        }
    }

    private fun openCreateImpression(viewState: CalteLinContentViewModel.ViewState) {
        // addCalteLinImpression runs before the create screen opens, and only on the create path,
        // not when editing.
        addCalteLinImpression()
        CreateImpressionActivity.IntentBuilder(this)
            .setBook(viewState.book)
            .start()
    }

    private fun openEditImpression(impression: Impression) {
        CreateImpressionActivity.IntentBuilder(this)
            .setImpression(impression)
            .setMode(CreateImpressionActivity.Mode.EDIT)
            .start()
    }

    private fun onShareImpressionClick(impression: Impression) {
        viewModel.onImpressionClicked(impression)
    }

    private fun updateLoader(viewState: CalteLinContentViewModel.ViewState) {
        binding.loader.setVisibleOrGone(viewState.isLoadingRelatedBooks)
    }

    private fun updateBooksCard(viewState: CalteLinContentViewModel.ViewState) {
        // For example, unrestricted, not loading and three related books shows the card. Any one
        // of the three conditions failing hides it, though its content is still rebuilt below.
        val show = !viewModel.isChildContentRestricted() &&
            !viewState.isLoadingRelatedBooks &&
            hasContent(viewState)
        binding.card.setVisibleOrGone(show)
        updateContent(viewState)
    }

    private fun updateContent(viewState: CalteLinContentViewModel.ViewState) {
        // The header click opens the finished book through openBook, which checks currentState at
        // click time, not this viewState.
        binding.headerContainer.setOnAllClick { openBook(viewState.book) }
        // Series take priority: when both lists have entries, only the series slider is filled.
        if (hasBooks(viewState)) {
            showSeriesList(viewState)
        } else {
            showBookList(viewState)
        }
    }

    private fun showBookList(viewState: CalteLinContentViewModel.ViewState) {
        binding.headerContainer.setTitle(R.string.books_from_end_screen)
        // Each render builds a new vertical LinearLayout holding one BookListItem per related book
        // and hands it to setChild.
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        list.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        viewState.relatedBooks.forEach { book ->
            val item = BookListItem(this)
            // Item callbacks arrive at this activity's BookActionListener overrides.
            item.listener = this
            item.setItem(book)
            list.addChild(item)
        }
        binding.headerContainer.setChild(list)
    }

    private fun showSeriesList(viewState: CalteLinContentViewModel.ViewState) {
        binding.headerContainer.setTitle(R.string.series_from_end_screen)
        // The slider was set up once in onCreate; here it is made visible and gets a new adapter
        // on every render.
        val seriesList = binding.slider
        seriesList.show()
        seriesList.adapter = createSeriesAdapter(viewState.booksInSeries)
    }

    /**
     * A null series leaves the adapter with an empty list.
     */
    private fun createSeriesAdapter(series: List<Book>?): ItemsAdapter<Book, Cover> {
        return ItemsAdapter<Book, Cover>(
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

    private fun openBook(book: Book) {
        // Reads currentState when clicked, so the screen chosen follows the latest state.
        if (hasBooks(viewModel.currentState)) {
            openBookListSeriesScreen(this, book)
        } else {
            openBookListRelatedScreen(this, book)
        }
    }

    // The series list holds the parts themselves, each with its place in the series.
    private fun bindSeriesCover(cover: Cover, seriesPart: Book) {
        // Each series cover is drawn as a tile, and tapping it opens that part's book screen.
        cover.bind(seriesPart, CoverStyle.TILE)
        cover.setOnClickListener { openSeriesPart(seriesPart) }
    }

    private fun openSeriesPart(seriesPart: Book) {
        openBookScreen(this, seriesPart)
    }

    override fun onBookCoverClicked(book: Book) {
        // A cover click asks the view model to remove the book's download.
        viewModel.removeDownload(book)
    }

    override fun onBookDeleted(book: Book) {
        // The deletion callback opens the book through the view model.
        viewModel.openBook(book)
    }

    override fun onBookLongPressed(book: Book) {
        // A long press opens the book's own screen directly.
        openBookScreen(this, book)
    }

    override fun onBookSelected(book: Book) {
        // Selecting a book adds it to the library through the view model.
        viewModel.addToLibrary(book)
    }

    private fun onFloatingButtonClick(viewState: CalteLinContentViewModel.ViewState) {
        // The target is recorded before the action runs. A null button returns early there, and
        // falls to reportUnexpected below. The listener is only set for a non-null button.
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
        // No button means nothing is recorded.
        val button = viewState.floatingButton ?: return
        val target = when (button) {
            // READ_NEXT is tracked with the finished book's content type and uuid.
            CalteLinContentViewModel.ViewState.FloatingButton.READ_NEXT -> viewState.book
                .run { type.value to uuid }
            // The library and showcase targets are fixed pairs; the showcase pair has an empty
            // second value.
            CalteLinContentViewModel.ViewState.FloatingButton.GO_TO_LIBRARY -> "my_books_list" to "not_finished"
            CalteLinContentViewModel.ViewState.FloatingButton.GO_TO_SHOWCASE -> "showcase" to ""
        }
        // The pair is split into the two arguments readNext takes.
        readNext(target.first, target.second)
    }

    private fun openMyBooksList() {
        // Opens the mixed book list filtered to the ADDED subset.
        MyMixedBooksListActivity.IntentBuilder(this)
            .setSubset(MixedBooksRepository.Subset.ADDED)
            .start()
    }

    private fun onReadNextClicked(book: Book?) {
        // A missing next book makes the button do nothing, with no message.
        if (book == null) {
            return
        }
        // Only a Book2 with isSerial loads its episodes first. For example, a serial with
        // episodesCount 12 calls fetchSerialEpisodes with its uuid and 12, and opening waits for
        // the callback. Any other book opens at once.
        if (book is Book2) {
            val isSerial = book.isSerial
            if (isSerial) {
                viewModel.fetchSerialEpisodes(book.uuid, book.episodesCount) { episodes ->
                    onEpisodesLoaded(book, episodes)
                }
                return
            }
        }
        // The screen name is passed as the source, with no parent book.
        openReaderOrPlayer(this, book, null, "CalteLinContentActivity")
    }

    private fun onEpisodesLoaded(book: Book, episodes: List<Book>) {
        // Only reached from the serial branch, where the book is a Book2. The cast lets
        // findEpisodeToRead get it typed as Book2.
        book as Book2
        // The serial book itself is passed next to the chosen episode as the second argument of
        // openReaderOrPlayer.
        val bookForRead = findEpisodeToRead(episodes, book)
        openReaderOrPlayer(this, bookForRead, book, "CalteLinContentActivity")
    }

    private fun updateReadNextButton(viewState: CalteLinContentViewModel.ViewState) {
        // A null button hides it. READ_NEXT gets the continue-reading title, while library and
        // showcase share the books rubric title.
        val targetButton = viewState.floatingButton
        with(binding.button) {
            setVisibleOrGone(targetButton != null)
            if (targetButton != null) {
                @StringRes val titleRes =
                    if (targetButton == CalteLinContentViewModel.ViewState.FloatingButton.READ_NEXT) {
                        R.string.r5_continue_reading_button
                    } else {
                        R.string.books_rubric
                    }
                setTitle(titleRes)
                // The listener captures this render's state, which is replaced when the next state
                // redraws the button.
                setOnClickListener { onFloatingButtonClick(viewState) }
            }
        }
    }

    private fun overrideTransitionAnimation() {
        // The same fade resource is used for both the entering and the exiting side.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_in)
    }

    private fun finishAfterAnimation() {
        // The root is set gone before the activity finishes, and the fade is applied again for the
        // exit.
        binding.root.gone()
        super.finish()
        overrideTransitionAnimation()
    }

    private fun hideRootAndFinish() {
        // The reveal closes toward half the width at the top edge: a 1080-pixel-wide root
        // collapses toward (540, 0). finishAfterAnimation runs when it ends.
        binding.root.animateReveal(false, binding.root.width / 2, 0, ::finishAfterAnimation)
    }

    private fun updateContentPadding() {
        val orientation = resources.configuration.orientation
        // Portrait gets 88dp of top padding and other orientations 8dp, with a fixed 192dp at the
        // bottom. This is computed only in onCreate.
        val topPaddingDp = if (orientation == Configuration.ORIENTATION_PORTRAIT) 88 else 8
        binding.frame.setPadding(0.dp, topPaddingDp.dp, 0.dp, 192.dp)
    }

    private fun applyFullscreenMode() {
        // The reader preference is read on every call, so focus changes pick up its current value.
        if (ReaderPreferences.isFullscreenForReader) {
            hideSystemBars()
        } else {
            showSystemBars()
            window.setLightSystemBars(true)
        }
    }

    private fun showShareDialog(impression: Impression) {
        // Impressions are shared with the reader theme of the share dialog.
        shareManager.showShareableDialog(
            context = this,
            shareable = impression,
            theme = ShareDialogTheme.READER
        )
    }

    private fun onConfirmAction(event: CalteLinContentViewModel.ViewEvent, needDeleteAfter: Boolean) {
        // The cast holds because this is only called from the ShowBookEvent branch.
        viewModel.downloadBook(
            (event as CalteLinContentViewModel.ViewEvent.ShowBookEvent).book,
            needDeleteAfter
        )
    }

    // Keeps the root hidden until it is laid out, then reveals it from the top center.
    private fun setupRootLayout() {
        val root = binding.root
        // Hidden first so the view is not seen at full size before the reveal starts; the width is
        // only known after layout, so it stays in the layout (invisible, not gone).
        root.invisible()
        // The reveal needs a measured width for its center, so it waits for the first layout.
        root.waitForLayout {
            root.show()
            root.animateReveal(true, binding.root.width / 2, 0)
        }
    }

    companion object

    /**
     * Starts this screen; setBook has to be called before the builder counts as valid.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {

        private var book: Book? = null

        fun setBook(value: Book) = this.apply {
            book = value
        }

        /**
         * Without a book the intent is not considered valid.
         */
        override fun isValid(): Boolean = book != null

        /**
         * The book goes in under the "book" key and may be null if setBook was never called.
         */
        override fun createIntent() = Intent(context, CalteLinContentActivity::class.java)
            .putExtra("book", book)
    }
}
