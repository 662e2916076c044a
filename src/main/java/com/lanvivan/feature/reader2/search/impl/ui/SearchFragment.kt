/*
 * Shows in-book search as a bottom-sheet dialog. The book and optional serial come from the
 * fragment arguments and, with a SearchManager, build the SearchViewModel. Typed text goes to the
 * view model. Two RxJava streams come back on the main thread: one carries result lists, which
 * fill the adapter and the empty or progress indicators; the other carries progress integers,
 * which drive the download button, the input/results switcher and whether the field is editable.
 * Tapping a result navigates to its CFI and removes this fragment. The search entry point is told
 * when the dialog starts and when it is dismissed.
 */
package com.lanvivan.feature.reader2.search.impl.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.commit
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.download.ui.DownloadState
import app.gesture2.applyDialogWindowColors
import app.platform.DeviceInfo
import app.platform.bundleOfPairs
import app.reader.theme.ReaderStyles
import app.util6.plusAssign
import com.lanvivan.common.android.R as CommonResources
import com.lanvivan.core.model.Book
import com.lanvivan.core.presentation.viewmodel.factoryViewModels
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.attachRecyclerView
import com.lanvivan.core.ui.utils.getDimensionPixelSize2
import com.lanvivan.core.ui.utils.getSystemBarsInsets
import com.lanvivan.core.ui.utils.requestFocusAndShowKeyboard
import com.lanvivan.core.ui.utils.setGone
import com.lanvivan.core.ui.utils.setMargins
import com.lanvivan.core.ui.utils.setNavigationBarContrastEnforced
import com.lanvivan.core.ui.utils.setVisibilityAnimatedWithDefaults
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.feature.cfi.toCfi
import com.lanvivan.feature.reader2.search.impl.databinding.FragmentSearchReader2Binding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import compat.FontLoader
import dagger.hilt.android.AndroidEntryPoint
import epub.search.SearchManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
internal class SearchFragment : SearchFragmentBase() {

    companion object {

        /**
         * The serial may be null; it is read back with a safe cast, so a missing or null serial
         * becomes null.
         */
        fun newInstance(book: Book, serial: Book?): SearchFragment {
            return SearchFragment().apply {
                arguments = bundleOfPairs(
                    "book" to book,
                    "serial" to serial
                )
            }
        }
    }

    @Inject
    lateinit var searchViewModelFactory: SearchViewModel.SearchViewModelFactory

    @Inject
    lateinit var depsProviderFactory: SearchFragmentComponent.Factory2

    /**
     * Built on first access from the injected factory, so it must not be read before injection has
     * run.
     */
    private val depsProvider: SearchFragmentComponent by lazy {
        depsProviderFactory.create(this)
    }

    private val binding by viewBinding(FragmentSearchReader2Binding::inflate)

    private val book: Book by lazy {
        // Uses a hard cast, so the fragment needs a non-null Book under "book", as newInstance
        // stores it.
        arguments?.getSerializable("book") as Book
    }

    private val serial: Book? by lazy {
        arguments?.getSerializable("serial") as? Book
    }

    /**
     * Built once per fragment and handed to the view-model factory together with the analytics
     * entry point.
     */
    private val presenter: SearchManager by lazy {
        SearchManager(depsProvider.getAnalyticsEntryPoint())
    }

    private val disposables = CompositeDisposable()

    /**
     * The factory receives the lazily read book, serial and presenter, so the arguments must be
     * set before the view model is first touched.
     */
    private val searchViewModel: SearchViewModel by factoryViewModels {
        searchViewModelFactory.create(book, serial, presenter)
    }

    /**
     * The adapter gets openReader as its callback; chapter headers stay enabled.
     */
    private val adapter: SearchResultsAdapter by lazy {
        SearchResultsAdapter(
            openReader = ::openReader,
            hideChapterHeaders = false
        )
    }

    private fun showKeyboard() {
        binding.editText.requestFocusAndShowKeyboard()
    }

    private fun dismissDialog(view: View) {
        dialog?.dismiss()
    }

    private fun clearQuery(view: View) {
        binding.editText.text.clear()
    }

    /**
     * Child 0 is the search input and child 1 is the results view, so a click while the input is
     * shown requests a stop, and otherwise requests a start.
     */
    private fun onSwitcherClick(view: View) {
        if (binding.searchViewSwitcher.displayedChild == 0) {
            searchViewModel.requestDownloadStop()
        } else {
            searchViewModel.requestDownloadStart()
        }
    }

    private fun setupRecycler() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@SearchFragment.adapter
            attachRecyclerView()
            // The divider drawable is replaced only if the resource loads; on null the decoration
            // keeps its default drawable.
            val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                val divider = FontLoader.getDrawable(resources, ReaderUiResources.drawable.divider_search, null)
                divider?.let(::setDrawable)
            }
            addItemDecoration(divider)
        }
    }

    private fun showSearchInput() {
        binding.searchViewSwitcher.setVisible()
        binding.searchViewSwitcher.displayedChild = 0
    }

    private fun showResults() {
        binding.searchViewSwitcher.setVisible()
        binding.searchViewSwitcher.displayedChild = 1
    }

    private fun observeDownloadProgress() {
        disposables += searchViewModel
            .stateFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onDownloadProgress)
    }

    /**
     * The switcher shows the input for 0..99 or 1000000, shows results for -1, and is hidden for
     * anything else, including 100. The field is editable only at exactly 100. For example, 45
     * shows the input with the field disabled, while 100 hides the switcher and enables the field.
     */
    private fun onDownloadProgress(progress: Int) {
        val state = DownloadState.of(true, progress)
        binding.downloadButton.state = state
        when (progress) {
            in 0..99 -> showSearchInput()
            1000000 -> showSearchInput()
            -1 -> showResults()
            else -> binding.searchViewSwitcher.setGone()
        }
        binding.editText.isEnabled = progress == 100
    }

    private fun observeResults() {
        disposables += searchViewModel
            .resultsFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onResultsChanged)
    }

    private fun onResultsChanged(state: SearchViewModel.SearchState) {
        // Both indicators need an empty list and a non-blank query. A Complete state shows the
        // no-results text and a Search state shows the progress bar. With a blank query, neither
        // appears, even for an empty list.
        val isNoResultsVisible = state.list.isEmpty() && binding.editText.text.isNotBlank()
        binding.textNoResult.setVisibilityAnimatedWithDefaults(isVisible = state is SearchViewModel.SearchState.Complete && isNoResultsVisible)
        binding.progressBar.setVisibilityAnimatedWithDefaults(isVisible = state is SearchViewModel.SearchState.Search && isNoResultsVisible)
        adapter.submitList(state.list)
    }

    /**
     * Navigation runs first, then a transaction removes this fragment from its parent manager.
     */
    private fun openReader(cfi: String) {
        depsProvider.getNavigationEntryPoint().onCfiSelected(cfi.toCfi(), true, true)
        parentFragmentManager.commit {
            remove(this@SearchFragment)
        }
    }

    /**
     * Needs the dialog to exist already, because requireNotNull throws if the dialog or its
     * design_bottom_sheet view is missing.
     */
    private fun configureBottomSheet() {
        val isTablet = resources.getBoolean(CommonResources.bool.is_tablet)
        val bottomSheet = requireNotNull(requireNotNull(dialog).findViewById<View>(R.id.design_bottom_sheet))
        val lp: ViewGroup.LayoutParams = bottomSheet.layoutParams
        if (isTablet)
            lp.width =
                requireContext().getDimensionPixelSize2(UiResources.dimen.tablet_container_width)
        // On tablets only the width is narrowed; the height always fills the parent.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = lp

        val margin =
            requireContext().getDimensionPixelSize2(ReaderUiResources.dimen.bottom_sheet_search_margin_top)
        bottomSheet.setMargins(0, margin, 0, 0)
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // The sheet starts expanded, and skipCollapsed makes a downward drag hide it rather than
        // stop at a collapsed height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        dialog?.applyDialogWindowColors()
        dialog?.window?.setNavigationBarContrastEnforced(false)
        // Only on these devices does the sheet get a stroked outline with rounded top corners as
        // its foreground.
        if (DeviceInfo.isOnyxDevice()) {
            bottomSheet.foreground = requireContext().getDrawable(
                UiResources.drawable.shape_rect_stroke_1dp_rounded_top_16dp
            )
        }
    }

    private fun setupListeners() {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Each edit resubmits the whole current text. A non-empty field shows the back and
            // clear icons and hides the search icon; an empty one does the reverse.
            override fun afterTextChanged(s: Editable?) {
                searchViewModel.submitQuery(binding.editText.text.toString())
                val isTextNotEmpty = s.isNullOrEmpty().not()
                binding.imageArrowBack.setVisibilityAnimatedWithDefaults(
                    isVisible = isTextNotEmpty
                )
                binding.imageClose.setVisibilityAnimatedWithDefaults(
                    isVisible = isTextNotEmpty
                )
                binding.imageSearch.setVisibilityAnimatedWithDefaults(
                    isVisible = isTextNotEmpty.not()
                )
            }
        }
        binding.editText.addTextChangedListener(textWatcher)
        // Posted so focus and the keyboard are requested after the view is attached, not during
        // setup.
        view?.post(::showKeyboard)
        binding.imageArrowBack.setOnClickListener {
            dismissDialog(it)
        }
        binding.imageClose.setOnClickListener {
            clearQuery(it)
        }

        binding.searchViewSwitcher.setOnClickListener {
            onSwitcherClick(it)
        }
    }

    /**
     * Only the bottom padding changes, set to the system-bar bottom inset; the other sides keep
     * their values. The insets are returned unconsumed.
     */
    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        with(binding) {
            root.setPadding(
                root.paddingLeft,
                root.paddingTop,
                root.paddingRight,
                windowInsets.getSystemBarsInsets().bottom
            )
        }
        return windowInsets
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog, so the dialog is built with the reader's
        // bottom-sheet theme.
        setStyle(STYLE_NORMAL, ReaderStyles.bottomSheetStyle(ReaderPreferences))
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onDestroyView() {
        // Detaching the adapter drops the view's reference to it, since the adapter lives as long
        // as the fragment.
        binding.recyclerView.adapter = null
        // clear, unlike dispose, leaves the composite reusable, so a recreated view can add new
        // subscriptions to the same field.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The entry point is notified before the base class handles the dismissal.
        depsProvider.getSearchEntryPoint().onDialogHidden()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        depsProvider.getSearchEntryPoint().onDialogShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // configureBottomSheet runs first because it reads the dialog's sheet view. The recycler
        // and its adapter are set up before the result stream starts delivering lists.
        configureBottomSheet()
        setupRecycler()
        setupListeners()
        observeResults()
        observeDownloadProgress()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)
    }
}
