/*
 * Shows a full-height bottom-sheet dialog that searches the text of a book whose reader is already
 * open, and moves that reader to a chosen hit. The arguments carry the book and an optional series
 * book. These are used to build a SearchEngine over the reader's document, which the injected
 * factory passes to SearchViewModel. Each text change is sent to the view model, and two Rx
 * streams, observed on the main thread, drive the result list and a download-state switcher.
 * Tapping a result calls openReader, which passes the location to the reader fragment and removes
 * this dialog.
 */
package com.lanvivan.reader.book.search

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import model.Book
import app.download.ui.DownloadState
import app.platform.DeviceInfo
import platform.bundleOfPairs
import app.reader.theme.ReaderStyles
import app.reader.progress.ThemeWindowUtils
import rx.addTo
import com.lanvivan.common.android.R as CommonResources
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.presentation.viewmodel.factoryViewModels
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.attachRecyclerView
import com.lanvivan.core.ui.utils.getDimensionPixelSize
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.showKeyboard
import com.lanvivan.core.ui.utils.updatePadding
import com.lanvivan.core.ui.utils.visible
import com.lanvivan.reader.book.BookReader
import com.lanvivan.reader.book.BookReaderFragment
import com.lanvivan.reader.book.feature.search.ui.SearchResultsAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import reader.binding.SearchBinding
import search2.SearchEngine

@AndroidEntryPoint
class SearchDialogFragment : SearchFragmentBase() {

    companion object {
        private const val BOOK_UUID_EXTRA = "book"
        private const val SERIES_UUID_EXTRA = "serial"

        /**
         * Stores both Book objects as serializable arguments. A null serialFather is stored and
         * later read back as null by serial.
         */
        fun newInstance(book: Book, serialFather: Book?) = SearchDialogFragment().apply {
            arguments = bundleOfPairs(BOOK_UUID_EXTRA to book, SERIES_UUID_EXTRA to serialFather)
        }
    }

    @Inject
    lateinit var searchViewModelFactory: SearchViewModel.Factory

    private val binding: SearchBinding by viewBinding(SearchBinding::inflate)
    /**
     * A missing book argument makes this cast throw on first access. serial below falls back to
     * null through its safe cast instead.
     */
    private val book by lazy { arguments?.getSerializable(BOOK_UUID_EXTRA) as Book }
    private val serial by lazy { arguments?.getSerializable(SERIES_UUID_EXTRA) as? Book }

    /**
     * Built lazily when the view model is first created. requireNotNull throws if no BookReader is
     * registered for this book's uuid, so the reader must exist before this dialog runs.
     */
    private val searchEngine: SearchEngine by lazy { createSearchEngine() }

    private fun createSearchEngine(): SearchEngine {
        val bookReader = requireNotNull(BookReader.findByUuid(book.uuid))
        return SearchEngine(bookReader.getDocument())
    }

    /**
     * Cleared rather than disposed in onDestroyView, so it stays usable if the view is created
     * again.
     */
    private val disposables = CompositeDisposable()
    private val viewModel: SearchViewModel by factoryViewModels {
        searchViewModelFactory.create(book, serial, searchEngine)
    }
    private val resultsAdapter: SearchResultsAdapter by lazy {
        SearchResultsAdapter(::openReader, book.isSerialEpisode)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before super.onCreateDialog, because the style is read when the dialog is
        // built.
        setStyle(STYLE_NORMAL, ReaderStyles.bottomSheetStyle(ReaderPreferences))
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupBottomSheet()
        setupResultsList()
        setupSearchInput()
        // This is the first step that touches viewModel, so the view model and its search engine
        // are created here.
        observeSearchState()
        observeDownloadState()
    }

    override fun onDestroyView() {
        // Detaching lets the fragment-held resultsAdapter outlive this view without the old
        // RecyclerView staying registered on it.
        binding.recyclerView.adapter = null
        disposables.clear()

        super.onDestroyView()
    }

    private fun setupBottomSheet() {
        val isTablet = resources.getBoolean(CommonResources.bool.is_tablet)
        val bottomSheetDialog = requireNotNull(dialog)
        val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        // On tablets the sheet is narrowed to the tablet container width. On every device it fills
        // the full height.
        bottomSheet.updateLayoutParams {
            if (isTablet) {
                width = requireContext().getDimensionPixelSize(UiResources.dimen.tablet_container_width)
            }
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Only the top padding is set; the other three sides are zeroed.
        bottomSheet.updatePadding(
            0,
            requireContext().getDimensionPixelSize(ReaderUiResources.dimen.bottom_sheet_search_margin_top),
            0,
            0
        )

        BottomSheetBehavior.from(bottomSheet).apply {
            Z0(3)
            Y0(true)
        }
        dialog?.let { ThemeWindowUtils.applyDialogWindowTheme(it) }
        // Adds a stroked outline with rounded top corners as the sheet's foreground, only when
        // DeviceInfo reports a matching device.
        if (DeviceInfo.isOnyxDevice()) {
            bottomSheet.foreground =
                requireContext().getDrawable(UiResources.drawable.shape_rect_stroke_1dp_rounded_top_16dp)
        }
    }

    private fun setupResultsList() = with(binding.recyclerView) {
        layoutManager = LinearLayoutManager(requireActivity())
        adapter = resultsAdapter

        attachRecyclerView()

        // setDrawable is called only when a non-null drawable comes back. Otherwise the decoration
        // keeps its default divider.
        addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                N0.h_2.f(
                    resources,
                    ReaderUiResources.drawable.divider_search,
                    null
                )?.let { setDrawable(it) }
            }
        )
    }

    private fun setupSearchInput() {
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every change is submitted, including the empty string produced when imageClose
                // clears the field.
                viewModel.submitQuery(binding.editText.text.toString())
                // With text present, the back-arrow and clear icons show and the search icon
                // hides. An empty field reverses all three.
                binding.imageArrowBack.setVisible(!s.isNullOrEmpty())
                binding.imageClose.setVisible(!s.isNullOrEmpty())
                binding.imageSearch.setVisible(s.isNullOrEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Show the keyboard for the search input once the view has been posted
        view?.let { view ->
            view.post {
                binding.editText.showKeyboard()
            }
        }

        binding.imageArrowBack.setOnClickListener { dialog?.dismiss() }

        // Clearing fires afterTextChanged above, which submits an empty query and swaps the icons
        // back.
        binding.imageClose.setOnClickListener {
            binding.editText.text.clear()
        }

        binding.searchViewSwitcher.setOnClickListener {
            // showResultsState sets child 0 and showErrorState sets child 1. So a tap stops the
            // download while the results child shows, and starts it again after an error.
            when (binding.searchViewSwitcher.displayedChild) {
                0 -> viewModel.stopDownload()
                else -> viewModel.startDownload()
            }
        }
    }

    private fun observeDownloadState() {
        disposables.addTo(
            viewModel.sharedStateFlow
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::updateDownloadState)
        )
    }

    private fun updateDownloadState(state: Int) {

        // The button receives every emitted value with progress visible, before the switcher case
        // is chosen.
        binding.downloadButton.state = DownloadState.of(progressVisible = true, state = state)

        // For example, 50 or 1000000 shows child 0, -1 shows child 1, and 100 or any other value
        // hides the switcher.
        when (state) {
            in 0..99, 1000000 -> {
                showResultsState()
            }
            -1 -> showErrorState()
            else -> {
                binding.searchViewSwitcher.gone()
            }
        }
        // Input is enabled only for exactly 100. For 50, -1 or 1000000 the field stays disabled.
        binding.editText.isEnabled = state == 100
    }

    private fun showErrorState() {
        binding.searchViewSwitcher.visible()
        binding.searchViewSwitcher.displayedChild = 1
    }

    private fun showResultsState() {
        binding.searchViewSwitcher.visible()
        binding.searchViewSwitcher.displayedChild = 0
    }

    private fun observeSearchState() {
        disposables.addTo(
            viewModel.resultsFlow
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::applySearchState)
        )
    }

    private fun applySearchState(state: SearchViewModel.SearchResultsState) {
        // Both indicators need an empty list and a non-blank query. For "abc" with no hits, a
        // Search state shows the progress bar and a Complete state shows the no-result text; a
        // blank query shows neither.
        val showNoResult = state.list.isEmpty() && !binding.editText.text.isBlank()
        binding.textNoResult.setVisible(state is SearchViewModel.SearchResultsState.Complete && showNoResult)
        binding.progressBar.setVisible(state is SearchViewModel.SearchResultsState.Search && showNoResult)
        // Items are replaced on every emission, so an empty list clears the previous hits.
        resultsAdapter.setItems(state.list)
    }

    /**
     * Given to the adapter as its click callback, and receives the cfi of the tapped result.
     */
    private fun openReader(cfi: String) {
        val readerFragment = requireActivity()
            .supportFragmentManager
            .findFragmentByTag("BookReaderFragment") as? BookReaderFragment

        // If no fragment is tagged BookReaderFragment, nothing is opened, but the dialog is still
        // removed below.
        readerFragment?.openFromCfi(cfi, true, null, showSearchResultHighlight = true)
        parentFragmentManager.commit { remove(this@SearchDialogFragment) }
    }
}
