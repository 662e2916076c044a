/*
 * Gives a ViewPager one BlocknoteListFragment per marker type, in markerTypes order, and tracks
 * the attached fragments in an array indexed by page. Instantiating a page wires its callbacks to
 * the adapter's listener fields and hands it the last state from setState. Destroying a page
 * clears those callbacks and empties its slot. Listeners may be set at any time, because each
 * callback reads its field only when it fires.
 */
package com.lanvivan.reader.book.feature.blocknote

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanvivan.reader.book.feature.blocknote.list.BlocknoteListFragment

class BlocknoteListPagerAdapter(
    fragmentManager: FragmentManager,
    private val bookId: Long,
    private val markerTypes: List<BlocknoteViewModel.MarkerItem.Type>
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Holds the fragment attached at each page, or null when the pager has none there.
     */
    private val fragments: Array<BlocknoteListFragment?> = Array(markerTypes.count()) { null }
    /**
     * Holds the last value passed to setState so pages created later start from it; it is null
     * until the first call.
     */
    private var state: BlocknoteListFragment.State? = null

    private var onRetry: (() -> Unit)? = null
    private var onMarkerClick: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null
    private var onMarkerDelete: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null
    private var onMarkerEdit: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null
    private var onMarkerShare: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null
    private var onVisibilityChanged: ((Int, Boolean) -> Unit)? = null
    private var onStateChanged: ((Int, BlocknoteListFragment.State) -> Unit)? = null

    override fun getCount(): Int = markerTypes.size

    override fun getItem(position: Int): Fragment = BlocknoteListFragment.newInstance(
        instantiationTime = bookId, markerType = markerTypes[position]
    )

    /**
     * super may return a fragment that FragmentStatePagerAdapter kept or restored without calling
     * getItem, so the callbacks are wired again on every instantiation. The captured position
     * tells the host which page fired.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        (super.instantiateItem(container, position) as? BlocknoteListFragment)?.apply {
            setOnRetryListener { onRetry?.invoke() }
            setOnEditListener { onMarkerClick?.invoke(it) }
            setOnDeleteListener { onMarkerDelete?.invoke(it) }
            setOnShareListener { onMarkerEdit?.invoke(it) }
            setOnOpenListener { onMarkerShare?.invoke(it) }
            setOnStateChangeListener { onStateChanged?.invoke(position, it) }
            setOnLoadingChangeListener { onVisibilityChanged?.invoke(position, it) }
            state?.let { renderState(it) }
            fragments[position] = this
        } ?: error("Instantiating object must be BaseBlocknoteListFragment")

    /**
     * Clearing the callbacks stops a destroyed fragment from reaching the host's listeners, and
     * nulling the slot keeps setState and isFragmentReady away from it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        val fragment = any as? BlocknoteListFragment
            ?: error("Destroying object must be BaseBlocknoteListFragment")
        fragment.setOnRetryListener(null)
        fragment.setOnEditListener(null)
        fragment.setOnDeleteListener(null)
        fragment.setOnShareListener(null)
        fragment.setOnOpenListener(null)
        fragment.setOnStateChangeListener(null)
        fragment.setOnLoadingChangeListener(null)
        fragments[position] = null
        super.destroyItem(container, position, any)
    }

    /**
     * An attached fragment returns its own index, so it keeps its place. One not in the array
     * gives -1, which PagerAdapter treats as POSITION_UNCHANGED.
     */
    override fun getItemPosition(any: Any): Int = when {
        any is BlocknoteListFragment -> fragments.indexOf(any)
        else -> error("Object must be BaseBlocknoteListFragment")
    }

    fun getMarkerType(position: Int) = markerTypes[position]

    fun indexOfMarkerType(markerType: BlocknoteViewModel.MarkerItem.Type) = markerTypes.indexOf(markerType)

    /**
     * Returns true when no fragment is attached at that position; otherwise it returns the
     * fragment's atTop.
     */
    fun isFragmentReady(position: Int) = fragments[position]?.atTop ?: true

    fun setOnRetry(listener: (() -> Unit)?) {
        onRetry = listener
    }

    fun setOnMarkerClick(listener: ((BlocknoteViewModel.MarkerItem) -> Unit)?) {
        onMarkerClick = listener
    }

    fun setOnMarkerDelete(listener: ((BlocknoteViewModel.MarkerItem) -> Unit)?) {
        onMarkerDelete = listener
    }

    fun setOnMarkerEdit(listener: ((BlocknoteViewModel.MarkerItem) -> Unit)?) {
        onMarkerEdit = listener
    }

    fun setOnMarkerShare(listener: ((BlocknoteViewModel.MarkerItem) -> Unit)?) {
        onMarkerShare = listener
    }

    fun setOnVisibilityChanged(listener: ((Int, Boolean) -> Unit)?) {
        onVisibilityChanged = listener
    }

    fun setOnStateChanged(listener: ((Int, BlocknoteListFragment.State) -> Unit)?) {
        onStateChanged = listener
    }

    /**
     * The state is stored first so pages instantiated later receive it too, then it is pushed to
     * each page currently attached.
     */
    fun setState(state: BlocknoteListFragment.State) {
        this.state = state
        fragments.forEach { it?.renderState(state) }
    }
}
