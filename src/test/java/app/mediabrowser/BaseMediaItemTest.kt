/*
 * Checks the load-state footer adapter BaseMediaItem: moving from LOADING to ERROR changes the
 * view type of row 0, and each of the two state changes reaches registered observers as an item
 * insertion.
 */
package app.mediabrowser

import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.paging.PagedLoader.LoadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BaseMediaItemTest {

    @Test
    fun aFailedPageReplacesTheSpinnerRowWithTheErrorRow() {
        val footer = BaseMediaItem(compact = false, retryCallback = {}, loadingLayoutRes = 0)
        var inserted = 0
        footer.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only insertions are counted; other change notifications are not observed.
                inserted++
            }
        })

        footer.setLoadState(LoadState.LOADING)
        val spinnerType = footer.getItemViewType(0)
        footer.setLoadState(LoadState.ERROR)

        assertNotEquals(spinnerType, footer.getItemViewType(0))
        // Two insertions: one for the spinner row when LOADING is set, one for the error row when
        // ERROR is set.
        assertEquals(2, inserted)
    }
}
