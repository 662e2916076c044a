/*
 * Shows one tab of search results and turns taps on its items into navigation, analytics tracking
 * or view model calls. The Builder stores the tab's settings in the fragment arguments. The view
 * model is created from the search result that the hosting activity supplies. In onViewCreated the
 * adapter and the ListTracker are built from those arguments. After that, each new state is pushed
 * to both the tracker and the adapter, and one-off events become a toast or a confirm dialog.
 * attachListener can connect analytics at any time, but it can start tracking only after the view
 * exists.
 */
package com.lanvivan.app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import analytics.MainTabAnalyticsListener
import com.lanvivan.R
import com.lanvivan.app.adapters.SearchCommonTabAdapter
import com.lanvivan.app.author.AuthorActivity
import com.lanvivan.app.series.SeriesActivity
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.viewmodels.search.SearchViewModel
import com.lanvivan.app.views.BookListener
import com.lanvivan.app.views.ItemListener
import com.lanvivan.core.model.Author
import com.lanvivan.core.model.BookModel
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.dialogs.ConfirmDialog
import com.lanvivan.core.ui.toast.showToast
import com.lanvivan.databinding.FragmentSearchMainBinding
import com.lanvivan.utils.openBookScreen
import dagger.hilt.android.AndroidEntryPoint
import extensions.withBottomPadding
import extensions.withTopPadding
import javax.inject.Inject

@AndroidEntryPoint
class SearchCommonTabFragment :
    BaseViewModelFragment<SearchViewModel, SearchViewModel.State, SearchViewModel.Event>() {

    @Inject
    lateinit var viewModelFactory: SearchViewModel.Factory

    /**
     * The factory casts the hosting activity to InitialSearchResultProvider, so any other activity
     * would throw here on first access. viewModels keeps the created model for the fragment, so
     * the initial search result is read only when the model is first made, not after it is
     * restored.
     */
    override val viewModel: SearchViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelFactory.create(
                    (requireActivity() as InitialSearchResultProvider).initialSearchResult()
                ) as T
            }
        }
    }
    private val binding by viewBinding(FragmentSearchMainBinding::inflate)

    /**
     * Set at most once, through attachListener, and handed on to the tracker.
     */
    private var listener: MainTabAnalyticsListener? = null
    /**
     * Stays null until onViewCreated, so every tracker?. call made before then does nothing.
     */
    private var tracker: ListTracker? = null
    /**
     * The parent must set this before onViewCreated, because it is read only once, when the list
     * is set up.
     */
    var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Read on every header tap, so the parent can replace it at any time.
     */
    var headerListener: ((SearchCommonTabAdapter.HeaderType) -> Unit)? = null

    private lateinit var adapter: SearchCommonTabAdapter

    /**
     * Uses a soft cast, so a missing or null bookshelf argument gives null rather than an
     * exception.
     */
    private val bookshelf by lazy { requireArguments().getSerializable(ARGUMENT_BOOKSHELF) as? Bookshelf }
    /**
     * Uses a hard cast, which relies on the Builder always writing ARGUMENT_TYPE.
     */
    private val type: Type by lazy { requireArguments().getSerializable(ARGUMENT_TYPE) as Type }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SearchCommonTabAdapter().apply {
            setAudioAvailable(requireArguments().getBoolean(ARGUMENT_IS_AUDIO_AVAILABLE))
            setComicsAvailable(requireArguments().getBoolean(ARGUMENT_IS_COMICS_AVAILABLE))
            // Only LOCAL_SEARCH turns on local-search mode, and it also changes what opening a
            // book does (see openBook).
            setLocalSearch(this@SearchCommonTabFragment.type == Type.LOCAL_SEARCH)
            setHeaderListener {
                headerListener?.invoke(it)
            }
            setBookListener(object : BookListener {
                // An open and a click are tracked separately with their group and position. Menu
                // and long-click actions are not tracked.
                override fun onBookOpen(book: BookModel, view: View, groupPosition: Int, position: Int) {
                    tracker?.trackOpen(groupPosition, position)
                    openBook(book)
                }

                override fun onBookClick(book: BookModel, view: View, groupPosition: Int, position: Int) {
                    tracker?.trackClick(groupPosition, position)
                    viewModel.onBookClick(book)
                }

                override fun onBookMenu(book: BookModel, view: View, groupPosition: Int, position: Int) {
                    viewModel.onBookMenuClick(book)
                }

                override fun onBookLongClick(book: BookModel, view: View, groupPosition: Int, position: Int) {
                    viewModel.onBookLongClick(book)
                }
            })
            setAuthorListener(object : ItemListener<Author> {
                override fun onItemClick(item: Author, view: View, groupPosition: Int, position: Int) {
                    tracker?.trackOpen(groupPosition, position)
                    AuthorActivity.Builder(requireActivity())
                        .setUuid(item.uuid)
                        .start()
                }
            })
            setBookshelfListener(object : ItemListener<Bookshelf> {
                override fun onItemClick(item: Bookshelf, view: View, groupPosition: Int, position: Int) {
                    tracker?.trackOpen(groupPosition, position)
                    BookshelfActivity.Builder(requireActivity())
                        .setBookshelf(item)
                        .start()
                }

                // The action button goes to the view model, while a tap on the item itself only
                // navigates.
                override fun onItemAction(item: Bookshelf, view: View, groupPosition: Int, position: Int) {
                    viewModel.onBookshelfAction(item)
                }
            })
            setUserListener(object : ItemListener<UserProfile> {
                override fun onItemClick(item: UserProfile, view: View, groupPosition: Int, position: Int) {
                    tracker?.trackOpen(groupPosition, position)
                    UserActivity.Builder(requireActivity())
                        .setLogin(item.login)
                        .start()
                }

                override fun onItemAction(item: UserProfile, view: View, groupPosition: Int, position: Int) {
                    viewModel.onUserAction(item)
                }
            })
            setSeriesListener { item, groupPosition, position ->
                tracker?.trackOpen(groupPosition, position)
                SeriesActivity.Builder(requireActivity())
                    .setSeries(item)
                    .start()
            }
        }

        // The top padding equals the header height passed in through the arguments. For example,
        // with a header 200 px high, the first row starts 200 px down, below the header.
        binding.recyclerView.loadable().apply {
            setAdapter(this@SearchCommonTabFragment.adapter)
            addTrackedScrollListener(scrollListener)
                .withTopPadding(requireArguments().getInt(ARGUMENT_HEADER_HEIGHT))
                .withBottomPadding(requireActivity().resources.getDimensionPixelOffset(R.dimen.padding_medium))
            // Built after the adapter is attached, using whatever analytics listener is already
            // set. Only attachListener calls start.
            tracker = ListTracker(listener, binding.recyclerView, this@SearchCommonTabFragment.adapter)
        }
    }

    override fun renderViewState(state: SearchViewModel.State) {
        // The tracker gets the same item list as the adapter, so positions it reports match what
        // is on screen.
        tracker?.updateItems(state.items)
        adapter.submit(state.items)
    }

    override fun handleEvent(event: SearchViewModel.Event) {
        when (event) {
            is SearchViewModel.Event.ShowToast -> {
                requireContext().showToast(event.message)
            }
            is SearchViewModel.Event.ShowConfirmDialog -> {
                // The dialog title is passed back with the answer, so the view model can tell
                // which confirmation was answered.
                ConfirmDialog.show(requireActivity(), event.title, event.message) { answer ->
                    viewModel.onConfirmed(event.title, answer)
                }
            }
        }
    }

    /**
     * Called by the parent tab host. If the view already exists, this passes the listener to the
     * tracker and starts it. If it is called before onViewCreated, only the field is set.
     */
    fun attachListener(listener: MainTabAnalyticsListener) {
        // Only the first attached listener is kept
        if (this.listener != null) {
            return
        }
        this.listener = listener
        tracker?.setListener(listener)
        tracker?.start()
    }

    private fun openBook(book: BookModel) {
        // SEARCH opens the normal book screen.
        if (type == Type.SEARCH) {
            openBookScreen(requireActivity(), book)
        } else if (type == Type.LOCAL_SEARCH) {
            // In local search the chosen book goes into a new post for the bookshelf
            bookshelf?.let { bookshelf ->
                CreatePostActivity.Builder(requireActivity())
                    .setBookshelf(bookshelf)
                    .setBook(book)
                    .start(10141)
            }
        }
    }

    enum class Type {
        SEARCH,
        LOCAL_SEARCH
    }

    /**
     * Its defaults give a SEARCH tab with no header offset, audio and comics turned off, and no
     * bookshelf.
     */
    class Builder {

        private var type: Type = Type.SEARCH
        private var headerHeight: Int = 0
        private var audioAvailable: Boolean = false
        private var comicsAvailable: Boolean = false
        private var bookshelf: Bookshelf? = null

        fun setType(type: Type): Builder {
            this.type = type
            return this
        }

        fun setHeaderHeight(headerHeight: Int): Builder {
            this.headerHeight = headerHeight
            return this
        }

        fun setAudioAvailable(audioAvailable: Boolean): Builder {
            this.audioAvailable = audioAvailable
            return this
        }

        fun setComicsAvailable(comicsAvailable: Boolean): Builder {
            this.comicsAvailable = comicsAvailable
            return this
        }

        fun setBookshelf(bookshelf: Bookshelf?): Builder {
            this.bookshelf = bookshelf
            return this
        }

        /**
         * Every field is written, including a null bookshelf, so the lazy reads in the fragment
         * always find their keys.
         */
        fun build(): SearchCommonTabFragment {
            return SearchCommonTabFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGUMENT_TYPE, this@Builder.type)
                    putInt(ARGUMENT_HEADER_HEIGHT, headerHeight)
                    putBoolean(ARGUMENT_IS_AUDIO_AVAILABLE, audioAvailable)
                    putBoolean(ARGUMENT_IS_COMICS_AVAILABLE, comicsAvailable)
                    putSerializable(ARGUMENT_BOOKSHELF, this@Builder.bookshelf)
                }
            }
        }
    }

    /**
     * The keys are shared by Builder.build and the fragment's argument reads, so a change here
     * must keep both sides in step.
     */
    companion object {
        private const val ARGUMENT_TYPE = "type"
        private const val ARGUMENT_HEADER_HEIGHT = "header_height"
        private const val ARGUMENT_IS_AUDIO_AVAILABLE = "is_audio_available"
        private const val ARGUMENT_IS_COMICS_AVAILABLE = "is_comics_available"
        private const val ARGUMENT_BOOKSHELF = "bookshelf"
    }

}
