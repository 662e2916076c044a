/*
 * Publishes the positions of a RecyclerView's visible items as a list, recomputed after each
 * layout and on every scroll through its LinearLayoutManager. Each new range goes into a delegated
 * property that pushes to a replaying subject only when the range changes, and that subject is
 * exposed as an RxJava 1 Observable or an RxJava 2 Flowable.
 */
package com.lanvivan.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.core.ui.utils.onLayout
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlin.properties.Delegates
import kotlin.ranges.IntRange
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rxinterop.toV2Observable

class RecyclerItemsTracker private constructor(private val recyclerView: RecyclerView) {

    /**
     * Equal ranges are dropped, so a scroll that keeps items 3..7 on screen emits nothing, while
     * moving to 4..8 emits [4, 5, 6, 7, 8].
     */
    private var visibleItems: IntRange by Delegates.observable(IntRange.EMPTY) { _, old, new ->
        if (old != new) visibleItemsSubject.onNext(new.toList())
    }

    private var visibleItemsSubject: BehaviorSubject<List<Int>> = BehaviorSubject.create()

    init {
        recyclerView.onLayout {
            recyclerView.layoutManager?.let { trackItems(it as LinearLayoutManager) }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                trackItems(recyclerView.layoutManager as LinearLayoutManager)
            }
        })
    }

    private fun trackItems(layoutManager: LinearLayoutManager): Boolean {
        val range = layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()
        // Either end is -1 when no item is visible, for example with an empty adapter; the
        // previous range is then kept and nothing is emitted.
        if (range.first != -1 && range.last != -1) {
            visibleItems = range
            return true
        }
        return false
    }

    /**
     * LATEST keeps only the newest list when a consumer falls behind.
     */
    fun getVisibleItemsFlowable(): Flowable<List<Int>> = visibleItemsSubject.toV2Observable().toFlowable(BackpressureStrategy.LATEST)

    fun getVisibleItemsObservable(): Observable<List<Int>> = visibleItemsSubject
            .asObservable()
            .subscribeOn(Schedulers.io())

    companion object {
        fun connect(recyclerView: RecyclerView) = RecyclerItemsTracker(recyclerView)
    }

}
