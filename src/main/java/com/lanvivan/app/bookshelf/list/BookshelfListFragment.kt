/*
 * Shows a paged, followable list of bookshelves inside a fragment. Builder packs params, title and
 * screen id into the arguments. onCreate reads them and records one screen view, picked by
 * params.kind. The view model is created lazily from the same params, converted to a repository
 * list. onViewCreated wires the toolbar, error view, adapter and recycler, then starts the first
 * load. After that, each state from the view model redraws the list, menu and loader, and each
 * error event shows an error.
 */
package com.lanvivan.app.bookshelf.list

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R
import com.lanvivan.app.views.FollowableItemActions
import com.lanvivan.core.data.room.repository.toBookshelfRepositoryList
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.bookshelf.BookshelfListKind
import app.bookshelf.BookshelfParams
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.databinding.ActivityToolbarRecyclerLoaderBinding
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorReporter
import graph.BookshelfGraph
import javax.inject.Inject
import app.ui.navigation.NavigationHandler
import platform.bundleOfPairs
import app.visibility2.ItemShownOnceListener
import app.visibility2.ItemVisibilityListener

@AndroidEntryPoint
class BookshelfListFragment : BaseHiltFragment<BookshelfListViewModel, BookshelfListViewModel.ViewState,
        BookshelfListViewModel.Event>() {

    var screenId: String? = null
        private set

    private lateinit var params: BookshelfParams

    @Inject
    lateinit var viewModelFactory: BookshelfListViewModel.Factory

    @Inject
    lateinit var bookshelfGraph: BookshelfGraph

    private val binding by viewBinding { inflater ->
        return@viewBinding ActivityToolbarRecyclerLoaderBinding.inflate(inflater)
    }

    /**
     * The factory ignores modelClass and always builds through createViewModel, so the unchecked
     * cast holds only because this delegate asks for BookshelfListViewModel.
     */
    override val viewModel by viewModels<BookshelfListViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return createViewModel() as T
            }
        }
    }

    private lateinit var adapter: BookshelfListAdapter

    private var scrollListener: RecyclerView.OnScrollListener? = null

    private val navigationHandler: NavigationHandler?
        get() = null

    private val visibilityListener = ItemShownOnceListener(::onItemSelected)

    private fun onItemSelected(adapterPosition: Int) {
        // A position outside the current items, such as one left stale after the list changed,
        // returns without doing anything.
        val shelf = adapter.items.getOrNull(adapterPosition) ?: return
    }

    private val clickListener = ItemVisibilityListener { v, adapterPosition -> onItemClicked(v, adapterPosition) }

    private fun onItemClicked(v: View, adapterPosition: Int) {
        val shelf = adapter.items.getOrNull(adapterPosition) ?: return
        invalidateScreen()
    }


    /**
     * Written from its callers (a row tapped, a state rendered, an unfollow): the screen's options
     * menu is built again.
     */
    private fun invalidateScreen() {
        activity?.invalidateOptionsMenu()
    }

    private fun onNavigateUpClick(@Suppress("UNUSED_PARAMETER") v: View) {
        back()
    }

    private fun setupErrorView() {
        binding.loaderView
            .setEmptyIcon(R.drawable.ic_error_special)
            .setEmptyTitleRes(R.string.bookshelf_list_error_title)
            .setEmptySubtitleRes(R.string.bookshelf_list_error_subtitle)
            .withButton(R.string.error_screen_refresh) {
                onRetryClick(it)
            }
    }

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.openMainScreen()
    }

    private fun openScreenForKind() {
        // Each listed kind records its own screen name. Any other kind throws, which makes
        // onCreate fail.
        when (params.kind) {
            BookshelfListKind.SECTION -> trackShowcaseShelves()
            BookshelfListKind.MY_FOLLOWING -> trackMyShelves()
            BookshelfListKind.USER_FOLLOWING -> trackUserShelves()
            BookshelfListKind.CONTAINS_COMICBOOK -> trackComicShelves()
            BookshelfListKind.CONTAINS_AUDIOBOOK -> trackAudiobookShelves()
            BookshelfListKind.CONTAINS_BOOK -> trackBookShelves()
            else -> throw IllegalArgumentException("No screen for kind ${params.kind}")
        }
    }

    private fun createViewModel(): BookshelfListViewModel {
        // Reads params straight from the arguments rather than the lateinit field, so building the
        // view model does not depend on onCreate having set it.
        val params = requireArguments().getSerializable("params") as BookshelfParams
        val listParams = params.toBookshelfRepositoryList()
        return viewModelFactory.create(listParams)
    }

    override fun renderState(newState: BookshelfListViewModel.ViewState) {
        // Each new state replaces the adapter's whole item list and then rebuilds the options
        // menu.
        adapter.submitItems(newState.bookshelves)
        invalidateScreen()
        // Loading, error and hasMore together decide whether the recycler shows the loader, the
        // error view or more pages.
        binding.recyclerView.updateState(newState.isLoading, newState.error, newState.hasMore)
    }

    override fun handleEvent(event: BookshelfListViewModel.Event) {
        when (event) {
            is BookshelfListViewModel.Event.ErrorEvent -> {
                ErrorReporter.showError(requireContext(), event.throwable)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // screenId must be set before openScreenForKind, because the tracking extensions take
        // this.screenId as their default argument.
        screenId = requireArguments().getString("screen_id")
        params = requireArguments().getSerializable("params") as BookshelfParams
        openScreenForKind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupErrorView()

        binding.root.setBackgroundColor(requireContext().getThemeAttrData(R.attr.colorSurface2))

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)!!
        // Falls back to the default shelves title when no "title" argument was given or it was
        // null.
        toolbar.title = requireArguments().getString("title")
            ?: getString(R.string.lanvivan_book_shelves)
        toolbar.setNavigationOnClickListener(::onNavigateUpClick)

        adapter = BookshelfListAdapter().apply {
            listener = object : FollowableItemActions {
                override fun onFollow(item: Any?, v: View, adapterPosition: Int, commentsAmount: Int) {
                    // The item is cast to Bookshelf, so an item of any other type throws
                    // ClassCastException.
                    viewModel.follow(item as Bookshelf)
                }

                // Unfollow does not call the view model here. It rebuilds the menu and navigates
                // to the shelf destination built by bookshelfGraph.
                override fun onUnfollow(item: Any?, v: View, adapterPosition: Int, commentsAmount: Int) {
                    navigationHandler
                    invalidateScreen()
                    navigateTo(
                        bookshelfGraph.menageShelf(
                            shelf = item as Bookshelf
                        )
                    )
                }
            }
        }
        // Scrolling to the end calls viewModel.loadMore. The trailing loadMore call requests the
        // first page as soon as the view is set up.
        binding.recyclerView
            .setLoadableAdapter(adapter)
            .setLinearLayout()
            .setLoadMoreAction(viewModel::loadMore)
            .setLoaderView(binding.loaderView)
            .addSpacingDecoration()
            .addScrollListener(scrollListener)
            .addScrollListener(visibilityListener)
            .addScrollListener(clickListener)
            .loadMore()
    }

    class Builder {
        private var params: BookshelfParams? = null
        private var title: String? = null
        private var screenId: String? = null

        fun setParams(value: BookshelfParams) =
            apply { this.params = value }

        fun setTitle(value: String?) =
            apply { this.title = value }

        fun setScreenId(value: String?) =
                apply { this.screenId = value }

        /**
         * setParams must be called before build, because onCreate casts the "params" argument to a
         * non-null BookshelfParams. Title and screen id may stay null.
         */
        fun build(): BookshelfListFragment {
            return BookshelfListFragment().apply {
                arguments = bundleOfPairs(
                    "params" to this@Builder.params,
                    "title" to this@Builder.title,
                    "screen_id" to this@Builder.screenId
                )
            }
        }
    }

    companion object
}
