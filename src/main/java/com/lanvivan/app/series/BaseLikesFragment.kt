/*
 * Shows a paged, scrollable list of series whose contents are chosen by a Params object stored in
 * the fragment's arguments. The view model is built by the injected factory from those Params.
 * onViewCreated wires the empty-state loader, toolbar, adapter and recycler view, then asks for
 * the first page. Each state from the view model is pushed into the adapter and the recycler's
 * loading, error and has-more display. Tapping a row navigates to a series screen that seriesGraph
 * builds.
 */
package com.lanvivan.app.series

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R
import com.lanvivan.app.adapters.SeriesAdapter
import com.lanvivan.app.viewmodels.series.SeriesListViewModel
import com.lanvivan.app.viewmodels.series.SeriesListViewModel.SeriesListEffect
import com.lanvivan.app.viewmodels.series.SeriesListViewModel.SeriesListViewState
import com.lanvivan.app.views.ResourceMapper
import com.lanvivan.core.data.room.repository.SeriesRepository.ListKind
import com.lanvivan.core.data.room.repository.SeriesRepository.Params
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.core.ui.utils.getThemeAttrData
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LoaderListBinding2
import graph.SeriesGraph
import platform.bundleOfPairs
import app.visibility2.ItemShownOnceListener
import app.visibility2.ItemVisibilityListener
import javax.inject.Inject

@AndroidEntryPoint
class BaseLikesFragment : SeriesSecondaryHiltFragmentBase<SeriesListViewModel, SeriesListViewState, SeriesListEffect>() {

    @Inject
    lateinit var viewModelFactory: SeriesListViewModel.SeriesListFactory

    @Inject
    lateinit var seriesGraph: SeriesGraph

    /**
     * Assigned only in onViewCreated; the scroll listeners and renderState read it, so they rely
     * on onViewCreated having run first.
     */
    private lateinit var adapter: SeriesAdapter
    private var decoration: RecyclerView.OnScrollListener? = null

    /**
     * The list's page and item hook, read where rows are shown, clicked and rendered; no tracker
     * for it stands in the tree, so reading it does nothing.
     */
    private val seriesListPager: Unit get() = Unit

    private val binding by viewBinding(LoaderListBinding2::inflate)

    /**
     * Looked up in the fragment's view on every read, so it is only usable while the view exists;
     * with no view the cast of null throws.
     */
    val toolbar: Toolbar get() = view?.findViewById<View>(R.id.toolbar) as Toolbar

    /**
     * The factory ignores modelClass and always returns createViewModel(); the unchecked cast
     * holds because this delegate only ever asks for SeriesListViewModel.
     */
    override val viewModel by viewModels<SeriesListViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel() as T
        }
    }

    private fun createViewModel(): SeriesListViewModel {
        // Params must be in the arguments under PARAMS_KEY, as newInstance puts them; if the entry
        // is missing, casting null to Params throws.
        val params = requireArguments().getSerializable(PARAMS_KEY) as Params
        return viewModelFactory.create(params)
    }

    /**
     * getOrNull turns an out-of-range position into null instead of throwing, e.g. position 5 on a
     * three-item list gives null.
     */
    private val pageListener = ItemShownOnceListener { position ->
        adapter.getItems().getOrNull(position)
    }

    /**
     * The hook is read only when the position still maps to an item in the adapter.
     */
    private val clickListener = ItemVisibilityListener { _, position ->
        if (adapter.getItems().getOrNull(position) != null) {
            seriesListPager
        }
    }

    private fun setupLoader() {
        // Only the user's own list gets an empty-state subtitle and button.
        val isMyList = viewModel.params.kind == ListKind.MY

        // USER lists format the hint with the user's login, MY lists use a fixed subtitle string,
        // and every other kind, such as AUTHOR, gets null; the result becomes the empty-state
        // title.
        val subtitle = when (viewModel.params.kind) {
            ListKind.USER -> getString(
                ResourceMapper.kindHintRes(NavigationItemKind.SERIES),
                viewModel.params.login
            )
            ListKind.MY -> getString(ResourceMapper.kindSubtitleRes(NavigationItemKind.SERIES))
            else -> null
        }
        // For MY lists the button shows the fallback title and calls viewModel.openDestination();
        // for other kinds the label passed is null.
        binding.loaderView
            .setEmptyIcon(ResourceMapper.kindBadgeRes(NavigationItemKind.SERIES))
            .setEmptyTitle(subtitle)
            .setEmptySubtitle(
                if (isMyList) getString(ResourceMapper.kindTitleRes(NavigationItemKind.SERIES)) else null
            )
            .setButton(
                if (isMyList) getString(ResourceMapper.kindFallbackTitleRes(NavigationItemKind.SERIES)) else null
            ) { viewModel.openDestination() }
    }

    override fun renderState(viewState: SeriesListViewState) {
        // The whole current list is submitted on every state, not just the newly loaded page.
        adapter.submitItems(viewState.series)
        seriesListPager
        binding.recyclerView.updateState(viewState.isLoading, viewState.error, viewState.hasMore)
    }

    /**
     * Every effect is ignored.
     */
    override fun handleEvent(event: SeriesListEffect): Unit = when (event) { else -> Unit }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupLoader reads viewModel.params, so the view model is created by this point at the
        // latest.
        setupLoader()

        binding.root.setBackgroundColor(getThemeAttrData(requireContext(), R.attr.bm_backgroundColor))

        toolbar.run {
            // Falls back to the series tab string when no title was passed, as newInstance allows
            // a null title.
            title = requireArguments().getString(TITLE_KEY)
                ?: getString(R.string.main_tabs_item_series)
            setNavigationOnClickListener {
                back()
            }
        }

        // Built before the recycler setup below, because setLoadableAdapter receives this
        // instance.
        adapter = SeriesAdapter().apply {
            seriesClickListener = { series, _, _ ->
                seriesListPager
                navigateTo(seriesGraph.createSeriesScreen(series))
            }
        }

        // Scrolling near the end calls viewModel.loadMore, and the trailing loadMore() requests
        // the first page right away.
        binding.recyclerView
            .setLoadableAdapter(adapter)
            .setLinearLayout()
            .setLoadMoreAction(viewModel::loadMore)
            .setLoaderView(binding.loaderView)
            .addSpacingDecoration()
            .addScrollListener(decoration)
            .addScrollListener(pageListener)
            .addScrollListener(clickListener)
            .loadMore()
    }

    companion object {

        private const val PARAMS_KEY = "params"
        private const val TITLE_KEY = "title"

        /**
         * Packs params and the optional title into the arguments bundle that createViewModel and
         * onViewCreated read back.
         */
        fun newInstance(params: Params, title: String?) = BaseLikesFragment().apply {
            arguments = bundleOfPairs(
                PARAMS_KEY to params,
                TITLE_KEY to title
            )
        }
    }
}
