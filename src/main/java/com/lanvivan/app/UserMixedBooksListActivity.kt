/*
 * Lists one user's books, audiobooks and comicbooks as tabs, filtered by the subset and login that
 * UserMixedBooksListViewModel holds. onCreate sets up the toolbar, the empty-state loader and the
 * pager adapter, then starts loading. Each rendered state hands the three paged lists to the
 * adapter, which keeps only the non-empty kinds as pages. Page selection, resume and each render
 * route to the save method for the current kind. The pager position survives recreation through
 * pendingPagerPosition, which is applied once items arrive, and the three DependencyProvider
 * getters return the view model's lists.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.database.DataSetObserver
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanvivan.app.views.ResourceMapper
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.Subset
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.ui.utils.setVisibilityAnimatedWithDefaults
import com.lanvivan.databinding.ActivityUserMixedBooksBinding
import dagger.hilt.android.AndroidEntryPoint
import sync.progress2.PagedList
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Comicbook
import app.userbooks.UserMixedBooksListViewModel

@AndroidEntryPoint
class UserMixedBooksListActivity : UserMixedBooksListActivityHiltBase(), DependencyProvider {

    private val binding by viewBindingDelegate(ActivityUserMixedBooksBinding::inflate)
    override val viewModel: UserMixedBooksListViewModel by viewModels()

    private lateinit var adapter: ItemsPagerAdapter
    private var pendingPagerPosition = -1

    fun getSubsetKey(): String = keyFor(viewModel.subset)

    /**
     * Any Throwable raised while reading the state's list is logged at ERROR priority and turned
     * into null; the two getters below follow the same pattern.
     */
    override fun getPrimaryService(): PagedList<Book>? = try {
        viewModel.state.books
    } catch (e: Throwable) {
        Logger.log(Logger.Priority.ERROR, "runOrElse", null, e)
        null
    }

    override fun getSecondaryService(): PagedList<Comicbook>? = try {
        viewModel.state.comicbooks
    } catch (e: Throwable) {
        Logger.log(Logger.Priority.ERROR, "runOrElse", null, e)
        null
    }

    override fun getTertiaryService(): PagedList<Audiobook>? = try {
        viewModel.state.audiobooks
    } catch (e: Throwable) {
        Logger.log(Logger.Priority.ERROR, "runOrElse", null, e)
        null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setTitle(titleResFor(viewModel.subset))
        binding.loader
            .setEmptyIcon(ResourceMapper.subsetIconRes(viewModel.subset))
            .setEmptyTitle(
                getString(
                    ResourceMapper.subsetSubtitleRes(viewModel.subset),
                    viewModel.login
                )
            )
        adapter = ItemsPagerAdapter(supportFragmentManager, resources.getStringArray(R.array.user_mixed_books_list_titles))
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                // The tabs show only when at least two kinds have items; with books alone the
                // count is 1 and the tab layout hides.
                binding.mixedBooksTabLayout.setVisibilityAnimatedWithDefaults(adapter.count > 1)
            }
        })
        binding.viewPager.adapter = adapter
        // With three kinds this limit is 2, so every page stays alive next to the current one.
        binding.viewPager.setOffscreenPageLimit(ItemType.entries.size - 1)
        binding.mixedBooksTabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                this@UserMixedBooksListActivity.onPageSelected(position)
            }
        })
        // Runs last, after the adapter and pager listeners exist, because renderViewState and
        // onPageSelected read the lateinit adapter.
        viewModel.loadBooks()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Held until renderViewState has pages to apply it to; getInt yields 0 if the key is
        // absent.
        pendingPagerPosition = savedInstanceState.getInt(BUNDLE_POSITION)
    }

    override fun onResume() {
        super.onResume()
        // Before the first render the adapter has no pages, so onPageSelected finds no type and
        // does nothing.
        onPageSelected(binding.viewPager.currentItem)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onRestoreInstanceState as the pending position.
        outState.putInt(BUNDLE_POSITION, binding.viewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    override fun renderViewState(viewState: UserMixedBooksListViewModel.ViewState) {
        when {
            viewState.isLoading -> binding.loader.hideLoader()
            viewState.error != null -> binding.loader.showError(viewState.error)
            // The adapter's lists are replaced together, and notifyDataSetChanged rebuilds the
            // page types before the restored position is applied. The position is then reset to
            // -1, so it is applied only on the first render with items.
            viewState.hasItems -> {
                binding.loader.showLoading()
                adapter.setBooks(viewState.books)
                adapter.setAudiobooks(viewState.audiobooks)
                adapter.setComicbooks(viewState.comicbooks)
                adapter.notifyDataSetChanged()
                if (pendingPagerPosition != -1) {
                    binding.viewPager.currentItem = pendingPagerPosition
                    pendingPagerPosition = -1
                }
                // Dispatches again for the current page, since the kind at each position may have
                // changed.
                onPageSelected(binding.viewPager.currentItem)
            }
            else -> binding.loader.showContent()
        }
    }

    override fun handleEvent(event: UserMixedBooksListViewModel.NoEffect) {}

    private fun onPageSelected(position: Int) {
        // The position maps to a kind through the adapter's current list; an out-of-range position
        // gives null and no call.
        when (adapter.getItemTypes().getOrNull(position)) {
            ItemType.BOOKS -> saveUserBooks()
            ItemType.COMICBOOKS -> saveUserComics()
            ItemType.AUDIOBOOKS -> saveUserAudiobooks()
            null -> {}
        }
    }

    class UserMixedBooksListIntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        private var subset: Subset? = null
        private var login: String? = null

        /**
         * A builder without a subset, or with a null or empty login, is invalid; for example,
         * withLogin("") makes this false.
         */
        override fun isValid(): Boolean = subset != null && !login.isNullOrEmpty()

        override fun createIntent(): Intent = Intent(context, UserMixedBooksListActivity::class.java)
                .putExtra(INTENT_SUBSET, subset)
                .putExtra(INTENT_LOGIN, login)

        fun withSubset(subset: Subset?): UserMixedBooksListIntentBuilder {
            this.subset = subset
            return this
        }

        fun withLogin(login: String?): UserMixedBooksListIntentBuilder {
            this.login = login
            return this
        }
    }

    /**
     * Keeps the three latest lists and derives the visible page kinds from them. getCount, getItem
     * and getPageTitle all index itemTypes, so it must be rebuilt through notifyDataSetChanged
     * after the setters.
     */
    private inner class ItemsPagerAdapter(fm: FragmentManager, private val titles: Array<String>) : FragmentStatePagerAdapter(fm) {

        private var books: PagedList<Book>? = null
        private var audiobooks: PagedList<Audiobook>? = null
        private var comicbooks: PagedList<Comicbook>? = null

        private var itemTypes: List<ItemType> = emptyList()

        override fun notifyDataSetChanged() {
            // A kind is kept only if its list is non-null and non-empty. For null, isEmpty()
            // yields null, and null != false is true, so takeUnless drops it. With books empty and
            // both others filled, itemTypes is [AUDIOBOOKS, COMICBOOKS], in this fixed order.
            itemTypes = listOfNotNull(
                ItemType.BOOKS.takeUnless { books?.isEmpty() != false },
                ItemType.AUDIOBOOKS.takeUnless { audiobooks?.isEmpty() != false },
                ItemType.COMICBOOKS.takeUnless { comicbooks?.isEmpty() != false },
            )
            super.notifyDataSetChanged()
        }

        override fun getCount(): Int = itemTypes.size

        /**
         * Each kind gets a fragment for the USER list of viewModel.login, with the subset
         * converted to that kind's repository subset.
         */
        override fun getItem(position: Int): Fragment = when (itemTypes[position]) {
            ItemType.BOOKS -> TitleListFragment.Builder()
                .setParams(
                    BookRepository.Params(
                        BookRepository.ListKind.USER,
                        login = viewModel.login,
                        subset = viewModel.subset.getForBooks(),
                    )
                )
                .build()
            ItemType.COMICBOOKS -> ComicbookListFragment.ComicbookListFragmentBuilder()
                .setParams(
                    ComicbookRepository.Params(
                        ComicbookRepository.ListKind.USER,
                        login = viewModel.login,
                        subset = viewModel.subset.getForComicbooks()
                    )
                )
                .build()
            ItemType.AUDIOBOOKS -> AudiobookListFragment.Builder()
                .setParams(
                    AudiobookRepository.Params(
                        AudiobookRepository.ListKind.USER,
                        login = viewModel.login,
                        subset = viewModel.subset.getForAudiobooks()
                    )
                )
                .build()
        }

        /**
         * Titles are indexed by kind, not by position: with itemTypes [AUDIOBOOKS, COMICBOOKS],
         * position 0 takes titles[1].
         */
        override fun getPageTitle(position: Int): CharSequence? = when (itemTypes[position]) {
            ItemType.BOOKS -> titles[0]
            ItemType.AUDIOBOOKS -> titles[1]
            ItemType.COMICBOOKS -> titles[2]
        }

        fun setBooks(books: PagedList<Book>?) {
            this.books = books
        }

        fun setAudiobooks(audiobooks: PagedList<Audiobook>?) {
            this.audiobooks = audiobooks
        }

        fun setComicbooks(comicbooks: PagedList<Comicbook>?) {
            this.comicbooks = comicbooks
        }

        fun getItemTypes(): List<ItemType> = itemTypes
    }

    companion object {
        private const val BUNDLE_POSITION = "pager_position"
        private const val INTENT_SUBSET = "subset"
        private const val INTENT_LOGIN = "login"

        /**
         * IN_PROGRESS, PENDING and ADDED share one key, so getSubsetKey cannot tell them apart.
         */
        private fun keyFor(subset: Subset): String = when (subset) {
            Subset.IN_PROGRESS, Subset.PENDING, Subset.ADDED -> "not_finished"
            Subset.FINISHED -> "finished"
            Subset.ALL -> "all"
        }

        /**
         * The same three subsets share the in-progress title.
         */
        private fun titleResFor(subset: Subset): Int = when (subset) {
            Subset.IN_PROGRESS, Subset.PENDING, Subset.ADDED -> R.string.inprogress
            Subset.FINISHED -> R.string.finished
            Subset.ALL -> R.string.all
            else -> 0
        }
    }

    private enum class ItemType {
        BOOKS,
        AUDIOBOOKS,
        COMICBOOKS,
    }
}
