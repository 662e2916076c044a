/*
 * Feeds page previews to a RecyclerView, building a PreviewPageView for each view holder and
 * mapping each adapter position through pagesMapper before reading pages. Binding shows a
 * placeholder bitmap at once, then posts to the view and on to postWorker, where the image size
 * becomes a page request whose subscription is stored under the item id. Each subscription also
 * follows the current item to toggle the highlight, and it retries pages showing an error when
 * connectivity notifies. Recycling resets the view, and an attached DataObserver hears about
 * adapter changes through a registered RecyclerView observer.
 */
package com.lanvivan.reader.comics.ui.views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.reader.comics.ui.PageRequest
import com.lanvivan.reader.comics.ui.ViewModel
import geometry.Size2
import app.list.CallbackObserver as ActionObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.page.PageBitmap
import app.page.PageError
import app.page.PageInfo
import app.comics.pages.DataObserver
import app.comics.pages.PageAdapterCallbacks
import app.comics.pages.PageItem
import app.comics.pages.PagesAdapter
import app.platform.PagesMapper

open class PreviewsRecyclerAdapter(viewModel: ViewModel,
                                   private val placeholderBitmapsPool: PlaceholderBitmapPool,
                                   private val pageSelectionListener: (Int) -> Unit) : PagesAdapter("PreviewsRecyclerAdapter", viewModel), PageAdapterCallbacks {

    companion object {}

    private class PreviewViewHolder(view: PreviewPageView) : RecyclerView.ViewHolder(view)

    /**
     * Must be assigned before the first bind; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var pagesMapper: PagesMapper

    override val positionMapper: PagesMapper
        get() = pagesMapper

    private var dataObserver: DataObserver? = null

    /**
     * Registered as a RecyclerView data observer; its callback forwards to the current
     * dataObserver and does nothing while none is set.
     */
    private val adapterChangeObserver = ActionObserver {
        dataObserver?.onChanged()
    }

    override fun attachDataObserver(dataObserver: DataObserver) {
        setDataObserver(dataObserver)
    }

    override fun detachDataObserver() {
        setDataObserver(null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PreviewViewHolder(PreviewPageView(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, "PreviewsRecyclerAdapter",
                    "onBindViewHolder(): page = ${pages[pagesMapper.fromReversedIndex(position)]}, position = $position, view = ${holder.itemView.hashCode()}", null)
        }
        run {
            // The position is captured once here, so the click listener and both posted checks use
            // the value from bind time.
            val adapterPosition = holder.adapterPosition
            val view = holder.itemView as PreviewPageView
            val item = pages[pagesMapper.fromReversedIndex(position)] as PageItem
            // A placeholder sized from the page ratio fills the view right away, before the real
            // page arrives.
            view.page = PageInfo(item.id, item.ratio, item.color,
                    placeholderBitmapsPool.getOrCreateBitmap(item.ratio))
            view.setOnClickListener { pageSelectionListener.invoke(pagesMapper.fromReversedIndex(adapterPosition)) }
            // Deferring to the view's queue moves the size read and the request out of the bind
            // call; a position listed in recycledPages cancels this once and is removed.
            view.post {
                if (recycledPages.contains(adapterPosition)) {
                    recycledPages.remove(adapterPosition)
                    if (Logger.Priority.WARNING >= Logger.minPriority) {
                        Logger.log(Logger.Priority.WARNING, "PreviewsRecyclerAdapter",
                                "onBindViewHolder(): View.post() position = $adapterPosition, view was recycled,\n${recycledPages.sorted()}, view = ${holder.itemView.hashCode()}", null)
                    }
                    return@post
                }

                if (Logger.Priority.DEBUG >= Logger.minPriority) {
                    Logger.log(Logger.Priority.DEBUG, "PreviewsRecyclerAdapter",
                            "onBindViewHolder(): imageViewSize = ${view.imageViewSize}, " +
                            " position = $position, view = ${view.hashCode()}", null)
                }

                // The recycled check runs again on the worker because recycling can happen after
                // the first hop.
                postWorker {
                    if (recycledPages.contains(adapterPosition)) {
                        recycledPages.remove(adapterPosition)
                        if (Logger.Priority.WARNING >= Logger.minPriority) {
                            Logger.log(Logger.Priority.WARNING, "PreviewsRecyclerAdapter",
                                    "onBindViewHolder(): postWorker() position = $adapterPosition, " +
                                    " view was recycled,\n${recycledPages.sorted()}, view = ${holder.itemView.hashCode()}", null)
                        }
                        return@postWorker
                    }

                    val imageViewSize = view.imageViewSize
                    // For a 120×180 image view, the request asks for page item.id at 120×180.
                    val imageSize = Size2(imageViewSize.first, imageViewSize.second)
                    val request = PageRequest(item.id, imageSize, false)

                    if (Logger.Priority.DEBUG >= Logger.minPriority) {
                        Logger.log(Logger.Priority.DEBUG, "PreviewsRecyclerAdapter",
                                "onBindViewHolder(): imageViewSize = $imageSize, " +
                                "position = $position, ${view.hashCode()}, view = ${holder.itemView.hashCode()}", null)
                    }

                    putDisposable(item.id, subscribePage(request, view))
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, "PreviewsRecyclerAdapter",
                    "onViewRecycled(): page = ${(holder.itemView as PreviewPageView).page}, pos = ${holder.adapterPosition}, view = ${holder.itemView.hashCode()}", null)
        }
        (holder.itemView as PreviewPageView).also {
            // Resetting to PageBitmap.EMPTY hides the number, and clearing the target removes the
            // highlight. Without this, a reused view would show the old page.
            it.page = PageBitmap.EMPTY
            it.setTarget(false)
        }
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every item has the same single view type, so any holder can be reused for any position.
        return 101
    }

    private fun replaceSubscription(request: PageRequest, view: PreviewPageView) {
        // Drops the map entry for this position, then stores a fresh subscribePage result under
        // it, giving a new request with the same size.
        pageDisposables.remove(request.pagePosition)
        val pair = request.pagePosition to subscribePage(request, view)
        pageDisposables[pair.first] = pair.second
    }

    /**
     * Attach and detach must alternate: RecyclerView throws if the same observer is registered
     * twice or unregistered when not registered.
     */
    private fun setDataObserver(observer: DataObserver?) {
        if (observer != null) {
            registerAdapterDataObserver(adapterChangeObserver)
        } else {
            unregisterAdapterDataObserver(adapterChangeObserver)
        }
        dataObserver = observer
    }

    private fun subscribePage(request: PageRequest, view: PreviewPageView): Disposable {
        // Bundles three subscriptions in one CompositeDisposable, so disposing the result stops
        // them all. Loaded pages are assigned to the view as they arrive, and errors are only
        // logged.
        return CompositeDisposable(viewModel.pageRequests.requestPage(PageRequest(request.pagePosition, request.size, false))
                .subscribe({
                    if (Logger.Priority.DEBUG >= Logger.minPriority) {
                        Logger.log(Logger.Priority.DEBUG, "PreviewsRecyclerAdapter", "subscribeNewPage(): update, page = $it", null)
                    }
                    view.page = it
                }, {
                    if (Logger.Priority.ERROR >= Logger.minPriority) {
                        Logger.log(Logger.Priority.ERROR, "PreviewsRecyclerAdapter", "subscribeNewPage()", it)
                    }
                }),
                viewModel.currentItemManager.observeItem(request.pagePosition)
                        .subscribe {
                            view.setTarget(it)
                        },
                ConnectivityNotifier.observeConnectivityRx().subscribe {
                    // Connectivity changes retry only a view currently showing PageError; loaded
                    // pages and placeholders ignore them.
                    if (view.page is PageError) {
                        if (Logger.Priority.DEBUG >= Logger.minPriority) {
                            Logger.log(Logger.Priority.DEBUG, "PreviewsRecyclerAdapter",
                                    "subscribeNewPage(): auto retry, position = ${request.pagePosition}", null)
                        }
                        replaceSubscription(request, view)
                    }
                })
    }
}
