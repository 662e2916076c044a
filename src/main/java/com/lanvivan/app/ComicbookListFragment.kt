/*
 * Shows a paged list of comicbooks in a RecyclerView and sends each item action either to the view
 * model or to another screen. The view model is built lazily from the fragment arguments that
 * ComicbookListFragmentBuilder writes, so those arguments must exist before viewModel is first
 * read. onViewCreated wires the adapter, loader view and scroll listeners, then calls loadMore.
 * Later states arrive in renderState and one-off errors arrive in handleEvent. Item actions come
 * in through BookItemActions, and each one casts the Book to Comicbook, so the adapter is expected
 * to hold only comicbooks.
 */
package com.lanvivan.app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.adapters.BooksAdapter
import com.lanvivan.app.book2.Comicbook2Activity
import com.lanvivan.app.views.BookItemActions
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Comicbook
import com.lanvivan.databinding.FragmentRecyclerLoaderBinding
import app.comicbook.ComicbookListViewModel
import app.comicbook.ComicbookListViewModel.ComicbookListEvent
import app.comicbook.ComicbookListViewModel.ComicbookListViewModelFactory
import app.comicbook.ComicbookListViewModel.ComicbookListViewState
import dagger.hilt.android.AndroidEntryPoint
import app.download4.DownloadBookDialog
import errors.showError
import javax.inject.Inject
import app.ui.setHeaderSpacing
import com.lanvivan.app.views.base.LoadableRecyclerView
import com.lanvivan.core.ui.utils.hideKeyboard
import paging.emptyList
import app.visibility2.ItemShownOnceListener
import app.visibility2.ItemVisibilityListener

@AndroidEntryPoint
class ComicbookListFragment :
    HiltBaseFragment<ComicbookListViewModel, ComicbookListViewState, ComicbookListEvent>(),
    BookItemActions {

    /**
     * Read only by the viewModels factory below, when the view model is first created.
     */
    @Inject
    lateinit var viewModelFactory: ComicbookListViewModelFactory

    private val binding by viewBinding { FragmentRecyclerLoaderBinding.inflate(it) }

    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Receives list positions, which count the header item, so onPageReached shifts them with
     * toAdapterPosition before indexing the adapter.
     */
    private val pageListener = ItemShownOnceListener(::onPageReached)

    /**
     * Passes each shown item's view and list position to onItemClick.
     */
    private val itemClickListener = ItemVisibilityListener(
        onItemShown = ::onItemClick
    )

    /**
     * Uses a custom factory so the Params argument and the activity-provided data reach the
     * injected factory. setParams on the builder is required, because a missing params argument
     * makes the cast to the non-null Params type throw.
     */
    override val viewModel: ComicbookListViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return createViewModel(
                    viewModelFactory = viewModelFactory,
                    params = requireArguments().getSerializable("params") as ComicbookRepository.Params,

                ) as T
            }
        }
    }

    /**
     * Assigned in onViewCreated, so renderState and the item lookups must not run before the view
     * exists.
     */
    private lateinit var adapter: BooksAdapter

    /**
     * Null when the argument is absent. The builder writes null for it, so fragments made by the
     * builder always take the Comicbook2Activity branch in onBookShare.
     */
    private val bookshelfUuid by lazy {
        requireArguments().getString("bookshelf_uuid")
    }

    private val screenUuid: String? by lazy {
        requireArguments().getString("screen_uuid")
    }

    /**
     * Passes the activity's secondaryService when the host implements DependencyProvider and
     * returns a non-null value. In every other case it passes emptyList().
     */
    private fun createViewModel(
        viewModelFactory: ComicbookListViewModelFactory,
        params: ComicbookRepository.Params,

        ): ComicbookListViewModel {
        return viewModelFactory.create(
            params = params,
            cachedAuthorsStoryBooks = (requireActivity() as? DependencyProvider)?.secondaryService ?: emptyList(),
        )
    }

    /**
     * Order matters here. The adapter is created and given this fragment as listener before the
     * list is configured, header spacing comes from the header_height argument (0 when absent),
     * and loadMore is called last, after the loader view and all listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the loader view into its placeholder state before any data is requested.
        binding.loaderView.showGhostFace()
        adapter = BooksAdapter().apply { listener = this@ComicbookListFragment }
        // setHeaderSpacing is an extension whose result is cast back to LoadableRecyclerView so
        // that the builder-style chain can continue.
        binding.list
            .setLoadableAdapter(adapter)
            .setLinearLayout()
            .setLoadMoreAction(viewModel::loadMore)
            .setLoaderView(binding.loaderView)
            .addSpacingDecoration()
            .let { it.setHeaderSpacing(requireArguments().getInt("header_height")) as LoadableRecyclerView }
            .addScrollListener(scrollListener)
            .addScrollListener(pageListener)
            .addScrollListener(itemClickListener)
            .loadMore()
    }

    /**
     * Applies a whole state on each call: it submits the comicbooks, hides the keyboard, sets the
     * other-languages flag, and passes isLoading, error and hasMore to the list together.
     */
    override fun renderState(viewState: ComicbookListViewState) {
        adapter.submitItems(viewState.comicbooks)
        view?.hideKeyboard()
        adapter.showNoResultsOnYourLanguage = viewState.isResultsOnlyOnOtherLanguages
        binding.list.updateState(viewState.isLoading, viewState.error, viewState.hasMore)
    }

    /**
     * ErrorEvent is shown with showError on the fragment's context; requireContext throws if the
     * fragment is not attached.
     */
    override fun handleEvent(event: ComicbookListEvent) {
        when (event) {
            is ComicbookListEvent.ErrorEvent -> requireContext().showError(event.throwable)
        }
    }

    /**
     * Opening an item hides the keyboard and asks the view model to add the comicbook to the
     * library.
     */
    override fun onBookOpen(book: Book, view: View, position: Int, groupPosition: Int) {
        view?.hideKeyboard()
        viewModel.addToLibrary(book as Comicbook)
    }

    override fun onBookRemove(
        book: Book,
        view: View,
        position: Int,
        groupPosition: Int
    ) {
        // Shows the download dialog tagged with PaymentPlace.TitleListScreen. Its callback
        // forwards the success flag to onPurchaseResult.
        DownloadBookDialog.show(requireActivity(), book, paymentPlace = PaymentPlace.TitleListScreen,
            onDownloadClickedAction = { isSuccess ->
                onPurchaseResult(book, isSuccess)
            })
    }

    /**
     * Hands the view model both the comicbook and whether the dialog reported success.
     */
    private fun onPurchaseResult(book: Book, isSuccess: Boolean) {
        viewModel.downloadComicbook(book as Comicbook, isSuccess)
    }

    override fun onBookShare(
        book: Book,
        view: View,
        position: Int,
        groupPosition: Int
    ) {
        view?.hideKeyboard()
        val comicbook = book as Comicbook

        // With a bookshelf id, the book goes to post creation for that bookshelf; without one, the
        // comicbook screen opens.
        if (bookshelfUuid != null) {
            CreatePostActivity.Builder(this)
                .setBookshelfUuid(bookshelfUuid)
                .setResource(book)
                .start()
        } else {
            Comicbook2Activity.IntentBuilder(this)
                .setComicbook(comicbook)
                .start()
        }
    }

    /**
     * This action asks the view model to remove the comicbook's download.
     */
    override fun onBookMore(book: Book, view: View, position: Int, groupPosition: Int) {
        viewModel.removeDownload(book as Comicbook)
    }

    private fun onPageReached(position: Int) {
        adapter.items.getOrNull(position.toAdapterPosition()) as Comicbook?
    }

    /**
     * Returns early when no item exists at the shifted index; for example, list position 0, the
     * header, gives index -1, and getOrNull returns null. Otherwise it only hides the keyboard.
     */
    private fun onItemClick(view: View, position: Int) {
        adapter.items.getOrNull(position.toAdapterPosition()) as Comicbook? ?: return
        view?.hideKeyboard()
    }

    // The list has a header item in front of the adapter's items
    private fun Int.toAdapterPosition(): Int = this - 1

    /**
     * Only params has a setter, so bookshelf_uuid and screen_uuid are always written as null and
     * header_height as 0.
     */
    class ComicbookListFragmentBuilder {
        private var params: ComicbookRepository.Params? = null
        private var bookshelfUuid: String? = null
        private var headerHeight: Int = 0
        private var screenUuid: String? = null

        fun setParams(params: ComicbookRepository.Params): ComicbookListFragmentBuilder = apply {
            this.params = params
        }

        /**
         * Each call returns a new fragment with a fresh Bundle that holds all four keys the
         * fragment reads.
         */
        fun build(): ComicbookListFragment = ComicbookListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("params", this@ComicbookListFragmentBuilder.params)
                putString("bookshelf_uuid", this@ComicbookListFragmentBuilder.bookshelfUuid)
                putInt("header_height", this@ComicbookListFragmentBuilder.headerHeight)
                putString("screen_uuid", this@ComicbookListFragmentBuilder.screenUuid)
            }
        }
    }

    companion object ComicbookListFragmentCompanion
}
