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
import colorpicker.ColorPickerDialog
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.params.BookReaderParams
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import com.lanvivan.core.model.params.toBookInfo
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.applyTextStyle
import com.lanvivan.core.ui.utils.dimenPixelSize
import com.lanvivan.core.ui.utils.disableOverScroll
import com.lanvivan.core.ui.utils.hideKeyboard
import com.lanvivan.core.ui.utils.isViewVisible
import com.lanvivan.core.ui.utils.makeVisible
import com.lanvivan.core.ui.utils.onTextChanged
import com.lanvivan.core.ui.utils.screenLocation
import com.lanvivan.core.ui.utils.setVisibleAnimated
import com.lanvivan.core.ui.utils.showKeyboard
import com.lanvivan.feature.cfi.toCfi
import com.lanvivan.feature.reader2.databinding.ActivityBlocknoteReader2Binding
import com.lanvivan.feature.reader2.feature.blocknote.BlocknoteMoreMenuBuilder.MoreMenuItem
import com.lanvivan.feature.reader2.feature.blocknote.BlocknoteViewModel.MarkerItem
import com.lanvivan.feature.reader2.feature.blocknote.list.MarkerListFragment
import com.lanvivan.styler.Background
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import dagger.hilt.android.AndroidEntryPoint
import errors.displayError
import ids.nextId
import io.reactivex.Single
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import models.Book
import app.layout.model.Bookmark
import models.Shareable
import destinations.Destinations
import quoteshare.toShareable
import readertheme.SystemBarsStyleListener
import readertheme.WindowStyleListener
import readertheme.applyReaderSystemBars
import readertheme.colorPickerTheme
import readertheme.readerThemeRes
import readertheme.setupReaderWindow
import readertheme.shareTheme
import relay.EventRelay
import relay.PublishEventRelay
import rxutils.plusAssign
import shareresult.QuoteShareResult
import sharing.ShareManager
import app.style.StyleManager
import styling.styleBinding
import viewutils.gone

@AndroidEntryPoint
class BlocknoteActivity : BlocknoteBaseActivity() {

    companion object {
        private const val SHARE_QUOTE_REQUEST_CODE = 10139
    }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {

        private var book: Book? = null

        /**
         * The intent counts as complete only once a book has been set. The book goes into the
         * "book" extra.
         */
        override val isParamsFilled: Boolean
            get() = book != null

        fun book(book: Book?) = apply { this.book = book }

        override fun getIntentBase(): Intent {
            return Intent(context, BlocknoteActivity::class.java)
                .putExtra("book", book)
        }
    }

    private val binding by viewBinding(ActivityBlocknoteReader2Binding::inflate)

    @Inject
    lateinit var destinations: Destinations

    @Inject
    lateinit var shareManager: ShareManager

    override val viewModel: BlocknoteViewModel by viewModels()
    /**
     * The order here fixes the pager positions and must match the tab order. UNDEFINED stands for
     * the tab that shows every marker type.
     */
    private val tabTypes = listOf(
        MarkerItem.Type.UNDEFINED, // for all
        MarkerItem.Type.QUOTE,
        MarkerItem.Type.NOTE,
        MarkerItem.Type.BOOKMARK,
    )

    private val paddingXsmall: Int by lazy { dimenPixelSize(R.dimen.padding_xsmall) }
    private val controlColors: Set<StyleManager.Binding> by lazy { buildControlColors() }
    /**
     * The lazy value is unsynchronized, so it must only be read on the main thread, which is where
     * the animations that use it run.
     */
    private val toolbarElevation: Float by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(R.dimen.book_toolbar_elevation)
    }

    private lateinit var pagerAdapter: BlocknotePagerAdapter
    private var toolbarElevated: Boolean = false
    private var currentColorDialog: ColorPickerDialog? = null
    private val themeChangeListener = SystemBarsStyleListener(this)
    private val themeChangeHandler = WindowStyleListener(this)
    private var miniPanelEnabledFlag: Boolean = false

    override fun isMiniPanelEnabled(): Boolean = miniPanelEnabledFlag

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views inflated during creation pick up
        // the reader theme rather than the manifest one.
        setTheme(ReaderPreferences.readerThemeRes())
        this.applyReaderSystemBars()
        window.setupReaderWindow()
        super.onCreate(savedInstanceState)
        StyleManager.addSystemBarsListener(themeChangeListener)
        StyleManager.addWindowListener(themeChangeHandler)
        StyleManager.bindViews(controlColors)
        // The toolbar starts flat. toolbarElevated starts false as well, so the two stay
        // consistent.
        animateToolbarElevation(false)

        binding.closeImage.setOnClickListener(::onCloseClick)
        binding.tabsView.setOnTabClickListener(::onTabSelected)

        bindColorPickers()
        setupTitleEditor()
        setupPager()

        hideCloseIcon()
    }

    override fun onResume() {
        super.onResume()
        // Each resume logs either a load error or a screen view, depending on the current state.
        viewState.error.let(::showLoadError)
    }

    override fun onStart() {
        super.onStart()

        // The focus listener is installed only between onStart and onStop. Focus changes while the
        // activity is stopped therefore do not open the keyboard or log search clicks.
        binding.searchField.onFocusChangeListener =
            View.OnFocusChangeListener { v, requestFocus -> onSearchFocusChanged(v, requestFocus) }
    }

    override fun onStop() {
        binding.searchField.onFocusChangeListener = null
        super.onStop()
    }

    /**
     * Every listener and binding registered with StyleManager in onCreate is removed here, so
     * StyleManager holds no references to this activity after it is destroyed.
     */
    override fun onDestroy() {
        StyleManager.unbindViews(controlColors)
        StyleManager.removeSystemBarsListener(themeChangeListener)
        StyleManager.removeWindowListener(themeChangeHandler)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the result is cancelled or carries no QuoteShareResult, the view model is told the
        // share was cancelled, so a pending share never stays open.
        if (requestCode == SHARE_QUOTE_REQUEST_CODE) {
            val shareResult = data?.getSerializableExtra(destinations.shareResultExtra)
                .let { it as? QuoteShareResult }
            if (resultCode == RESULT_OK && shareResult != null) {
                viewModel.onQuoteShared(shareResult.quoteUuid, shareResult.color.colorCode)
            } else {
                viewModel.onQuoteShareCancelled()
            }
        }
    }

    override fun renderState(state: BlocknoteViewModel.ViewState) {
        previousViewState.let {
            // The error is tracked here only when it differs from the previous state. The first
            // state is handled in onResume instead.
            if (it != null && it.error != state.error) {
                showLoadError(state.error)
            }
        }
        renderTitleVisibility(state)
        renderColorDialog(state)
        renderColorPicker(state)
        renderPager(state)
    }

    override fun renderEvent(event: BlocknoteViewModel.Event) {
        when (event) {
            is BlocknoteViewModel.Event.ShowError -> displayError(event.error)
            is BlocknoteViewModel.Event.ShareQuote -> startQuoteShare(event.quote)
        }
    }

    private fun renderPager(state: BlocknoteViewModel.ViewState) {
        // The adapter is fed only when the list-relevant part of the state changes. Changes to the
        // color picker or dialog alone do not refresh the pages.
        if (previousViewState?.toListViewState() != state.toListViewState()) {
            pagerAdapter.updateState(state.toListViewState())
        }

        binding.viewPager.makeVisible()
        // The page switch is not animated, so rendering a state jumps straight to the page for
        // state.markerType.
        binding.viewPager.setCurrentItem(pagerAdapter.getPosition(state.markerType), false)
    }

    private fun renderColorDialog(state: BlocknoteViewModel.ViewState) {
        val dialog = currentColorDialog
        // The dialog exists only while state.isColorPickerShown is true. Checking for an existing
        // dialog keeps repeated renders of the same state from stacking dialogs.
        if (state.isColorPickerShown && dialog == null) {
            // The dialog is anchored to the bottom edge of the app bar on screen, raised by
            // paddingXsmall. For example, an app bar at y=100 with height 56 and a padding of 4
            // gives anchorY=152.
            val anchorY = binding.appBarLayout.screenLocation().y + binding.appBarLayout.height
            val newDialog = ColorPickerDialog(
                activity = this,
                theme = ReaderPreferences.colorPickerTheme(),
                pickedColor = state.pickedColor,
                anchorY = anchorY - paddingXsmall,
                dialogColorsAnimDuration = 300L,
                dialogColorsAppearDuration = 300L
            )
            newDialog.setOnColorSelectedListener(::onColorPicked)
            newDialog.setOnDismissedListener(::onDialogDismiss)
            currentColorDialog = newDialog
            newDialog.show()
        } else if (!state.isColorPickerShown && dialog != null) {
            currentColorDialog = null
            // The dismissed listener is cleared before dismissing, so a dismissal driven by state
            // is not reported back to the view model as a user dismissal via
            // onColorDialogDismissed. currentColorDialog is reset first so the next render with
            // the picker shown creates a fresh dialog.
            dialog.setOnDismissedListener(null)
            dialog.dismissAnimated()
        }
    }

    private fun onColorPicked(color: Color) {
        viewModel.onColorPicked(color)
    }

    private fun onDialogDismiss(dialog: Dialog) {
        viewModel.onColorDialogDismissed()
    }

    private fun renderColorPicker(state: BlocknoteViewModel.ViewState) {
        binding.tabsView.animateColorPicker(
            show = state.isColorPickerShown,
            markerType = state.markerType.toTab(),
            pickedColor = state.pickedColor,
            duration = 300L,
            startDelay = 150L
        )
    }

    private fun renderTitleVisibility(state: BlocknoteViewModel.ViewState) {
        // A non-null query, even an empty one, means search mode: the search field is shown in
        // place of the title.
        val (visibleView, invisibleView) = if (state.searchQuery != null) {
            binding.searchField to binding.titleText
        } else {
            binding.titleText to binding.searchField
        }
        // The fade runs only if the view being hidden is currently on screen. Otherwise both views
        // switch instantly, which covers the first render.
        val duration = if (invisibleView.isViewVisible()) 150L else 0L
        invisibleView.setVisibleAnimated(false, duration = duration)
        visibleView.setVisibleAnimated(true, duration = duration)
    }

    private fun bindColorPickers() {
        binding.tabsView.setOnPickColorListener {
            viewModel.onPickColorClicked()

            trackPickColorClick()
        }
        binding.tabsView.setOnDiscardColorListener { viewModel.onDiscardColorClicked() }
    }

    private fun setupTitleEditor() {
        binding.titleText.applyTextStyle()
        binding.searchField
            .apply { applyTextStyle() }
            .run {
                setOnEditorActionListener disable@{ _, actionId, _ ->
                    when (actionId) {
                        // The search, next and done IME actions all just end editing and are
                        // consumed. Any other action falls through to the default handling.
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_DONE -> {
                            setSearchFocused(false)
                            return@disable true
                        }
                    }
                    return@disable false
                }
                onTextChanged(::onSearchTextChanged)
            }
    }

    private fun onSearchTextChanged(text: String) {
        viewModel.onSearchChanged(text)
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    private fun onTabSelected(tabType: BlocknoteTabsView.Tab) {
        viewModel.onTabChanged(tabType.toMarkerType())

        val blockType = when (tabType) {
            BlocknoteTabsView.Tab.ALL -> "all"
            BlocknoteTabsView.Tab.QUOTES -> "quotes"
            BlocknoteTabsView.Tab.NOTES -> "notes"
            BlocknoteTabsView.Tab.BOOKMARKS -> "bookmarks"
        }
        trackTabClick("book_markers", blockType)
    }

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

    private fun onSearchFocusChanged(v: View, requestFocus: Boolean) {
        // Focus events that arrive while the field is detached from the window are ignored, so the
        // keyboard is not requested for a view that is not showing.
        if (binding.searchField.isAttachedToWindow && requestFocus) {
            setSearchFocused(true)
            trackSearchClick()
        }
    }

    private fun hideCloseIcon() {
        binding.closeImage.gone()
    }

    private fun setupPager() {
        pagerAdapter = BlocknotePagerAdapter(supportFragmentManager, nextId(), tabTypes).also {
            it.setOnRetryClickListener(::onRetryClick)
            it.setOnShareClickListener(::onMarkerShareClick)
            it.setOnMarkerClickListener(::onMarkerOpenClick)
            it.setOnMoreClickListener(::onMarkerMoreClick)
            it.setOnNoteClickListener(::onMarkerNoteClick)
            it.setOnPageStateChangedListener(::bindPageState)
            it.setOnScrolledToTopChangedListener(::onPagerPageChanged)
        }

        binding.viewPager.apply {
            disableOverScroll()
            // The limit equals the number of tabs, so every page stays alive and keeps reporting
            // its state. bindPageState then fills in counts for all tabs, not just the visible
            // one.
            offscreenPageLimit = tabTypes.size
            adapter = pagerAdapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // On a page switch, the elevation is re-derived from the new page's scroll
                // position, because the previous page's value no longer applies.
                override fun onPageSelected(position: Int) {
                    setToolbarElevated(!pagerAdapter.isScrolledToTop(position))
                }
            })
        }
    }

    private fun onRetryClick() {
        trackRetryClick()
        viewModel.reload()
    }

    /**
     * Scroll reports from offscreen pages are ignored. Only the current page drives the toolbar
     * elevation.
     */
    private fun onPagerPageChanged(pageIndex: Int, emptyPage: Boolean) {
        if (pageIndex == binding.viewPager.currentItem) {
            setToolbarElevated(!emptyPage)
        }
    }

    private fun onMarkerShareClick(item: MarkerItem) {
        openShareMarker(item)
    }

    private fun onMarkerOpenClick(item: MarkerItem) {
        when (val content = item.content) {
            is Quote -> {
                trackOpenMarkerClick("marker", item.id)
                openQuote(content)
            }

            is Bookmark -> openBookmark(content)
        }
    }

    private fun onMarkerMoreClick(item: MarkerItem) {
        showMoreMenu(item)
    }

    private fun onMarkerNoteClick(item: MarkerItem) {
        trackAddNoteClick("marker", item.id)
        viewModel.onEditNoteClicked(item)
    }

    private fun setToolbarElevated(elevate: Boolean) {
        // The animation runs only when the elevation actually changes, so frequent scroll
        // callbacks do not restart it.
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

    private fun buildControlColors(): Set<StyleManager.Binding> = setOf(
        styleBinding(
            Background.READER_FILL,
            setOf<ViewGroup>(
                binding.container,
                binding.appBarLayout
            )
        ),
        styleBinding(
            Text.PRIMARY,
            setOf<TextView>(
                binding.titleText,
                binding.searchField
            )
        ),
        styleBinding(
            Control.ACCENT,
            setOf(
                binding.closeImage
            )
        )
    )

    private fun startQuoteShare(quote: Quote) {
        startActivityForResult(
            destinations.shareQuote(quote.toShareable(), viewModel.book, quote.position)
                .buildIntent(this),
            SHARE_QUOTE_REQUEST_CODE
        )
    }

    private fun openShareMarker(marker: MarkerItem) {
        val content = marker.content
        // Only content that implements Shareable can be shared. Taps on other markers are ignored.
        if (content is Shareable) {
            shareManager.share(this, content, ReaderPreferences.shareTheme(), SystemUiTheme.CURRENT_THEME)
        }
    }

    private fun openQuote(marker: Quote) {
        val openAtValue =
            BookReaderParams.OpenAt.FromCfi(marker.cfi.toCfi(), closeTonoteOpenAt = true)
        // Books that need the new reader open in a new reader screen. Otherwise the position goes
        // back to the caller as the "open_at" result and this screen closes.
        if (marker.book.requiresNewReader) {
            val params = BookReaderParams(
                book = marker.book.toBookInfo(),
                openAt = openAtValue,
                withPreview = true,
                animationParam = ScreenAnimationParam.SYSTEM,
            )
            router.navigate(destinations.bookReader(params))
        } else {
            router.setResult("open_at", openAtValue)
            finish()
        }
    }

    private fun openBookmark(bookmark: Bookmark) {
        // A partial book is loaded in full first, because the reader needs it. A complete book is
        // used as it is.
        val requestBook = if (viewModel.book.isPartial) {
            viewModel.loadBook(viewModel.book.uuid, bookmark.documentUuid)
        } else {
            Single.just(viewModel.book)
        }
        disposables += requestBook
            .subscribe(
                { book ->
                    val openAt = BookReaderParams.OpenAt.FromCfi(bookmark.cfi.toCfi())
                    if (book.requiresNewReader) {
                        router.navigate(destinations.bookReader(BookReaderParams(book.toBookInfo(), openAt, withPreview = true, animationParam = ScreenAnimationParam.SYSTEM)))
                    } else {
                        router.setResult("open_at", openAt)
                        finish()
                    }
                },
                { e ->
                    Logger.log(Logger.Priority.ERROR, "BlocknoteActivity", null, e)
                }
            )
    }

    private fun showMoreMenu(marker: MarkerItem) {
        BlocknoteMoreMenuBuilder(marker)
            .setOnItemClickListener { menuItem ->
                onMoreMenuItem(marker, menuItem)
            }
            .setOnColorClickListener { color ->
                onQuoteColorChanged(marker, color)
            }
            .show(this)
    }

    private fun onQuoteColorChanged(marker: MarkerItem, color: Color) {
        val quote1 = marker.content
        if (quote1 !is Quote) return

        // Picking the quote's current color does nothing: nothing is tracked and nothing is
        // updated.
        if (color.colorCode != quote1.colorCode) {
            trackChangeColorClick("quote", marker.id)
            viewModel.updateQuote(
                quote = quote1,
                colorCode = color.colorCode
            )
        }
    }

    private fun onMoreMenuItem(item: MarkerItem, id: MoreMenuItem) {
        when (id) {
            MoreMenuItem.ADD_NOTE,
            MoreMenuItem.EDIT_NOTE -> {
                trackAddNoteClick("marker", item.id)
                viewModel.onEditNoteClicked(item)
            }

            MoreMenuItem.MAKE_PUBLIC -> {
                trackMakePublicClick("marker", item.id)
                viewModel.makeMarkerPublic(item)
            }

            MoreMenuItem.MAKE_HIDDEN -> {
                trackMakeHiddenClick("marker", item.id)
                viewModel.makeMarkerHidden(item)
            }

            MoreMenuItem.DELETE -> {
                trackDeleteClick("marker", item.id)
                viewModel.deleteMarker(item)
            }
        }
    }

    private fun bindPageState(pageIndex: Int, state: MarkerListFragment.ListViewState) {
        // The count is null while loading or after an error, so the tab shows no count rather than
        // a misleading zero.
        val count = if (!state.isLoading && state.error == null) {
            state.markers.size
        } else {
            null
        }
        binding.tabsView.setTabCount(
            tabType = pagerAdapter.getMarkerType(pageIndex).toTab(),
            count = count
        )

        // Only the visible page emits a search event, and an unknown count (null) is treated the
        // same as an empty result.
        if (pageIndex == binding.viewPager.currentItem) {
            stateRelay.accept(TrackSearchEvent(state.query, isEmpty = count == null || count == 0))
        }
    }

    private fun BlocknoteViewModel.ViewState.toListViewState() = MarkerListFragment.ListViewState(
        markers = markers,
        error = error,
        isLoading = isLoading,
        query = searchQuery
    )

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

    private fun showLoadError(error: Throwable?) {
        if (error != null) {
            trackLoadError("default")
        } else {
            trackScreenShown(viewModel.book.uuid)
        }
    }

    private val stateRelay: EventRelay<TrackSearchEvent> = PublishEventRelay.create()

    private data class TrackSearchEvent(val query: String?, val isEmpty: Boolean)
}
