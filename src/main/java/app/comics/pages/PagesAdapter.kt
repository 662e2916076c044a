/*
 * Feeds a RecyclerView from the view model's pages flow and tracks per-page load subscriptions so
 * they get disposed when their view is recycled or the adapter detaches. Each flow emission
 * replaces the page list and redraws everything. Recycling captures the position and page id on
 * the calling thread. It then hops to the view's handler if the view has one, and finally to a
 * private worker thread, where the page's subscription is removed and disposed. Detaching posts
 * teardown to the same worker so it runs after recycle work already queued, then stops the thread.
 */
package app.comics.pages

import android.os.Handler
import android.os.HandlerThread
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.platform.PagesMapper
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.comics.ui.ViewModel
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

abstract class PagesAdapter(
    protected val tag: String,
    protected val viewModel: ViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract val positionMapper: PagesMapper

    protected var pages = emptyList<PageItem>()
        private set
    /**
     * Holds adapter positions that were recycled while no subscription was stored for their page.
     * It is filled on the worker thread and emptied on detach.
     */
    protected val recycledPages = Collections.newSetFromMap(ConcurrentHashMap<Int, Boolean>())

    private val pagesConsumer: (List<PageItem>) -> Unit = { updatePages(it) }
    /**
     * Starts at construction and is disposed only on detach.
     */
    private val pagesSubscription = viewModel.uiManager.pagesFlow.subscribe(pagesConsumer)

    private val workerThread = HandlerThread("AbsPageAdapterThread").apply { start() }
    /**
     * A single background looper, so recycle handling and teardown run one at a time and in
     * posting order.
     */
    private val workerHandler = Handler(workerThread.looper)

    // Page load subscriptions keyed by page id; removing or clearing an entry disposes it.
    protected val pageDisposables = object : ConcurrentHashMap<Int, Disposable>() {
        private fun keysString(): String {
            return keys.sorted().toString()
        }

        override fun put(key: Int, value: Disposable): Disposable? {
            return super.put(key, value).also {
                log(Logger.Priority.DEBUG) { "put(): $key, pages = ${keysString()}" }
            }
        }

        override fun remove(key: Int): Disposable? {
            return super.remove(key).also {
                // Only this single-key removal disposes the removed subscription; the two-argument
                // remove below does not.
                it?.dispose()
                log(Logger.Priority.DEBUG) { "remove(): $key, pages = ${keysString()}" }
            }
        }

        override fun remove(key: Int, value: Disposable): Boolean {
            return super.remove(key, value)
        }

        override fun clear() {
            // Disposes every value first, because super.clear alone would drop them without
            // disposing.
            values.forEach { it.dispose() }
            super.clear()
        }
    }

    private inline fun log(priority: Logger.Priority, messageFunction: () -> String) {
        // The message lambda runs only when the priority reaches Logger.minPriority.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, tag, messageFunction(), null)
        }
    }

    private fun updatePages(newPages: List<PageItem>) {
        pages = newPages
        notifyDataSetChanged()
    }

    protected fun putDisposable(position: Int, disposable: Disposable) {
        // An existing subscription under the same key is replaced and returned by put, but it is
        // not disposed.
        pageDisposables.put(position, disposable)
    }

    protected fun postWorker(block: () -> Unit) {
        // Once the thread has ended after quitSafely, posted blocks are dropped with a warning
        // instead of run.
        if (workerThread.isAlive) {
            workerHandler.post { block() }
        } else {
            log(Logger.Priority.WARNING) { "postWorker(): bindViewHolderHandler is not alive!" }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Runs on the worker, so any recycle tasks queued earlier finish before the subscriptions
        // are cleared and the thread quits.
        postWorker {
            log(Logger.Priority.DEBUG) { "onDetachedFromRecyclerView()" }

            pagesSubscription.dispose()
            pageDisposables.clear()
            pages = emptyList()

            workerThread.quitSafely()
            recycledPages.clear()
        }
    }

    /**
     * Position, page id and view are captured now, because the holder may be rebound or the pages
     * replaced before the posted task runs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val pos = holder.adapterPosition
        // The mapper turns the adapter position into an index in pages; an index outside the list
        // gives a null page id.
        val pageId = pages.getOrNull(positionMapper.fromReversedIndex(pos))?.id
        val view = holder.itemView
        // A view without a handler is not attached, so the work cannot be posted to it and runs
        // directly instead.
        if (holder.itemView.handler != null) {
            holder.itemView.post {
                onViewRecycledInternal(pos, pageId, view)
            }
        } else {
            onViewRecycledInternal(pos, pageId, view)
        }
    }

    private fun onViewRecycledInternal(adapterPos: Int, pageId: Int?, view: View) {
        postWorker {
            // Positions that were out of range when the holder was recycled are ignored.
            if (pageId == null) {
                val adapterPosition = adapterPos
                val pagesListSize = pages.size
                log(Logger.Priority.WARNING) { "onViewRecycled(): wrong position [adapterPosition = $adapterPosition, pagesList.size = $pagesListSize]," + " just ignore." }
                return@postWorker
            }

            val removeResult = pageDisposables.remove(pageId)
            // Null means no subscription was stored for this page id, so the position is recorded
            // as recycled without having been bound.
            if (removeResult == null) {
                recycledPages.add(adapterPos)
                log(Logger.Priority.WARNING) { "onViewRecycled(): position = $adapterPos, view was not binded!,\nrecycledPagesList = ${recycledPages.sorted()}, view = ${view.hashCode()}" }
            }
        }
    }
}
