/*
 * Tests SlabListBase, an adapter given a list of SlabFactory entries, each pairing a slab maker
 * with a predicate. An item's view type is the index of the first entry whose predicate accepts
 * it, as the asserted 0 and 1 show. Creating a holder for a type makes a slab from that entry, and
 * binding a position puts the item into that slab once the main looper runs.
 */
package chunk.adapter

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.host.views.HasRootView
import com.evraro.slab.BindableSlab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each item goes to the first entry that matches it, and its holder's slab shows the item. */
@RunWith(RobolectricTestRunner::class)
class SlabListBaseTest {

    /**
     * A slab that records every item bound to it, with a plain View as its root.
     */
    private class Shown(activity: FragmentActivity) : BindableSlab<HasRootView, Any?>() {
        val shown = mutableListOf<Any?>()
        private val rootView = View(activity)
        override val ui = object : HasRootView {
            override fun getRoot(): View = rootView
        }
        override suspend fun performBind(data: Any?) { shown += data }
    }

    @Test
    fun theFirstMatchingEntryShowsTheItem() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val slabs = mutableListOf<Shown>()
        val list = SlabListBase(
            listOf(
                SlabFactory({ Shown(activity).also { slabs += it } }, { it is String }),
                SlabFactory({ Shown(activity).also { slabs += it } }, { true }),
            )
        )
        // "a" matches the String entry at index 0. The value 1 fails that predicate and falls
        // through to the catch-all entry at index 1.
        list.bind(listOf("a", 1))
        assertEquals(0, list.getItemViewType(0))
        assertEquals(1, list.getItemViewType(1))

        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = list.onCreateViewHolder(parent, list.getItemViewType(1))
        parent.addView(holder.itemView)
        list.onBindViewHolder(holder, 1)
        // performBind is a suspend call, so the main looper is drained before shown is read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() also checks that exactly one slab was made, by the entry for type 1, since the
        // entries add to slabs only when a holder is created.
        assertEquals(listOf<Any?>(1), slabs.single().shown)

        // Built with a second constructor argument and an entry that takes only strings, this list
        // has no type to give position 0 and throws instead.
        val strict = SlabListBase(listOf(SlabFactory({ Shown(activity) }, { it is String })), listOf(2))
        assertThrows(IllegalStateException::class.java) { strict.getItemViewType(0) }
    }
}
