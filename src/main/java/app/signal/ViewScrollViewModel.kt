package app.signal

import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract.ScrollChangedInfo
import io.reactivex.Flowable

/** The scroll position of the reader's view: the latest one, and every change. */
interface ViewScrollViewModel {

    fun currentScrollInfo(): ScrollChangedInfo?

    fun observeScrollChanges(): Flowable<ScrollChangedInfo>
}
