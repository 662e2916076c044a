/*
 * Wraps another PagerAdapter and reports two more pages than it has, one before and one after the
 * real ones. A pager can therefore move past either end onto a page that maps to the opposite end.
 * Creating and destroying items go through toDelegatePosition. Update, state and view-matching
 * calls go straight to the delegate.
 */
package ui.pager

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class InfinitePagerAdapter(realAdapter: PagerAdapter) : PagerAdapter() {
    private val delegate: PagerAdapter = realAdapter
    private var itemCache = SparseArray<Any>()
    /**
     * When the delegate is a fragment pager adapter the outer position is passed through unchanged; every
     * other delegate gets the wrapped position.
     */
    private fun toDelegatePosition(position: Int): Int {
        return if (delegate is FragmentPagerAdapter || delegate is FragmentStatePagerAdapter) {
            position
        } else wrapPosition(position)
    }

    fun getDelegate(): PagerAdapter = delegate

    fun getDelegateCount() = delegate.getCount()

    fun toPageNumber(position: Int): Int = position + 1

    // The first and last outer pages wrap around to the opposite end of the real adapter
    fun wrapPosition(position: Int): Int {
        val count = getDelegateCount()
        // An empty delegate still reports two outer pages, and both map to position 0.
        if (count == 0) return 0
        // With 3 real pages, outer positions 0 to 4 map to 2, 0, 1, 2, 0. mod is used rather than
        // % because (-1) % 3 is -1, while (-1).mod(3) is 2.
        return (position - 1).mod(count)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val delegatePosition = toDelegatePosition(position)
        delegate.destroyItem(container, delegatePosition, obj)
    }

    override fun finishUpdate(container: ViewGroup) {
        delegate.finishUpdate(container)
    }

    /**
     * The two extra outer pages are the first and last ones, which wrapPosition maps to the real
     * adapter's opposite ends.
     */
    override fun getCount(): Int = getDelegateCount() + 2

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val delegatePosition = toDelegatePosition(position)
        val el = delegate.instantiateItem(container, delegatePosition)
        return el as Any
    }

    override fun isViewFromObject(view: View, obj: Any) =
        delegate.isViewFromObject(view, obj)

    override fun notifyDataSetChanged() {
        itemCache = SparseArray()
        super.notifyDataSetChanged()
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        delegate.restoreState(state, loader)
    }

    override fun saveState(): Parcelable? = delegate.saveState()

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        delegate.setPrimaryItem(container, position, obj)
    }

    override fun startUpdate(container: ViewGroup) = delegate.startUpdate(container)

    companion object
}
