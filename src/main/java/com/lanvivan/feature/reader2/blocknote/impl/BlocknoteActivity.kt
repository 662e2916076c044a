/*
 * Shows a book's quotes, notes and bookmarks in a four-page pager with matching tabs, a search
 * field in the toolbar title, and a color picker dialog. Clicks from the pager adapter, the tabs
 * and the title field go to BlocknoteViewModel. Its ViewState comes back through renderState,
 * which updates the title, the color picker, the tabs and the pager in that order, and compares
 * with previousState() to skip repeated work. One-off Events show errors or launch the quote
 * editor, whose result returns through onActivityResult. Opening a quote or bookmark either
 * navigates to the reader for a serial episode, or hands a position back through the navigator and
 * finishes.
 */
package com.lanvivan.feature.reader2.blocknote.impl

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
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.params.BookReaderParams
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import com.lanvivan.core.model.params.toBookInfo
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.model.reader.marker.toMarker
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.animateVisibility
import com.lanvivan.core.ui.utils.applyPagerDefaults
import com.lanvivan.core.ui.utils.getDimensionPx
import com.lanvivan.core.ui.utils.hideKeyboard
import com.lanvivan.core.ui.utils.isDisplayed
import com.lanvivan.core.ui.utils.makeVisible
import com.lanvivan.core.ui.utils.onTextChanged
import com.lanvivan.core.ui.utils.screenLocation
import com.lanvivan.core.ui.utils.setupTextAppearance
import com.lanvivan.core.ui.utils.showKeyboard
import com.lanvivan.feature.cfi.toCfi
import com.lanvivan.feature.reader2.blocknote.impl.list.BlocknoteListFragment
import com.lanvivan.feature.sharing.api.ShareDialogTheme
import com.lanvivan.styler.Background
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityBlocknoteReader2Binding
import errors.showError
import eventbus.EventSink
import eventbus.PublishEventSink
import ids.generateId
import io.reactivex.Single
import javax.inject.Inject
import model.Book
import app.layout.model.Bookmark
import blocknote.picker.BlocknotePickColorDialog
import quoteedit.QuoteEditResult
import readerprefs.markerColors
import readerprefs.readerThemeResId
import rx.plusAssign
import screen.requestFullscreen
import share.ShareManager
import app.book.model.Shareable
import theming.ThemeListener
import theming.ThemeManager
import theming.UiModeListener
import theming.setupSystemBars
import theming.themeTarget
import views.hide

/**
 * Screen for browsing and acting on one book's markers. The view model owns the state, and this
 * activity only forwards user input and renders what comes back.
 */
@AndroidEntryPoint
internal class BlocknoteActivity : BaseBlocknoteActivity<BlocknoteViewModel, BlocknoteViewModel.Event, BlocknoteViewModel.ViewState>() {

    companion object {}

    private val binding: ActivityBlocknoteReader2Binding by viewBinding(ActivityBlocknoteReader2Binding::inflate)
    override val viewModel: BlocknoteViewModel by viewModels()

    /**
     * Unsynchronized lazy is enough here because it is read only from view animations on the main
     * thread.
     */
    private val toolbarElevation: Float by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(com.lanvivan.core.ui.R.dimen.book_toolbar_elevation)
    }

    /**
     * Lazy so that binding is not touched before onCreate. The set is registered after
     * super.onCreate and unregistered in onDestroy with the same instance.
     */
    private val readerThemeTargets by lazy {
        setOf(
            themeTarget(
                Background.READER_FILL,
                setOf<ViewGroup>(
                    binding.rootLayout,
                    binding.appBarLayout
                )
            ),
            themeTarget(
                Text.PRIMARY,
                setOf<TextView>(
                    binding.titleText,
                    binding.titleEditText
                )
            ),
            themeTarget(Control.ACCENT, setOf(binding.closeImage)),
        )
    }
    private val uiModeListener = UiModeListener(this)
    private val themeListener = ThemeListener(this)

    /**
     * Fixes the page order of the pager (all, quotes, notes, bookmarks). Its size is also the
     * offscreen page limit, so every page stays alive and keeps reporting its state.
     */
    private val markerTypes = listOf(
        BlocknoteViewModel.MarkerItem.Type.UNDEFINED,
        BlocknoteViewModel.MarkerItem.Type.QUOTE,
        BlocknoteViewModel.MarkerItem.Type.NOTE,
        BlocknoteViewModel.MarkerItem.Type.BOOKMARK,
    )

    private lateinit var pagerAdapter: BlocknotePagerAdapter

    private val paddingXSmall: Int by lazy {
        getDimensionPx(com.lanvivan.core.ui.R.dimen.padding_xsmall)
    }

    /**
     * Non-null exactly while the color picker dialog is on screen. renderColorPicker uses it to
     * tell whether a dialog must be created or dismissed.
     */
    private var pickColorDialog: BlocknotePickColorDialog? = null

    /**
     * Last elevation sent to the app bar. It starts false, which matches the zero elevation
     * applied in onCreate.
     */
    private var isToolbarElevationRaised: Boolean = false

    /**
     * Receives a search event whenever the current page reports a new state. It carries the query
     * and whether that page came back empty.
     */
    private val searchSubject: EventSink<TrackSearchEvent> = PublishEventSink.create()

    @Inject
    lateinit var destinations: BlocknoteDestinations

    @Inject
    lateinit var shareManager: ShareManager

    /**
     * This reader screen keeps the system bars and is not shown full screen.
     */
    override val isFullScreen: Boolean = false

    private fun hideCloseImage() {
        binding.closeImage.hide()
    }

    private fun shareMarker(marker: BlocknoteViewModel.MarkerItem) {
        // Content that is not Shareable is ignored silently, so the share button does nothing for
        // it.
        val shareable = marker.content as? Shareable ?: return
        shareManager.share(
            this,
            shareable,
            ShareDialogTheme.READER
        )
    }

    private fun showMoreMenu(marker: BlocknoteViewModel.MarkerItem) {
        BlocknoteMoreMenuBuilder(marker)
            .setMenuItemClickListener { handleMoreMenuItem(marker, it) }
            .setColorClickListener { changeQuoteColor(marker, it) }
            .show(this)
    }

    private fun handleMoreMenuItem(marker: BlocknoteViewModel.MarkerItem, item: BlocknoteMoreMenuBuilder.MoreMenuItem) {
        // Adding and editing a note both go to onEditNoteClick; the view model decides which one
        // applies.
        when (item) {
            BlocknoteMoreMenuBuilder.MoreMenuItem.ADD_NOTE,
            BlocknoteMoreMenuBuilder.MoreMenuItem.EDIT_NOTE,
            -> {
                trackNoteClick("marker", marker.uuid)
                viewModel.onEditNoteClick(marker)
            }

            BlocknoteMoreMenuBuilder.MoreMenuItem.MAKE_PUBLIC -> {
                trackMakePublicClick("marker", marker.uuid)
                viewModel.onMakePublicClick(marker)
            }

            BlocknoteMoreMenuBuilder.MoreMenuItem.MAKE_HIDDEN -> {
                trackMakeHiddenClick("marker", marker.uuid)
                viewModel.onMakeHiddenClick(marker)
            }

            BlocknoteMoreMenuBuilder.MoreMenuItem.DELETE -> {
                trackDeleteClick("marker", marker.uuid)
                viewModel.onDeleteClick(marker)
            }
        }
    }

    private fun changeQuoteColor(marker: BlocknoteViewModel.MarkerItem, color: Color) {
        // Only quotes have a color. Picking the color the quote already has sends no update and no
        // tracking.
        val quote = marker.content as? Quote ?: return
        if (color.colorCode != quote.colorCode) {
            trackColorChange("quote", marker.uuid)
            viewModel.updateQuote(quote = quote, quoteColorCode = color.colorCode)
        }
    }

    /**
     * Projects the fields the list pages need, so renderPager can compare two states and skip
     * updates when only other fields changed.
     */
    private fun BlocknoteViewModel.ViewState.toListState(): BlocknoteListFragment.State {
        return BlocknoteListFragment.State(
            items = markers,
            error = error,
            isLoading = isLoading,
            query = searchQuery,
        )
    }

    /**
     * Inverse of toTab below. The two mappings must stay in step, or tab clicks and the pager
     * position will disagree.
     */
    private fun BlocknoteTabsView.Tab.toMarkerItemType(): BlocknoteViewModel.MarkerItem.Type {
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

    /**
     * Animates translationZ over 150 ms to the dimension-based elevation or back to zero. Callers
     * go through setToolbarElevatedState so it only runs on a change.
     */
    private fun animateToolbarElevation(elevated: Boolean) {
        binding.appBarLayout
            .animate()
            .translationZ(
                if (elevated) toolbarElevation else 0f
            )
            .setDuration(150L)
            .start()
    }

    /**
     * Losing focus also hides the keyboard and clears focus. The focus listener then gets hasFocus
     * false, which onEditFocusChanged ignores.
     */
    private fun setEditTextFocused(editText: EditText, isFocused: Boolean) {
        if (isFocused) {
            editText.isCursorVisible = true
            editText.showKeyboard()
        } else {
            editText.isCursorVisible = false
            editText.hideKeyboard()
            editText.clearFocus()
        }
    }

    /**
     * A non-null error counts as an error shown. Otherwise the screen is tracked as shown for the
     * current book's uuid.
     */
    private fun handleError(loadMarkersThrowable: Throwable?) {
        if (loadMarkersThrowable != null) {
            trackErrorShown("default")
        } else {
            trackScreenShown(viewModel.book.uuid)
        }
    }

    private data class TrackSearchEvent(
        val query: String?,
        val isEmpty: Boolean,
    )

    private fun setupPager() {
        /**
         * The click, state and scroll callbacks are wired before the adapter is attached, so the
         * first pages to be created can already report.
         */
        pagerAdapter = BlocknotePagerAdapter(
            supportFragmentManager,
            generateId(),
            markerTypes,
        ).apply {
            setOnAddClickListener(::onAddClick)
            setOnShareClickListener(::onMarkerShare)
            setOnMarkerClickListener(::onMarkerOpen)
            setOnMoreClickListener(::onMarkerMore)
            setOnNoteClickListener(::onMarkerNote)
            setOnStateChangedListener(::updatePageState)
            setOnScrollStateChangedListener(::onPageSelected)
        }
        binding.viewPager.apply {
            applyPagerDefaults()
            // Keeping all four pages alive lets each one report its count to its tab, even when it
            // is not visible.
            offscreenPageLimit = markerTypes.size
            adapter = pagerAdapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // When a page is selected, the toolbar elevation follows that page's scroll
                // position: raised unless it is at the top.
                override fun onPageSelected(position: Int) {
                    setToolbarElevatedState(!pagerAdapter.isAtTop(position))
                }
            })
        }
    }

    private fun onAddClick() {
        trackAddClick()
        viewModel.onAddButtonClick()
    }

    private fun onMarkerShare(marker: BlocknoteViewModel.MarkerItem) {
        shareMarker(marker)
    }

    private fun onMarkerOpen(marker: BlocknoteViewModel.MarkerItem) {
        // Only quotes and bookmarks open anything. Other marker content, such as a plain note, is
        // ignored here.
        when (val content = marker.content) {
            is Quote -> {
                trackMarkerOpen("marker", marker.uuid)
                openQuoteInReader(content)
            }

            is Bookmark -> {
                openBookmark(content)
            }
        }
    }

    private fun onMarkerMore(marker: BlocknoteViewModel.MarkerItem) {
        showMoreMenu(marker)
    }

    private fun onMarkerNote(marker: BlocknoteViewModel.MarkerItem) {
        trackNoteClick("marker", marker.uuid)
        viewModel.onEditNoteClick(marker)
    }

    /**
     * Example: page 2 finishes loading with 3 items and no error, so the notes tab shows 3. While
     * loading or on error the count passed is null.
     */
    private fun updatePageState(i: Int, state: BlocknoteListFragment.State) {
        // The count is shown only for a loaded page without error
        val totalCount = if (!state.isLoading && state.error == null) {
            state.items.size
        } else {
            null
        }
        binding.tabsView.setTabCount(pagerAdapter.getType(i).toTab(), totalCount)
        // Only the visible page drives search tracking, so background pages reporting in do not
        // produce events.
        if (i == binding.viewPager.currentItem) {
            // An empty search is either no count (loading or error) or zero results.
            val isEmptySearch = totalCount == null || totalCount == 0
            searchSubject.accept(TrackSearchEvent(state.query, isEmptySearch))
        }
    }

    /**
     * Scroll reports from pages that are not visible must not change the shared toolbar elevation.
     */
    private fun onPageSelected(i: Int, isAtTop: Boolean) {
        if (i == binding.viewPager.currentItem) {
            setToolbarElevatedState(!isAtTop)
        }
    }

    private fun setupColorPicker() {
        with(binding) {
            tabsView.setOnPickColorListener { onPickColor() }
            tabsView.setOnDiscardColorListener { onDiscardColor() }
        }
    }

    private fun onPickColor() {
        viewModel.onPickColorClick()
        trackPickColorClick()
    }

    private fun onDiscardColor() {
        viewModel.onDiscardColorClick()
    }

    private fun setupTitleAndSearch() {
        binding.titleText.setupTextAppearance()
        binding.titleEditText.setupTextAppearance()
        // Done, next and search all close the keyboard and consume the action. Any other action
        // returns false so the default handling still runs.
        binding.titleEditText.setOnEditorActionListener { _, action, _ ->
            when {
                action == EditorInfo.IME_ACTION_DONE ||
                        action == EditorInfo.IME_ACTION_NEXT ||
                        action == EditorInfo.IME_ACTION_SEARCH -> {
                    setEditTextFocused(binding.titleEditText, false)
                    true
                }

                else -> false
            }
        }
        // Every text change goes to the view model. Results arrive back through renderState and
        // renderPager.
        binding.titleEditText.onTextChanged { viewModel.onSearchQueryChanged(it) }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onTabSelected(tabType: BlocknoteTabsView.Tab) {
        // Only the view model is updated here. The pager moves later, when renderPager applies the
        // new selectedType.
        viewModel.selectType(tabType.toMarkerItemType())
        val tabInfo = when (tabType) {
            BlocknoteTabsView.Tab.ALL -> "all"
            BlocknoteTabsView.Tab.QUOTES -> "quotes"
            BlocknoteTabsView.Tab.NOTES -> "notes"
            BlocknoteTabsView.Tab.BOOKMARKS -> "bookmarks"
        }
        trackTabClick("book_markers", tabInfo)
    }

    private fun onEditFocusChanged(editText: EditText, view: View, hasFocus: Boolean) {
        // The attachment check ignores focus events that arrive while the view is not in a window.
        // Focus loss is handled by setEditTextFocused itself.
        if (editText.isAttachedToWindow && hasFocus) {
            setEditTextFocused(editText, true)
            trackSearchClick()
        }
    }

    override fun handleEvent(event: BlocknoteViewModel.Event) {
        when (event) {
            is BlocknoteViewModel.Event.ShowError -> {
                showError(event.error)
            }

            is BlocknoteViewModel.Event.EditQuote -> {
                launchQuoteEditor(event.quote)
            }
        }
    }

    private fun launchQuoteEditor(quote: Quote) {
        // 10139 is the request code of the quote editor, checked in onActivityResult
        startActivityForResult(
            destinations.quoteEditor(
                marker = quote.toMarker(),
                book = viewModel.book,
                position = quote.position,
            ).buildIntent(this),
            10139
        )
    }

    /**
     * Quotes open with the toolbar shown later, so the reader lands straight on the quoted
     * position.
     */
    private fun openQuoteInReader(quote: Quote) {
        val openAt = BookReaderParams.OpenAt.FromCfi(
            cfi = quote.cfi.toCfi(),
            postponeToolbarShow = true,
        )
        // A serial episode replaces this screen with a new reader. Any other book returns the
        // position to the reader underneath.
        if (quote.book.isSerialEpisode) {
            navigator().navigate(
                destinations.bookReader(
                    BookReaderParams(
                        book = quote.book.toBookInfo(),
                        openAt = openAt,
                        replaceCurrent = true,
                        animation = ScreenAnimationParam.SYSTEM,
                    )
                )
            )
        } else {
            // Hands the position back to the reader that opened this screen
            navigator().putResult("open_at", openAt)
            finish()
        }
    }

    private fun openBookmark(bookmark: Bookmark) {
        // For a serial the book is reloaded by the bookmark's external id before opening; on a
        // failed load nothing opens and an error is shown.
        val progressObservable = if (viewModel.book.isSerial) {
            viewModel.loadBook(
                bookUuid = viewModel.book.uuid,
                bookExternalId = bookmark.bookExternalId,
            )
        } else {
            Single.just(viewModel.book)
        }
        // The subscription is kept in disposables() together with the screen's other
        // subscriptions.
        disposables() += progressObservable
            .subscribe({ book ->
                openBookmarkBook(bookmark, book)
            }, {
                Logger.e(Logger.Priority.ERROR, "BlocknoteActivity", null, it)
                // A serial's episodes load off the main thread (rxSingle), where no toast can be shown.
                runOnUiThread { showError(this, it) }
            })
    }

    private fun openBookmarkBook(
        bookmark: Bookmark,
        book: Book,
    ) {
        val cfi = bookmark.cfi.toCfi()
        val openAt = BookReaderParams.OpenAt.FromCfi(
            cfi = cfi,
        )
        // Uses the book that was loaded, not the screen's book, so a serial bookmark opens in the
        // episode that was resolved for it.
        if (book.isSerialEpisode) {
            navigator().navigate(
                destinations.bookReader(
                    BookReaderParams(
                        book = book.toBookInfo(),
                        openAt = openAt,
                        replaceCurrent = true,
                        animation = ScreenAnimationParam.SYSTEM,
                    )
                )
            )
        } else {
            navigator().putResult("open_at", openAt)
            finish()
        }
    }

    override fun renderState(viewState: BlocknoteViewModel.ViewState) {
        // On the first render there is no previous state, so nothing is tracked here; onResume
        // covers that case. Later renders track only when the error changes.
        previousState()?.let { prevState ->
            if (prevState.error != viewState.error) {
                handleError(viewState.error)
            }
        }
        renderTitleVisibility(viewState)
        renderColorPicker(viewState)
        renderTabs(viewState)
        renderPager(viewState)
    }

    private fun renderPager(viewState: BlocknoteViewModel.ViewState) {
        // The state is pushed to the pages only when the list-relevant fields change. The page
        // position is set on every render, without smooth scrolling.
        if (previousState()?.toListState() != viewState.toListState()) {
            pagerAdapter.updateState(viewState.toListState())
        }
        binding.viewPager.apply {
            makeVisible()
            setCurrentItem(pagerAdapter.getPosition(viewState.selectedType), false)
        }
    }

    private fun renderTabs(viewState: BlocknoteViewModel.ViewState) {
        binding.tabsView.render(
            showColorPicker = viewState.isPickColorShown,
            selected = viewState.selectedType.toTab(),
            selectedPickColor = viewState.pickedColor,
            shiftDuration = 300L,
            alphaDuration = 150L,
        )
    }

    private fun renderColorPicker(viewState: BlocknoteViewModel.ViewState) {
        val dialog = pickColorDialog
        // The dialog is created only on the transition to shown, and dismissed only on the
        // transition to hidden. Repeated renders with the same flag do nothing.
        if (viewState.isPickColorShown && dialog == null) {
            // Places the dialog just over the bottom edge of the app bar. Example: bar top at 80
            // px, height 168 px, padding 8 px gives 80 + 168 - 8 = 240.
            val y = binding.appBarLayout.screenLocation().y + binding.appBarLayout.height - paddingXSmall

            val newDialog = BlocknotePickColorDialog(
                context = this,
                colors = ReaderPreferences.markerColors(),
                initialColor = viewState.pickedColor,
                yPositionPx = y,
                initialDuration = 300L,
                dismissDuration = 300L,
            ).also {
                // A picked color and a dismissal by the user are both reported to the view model,
                // which then updates isPickColorShown.
                it.setOnColorPickedListener { color -> onColorPicked(color) }
                it.setOnDismissStartListener { onColorDialogDismissed() }
            }
            pickColorDialog = newDialog
            newDialog.show()
        } else if (!viewState.isPickColorShown && dialog != null) {
            // The field is cleared and the dismiss listener removed before animating out. This
            // keeps a dismissal started by state from being reported back as a user dismissal.
            pickColorDialog = null
            dialog.setOnDismissStartListener(null)
            dialog.animateDismiss()
        }
    }

    private fun onColorPicked(color: Color) {
        viewModel.pickColor(color)
    }

    private fun onColorDialogDismissed() {
        viewModel.onPickColorDialogDismissed()
    }

    private fun renderTitleVisibility(viewState: BlocknoteViewModel.ViewState) {
        // A non-null query, even an empty one, shows the edit field in place of the static title.
        val (showView, hideView) = if (viewState.searchQuery != null) {
            binding.titleEditText to binding.titleText
        } else {
            binding.titleText to binding.titleEditText
        }
        // Animates only when the view to be hidden is actually visible; otherwise, as on the first
        // render, the switch is instant.
        val duration = if (hideView.isDisplayed()) 150L else 0L
        hideView.animateVisibility(false, duration)
        showView.animateVisibility(true, duration)
    }

    private fun setToolbarElevatedState(isElevationRaised: Boolean) {
        // Skips redundant animations when pages or scroll callbacks repeat the same elevation.
        if (isElevationRaised != this.isToolbarElevationRaised) {
            this.isToolbarElevationRaised = isElevationRaised
            animateToolbarElevation(elevated = isElevationRaised)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The reader theme, full screen request and system bar setup come before super.onCreate,
        // so the views inflated afterwards pick them up.
        setTheme(ReaderPreferences.readerThemeResId())
        requestFullscreen()
        window.setupSystemBars()
        super.onCreate(savedInstanceState)
        ThemeManager.addUiModeListener(uiModeListener)
        ThemeManager.addThemeListener(themeListener)
        ThemeManager.registerTargets(readerThemeTargets)
        // Puts the app bar at zero elevation to match the initial isToolbarElevationRaised of
        // false.
        animateToolbarElevation(elevated = false)
        binding.closeImage.setOnClickListener { onCloseClick(it) }
        binding.tabsView.setOnTabClickListener { onTabSelected(it) }
        setupColorPicker()
        setupTitleAndSearch()
        setupPager()
        hideCloseImage()
    }

    override fun onDestroy() {
        // Undoes the three registrations made in onCreate, using the same target set and listener
        // instances.
        ThemeManager.unregisterTargets(readerThemeTargets)
        ThemeManager.removeUiModeListener(uiModeListener)
        ThemeManager.removeThemeListener(themeListener)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the quote editor's result is handled. A missing or unexpected extra is treated the
        // same as a cancel.
        if (requestCode == 10139) {
            val marker = (data?.getSerializableExtra(destinations.editedMarkerExtraKey()) as? QuoteEditResult)
            if (resultCode == RESULT_OK && marker != null) {
                viewModel.onQuoteEdited(
                    uuid = marker.uuid,
                    quoteColorCode = marker.color.colorCode,
                )
            } else {
                viewModel.onQuoteEditCancelled()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeats the error or screen-shown tracking each time the screen comes back to the
        // foreground.
        handleError(currentState().error)
    }

    override fun onStart() {
        super.onStart()
        // The focus listener is attached only while started and removed in onStop, so focus
        // changes while stopped are not tracked.
        binding.titleEditText.setOnFocusChangeListener { view, hasFocus ->
            onEditFocusChanged(binding.titleEditText, view, hasFocus)
        }
    }

    override fun onStop() {
        binding.titleEditText.onFocusChangeListener = null
        super.onStop()
    }

    /**
     * Builds the intent that opens this screen. The book travels under the "book" extra.
     */
    class OpenIntentBuilder(context: Context) : ActivityIntentBuilder(context) {

        private var book: Book? = null

        override fun createIntent(): Intent = Intent(context, BlocknoteActivity::class.java).putExtra("book", book)

        /**
         * The intent counts as valid only once setBook has been called.
         */
        override fun isValid(): Boolean = book != null

        fun setBook(book: Book) = apply {
            this.book = book
        }
    }
}
