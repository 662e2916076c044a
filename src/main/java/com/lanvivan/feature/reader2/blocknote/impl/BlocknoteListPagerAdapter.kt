/*
 * Pager adapter that gives each entry of markerTypes its own BlocknoteListFragment page. Pages are
 * built by the factory in getItem, and instantiateItem wires each one to the adapter's own
 * callback properties. The fragments array mirrors the pages that are alive: instantiateItem fills
 * a slot and destroyItem clears it again, so applyState and isItemReady reach only live pages. The
 * last state passed to applyState is kept and replayed onto pages created later, so every page
 * shows the same state whenever it appears.
 */
package com.lanvivan.feature.reader2.blocknote.impl

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanvivan.feature.reader2.blocknote.impl.BlocknoteViewModel.MarkerItem
import com.lanvivan.feature.reader2.blocknote.impl.list.BlocknoteListFragment
import com.lanvivan.feature.reader2.blocknote.impl.list.BlocknoteListFragment.State

internal class BlocknoteListPagerAdapter(
    fragmentManager: FragmentManager,
    private val bookId: Long,
    private val markerTypes: List<MarkerItem.Type>
) : FragmentStatePagerAdapter(fragmentManager) {

    // Fragments currently instantiated, indexed by page position
    private val fragments = Array<BlocknoteListFragment?>(markerTypes.size) { null }
    /**
     * Last state given to applyState; it stays null until the first call, so new pages then keep
     * their own initial state.
     */
    private var currentState: State? = null

    var onEmptyClick: (() -> Unit)? = null
    var onMarkerClick: ((MarkerItem) -> Unit)? = null
    var onMarkerLongClick: ((MarkerItem) -> Unit)? = null
    var onMarkerDeleteClick: ((MarkerItem) -> Unit)? = null
    var onMarkerShareClick: ((MarkerItem) -> Unit)? = null
    /**
     * Receives the page position along with the state, so a listener can tell which marker type
     * changed.
     */
    var onStateChanged: ((Int, State) -> Unit)? = null
    var onSelectionChanged: ((Int, Boolean) -> Unit)? = null

    /**
     * FragmentStatePagerAdapter calls this only when it has no existing fragment for the position,
     * so it always builds a fresh page for that marker type.
     */
    override fun getItem(position: Int): Fragment {
        return BlocknoteListFragment.ListFragmentFactory
            .create(bookId, markerTypes[position])
    }

    fun markerTypeAt(position: Int): MarkerItem.Type = markerTypes[position]

    /**
     * Returns -1 when the type is not one of the adapter's pages.
     */
    fun indexOfMarkerType(markerType: MarkerItem.Type): Int = markerTypes.indexOf(markerType)

    /**
     * A page that is not instantiated counts as ready. For example, position 2 with a null slot
     * returns true without asking any fragment.
     */
    fun isItemReady(position: Int): Boolean {
        val fragment = fragments[position]
        return fragment?.isAtTop() ?: true
    }

    /**
     * The state is stored before it is pushed out, so pages created afterwards get it in
     * instantiateItem; empty slots are skipped.
     */
    fun applyState(state: State) {
        currentState = state
        fragments.forEach { it?.setState(state) }
    }

    /**
     * The message lambda runs only when the object is not a BlocknoteListFragment, and then an
     * IllegalStateException is thrown.
     */
    private fun <T> T.requireFragment(message: () -> String): BlocknoteListFragment {
        return when (this) {
            is BlocknoteListFragment -> this
            else -> throw IllegalStateException(message())
        }
    }

    /**
     * The callbacks are cleared so a destroyed page can no longer reach the adapter's listeners,
     * and the slot is emptied so that later state updates skip this page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj.requireFragment {
            "Destroying object must be BaseBlocknoteListFragment"
        }
        fragment.onRetryClick = null
        fragment.onMarkerClick = null
        fragment.onMarkerLongClick = null
        fragment.onMarkerActionClick = null
        fragment.onMarkerDeleteClick = null
        fragment.onStateChanged = null
        fragment.onAtTopChanged = null
        fragments[position] = null
        super.destroyItem(container, position, fragment)
    }

    override fun getCount(): Int = markerTypes.size

    /**
     * The answer is the fragment's slot in the array. A fragment that is not there yields -1, the
     * value of PagerAdapter.POSITION_UNCHANGED.
     */
    override fun getItemPosition(`object`: Any): Int {
        val fragment = `object`.requireFragment { "Object must be BaseBlocknoteListFragment" }
        return fragments.indexOf(fragment)
    }

    /**
     * super may hand back a fragment restored from saved state rather than one from getItem, so
     * the callbacks are wired again on every call.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
            .requireFragment { "Instantiating object must be BaseBlocknoteListFragment" }
        // Each callback is a lambda that reads the adapter property when it runs, so listeners
        // assigned after the page exists still receive events.
        fragment.onRetryClick = { onEmptyClick?.invoke() }
        fragment.onMarkerClick = { onMarkerClick?.invoke(it) }
        fragment.onMarkerLongClick = { onMarkerLongClick?.invoke(it) }
        fragment.onMarkerActionClick = { onMarkerDeleteClick?.invoke(it) }
        fragment.onMarkerDeleteClick = { onMarkerShareClick?.invoke(it) }
        fragment.onStateChanged = { onStateChanged?.invoke(position, it) }
        fragment.onAtTopChanged = { onSelectionChanged?.invoke(position, it) }
        // Brings a newly created or restored page up to the latest applied state.
        currentState?.let { fragment.setState(it) }
        fragments[position] = fragment
        return fragment
    }
}
