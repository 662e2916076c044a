/*
 * Shows a paged list of books in a RecyclerView driven by BooksListViewModel, which is built from
 * the fragment arguments that the nested Builder writes. Each ViewState is pushed into the adapter
 * and into the list's loading, error and has-more flags. One-off events either show an error or
 * open DownloadBookDialog, whose result goes back to the view model. Item actions from the adapter
 * become view-model calls or, for share, open a screen. The lateinit adapter is set in
 * onViewCreated, so renderState would throw if it ran before that.
 */
package com.lanvivan.app

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.books3.BooksListViewModel
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.adapters.BooksListAdapter
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.app.views.BookItemActions
import com.lanvivan.app.views.base.LoadableRecyclerView
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.presentation.viewmodel.factoryViewModels
import com.lanvivan.databinding.FragmentRecyclerLoaderBinding
import dagger.hilt.android.AndroidEntryPoint
import app.download4.DownloadBookDialog
import errors.ErrorReporter
import app.ui.setHeaderSpacing
import javax.inject.Inject
import com.lanvivan.core.ui.utils.hideKeyboard
import model.Book
import app.book.model.Book2
import paging.emptyList
import app.visibility2.ItemShownOnceListener
import app.visibility2.ItemVisibilityListener

@AndroidEntryPoint
class TitleListFragment : BaseViewModelComponentFragment<BooksListViewModel, BooksListViewModel.ViewState, BooksListViewModel.Event>(),
    BookItemActions {

    /**
     * Hilt injects this factory, and only createViewModel reads it, when the viewModel delegate is
     * first accessed.
     */
    @Inject
    lateinit var viewModelFactory: BooksListViewModel.Factory2

    private val binding by viewBinding { FragmentRecyclerLoaderBinding.inflate(it) }
    /**
     * factoryViewModels defers createViewModel until first access, by which time the arguments and
     * the injected factory are available.
     */
    override val viewModel: BooksListViewModel by factoryViewModels { createViewModel() }
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private lateinit var adapter: BooksListAdapter

    private val itemClickListener = ItemShownOnceListener(onItemShown = { position ->
        onItemIndexChanged(position)
    })

    private val itemLongClickListener = ItemVisibilityListener(onItemShown = { view, index ->
        onItemClick(view, index)
    })

    /**
     * Each state hands the adapter both the books and the other-languages flag, and hides the
     * keyboard.
     */
    override fun renderState(viewState: BooksListViewModel.ViewState) {
        adapter.setBooks(viewState.books)
        view?.hideKeyboard()
        adapter.setResultsOnlyOnOtherLanguages(viewState.isResultsOnlyOnOtherLanguages)

        // These three flags drive the LoadableRecyclerView together with the loader view and
        // load-more action set up in onViewCreated.
        binding.list.updateState(
            viewState.isLoading,
            viewState.error,
            viewState.hasMore
        )
    }

    override fun handleEvent(event: BooksListViewModel.Event) {
        when (event) {
            is BooksListViewModel.Event.ShowError -> ErrorReporter.showError(
                requireContext(),
                event.throwable
            )
            is BooksListViewModel.Event.ShowBook -> {
                // The dialog's callback passes its result, with the same book, back to
                // viewModel.download; PaymentPlace.TitleListScreen records where the dialog was
                // opened.
                DownloadBookDialog.show(
                    requireActivity(),
                    event.book,
                    event.episodes,
                    PaymentPlace.TitleListScreen
                ) { result -> viewModel.download(event.book, result) }
            }
        }
    }

    override fun onBookRemove(
        book: Book,
        v: View,
        position: Int,
        groupPosition: Int,
    ) {
        // The cast to Book2 throws ClassCastException for any other Book subtype, as in the other
        // action handlers.
        viewModel.loadSerialEpisodes(book as Book2)
    }

    override fun onBookShare(
        book: Book,
        v: View,
        position: Int,
        groupPosition: Int,
    ) {
        view?.hideKeyboard()
        val book2 = book as Book2
        // A non-null bookshelf uuid in the arguments makes share start CreatePostActivity for that
        // shelf with request code 10141; otherwise the book screen opens.
        if (bookshelfUuid != null) {
            CreatePostActivity.Builder(this)
                .setBookshelfUuid(bookshelfUuid)
                .setResource(book)
                .startForResult(10141)
        } else {
            Book2Activity.IntentBuilder(this).setBook(book2).start()
        }
    }

    override fun onBookMore(
        book: Book,
        v: View,
        position: Int,
        groupPosition: Int,
    ) {
        viewModel.cancelDownload(book as Book2)
    }

    override fun onBookOpen(
        book: Book,
        v: View,
        position: Int,
        groupPosition: Int,
    ) {
        view?.hideKeyboard()
        viewModel.checkBookInState(book as Book2)
    }

    /**
     * Both lazy values read requireArguments, so first access must come after arguments are set,
     * as Builder.build does.
     */
    private val screenUuid by lazy {
        requireArguments().getString(ARG_SCREEN_UUID)
    }

    private val bookshelfUuid by lazy {
        requireArguments().getString(ARG_BOOKSHELF_UUID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loaderView.showGhostFace()
        // The adapter reports item actions back to this fragment through BookItemActions.
        adapter = BooksListAdapter().apply { setActions(this@TitleListFragment) }
        // The load-more action and loader view are configured before the final loadMore() requests
        // the first page.
        binding.list.setLoadableAdapter(adapter)
            .setLinearLayout()
            .setLoadMoreAction(viewModel::loadMore)
            .setLoaderView(binding.loaderView)
            .addSpacingDecoration()
            .let {
                // The header height comes from the arguments and is 0 when the key is absent; the
                // result is cast back so the chain can continue.
                it.setHeaderSpacing(
                    requireArguments().getInt(
                        ARG_HEADER_HEIGHT
                    )
                ) as LoadableRecyclerView
            }
            .addScrollListener(scrollListener)
            .addScrollListener(itemClickListener)
            .addScrollListener(itemLongClickListener)
            .loadMore()
    }

    private fun createViewModel(): BooksListViewModel {
        val requireArguments = requireArguments()
        // ARG_PARAMS must hold a BookRepository.Params, or the non-null cast throws; the primary
        // service falls back to an empty list when the activity is not a DependencyProvider.
        return viewModelFactory.create(
            requireArguments.getSerializable(ARG_PARAMS) as BookRepository.Params,
            (requireActivity() as? DependencyProvider)?.primaryService ?: emptyList<Book>(),
            requireArguments.getString(ARG_INFO_TOPIC_ID)
        )
    }

    /**
     * Shifts a list index down by one: index 3 looks up adapter item 2, and index 0 gives -1,
     * which getOrNull turns into null.
     */
    private fun toAdapterPosition(position: Int): Int = position - 1

    private fun onItemIndexChanged(position: Int) {
        adapter.items.getOrNull(position) as Book2?
    }

    private fun onItemClick(view: View, index: Int) {
        // getOrNull yields null for out-of-range indices, so the keyboard is hidden only when the
        // shifted index hits an item.
        if (adapter.items.getOrNull(toAdapterPosition(index)) as Book2? != null) {
            view?.hideKeyboard()
        }
    }

    companion object {
        const val ARG_PARAMS = "params"
        private const val ARG_BOOKSHELF_UUID = "bookshelf_uuid"
        private const val ARG_INFO_TOPIC_ID = "topic_id"
        const val ARG_HEADER_HEIGHT = "header_height"
        const val ARG_SCREEN_UUID = "screen_uuid"
    }

    /**
     * Collects values that build() stores in the arguments bundle under the companion keys the
     * fragment reads back.
     */
    class Builder {
        private var params: BookRepository.Params? = null
        private var bookshelfUuid: String? = null
        private var headerHeight: Int = 0
        private var topicId: String? = null
        private var screenUuid: String? = null

        fun setScreenUuid(screenUuid: String?): Builder = apply { this.screenUuid = screenUuid }

        fun setParams(params: BookRepository.Params): Builder = apply { this.params = params }

        fun setTopicId(topicId: String?): Builder = apply { this.topicId = topicId }

        fun build(): TitleListFragment = TitleListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_PARAMS, params)
                putString(ARG_BOOKSHELF_UUID, this@Builder.bookshelfUuid)
                putInt(ARG_HEADER_HEIGHT, headerHeight)
                putString(ARG_INFO_TOPIC_ID, topicId)
                putString(ARG_SCREEN_UUID, this@Builder.screenUuid)
            }
        }
    }
}
