/*
 * Supplies a view pager with one page per content type found in the current CommonTopic, plus an
 * "all" page. Assigning commonTopic runs CommonTopicObserver, which rebuilds the ordered type list
 * and then calls notifyDataSetChanged(). When the new list differs from the old one, TypesObserver
 * reports it through typesChangedListener. getItem() and getPageTitle() turn each position's
 * ItemType into either a TopicFragment or a list fragment built with TOPIC list params, and into a
 * string title. Header clicks on the TopicFragment page are passed on as ItemType values to the
 * item-type-selected listener.
 */
package com.lanvivan.app.adapters

import android.content.res.Resources
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanvivan.app.AudiobookListFactory
import com.lanvivan.app.BookListFactory
import com.lanvivan.app.BookshelfListFactory
import com.lanvivan.app.ComicbookListFactory
import com.lanvivan.app.R
import app.books2.TopicFragment
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.model.CommonTopic
import utils.nullIfEmpty
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class AggregatedTopicPagerAdapter(
    fm: FragmentManager,
    private val resources: Resources
) : FragmentStatePagerAdapter(fm) {

    /**
     * Page kinds; buildTypes() always lists them in this same order, with ALL first when present.
     */
    enum class ItemType {
        ALL, BOOKS, AUDIOBOOKS, COMICBOOKS, BOOKSHELVES
    }

    /**
     * Receives the ItemType mapped from a header click on the TopicFragment page; null means
     * clicks are ignored.
     */
    private var itemTypeSelectedListener: ((ItemType) -> Unit)? = null

    /**
     * Called only when the rebuilt type list differs from the previous one, with the new list.
     */
    var typesChangedListener: ((types: List<ItemType>) -> Unit)? = null

    /**
     * Starts empty and is replaced only by buildTypes(), so positions index into the latest
     * rebuild.
     */
    private var types by TypesObserver(emptyList(), this)

    /**
     * Setting a value not equal to the current one rebuilds the types and refreshes the pager.
     */
    var commonTopic: CommonTopic? by CommonTopicObserver(null, this)

    /**
     * Counts every declared type, not the pages currently shown; use getCount() for the latter.
     */
    val itemTypeCount: Int
        get() = ItemType.values().size

    /**
     * A null topic still leaves types as [ALL] after a rebuild, so the count is forced to zero
     * rather than read from the list.
     */
    override fun getCount(): Int {
        return if (commonTopic == null) {
            0
        } else {
            types.size
        }
    }

    override fun getItem(position: Int): Fragment {
        // The topic-specific branches use !! on commonTopic, so pages must only be requested while
        // a topic is set, which getCount() guarantees by reporting zero otherwise.
        return when (types[position]) {
            // Only this branch takes the topic itself, not just its id.
            ItemType.ALL -> TopicFragment.Builder()
                .topic(commonTopic)
                .build()
            ItemType.BOOKS -> BookListFactory.Builder()
                .listParams(
                    BookRepository.ListParams(
                        listKind = BookRepository.ListKind.TOPIC,
                        bookTopic = commonTopic!!.id
                    )
                ).build()
            ItemType.AUDIOBOOKS -> AudiobookListFactory.Builder()
                .listParams(
                    AudiobookRepository.ListParams(
                        listKind = AudiobookRepository.ListKind.TOPIC,
                        id = commonTopic!!.id
                    )
                ).build()
            ItemType.COMICBOOKS ->
                ComicbookListFactory.Builder()
                    .listParams(
                        ComicbookRepository.ListParams(
                            listKind = ComicbookRepository.ListKind.TOPIC,
                            id = commonTopic!!.id
                        )
                    ).build()
            ItemType.BOOKSHELVES ->
                BookshelfListFactory.Builder()
                    .listParams(
                        BookshelfRepository.ListParams(
                            listKind = BookshelfRepository.ListKind.TOPIC,
                            id = commonTopic!!.id
                        )
                    ).build()
        }
    }

    /**
     * The header click listener is attached each time the page is instantiated and removed in destroyItem(),
     * so a detached TopicFragment keeps no reference back to this adapter.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is TopicFragment) {
            fragment.setOnHeaderClickListener { headerType ->
                itemTypeSelectedListener?.invoke(headerType.toItemType())
            }
        }
        return fragment
    }
    /**
     * Clears the listener set in instantiateItem() before the base class removes the fragment.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is TopicFragment) {
            obj.setOnHeaderClickListener(null)
        }
        super.destroyItem(container, position, obj)
    }

    /**
     * Every page is reported as changed, so after notifyDataSetChanged() the pager rebuilds all
     * pages; this matters because the type at a given position can differ between topics.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return resources.getString(
            when (types[position]) {
                ItemType.ALL -> R.string.title_everything
                ItemType.BOOKS -> R.string.title_books
                ItemType.AUDIOBOOKS -> R.string.audiobooks
                ItemType.COMICBOOKS -> R.string.title_comics
                ItemType.BOOKSHELVES -> R.string.title_bookshelves
            }
        )
    }

    /**
     * Returns the ItemType at the position, typed as Any; an out-of-range position throws.
     */
    fun getItemAt(position: Int): Any {
        return types[position]
    }

    /**
     * Returns -1 when the current topic has no page of that type.
     */
    fun indexOfType(type: ItemType): Int {
        return types.indexOf(type)
    }

    fun setItemTypeSelectedListener(listener: ((ItemType) -> Unit)?) {
        itemTypeSelectedListener = listener
    }

    /**
     * Header types have no ALL counterpart, so a header click can only select a single content
     * page.
     */
    private fun TopicCommonAdapter.HeaderType.toItemType(): ItemType {
        return when (this) {
            TopicCommonAdapter.HeaderType.BOOKS -> ItemType.BOOKS
            TopicCommonAdapter.HeaderType.AUDIOBOOKS -> ItemType.AUDIOBOOKS
            TopicCommonAdapter.HeaderType.BOOKSHELVES -> ItemType.BOOKSHELVES
            TopicCommonAdapter.HeaderType.COMICBOOKS -> ItemType.COMICBOOKS
        }
    }

    /**
     * For example, a topic with books and audiobooks gives [ALL, BOOKS, AUDIOBOOKS], one with only
     * comics gives [COMICBOOKS], and no matching content gives [ALL].
     */
    private fun buildTypes() {
        val list = mutableListOf<ItemType>()

        commonTopic?.let {
            // A type is added only when nullIfEmpty() returns non-null for its list.
            if (it.books.nullIfEmpty() != null) {
                list.add(ItemType.BOOKS)
            }

            if (it.audiobooks.nullIfEmpty() != null) {
                list.add(ItemType.AUDIOBOOKS)
            }

            if (it.comicbooks.nullIfEmpty() != null) {
                list.add(ItemType.COMICBOOKS)
            }

            if (it.bookshelves.nullIfEmpty() != null) {
                list.add(ItemType.BOOKSHELVES)
            }
        }

        // The "all" page is added unless exactly one content type is present
        if (list.size != 1) {
            list.add(0, ItemType.ALL)
        }

        // Assigning through the delegate is what lets TypesObserver compare and notify.
        types = list
    }

    private class TypesObserver(
        initialValue: List<ItemType>,
        val adapter: AggregatedTopicPagerAdapter
    ) : ObservableProperty<List<ItemType>>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ItemType>,
            newValue: List<ItemType>
        ) {
            // Lists are compared by content and order, so a topic with the same content types
            // triggers no callback.
            if (oldValue == newValue) return
            adapter.typesChangedListener?.invoke(newValue)
        }
    }

    /**
     * Topics are compared with equals(), so assigning an equal topic rebuilds nothing.
     */
    private class CommonTopicObserver(
        initialValue: CommonTopic?,
        val adapter: AggregatedTopicPagerAdapter
    ) : ObservableProperty<CommonTopic?>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: CommonTopic?,
            newValue: CommonTopic?
        ) {
            // Rebuilding types must come before notifyDataSetChanged() so the pager reads the new count and titles
            // when it refreshes.
            if (oldValue == newValue) return
            adapter.buildTypes()
            adapter.notifyDataSetChanged()
        }
    }
}
