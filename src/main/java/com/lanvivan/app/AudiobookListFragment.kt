/*
 * Shows a paged list of audiobooks whose source is set by repository params in the fragment
 * arguments, which the Builder writes. An injected factory builds the view model from those params
 * and a service taken from the host activity. Its view state fills the adapter and drives the
 * list's loading, error and has-more display, while failure events show an error. Item actions
 * from the adapter call back into this fragment, which either opens another screen or asks the
 * view model to change downloads or library contents.
 */
package com.lanvivan.app

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.download4.DownloadBookDialog
import app.ui.setHeaderSpacing
import com.lanvivan.app.views.base.LoadableRecyclerView
import com.lanvivan.core.ui.utils.hideKeyboard
import com.lanvivan.core.model.Audiobook
import app.book.model.Book
import com.lanvivan.databinding.FragmentRecyclerLoaderBinding
import app.visibility2.ItemShownOnceListener
import app.visibility2.ItemVisibilityListener
import androidx.recyclerview.widget.RecyclerView
import errors.ErrorReporter
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.adapters.BookListAdapter2
import com.lanvivan.app.book2.Audiobook2Activity
import com.lanvivan.app.views.BookItemActions
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import dagger.hilt.android.AndroidEntryPoint
import audiobook.list.AudiobooksListViewModel
import paging.emptyList
import android.os.Bundle
import android.view.View
import javax.inject.Inject

@AndroidEntryPoint
class AudiobookListFragment :
    BaseComponentFragment<AudiobooksListViewModel, AudiobooksListViewModel.ViewState, AudiobooksListViewModel.Action2>(),
    BookItemActions {

    @Inject
    lateinit var viewModelFactory: AudiobooksListViewModel.Factory2

    private val binding by viewBinding { FragmentRecyclerLoaderBinding.inflate(it) }

    /**
     * This is resolved on first use, when the view model is created. If the activity is not a
     * DependencyProvider or gives no tertiaryService, an empty list is used instead.
     */
    private val parent by lazy {
        requireActivity()
            .let { it as? DependencyProvider }
            ?.tertiaryService ?: emptyList()
    }

    /**
     * The view model is scoped to this fragment. Its factory reads the lazy params and parent, so
     * the arguments must be set before the view model is first touched.
     */
    override val viewModel: AudiobooksListViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return viewModelFactory.create(params, parent) as T
                }
            }
        }
    )

    /**
     * The argument is read with a non-null cast, so a fragment built without setParams fails here
     * on first use.
     */
    private val params: AudiobookRepository.Params by lazy {
        requireArguments().getSerializable("params") as AudiobookRepository.Params
    }

    private val bookshelfUuid: String? by lazy {
        requireArguments().getString("bookshelf_uuid")
    }

    private val screenUuid: String? by lazy {
        requireArguments().getString("screen_uuid")
    }

    private val itemClickHandler = ItemShownOnceListener { position ->
        onItemClick(position)
    }

    private val viewClickListener = ItemVisibilityListener { view, position ->
        onItemViewClick(view, position)
    }

    private var scrollListener: RecyclerView.OnScrollListener? = null

    private lateinit var adapter: BookListAdapter2

    /**
     * Each new state replaces the list items, hides the keyboard and updates the list footer from
     * isLoading, error and hasMore.
     */
    override fun renderState(viewState: AudiobooksListViewModel.ViewState) {
        adapter.submitItems(viewState.audiobooks)
        view?.hideKeyboard()
        adapter.showNoResultsOnYourLanguage = viewState.resultsOnlyOnOtherLanguages
        binding.list.updateState(viewState.isLoading, viewState.error, viewState.hasMore)
    }

    override fun handleEvent(event: AudiobooksListViewModel.Action2) {
        when (event) {
            is AudiobooksListViewModel.Action2.Failure -> ErrorReporter.showError(requireContext(), event.throwable)
        }
    }

    /**
     * The dialog reports a boolean through its callback, and that value is forwarded to the view
     * model as this book's new download state.
     */
    override fun onBookRemove(book: Book, view: View, position: Int, groupPosition: Int) {
        DownloadBookDialog.show(
            context = requireActivity(),
            book = book,
            paymentPlace = PaymentPlace.TitleListScreen,
        ) { bookmarked ->
            onBookmarkToggled(book, bookmarked)
        }
    }

    /**
     * The cast runs first, so every item reaching here must be an Audiobook. When a bookshelf uuid
     * is set, a post-creation screen starts for result with request code 10141, and the audiobook
     * screen is not opened.
     */
    override fun onBookShare(book: Book, view: View, position: Int, groupPosition: Int) {
        view?.hideKeyboard()
        val audiobook = book as Audiobook
        if (bookshelfUuid != null) {
            CreatePostActivity.Builder(requireActivity())
                .setBookshelfUuid(bookshelfUuid)
                .setResource(book)
                .startForResult(10141)
            return
        }
        Audiobook2Activity.IntentBuilder(requireActivity()).setAudiobook(audiobook).start()
    }

    override fun onBookMore(book: Book, view: View, position: Int, groupPosition: Int) {
        viewModel.removeDownload(book as Audiobook)
    }

    override fun onBookOpen(book: Book, view: View, position: Int, groupPosition: Int) {
        view?.hideKeyboard()
        viewModel.addToLibrary(book as Audiobook)
    }

    /**
     * The adapter is detached before the view is torn down, so the RecyclerView stops holding it
     * once the view is gone.
     */
    override fun onDestroyView() {
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loaderView.showLoading()

        val baseAdapter = BookListAdapter2()
        baseAdapter.setListener(this)
        // The adapter is stored before the list is wired because renderState uses it. The setup
        // chain ends by casting back to LoadableRecyclerView and calling loadMore to request the
        // first page, and later pages come from viewModel.loadMore.
        this.adapter = baseAdapter

        (
            binding.list
                .setLinearLayout()
                .setLoadableAdapter(adapter)
                .setLoadMoreAction(viewModel::loadMore)
                .setLoaderView(binding.loaderView)
                .addSpacingDecoration()
                .addScrollListener(scrollListener)
                .addScrollListener(itemClickHandler)
                .addScrollListener(viewClickListener)
                .setHeaderSpacing(requireArguments().getInt("header_height")) as LoadableRecyclerView
        ).loadMore()
    }

    private fun onItemClick(position: Int) {
        adapter.getItems().getOrNull(toDataPosition(position))
    }

    /**
     * The keyboard is hidden only when the position maps to an existing item.
     */
    private fun onItemViewClick(view: View, position: Int) {
        if (adapter.getItems().getOrNull(toDataPosition(position)) != null) {
            view?.hideKeyboard()
        }
    }

    /**
     * Shifts the position by one. Adapter position 3 gives item index 2, and position 0 gives -1,
     * which getOrNull turns into null.
     */
    private fun toDataPosition(position: Int): Int = position - 1

    private fun onBookmarkToggled(book: Book, bookmarked: Boolean) {
        viewModel.updateDownload(book as Audiobook, bookmarked)
    }

    companion object

    /**
     * Only params and screenUuid have setters here, so build always writes a null bookshelf_uuid
     * and a header_height of 0.
     */
    class Builder {

        private var params: AudiobookRepository.Params? = null

        private var bookshelfUuid: String? = null

        private var screenUuid: String? = null

        private var headerHeight: Int = 0

        fun setParams(params: AudiobookRepository.Params): Builder = this.apply { this.params = params }

        fun build(): AudiobookListFragment {
            val fragment = AudiobookListFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("params", params)
                putString("bookshelf_uuid", bookshelfUuid)
                putInt("header_height", headerHeight)
                putString("screen_uuid", screenUuid)
            }
            return fragment
        }

        fun setScreenUuid(screenUuid: String?) = apply { this.screenUuid = screenUuid }
    }
}
