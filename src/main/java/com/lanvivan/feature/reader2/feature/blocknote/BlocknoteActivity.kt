/*
 * Shows a book's markers (quotes, notes and bookmarks) in a four-page pager with tabs, a search
 * field and a color filter, all driven by BlocknoteViewModel. Taps on tabs, typing in the search
 * field and picks in the color dialog go to the view model as filter changes. Each new ViewState
 * comes back through renderViewState, which compares it with currentState to decide what to redraw
 * and whether to open or close the color dialog. Each pager page reports its own list state back,
 * and that sets the tab counts and the toolbar elevation. Style listeners are added in onCreate
 * and removed in onDestroy.
 */
package com.lanvivan.feature.reader2.feature.blocknote

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import app.blocknote.color.BlocknotePickColorDialog
import app.book.model.Book2
import app.marker3.Marker
import app.reader.progress.ActivityBrightnessListener
import app.reader.progress.StyleApplier
import app.reader.progress.applyReaderBackground
import app.reader.progress.applyReaderWindowTheme
import app.reader.progress.getDialogStyle
import app.reader.progress.getReaderStyle
import app.style.Style
import com.lanvivan.core.model.params.toBookReaderParams
import com.lanvivan.core.model.reader.marker.toMarker
import com.lanvivan.app.EditNoteActivity
import com.lanvivan.feature.reader2.BookReader2Activity
import com.github.terrakok.cicerone.androidx.ActivityScreen
import app.style.RoleBindings
import app.time.nowMillis
import com.lanvivan.architecture.activity.currentState
import com.lanvivan.feature.sharing.api.ShareDialogTheme
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.params.BookReaderParams
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.dimenPixelSize
import com.lanvivan.core.ui.utils.hideKeyboard
import com.lanvivan.core.ui.utils.isViewVisible
import com.lanvivan.core.ui.utils.makeVisible
import com.lanvivan.core.ui.utils.addTextListener
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.screenLocation
import com.lanvivan.core.ui.utils.setVisibleAnimated
import com.lanvivan.core.ui.utils.showKeyboard
import com.lanvivan.feature.cfi.toCfi
import com.lanvivan.feature.reader2.databinding.ActivityBlocknoteReader2Binding
import com.lanvivan.reader.book.feature.blocknote.BlocknoteListPagerAdapter
import com.lanvivan.reader.book.feature.blocknote.BlocknoteTabsView
import com.lanvivan.reader.book.feature.blocknote.BlocknoteMoreMenuBuilder
import com.lanvivan.reader.book.feature.blocknote.BlocknoteMoreMenuBuilder.MoreMenuItem
import com.lanvivan.reader.book.feature.blocknote.BlocknoteViewModel
import com.lanvivan.reader.book.feature.blocknote.BlocknoteViewModel.MarkerItem
import com.lanvivan.reader.book.feature.blocknote.list.BlocknoteListFragment
import com.lanvivan.styler.Background
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import dagger.hilt.android.AndroidEntryPoint
import errors.showError
import io.reactivex.Single
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import models.Book
import app.book.model.UserBookmark
import app.sharing.Identifiable
import app.sharing.Shareable
import destinations.Destinations
import relay.EventRelay
import relay.PublishEventRelay
import io.reactivex.rxkotlin.plusAssign
import app.sharing.ShareDialogLauncher
import app.style.StyleManager

@AndroidEntryPoint
class BlocknoteActivity : BlocknoteBaseActivity() {

    companion object {
        /**
         * Tags the EditNoteActivity launch from startQuoteShare so that onActivityResult handles
         * only that result.
         */
        private const val SHARE_QUOTE_REQUEST_CODE = 10139
    }

    /**
     * isValid stays false until a non-null book is set, and the book travels in the "book" extra.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {

        private var book: Book? = null

        override fun isValid(): Boolean = book != null

        fun book(book: Book?) = apply { this.book = book }

        override fun createIntent(): Intent {
            return Intent(context, BlocknoteActivity::class.java)
                .putExtra("book", book)
        }
    }

    private val binding by viewBindingDelegate(ActivityBlocknoteReader2Binding::inflate)

    @Inject
    lateinit var destinations: Destinations

    @Inject
    lateinit var shareManager: ShareDialogLauncher

    override val viewModel: BlocknoteViewModel by viewModels()
    /**
     * Page order of the pager. UNDEFINED stands for the all-markers page. The list size also
     * serves as the offscreen page limit in setupPager, so all four pages stay created.
     */
    private val tabTypes = listOf(
        MarkerItem.Type.UNDEFINED, // for all
        MarkerItem.Type.QUOTE,
        MarkerItem.Type.NOTE,
        MarkerItem.Type.BOOKMARK,
    )

    private val paddingXsmall: Int by lazy { dimenPixelSize(R.dimen.padding_xsmall) }
    /**
     * Built on first use, which is in onCreate after super.onCreate, when the binding's views
     * exist.
     */
    private val controlColors: Set<StyleManager.RoleViews> by lazy { buildControlColors() }
    /**
     * NONE skips synchronization, since the value is only read from UI callbacks.
     */
    private val toolbarElevation: Float by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(R.dimen.book_toolbar_elevation)
    }

    private lateinit var pagerAdapter: BlocknoteListPagerAdapter
    /**
     * Last elevation requested. It starts false to match the animateToolbarElevation(false) call
     * in onCreate, and setToolbarElevated compares against it to skip repeat animations.
     */
    private var toolbarElevated: Boolean = false
    /**
     * Non-null while a color dialog is shown. renderColorDialog uses it so that repeated renders
     * never open a second dialog.
     */
    private var currentColorDialog: BlocknotePickColorDialog? = null
    /**
     * Held in a field so that onDestroy removes the same function instance that onCreate added.
     */
    private val themeChangeListener: (Style) -> Unit = StyleApplier(this).let { applier -> { style -> applier(style) } }
    private val themeChangeHandler = ActivityBrightnessListener(this)
    /**
     * Backs isMiniPanelEnabled and starts false.
     */
    private var miniPanelEnabledFlag: Boolean = false

    override fun isMiniPanelEnabled(): Boolean = miniPanelEnabledFlag

    /**
     * The theme, window theme and background are applied before super.onCreate, so the content
     * view inflates with the reader style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(ReaderPreferences.getReaderStyle())
        applyReaderWindowTheme()
        window.applyReaderBackground()
        super.onCreate(savedInstanceState)
        StyleManager.addStyleListener(themeChangeListener)
        StyleManager.addSizeListener(themeChangeHandler)
        StyleManager.register(controlColors)
        animateToolbarElevation(false)

        binding.closeImage.setOnClickListener(::onCloseClick)
        binding.tabsView.onTabClickListener = ::onTabSelected

        bindColorPickers()
        setupTitleEditor()
        setupPager()

        hideCloseIcon()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so every return to the screen tracks either a load error or a
        // screen-shown event.
        viewModel.viewState.error.let(::showLoadError)
    }

    override fun onStart() {
        super.onStart()

        // Set in onStart and cleared in onStop, so focus changes while the activity is stopped
        // reach no handler.
        binding.searchField.onFocusChangeListener =
            View.OnFocusChangeListener { v, requestFocus -> onSearchFocusChanged(v, requestFocus) }
    }

    override fun onStop() {
        binding.searchField.onFocusChangeListener = null
        super.onStop()
    }

    override fun onDestroy() {
        StyleManager.unregister(controlColors)
        StyleManager.removeStyleListener(themeChangeListener)
        StyleManager.removeSizeListener(themeChangeHandler)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the result is cancelled or carries no Marker, the view model is told the
        // share was cancelled, so a pending share never stays open.
        if (requestCode == SHARE_QUOTE_REQUEST_CODE) {
            // The safe cast turns any non-Marker extra into null, which sends the result to the
            // else branch.
            val shareResult = data?.getSerializableExtra("result_marker")
                .let { it as? Marker }
            if (resultCode == RESULT_OK && shareResult != null) {
                // The comment and color code of the marker returned from the editor are saved
                // through the view model.
                viewModel.saveComment(shareResult.comment, shareResult.color.colorCode)
            } else {
                viewModel.createNote()
            }
        }
    }

    /**
     * currentState is the previous state. On the first render it is null, so no error is reported
     * here; onResume reports it instead. An error is reported again only when it differs from the
     * last one.
     */
    override fun renderViewState(state: BlocknoteViewModel.ViewState) {
        currentState.let {
            if (it != null && it.error != state.error) {
                showLoadError(state.error)
            }
        }
        renderTitleVisibility(state)
        renderColorDialog(state)
        renderColorPicker(state)
        renderPager(state)
    }

    override fun handleEvent(event: BlocknoteViewModel.ViewEvent) {
        when (event) {
            is BlocknoteViewModel.ViewEvent.ShowError -> showError(this, event.throwable)
            is BlocknoteViewModel.ViewEvent.ShowQuoteEditor -> startQuoteShare(event.quote)
        }
    }

    /**
     * Pages are rebound only when markers, error, loading flag or search text change. The current
     * page is set on every render without smooth scrolling; for example, filterMarkerType NOTE
     * selects index 2 in tabTypes.
     */
    private fun renderPager(state: BlocknoteViewModel.ViewState) {
        if (currentState?.toListViewState() != state.toListViewState()) {
            pagerAdapter.setState(state.toListViewState())
        }

        binding.viewPager.makeVisible()
        binding.viewPager.setCurrentItem(pagerAdapter.indexOfMarkerType(state.filterMarkerType), false)
    }

    /**
     * Opens a dialog only when picking is on and none exists, and closes it only when picking is
     * off and one exists. The anchor is the app bar's bottom edge on screen minus paddingXsmall;
     * for example, y 100 and height 56 with a padding of 4 gives 152.
     */
    private fun renderColorDialog(state: BlocknoteViewModel.ViewState) {
        val dialog = currentColorDialog
        if (state.isPickingColors && dialog == null) {
            val anchorY = binding.appBarLayout.screenLocation().y + binding.appBarLayout.height
            val newDialog = BlocknotePickColorDialog(
                context = this,
                themeResId = ReaderPreferences.getDialogStyle(),
                currentColor = state.filterColor,
                anchorY = anchorY - paddingXsmall,
                showDuration = 300L,
                hideDuration = 300L
            )
            newDialog.onColorPickedListener = ::onColorPicked
            newDialog.onDismissListener = ::onDialogDismiss
            currentColorDialog = newDialog
            newDialog.show()
        } else if (!state.isPickingColors && dialog != null) {
            currentColorDialog = null
            // The dismiss listener is cleared first, so the animated hide does not call
            // onDialogDismiss and clear the filter a second time.
            dialog.onDismissListener = null
            dialog.hideAnimated()
        }
    }

    private fun onColorPicked(color: Color?) {
        viewModel.setColorFilter(color)
    }

    /**
     * Runs when the dialog is dismissed while its listener is still set, and clears the color
     * filter in the view model.
     */
    private fun onDialogDismiss(dialog: Dialog) {
        viewModel.clearColorFilter()
    }

    /**
     * Runs on every render with fixed durations: 300 ms to rotate the pick-colors control and 150
     * ms to move the tabs.
     */
    private fun renderColorPicker(state: BlocknoteViewModel.ViewState) {
        binding.tabsView.animateState(
            isPickColorsActivated = state.isPickingColors,
            activeTab = state.filterMarkerType.toTab(),
            activeColor = state.filterColor,
            rotatePickColorsAnimationDuration = 300L,
            moveTabsAnimationDuration = 150L
        )
    }

    /**
     * The search field shows whenever filterText is non-null, even when it is empty; otherwise the
     * title shows. The swap is instant (0 ms) when the view being hidden is already invisible, as
     * on the first render after setupTitleEditor hides both views.
     */
    private fun renderTitleVisibility(state: BlocknoteViewModel.ViewState) {
        val (visibleView, invisibleView) = if (state.filterText != null) {
            binding.searchField to binding.titleText
        } else {
            binding.titleText to binding.searchField
        }
        val duration = if (invisibleView.isViewVisible()) 150L else 0L
        invisibleView.setVisibleAnimated(false, duration = duration)
        visibleView.setVisibleAnimated(true, duration = duration)
    }

    private fun bindColorPickers() {
        binding.tabsView.onPickColorListener = {
            viewModel.enablePickingColors()

            trackPickColorClick()
        }
        binding.tabsView.onDiscardColorListener = { viewModel.clearFilters() }
    }

    private fun setupTitleEditor() {
        binding.titleText.hide()
        binding.searchField
            .apply { hide() }
            .run {
                // Search, next and done end editing and consume the action. Any other action
                // returns false and gets default handling.
                setOnEditorActionListener disable@{ _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_DONE -> {
                            setSearchFocused(false)
                            return@disable true
                        }
                    }
                    return@disable false
                }
                addTextListener(::onSearchTextChanged)
            }
    }

    private fun onSearchTextChanged(text: String) {
        viewModel.setTextFilter(text)
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    /**
     * The tab becomes a marker-type filter, and a fixed name string is sent to tracking.
     */
    private fun onTabSelected(tabType: BlocknoteTabsView.Tab) {
        viewModel.setMarkerTypeFilter(tabType.toMarkerType())

        val blockType = when (tabType) {
            BlocknoteTabsView.Tab.ALL -> "all"
            BlocknoteTabsView.Tab.QUOTES -> "quotes"
            BlocknoteTabsView.Tab.NOTES -> "notes"
            BlocknoteTabsView.Tab.BOOKMARKS -> "bookmarks"
        }
        trackTabClick("book_markers", blockType)
    }

    /**
     * Focusing shows the cursor and keyboard. Unfocusing hides both and drops focus, which returns
     * the field to plain display.
     */
    private fun setSearchFocused(focused: Boolean) {
        binding.searchField.run {
            if (focused) {
                isCursorVisible = true
                showKeyboard()
            } else {
                isCursorVisible = false
                hideKeyboard()
                clearFocus()
            }
        }
    }

    /**
     * Acts only when the attached field gains focus; losing focus is handled by
     * setSearchFocused(false) from the editor actions.
     */
    private fun onSearchFocusChanged(v: View, requestFocus: Boolean) {
        if (binding.searchField.isAttachedToWindow && requestFocus) {
            setSearchFocused(true)
            trackSearchClick()
        }
    }

    private fun hideCloseIcon() {
        binding.closeImage.gone()
    }

    /**
     * The adapter's callbacks are all routed to the handlers in this activity, so every page
     * shares one set of actions. Retry reloads through the view model.
     */
    private fun setupPager() {
        pagerAdapter = BlocknoteListPagerAdapter(supportFragmentManager, nowMillis(), tabTypes).also {
            it.setOnRetry(::onRetryClick)
            it.setOnMarkerClick(::onMarkerShareClick)
            it.setOnMarkerDelete(::onMarkerOpenClick)
            it.setOnMarkerEdit(::onMarkerMoreClick)
            it.setOnMarkerShare(::onMarkerNoteClick)
            it.setOnStateChanged(::bindPageState)
            it.setOnVisibilityChanged(::onPagerPageChanged)
        }

        binding.viewPager.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            offscreenPageLimit = tabTypes.size
            adapter = pagerAdapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // On a page switch, the toolbar is raised when the adapter reports the
                    // fragment at that position as not ready.
                    setToolbarElevated(!pagerAdapter.isFragmentReady(position))
                }
            })
        }
    }

    private fun onRetryClick() {
        trackRetryClick()
        viewModel.loadMore()
    }

    /**
     * Any page can report its visibility, but only the page now shown sets the elevation: an empty
     * page flattens the toolbar, and a page with content raises it.
     */
    private fun onPagerPageChanged(pageIndex: Int, emptyPage: Boolean) {
        if (pageIndex == binding.viewPager.currentItem) {
            setToolbarElevated(!emptyPage)
        }
    }

    private fun onMarkerShareClick(item: MarkerItem) {
        openShareMarker(item)
    }

    /**
     * Quotes open at their position in the reader and bookmarks open through openBookmark. Other
     * element types do nothing.
     */
    private fun onMarkerOpenClick(item: MarkerItem) {
        when (val content = item.element) {
            is Quote -> {
                trackOpenMarkerClick("marker", item.uuid)
                openQuote(content)
            }

            is UserBookmark -> openBookmark(content)
        }
    }

    private fun onMarkerMoreClick(item: MarkerItem) {
        showMoreMenu(item)
    }

    /**
     * Tracks the click, then hands the item to the view model for note editing.
     */
    private fun onMarkerNoteClick(item: MarkerItem) {
        trackAddNoteClick("marker", item.uuid)
        viewModel.editMarker(item)
    }

    /**
     * Animates only on a real change, so repeated calls with the same value start no new
     * animation.
     */
    private fun setToolbarElevated(elevate: Boolean) {
        if (toolbarElevated != elevate) {
            toolbarElevated = elevate
            animateToolbarElevation(toolbarElevated)
        }
    }

    private fun animateToolbarElevation(elevate: Boolean) {
        binding.appBarLayout.apply {
            animate()
                .translationZ(if (elevate) toolbarElevation else 0f)
                .setDuration(150L)
                .start()
        }
    }

    /**
     * Binds views to style roles so that StyleManager recolors them: the container and app bar
     * take the reader fill, the title and search field take the primary text color, and the close
     * icon takes the accent color.
     */
    private fun buildControlColors(): Set<StyleManager.RoleViews> = setOf(
        RoleBindings.withViews(
            Background.READER_FILL,
            setOf<ViewGroup>(
                binding.container,
                binding.appBarLayout
            )
        ),
        RoleBindings.withViews(
            Text.PRIMARY,
            setOf<TextView>(
                binding.titleText,
                binding.searchField
            )
        ),
        RoleBindings.withViews(
            Control.ACCENT,
            setOf(
                binding.closeImage
            )
        )
    )

    /**
     * Opens the note editor for the quote's marker. Its result returns to onActivityResult under
     * SHARE_QUOTE_REQUEST_CODE.
     */
    private fun startQuoteShare(quote: Quote) {
        startActivityForResult(
            EditNoteActivity.Builder(this).setBook(viewModel.book as Book2).setMarker(quote.toMarker())
                .setSerial(quote.serial as? Book2).createIntent(),
            SHARE_QUOTE_REQUEST_CODE
        )
    }

    /**
     * Only content that is both Shareable and Identifiable opens the share dialog; anything else
     * is ignored.
     */
    private fun openShareMarker(marker: MarkerItem) {
        val content = marker.element
        if (content is Shareable && content is Identifiable) {
            shareManager.showShareableDialog(this, content, ShareDialogTheme.READER)
        }
    }

    /**
     * A serial episode opens in a new reader with clearTop, with its position highlighted. Any
     * other book sends the position back as the "open_at" result and closes this screen.
     */
    private fun openQuote(marker: Quote) {
        val openAtValue =
            BookReaderParams.OpenAt.FromCfi(marker.cfi.toCfi(), highlightCfi = true)
        if ((marker.book as? Book2)?.isSerialEpisode == true) {
            val params = marker.book.toBookReaderParams().copy(
                openAt = openAtValue,
                clearTop = true,
                animation = ScreenAnimationParam.SYSTEM,
            )
            router.navigateTo(ActivityScreen { BookReader2Activity.newIntent(it, params) })
        } else {
            router.sendResult("open_at", openAtValue)
            finish()
        }
    }

    /**
     * For a serial, the episode matching the bookmark's book uuid is fetched first; otherwise the
     * current book is used directly. The subscription is kept in disposables.
     */
    private fun openBookmark(bookmark: UserBookmark) {
        val requestBook: Single<out Book> = if ((viewModel.book as? Book2)?.isSerial == true) {
            viewModel.fetchSerialEpisodes(viewModel.book.uuid, bookmark.bookUuid)
        } else {
            Single.just(viewModel.book)
        }
        disposables += requestBook
            .subscribe(
                { book ->
                    val openAt = BookReaderParams.OpenAt.FromCfi(bookmark.cfi.toCfi())
                    if ((book as? Book2)?.isSerialEpisode == true) {
                        router.navigateTo(ActivityScreen { BookReader2Activity.newIntent(it, book.toBookReaderParams().copy(openAt = openAt, clearTop = true, animation = ScreenAnimationParam.SYSTEM)) })
                    } else {
                        router.sendResult("open_at", openAt)
                        finish()
                    }
                },
                { e ->
                    Logger.log(Logger.Priority.ERROR, "BlocknoteActivity", null, e)
                    // A serial's episodes load off the main thread (rxSingle), where no toast can be shown.
                    runOnUiThread { showError(this, e) }
                }
            )
    }

    /**
     * Menu picks and color picks from the menu both come back with the marker they belong to.
     */
    private fun showMoreMenu(marker: MarkerItem) {
        BlocknoteMoreMenuBuilder(marker)
            .setMenuItemClickListener { menuItem ->
                onMoreMenuItem(marker, menuItem)
            }
            .setColorClickListener { color ->
                onQuoteColorChanged(marker, color)
            }
            .show(this)
    }

    /**
     * Only quotes can change color, and picking the current color does nothing.
     */
    private fun onQuoteColorChanged(marker: MarkerItem, color: Color) {
        val quote1 = marker.element
        if (quote1 !is Quote) return

        if (color.colorCode != quote1.color) {
            trackChangeColorClick("quote", marker.uuid)
            viewModel.updateQuote(
                oldQuote = quote1,
                newColor = color.colorCode
            )
        }
    }

    /**
     * ADD_NOTE and EDIT_NOTE both open the note editor through editMarker; the other items map to
     * one view model call each, after tracking.
     */
    private fun onMoreMenuItem(item: MarkerItem, id: MoreMenuItem) {
        when (id) {
            MoreMenuItem.ADD_NOTE,
            MoreMenuItem.EDIT_NOTE -> {
                trackAddNoteClick("marker", item.uuid)
                viewModel.editMarker(item)
            }

            MoreMenuItem.MAKE_PUBLIC -> {
                trackMakePublicClick("marker", item.uuid)
                viewModel.showMarker(item)
            }

            MoreMenuItem.MAKE_HIDDEN -> {
                trackMakeHiddenClick("marker", item.uuid)
                viewModel.hideMarker(item)
            }

            MoreMenuItem.DELETE -> {
                trackDeleteClick("marker", item.uuid)
                viewModel.deleteMarker(item)
            }
        }
    }

    /**
     * The count is null while loading or after a failure, which shows the tab with no number; for
     * example, 3 loaded markers show 3. A search event is sent only for the page now shown, with
     * isEmpty true when the count is null or 0.
     */
    private fun bindPageState(pageIndex: Int, state: BlocknoteListFragment.State) {
        val count = if (!state.isLoading && state.loadMarkersThrowable == null) {
            state.markers.size
        } else {
            null
        }
        binding.tabsView.setTabTitle(
            tab = pagerAdapter.getMarkerType(pageIndex).toTab(),
            size = count
        )

        if (pageIndex == binding.viewPager.currentItem) {
            stateRelay.accept(TrackSearchEvent(state.query, isEmpty = count == null || count == 0))
        }
    }

    /**
     * Keeps only the fields the list pages need. This is also the subset that renderPager compares
     * to decide whether pages are rebound.
     */
    private fun BlocknoteViewModel.ViewState.toListViewState() = BlocknoteListFragment.State(
        markers = allMarkers,
        loadMarkersThrowable = error,
        isLoading = isLoading,
        query = filterText
    )

    /**
     * The inverse of toMarkerType, so a tab and its marker type always round-trip.
     */
    private fun MarkerItem.Type.toTab() = when (this) {
        MarkerItem.Type.UNDEFINED -> BlocknoteTabsView.Tab.ALL
        MarkerItem.Type.QUOTE -> BlocknoteTabsView.Tab.QUOTES
        MarkerItem.Type.NOTE -> BlocknoteTabsView.Tab.NOTES
        MarkerItem.Type.BOOKMARK -> BlocknoteTabsView.Tab.BOOKMARKS
    }

    private fun BlocknoteTabsView.Tab.toMarkerType(): MarkerItem.Type = when (this) {
        BlocknoteTabsView.Tab.ALL -> MarkerItem.Type.UNDEFINED
        BlocknoteTabsView.Tab.QUOTES -> MarkerItem.Type.QUOTE
        BlocknoteTabsView.Tab.NOTES -> MarkerItem.Type.NOTE
        BlocknoteTabsView.Tab.BOOKMARKS -> MarkerItem.Type.BOOKMARK
    }

    /**
     * Tracks a load error when there is one; otherwise tracks that the screen was shown for this
     * book.
     */
    private fun showLoadError(error: Throwable?) {
        if (error != null) {
            trackLoadError("default")
        } else {
            trackScreenShown(viewModel.book.uuid)
        }
    }

    /**
     * A publish relay: only subscribers present at the moment a search event is accepted receive
     * it.
     */
    private val stateRelay: EventRelay<TrackSearchEvent> = PublishEventRelay.create()

    private data class TrackSearchEvent(val query: String?, val isEmpty: Boolean)
}
