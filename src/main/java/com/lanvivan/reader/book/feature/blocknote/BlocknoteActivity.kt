/*
 * Lists a book's markers in a tabbed pager and lets the user filter them by marker type, color and
 * text, then routes each action on a marker to the view model or to another screen. The view model
 * pushes each ViewState into renderViewState, which compares it with currentState to decide what
 * to redraw. One-off ViewEvents arrive in handleEvent. Pager adapter callbacks feed marker counts
 * back into the tab titles and page readiness into the toolbar elevation. StyleManager listeners
 * and role bindings are added in onCreate and removed in onDestroy, and the title focus listener
 * is attached only between onStart and onStop.
 */
package com.lanvivan.reader.book.feature.blocknote

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import app.blocknote.color.BlocknotePickColorDialog
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Quote
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.addTextListener
import com.lanvivan.core.ui.utils.animateVisibility
import com.lanvivan.core.ui.utils.dimenPx
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.hideKeyboard
import com.lanvivan.core.ui.utils.isVisible
import com.lanvivan.core.ui.utils.locationInWindow
import com.lanvivan.core.ui.utils.makeVisible
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.showKeyboard
import com.lanvivan.feature.sharing.api.ShareDialogTheme
import com.lanvivan.reader.book.BookReaderActivity
import com.lanvivan.app.EditNoteActivity
import com.lanvivan.architecture.activity.currentState
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.model.reader.marker.toMarker
import com.lanvivan.reader.book.feature.blocknote.list.BlocknoteListFragment
import com.lanvivan.styler.Background
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import dagger.hilt.android.AndroidEntryPoint
import destinations.Destinations
import errors.showError
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.Single
import javax.inject.Inject
import app.marker3.Marker
import model.Book
import app.book.model.Book2
import app.book.model.UserBookmark
import reader.binding.ActivityBlocknoteBinding
import app.reader.progress.ActivityBrightnessListener
import app.reader.progress.StyleApplier
import app.reader.progress.applyReaderBackground
import app.reader.progress.applyReaderWindowTheme
import app.reader.progress.getDialogStyle
import app.reader.progress.getReaderStyle
import app.style.RoleBindings
import app.style.Style
import relay.EventRelay
import relay.PublishEventRelay
import app.sharing.ShareDialogLauncher
import app.sharing.Identifiable
import app.sharing.Shareable
import app.style.StyleManager
import app.time.nowMillis
import com.lanvivan.core.ui.utils.makeGone

@AndroidEntryPoint
class BlocknoteActivity : BlocknoteInjectableActivity() {

    @Inject
    lateinit var destinations: Destinations
    /**
     * Used by openShareDialog to show the reader-themed share dialog for a marker element.
     */
    @Inject
    lateinit var shareManager: ShareDialogLauncher

    private var statusBarLight = false

    /**
     * The view model is scoped to this activity, so it keeps its state across configuration
     * changes.
     */
    override val viewModel: BlocknoteViewModel by viewModels()

    private val binding by viewBinding(ActivityBlocknoteBinding::inflate)

    /**
     * Non-null exactly while a popup created by updateColorPopup is on screen, which keeps
     * repeated renders from opening a second popup.
     */
    private var colorPopup: BlocknotePickColorDialog? = null
    /**
     * Assigned in setupPager during onCreate, so renderPager can only run once setupPager has
     * finished.
     */
    private lateinit var pagerAdapter: BlocknoteListPagerAdapter
    /**
     * The order here is the page order: a type's index is its pager position, and toTab maps each
     * type to the tab with the same place (ALL, QUOTES, NOTES, BOOKMARKS).
     */
    private val types = listOf(
        BlocknoteViewModel.MarkerItem.Type.UNDEFINED,
        BlocknoteViewModel.MarkerItem.Type.QUOTE,
        BlocknoteViewModel.MarkerItem.Type.NOTE,
        BlocknoteViewModel.MarkerItem.Type.BOOKMARK
    )
    /**
     * Subtracted from the popup anchor so the color popup sits slightly above the bottom edge of
     * the app bar.
     */
    private val paddingSmall by lazy { dimenPx(R.dimen.padding_xsmall) }
    /**
     * A publish relay hands each accepted TrackSearchEvent only to subscribers that exist at that
     * moment; nothing is replayed later.
     */
    private val eventChannel: EventRelay<TrackSearchEvent> = PublishEventRelay.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and window background are set before super.onCreate, because a theme must be in
        // place before any views are inflated.
        setTheme(ReaderPreferences.getReaderStyle())
        applyReaderWindowTheme()
        window.applyReaderBackground()
        super.onCreate(savedInstanceState)

        // Every registration here has a matching removal in onDestroy. The first read of
        // accentTargets also happens here, after super.onCreate.
        StyleManager.addStyleListener(styleListener)
        StyleManager.addSizeListener(readerStyleListener)
        StyleManager.register(accentTargets)

        // Starts the toolbar flat, matching the initial false value of toolbarRaised.
        animateToolbarElevation(raised = false)

        binding.closeImage.setOnClickListener(::hideActivityOnClose)
        binding.tabsView.onTabClickListener = ::onTabSelected

        setupColorPicker()
        setupTitleEditor()
        setupPager()

        hideCloseImage()
    }

    override fun onDestroy() {
        StyleManager.unregister(accentTargets)
        StyleManager.removeStyleListener(styleListener)
        StyleManager.removeSizeListener(readerStyleListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the error or marker tracking fires each time the screen returns
        // to the foreground, and not only when the error changes.
        showLoadError(viewModel.viewState.error)
    }

    override fun onStart() {
        super.onStart()
        // The focus listener is attached only while the activity is started, so a focus change
        // while stopped cannot bring up the keyboard.
        binding.titleEdit.onFocusChangeListener = View.OnFocusChangeListener(::onTitleFocusChanged)
    }

    override fun onStop() {
        binding.titleEdit.onFocusChangeListener = null
        super.onStop()
    }

    private fun hideCloseImage() {
        binding.closeImage.makeGone()
    }

    /**
     * currentState is read as the previously rendered state. On the first render it is null, so
     * the error is not reported here; onResume reports it instead.
     */
    override fun renderViewState(viewState: BlocknoteViewModel.ViewState) {
        val oldState = currentState
        if (oldState != null && oldState.error != viewState.error) {
            showLoadError(viewState.error)
        }
        updateTitleVisibility(viewState)
        updateColorPopup(viewState)
        updateToolbarTabs(viewState)
        renderPager(viewState)
    }

    override fun handleEvent(event: BlocknoteViewModel.ViewEvent) {
        when (event) {
            is BlocknoteViewModel.ViewEvent.ShowError -> showError(this, event.throwable)
            is BlocknoteViewModel.ViewEvent.ShowQuoteEditor -> openQuoteShare(event.quote)
        }
    }

    /**
     * A RESULT_OK result that carries a marker saves its comment and color. Any other outcome,
     * such as a cancel or a missing extra, falls through to createNote.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10139 is the request code of the quote editor started in openQuoteShare
        if (requestCode == 10139) {
            // as? yields null when the extra is absent or of another type, which sends the result
            // to the else branch.
            val marker = data?.getSerializableExtra("result_marker") as? Marker
            when {
                resultCode == Activity.RESULT_OK && marker != null -> viewModel.saveComment(
                    marker.comment,
                    marker.color.colorCode
                )
                else -> viewModel.createNote()
            }
        }
    }

    fun isStatusBarLight(): Boolean = statusBarLight

    /**
     * A non-null throwable is tracked as trackError("default"); with no error, trackBookMarkers is
     * called with the book's uuid instead.
     */
    private fun showLoadError(loadMarkersThrowable: Throwable?) {
        if (loadMarkersThrowable != null) {
            trackError("default")
        } else {
            trackBookMarkers(viewModel.book.uuid)
        }
    }

    private fun renderPager(viewState: BlocknoteViewModel.ViewState) {
        val oldState = currentState
        // Pages are reset only when the derived list state changes. Toggling isPickingColors or
        // changing filterColor leaves toTabState equal, so setState is skipped. A null old state
        // never equals the new one, so the first render always sets it.
        if (oldState?.let { it.toTabState() } != viewState.toTabState()) {
            pagerAdapter.setState(viewState.toTabState())
        }

        binding.viewPager.show()
        // Passing false jumps straight to the page for the current filter type, without a scroll
        // animation.
        binding.viewPager.setCurrentItem(pagerAdapter.indexOfMarkerType(viewState.filterMarkerType), false)
    }

    /**
     * Opens the popup when picking starts and none is shown, and closes it when picking stops. For
     * example, an app bar at window y 80 with height 56 and a padding of 4 gives an anchor of 132.
     */
    private fun updateColorPopup(viewState: BlocknoteViewModel.ViewState) {
        val popup = colorPopup
        if (viewState.isPickingColors && popup == null) {
            val anchorY = binding.appBar.locationInWindow().y + binding.appBar.height
            val newPopup = BlocknotePickColorDialog(
                this,
                ReaderPreferences.getDialogStyle(),
                viewState.filterColor,
                anchorY - paddingSmall,
                APPEARANCE_DURATION,
                APPEARANCE_DURATION
            ).apply {
                // Picking a color sets the filter, while dismissing the popup clears only the
                // color filter.
                onColorPickedListener = { viewModel.setColorFilter(it) }
                onDismissListener = { viewModel.clearColorFilter() }
            }
            colorPopup = newPopup
            newPopup.show()
        } else if (!viewState.isPickingColors && popup != null) {
            // The field is cleared and the dismiss listener detached before hiding, so this
            // programmatic hide is not reported back as a user dismissal that would call
            // clearColorFilter.
            colorPopup = null
            popup.onDismissListener = null
            popup.hideAnimated()
        }
    }

    private fun updateToolbarTabs(viewState: BlocknoteViewModel.ViewState) {
        // The tab animation uses 300 ms and 150 ms, the same timing as the color popup.
        binding.tabsView.animateState(
            viewState.isPickingColors,
            viewState.filterMarkerType.toTab(),
            viewState.filterColor,
            APPEARANCE_DURATION,
            APPEARANCE_DURATION / 2
        )
    }

    private fun updateTitleVisibility(viewState: BlocknoteViewModel.ViewState) {
        // Any non-null filterText, including an empty string, keeps the edit field shown; only
        // null switches back to the plain title.
        val (showView, hideView) =
            if (viewState.filterText != null) binding.titleEdit to binding.titleText
            else binding.titleText to binding.titleEdit

        val duration =
            if (hideView.isVisible()) APPEARANCE_DURATION / 2 else 0L
        hideView.animateVisibility(false, duration)
        showView.animateVisibility(true, duration)
    }

    private fun setupPager() {
        pagerAdapter = BlocknoteListPagerAdapter(
            supportFragmentManager,
            nowMillis(),
            types
        ).apply {
            // Adapter callbacks: the handler names here are the ones the pages invoke for each
            // listed action.
            setOnRetry { onRetryClicked() }
            setOnMarkerClick { onMarkerClicked(it) }
            setOnMarkerDelete { onMarkerOpened(it) }
            setOnMarkerEdit { onMarkerMoreClicked(it) }
            setOnMarkerShare { onMarkerNoteClicked(it) }
            // The adapter itself is passed along so that bindPageState can map the page position
            // to its marker type.
            setOnStateChanged { position, state -> bindPageState(this, position, state) }
            setOnVisibilityChanged { position, visible -> onPageToolbarChanged(position, visible) }
        }

        binding.viewPager.apply {
            makeVisible()
            // Keeping a page limit equal to the number of types leaves every page created, so each
            // page keeps reporting its state for its tab title.
            offscreenPageLimit = types.size
            adapter = pagerAdapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // On a page switch the toolbar is raised when the newly selected page is not
                    // yet ready.
                    setToolbarRaised(!pagerAdapter.isFragmentReady(position))
                }
            })
        }
    }

    private fun onRetryClicked() {
        trackRetry()
        viewModel.loadMore()
    }

    private fun onMarkerClicked(marker: BlocknoteViewModel.MarkerItem) {
        openShareDialog(marker)
    }

    /**
     * Quotes open in the reader at their position and bookmarks go through openBookmark; any other
     * element type is ignored.
     */
    private fun onMarkerOpened(marker: BlocknoteViewModel.MarkerItem) {
        when (val item = marker.element) {
            is Quote -> {
                trackMarkerText("marker", marker.uuid)
                openQuoteInReader(item)
            }
            is UserBookmark ->
                openBookmark(item)
        }
    }

    private fun onMarkerNoteClicked(marker: BlocknoteViewModel.MarkerItem) {
        trackNote("marker", marker.uuid)
        viewModel.editMarker(marker)
    }

    private fun onMarkerMoreClicked(marker: BlocknoteViewModel.MarkerItem) {
        showMoreMenu(marker)
    }

    /**
     * Adding and editing a note both lead to editMarker. Each menu action is tracked before the
     * view model call.
     */
    private fun showMoreMenu(marker: BlocknoteViewModel.MarkerItem) {
        BlocknoteMoreMenuBuilder(marker)
            .setMenuItemClickListener {
                when (it) {
                    BlocknoteMoreMenuBuilder.MoreMenuItem.ADD_NOTE,
                    BlocknoteMoreMenuBuilder.MoreMenuItem.EDIT_NOTE -> {
                        trackNote("marker", marker.uuid)
                        viewModel.editMarker(marker)
                    }
                    BlocknoteMoreMenuBuilder.MoreMenuItem.MAKE_PUBLIC -> {
                        trackMakePublic("marker", marker.uuid)
                        viewModel.showMarker(marker)
                    }
                    BlocknoteMoreMenuBuilder.MoreMenuItem.MAKE_HIDDEN -> {
                        trackMakePrivate("marker", marker.uuid)
                        viewModel.hideMarker(marker)
                    }
                    BlocknoteMoreMenuBuilder.MoreMenuItem.DELETE -> {
                        trackDelete("marker", marker.uuid)
                        viewModel.deleteMarker(marker)
                    }
                }
            }
            .setColorClickListener { color ->
                when (val content = marker.element) {
                    is Quote -> {
                        // Only quotes react to a color pick, and choosing the quote's current
                        // color does nothing.
                        if (color.colorCode != content.color) {
                            trackQuoteColor("quote", marker.uuid)
                            viewModel.updateQuote(content, newColor = color.colorCode)
                        }
                    }
                }
            }
            .show(this)
    }

    private fun openShareDialog(marker: BlocknoteViewModel.MarkerItem) {
        val shareable = marker.element
        // The dialog opens only when the element implements both Shareable and Identifiable; for
        // any other element the click has no effect.
        if(shareable is Shareable && shareable is Identifiable) {
            shareManager.showShareableDialog(this, shareable, ShareDialogTheme.READER)
        }
    }

    private fun openQuoteShare(quote: Quote) {
        // viewModel.book is cast to Book2 with a plain cast, while the serial is passed only when
        // it is a Book2 and is null otherwise.
        val intent = EditNoteActivity.Builder(this).setBook(viewModel.book as Book2).setMarker(quote.toMarker())
            .setSerial(quote.serial as? Book2)
        startActivityForResult(intent.createIntent(), 10139)
    }

    private fun openQuoteInReader(quote: Quote) {
        // Opens the reader at the quote's cfi. Progress comes from progressV3 when the quote's
        // book is a Book2, and both progress values are null otherwise.
        BookReaderActivity.ReaderIntentBuilder(this)
            .setBook(quote.book)
            .setSerial(quote.serial)
            .setCfi(quote.cfi, null)
            .setProgress((quote.book as? Book2)?.progressV3?.fragment, (quote.book as? Book2)?.progressV3?.cfi)
            .setClearTop(true)
            .start()
    }

    private fun openBookmark(bookmark: UserBookmark) {
        // For a serial book the episode data is fetched first, using the book uuid and the
        // bookmark's bookUuid; any other book is wrapped as-is in Single.just.
        val bookState: Single<out Book> = if ((viewModel.book as? Book2)?.isSerial == true)
            viewModel.fetchSerialEpisodes(viewModel.book.uuid, bookmark.bookUuid)
        else
            Single.just(viewModel.book)

        // The subscription is added to the activity's disposables; on a failed load no reader is
        // opened and an error is shown.
        disposables += bookState.subscribe(
            { book ->
                BookReaderActivity.ReaderIntentBuilder(this)
                    .setBook(book)
                    .setSerial(viewModel.book.takeIf { (it as? Book2)?.isSerial == true })
                    .setBookmark(bookmark.cfi, true)
                    .setProgress(
                            (viewModel.book as? Book2)?.progressV3?.fragment,
                            (viewModel.book as? Book2)?.progressV3?.cfi,
                    )
                    .setClearTop(true)
                    .start()
            },
            {
                // The failure is logged before the error is shown to the user.
                Logger.e(Logger.Priority.ERROR, "BlocknoteActivity", null, it)
                // A serial's episodes load off the main thread (rxSingle), where no toast can be shown.
                runOnUiThread { showError(this, it) }
            }
        )
    }

    private fun setupColorPicker() {
        // Opening the color picker first switches the view model to picking mode and then tracks
        // the filter action.
        binding.tabsView.onPickColorListener = {
            viewModel.enablePickingColors()
            trackFilterColor()
        }
        // Discarding the color calls clearFilters.
        binding.tabsView.onDiscardColorListener = {
            viewModel.clearFilters()
        }
    }

    private fun setupTitleEditor() {
        // Both title views start hidden; updateTitleVisibility decides which of them appears on
        // the first render.
        binding.titleText.hide()

        binding.titleEdit.apply {
            hide()

            // Search, Next and Done drop focus, hide the cursor and the keyboard, and return true
            // to consume the action. Every other action returns false so that the default handling
            // runs.
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH,
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_DONE -> {
                        updateEditTextFocus(this, false)
                        true
                    }
                    else -> false
                }
            }

            addTextListener(::onTitleChanged)
        }
    }

    /**
     * With inputMode true the cursor and keyboard are shown. With false, both are hidden and focus
     * is cleared, which is how the field leaves editing.
     */
    private fun updateEditTextFocus(editText: EditText, inputMode: Boolean) {
        if (inputMode) {
            editText.isCursorVisible = true
            editText.showKeyboard()
        } else {
            editText.isCursorVisible = false
            editText.hideKeyboard()
            editText.clearFocus()
        }
    }

    private fun onTitleChanged(title: String) {
        // Every text change sends the full current text as the filter.
        viewModel.setTextFilter(title)
    }

    private fun hideActivityOnClose(view: View) {
        finish()
    }

    /**
     * Sets the type filter and then tracks the choice under a fixed name for each tab.
     */
    private fun onTabSelected(tabType: BlocknoteTabsView.Tab) {
        viewModel.setMarkerTypeFilter(tabType.toMarkerType())
        trackFilterType(
            "book_markers",
            when (tabType) {
                BlocknoteTabsView.Tab.ALL -> "all"
                BlocknoteTabsView.Tab.QUOTES -> "quotes"
                BlocknoteTabsView.Tab.NOTES -> "notes"
                BlocknoteTabsView.Tab.BOOKMARKS -> "bookmarks"
            }
        )
    }

    private fun onTitleFocusChanged(view: View, hasFocus: Boolean) {
        // Reacts only to gaining focus while the field is attached to a window; losing focus is
        // ignored here.
        if (binding.titleEdit.isAttachedToWindow && hasFocus) {
            updateEditTextFocus(binding.titleEdit, true)
            trackSearch()
        }
    }

    private data class TrackSearchEvent(val query: String?, val isEmpty: Boolean)

    /**
     * Declared lazy because it reads binding views; it is first read in onCreate and reused for
     * unregistering in onDestroy.
     */
    private val accentTargets by lazy {
        setOf(
            RoleBindings.withViews(Background.READER_FILL, setOf<ViewGroup>(binding.contentLayout, binding.appBar)),
            RoleBindings.withViews(Text.PRIMARY, setOf<TextView>(binding.titleText, binding.titleEdit)),
            RoleBindings.withViews(Control.ACCENT, setOf(binding.closeImage))
        )
    }

    private val readerStyleListener = ActivityBrightnessListener(this)
    /**
     * The wrapper is stored once in a val, so the same function reference is passed both to
     * addStyleListener and to removeStyleListener.
     */
    private val styleListener: (Style) -> Unit = StyleApplier(this).let { applier -> { style -> applier(style) } }

    /**
     * Created without synchronization, because every shown access runs on the main thread.
     */
    private val toolbarElevation by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(R.dimen.book_toolbar_elevation)
    }

    /**
     * Animates only on an actual change, with toolbarRaised holding the last requested value.
     */
    private fun setToolbarRaised(value: Boolean) {
        if (value != toolbarRaised) {
            toolbarRaised = value
            animateToolbarElevation(raised = value)
        }
    }

    /**
     * Only the markers, the error, the loading flag and the text query reach the pages; the type
     * and color filters are not part of this state.
     */
    private fun BlocknoteViewModel.ViewState.toTabState(): BlocknoteListFragment.State {
        return BlocknoteListFragment.State(
            markers = allMarkers,
            loadMarkersThrowable = error,
            isLoading = isLoading,
            query = filterText
        )
    }

    private fun BlocknoteTabsView.Tab.toMarkerType(): BlocknoteViewModel.MarkerItem.Type {
        return when (this) {
            BlocknoteTabsView.Tab.ALL -> BlocknoteViewModel.MarkerItem.Type.UNDEFINED
            BlocknoteTabsView.Tab.QUOTES -> BlocknoteViewModel.MarkerItem.Type.QUOTE
            BlocknoteTabsView.Tab.NOTES -> BlocknoteViewModel.MarkerItem.Type.NOTE
            BlocknoteTabsView.Tab.BOOKMARKS -> BlocknoteViewModel.MarkerItem.Type.BOOKMARK
        }
    }

    private fun BlocknoteViewModel.MarkerItem.Type.toTab(): BlocknoteTabsView.Tab {
        return when (this) {
            BlocknoteViewModel.MarkerItem.Type.UNDEFINED -> BlocknoteTabsView.Tab.ALL
            BlocknoteViewModel.MarkerItem.Type.QUOTE -> BlocknoteTabsView.Tab.QUOTES
            BlocknoteViewModel.MarkerItem.Type.NOTE -> BlocknoteTabsView.Tab.NOTES
            BlocknoteViewModel.MarkerItem.Type.BOOKMARK -> BlocknoteTabsView.Tab.BOOKMARKS
        }
    }

    private fun animateToolbarElevation(raised: Boolean) {
        // Raising animates translationZ to the toolbar elevation dimension over 150 ms, and
        // lowering animates it to 0.
        binding.appBar
            .animate()
            .translationZ(if (raised) toolbarElevation else 0f)
            .setDuration(150L)
            .start()
    }

    private fun bindPageState(
        adapter: BlocknoteListPagerAdapter,
        position: Int,
        state: BlocknoteListFragment.State
    ) {
        // The count is null while loading or after an error, so no number is shown then; otherwise
        // it is the number of markers, for example 3 after three markers load.
        val tabCount = if (state.isLoading || state.loadMarkersThrowable != null) {
            null
        } else {
            state.markers.size
        }

        binding.tabsView.setTabTitle(
            adapter.getMarkerType(position).toTab(),
            tabCount
        )

        // Only the visible page emits a search event. isEmpty is true when the count is null or 0.
        if (position == binding.viewPager.currentItem) {
            val isEmpty = tabCount == null || tabCount == 0
            eventChannel.accept(TrackSearchEvent(state.query, isEmpty))
        }
    }

    /**
     * Only the visible page affects elevation: when that page reports its toolbar as hidden, the
     * app bar is raised.
     */
    private fun onPageToolbarChanged(position: Int, visible: Boolean) {
        if (position == binding.viewPager.currentItem) {
            setToolbarRaised(!visible)
        }
    }

    companion object {
        /**
         * Used in milliseconds for the popup and the tabs, and halved to 150 ms for the tab and
         * title transitions.
         */
        private const val APPEARANCE_DURATION = 300L
    }

    /**
     * Starts false, matching the flat toolbar set in onCreate.
     */
    private var toolbarRaised = false

    /**
     * isValid requires a book. createIntent stores that book under the "book" extra, and setBook
     * returns the builder so the calls can be chained.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        private var book: Book? = null

        override fun isValid(): Boolean = book != null

        override fun createIntent(): Intent {
            val intent = Intent(context, BlocknoteActivity::class.java)
                .putExtra("book", book)
            return intent
        }

        fun setBook(book: Book?): IntentBuilder {
            this.book = book
            return this
        }
    }
}
