/*
 * Feeds scroll changes through a fake ViewScrollViewModel into ScrollEventsSource. The events
 * start with the current scroll if there is one. Confirmed scrolls pass one by one, while
 * unconfirmed scrolls are throttled.
 */
package reader.scroll2

import app.signal.ViewScrollViewModel
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract.ScrollChangedInfo
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import org.junit.Assert.assertEquals
import org.junit.Test

class ScrollEventsSourceTest {

    /**
     * The confirmed flag is the third argument; the x offset and the other flag are fixed.
     */
    private fun info(y: Int, confirmed: Boolean) =
        ScrollChangedInfo(0, y, confirmed, false, ReaderPreferences.NavigationMode.SCROLL)

    private class FakeScrolls(private val current: ScrollChangedInfo?) : ViewScrollViewModel {
        // A PublishProcessor only delivers to current subscribers, so values are pushed after
        // test() has subscribed.
        val changes = PublishProcessor.create<ScrollChangedInfo>()
        override fun currentScrollInfo() = current
        override fun observeScrollChanges(): Flowable<ScrollChangedInfo> = changes
    }

    @Test
    fun userScrollsPassAndProgrammaticOnesAreThrottled() {
        val scrolls = FakeScrolls(current = info(5, confirmed = true))
        val seen = ScrollEventsSource().scrollEvents(scrolls).map { it.scrollY }.test()

        // Two confirmed scrolls back to back, 10 and 11, both come through, so confirmed scrolls
        // are not throttled.
        scrolls.changes.onNext(info(10, confirmed = true))
        scrolls.changes.onNext(info(11, confirmed = true))
        // The first unconfirmed scroll, 20, passes. The second, 21, arrives right after it and is
        // dropped.
        scrolls.changes.onNext(info(20, confirmed = false))
        scrolls.changes.onNext(info(21, confirmed = false))

        // The current scroll comes first; the second programmatic scroll falls in the 200 ms window.
        seen.assertValues(5, 10, 11, 20)
    }

    @Test
    fun noCurrentScrollGivesNoStartEvent() {
        // With no current scroll, the first value seen is the first change pushed.
        val scrolls = FakeScrolls(current = null)
        val seen = ScrollEventsSource().scrollEvents(scrolls).test()

        scrolls.changes.onNext(info(1, confirmed = true))

        assertEquals(listOf(1), seen.values().map { it.scrollY })
    }
}
