/*
 * Binds comic pages into a RecyclerView in stages. Each bound view first gets a placeholder bitmap
 * sized by the page ratio. A posted step then builds a page request from the view's size, and a
 * worker step subscribes to the view model's page loader. The resulting subscriptions are kept per
 * page id together with a connectivity listener that reloads pages left in an error state. Each
 * stage checks recycledPages so a view recycled in between skips loading, and an adapter data
 * observer forwards change events to an optional DataObserver.
 */
package alnorel

import geometry.Size2
import app.list.CallbackObserver as ActionObserver
import androidx.recyclerview.widget.RecyclerView
import app.comics.pages.PagesAdapter as BasePagesAdapter
import app.comics.pages.DataObserver
import app.comics.pages.PageAdapterCallbacks
import app.comics.pages.PageItem
import app.page.PageBitmap
import app.page.PageError
import app.page.PageInfo
import app.platform.LayoutFactory
import app.platform.PagesMapper
import android.view.ViewGroup
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.reader.comics.ui.PageRequest
import com.lanvivan.reader.comics.ui.ViewModel
import com.lanvivan.reader.comics.ui.views.PageView as ComicPageView
import com.lanvivan.reader.comics.ui.views.PlaceholderBitmapPool
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class PagesAdapter(
    viewModel: ViewModel,
    private val placeholderPool: PlaceholderBitmapPool,
) : BasePagesAdapter(TAG, viewModel), PageAdapterCallbacks {

    /**
     * The same LayoutFactory object serves as the position mapper and as the initial pages mapper;
     * pagesMapper can later be reassigned, positionMapper cannot.
     */
    private val pageLayout = LayoutFactory
    private var dataObserver: DataObserver? = null
    /**
     * Registered with this adapter only while a DataObserver is attached; it forwards every
     * adapter change event to that observer.
     */
    private val dataChangeObserver = ActionObserver { dataObserver?.onChanged() }

    override val positionMapper: PagesMapper get() = pageLayout

    override var pagesMapper: PagesMapper = pageLayout

    override fun getItemCount(): Int = pages.size

    override fun attachDataObserver(observer: DataObserver) {
        registerDataObserver(observer)
    }

    override fun detachDataObserver() {
        registerDataObserver(null)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        Logger.d(TAG) { "onViewRecycled(): position = ${viewHolder.adapterPosition}" }
        (viewHolder.itemView as ComicPageView).page = PageBitmap.EMPTY
        super.onViewRecycled(viewHolder)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        Logger.d(TAG) { "onBindViewHolder(): position = $position" }

        val view = viewHolder.itemView as ComicPageView
        val pageItem = pages[position]
        // Shows a pooled placeholder at once, so the view has the page's aspect ratio and color
        // before the real page arrives.
        view.page = PageInfo(
            pageItem.id,
            pageItem.ratio,
            pageItem.color,
            bitmap = placeholderPool.getOrCreateBitmap(pageItem.ratio)
        )

        // Posting delays the request until the view's message queue runs, so view.width and
        // view.height are read then rather than during binding.
        view.post { bindPageDeferred(position, view, pageItem, viewHolder) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PageViewHolder(
            ComicPageView(parent.context, parent = parent, attachToParent = false)
        )
    }

    private fun bindPageDeferred(
        position: Int,
        view: ComicPageView,
        pageItem: PageItem,
        viewHolder: RecyclerView.ViewHolder
    ) {
        // The view may have been recycled before this post ran; then nothing is loaded.
        if (position !in recycledPages) {
            // pageItem.id fills the pagePosition slot, so later lookups by request.pagePosition
            // use the page id as key.
            val request = PageRequest(pageItem.id,
                Size2(view.width, view.height),
                isContentImage = false
            )
            view.onRetryAction = { onRetryRequested(request, view) }
            postWorker { bindPageWorker(position, pageItem, request, view, viewHolder) }
        } else {
            // Removing the mark lets a later bind of the same position load normally.
            recycledPages -= position
            Logger.w(TAG) { "onBindViewHolder(): View.post() position = $position, view was recycled,\n${recycledPages.sorted()}, view = ${viewHolder.itemView.hashCode()}" }
        }
    }

    private fun onRetryRequested(request: PageRequest, view: ComicPageView) {
        postWorker { retryPageLoad(request, view) }
    }

    private fun retryPageLoad(request: PageRequest, view: ComicPageView) {
        resubscribePage(request, view)
    }

    private fun bindPageWorker(position: Int, pageItem: PageItem, request: PageRequest, view: ComicPageView, viewHolder: RecyclerView.ViewHolder) {
        // Checked again because the view can be recycled between the post and this worker call.
        if (position !in recycledPages) {
            putDisposable(pageItem.id, subscribeNewPage(
                request,
                view
            ))
        } else {
            recycledPages -= position
            Logger.w(TAG) { "onBindViewHolder(): postWorker() position = $position, " +
                     " view was recycled,\n${recycledPages.sorted()}, view = ${viewHolder.itemView.hashCode()}" }
        }
    }

    private fun resubscribePage(request: PageRequest, view: ComicPageView) {
        // The old entry is removed and disposed here, so the previous subscriptions stop before
        // the new one starts.
        pageDisposables.remove(request.pagePosition)
        pageDisposables[request.pagePosition] = subscribeNewPage(
            request,
            view
        )
    }

    /**
     * Non-null attaches and null detaches; RecyclerView's observable rejects registering the same
     * observer twice or unregistering an absent one, so attach and detach must alternate, starting
     * with attach.
     */
    private fun registerDataObserver(observer: DataObserver?) {
        if (observer != null) registerAdapterDataObserver(dataChangeObserver)
        else unregisterAdapterDataObserver(dataChangeObserver)
        dataObserver = observer
    }

    private fun subscribeNewPage(request: PageRequest, view: ComicPageView): Disposable {
        val pageLoader = viewModel.pageLoader

        // The load is always requested with isContentImage = true, whatever the incoming request
        // says.
        val disposable = pageLoader
            .requestPage(PageRequest(request.pagePosition, request.size, isContentImage = true))
            .subscribe({
                           view.page = it
                       }, {
                           // A stream error is only logged and leaves the view's current page in
                           // place.
                           Logger.e(TAG, it) { "subscribeNewPage()" }
                       })

        // Reloads the page automatically once connectivity returns, if it previously failed.
        val connectivityDisposable = ConnectivityNotifier.observeConnectivityRx().subscribe {
            if (view.page is PageError) {
                Logger.d(TAG) { "subscribeNewPage(): auto retry, position = ${request.pagePosition}" }
                resubscribePage(request, view)
            }
        }

        // Disposing the composite stops both the page load and the connectivity listener together.
        return CompositeDisposable(disposable, connectivityDisposable)
    }

    private class PageViewHolder(view: ComicPageView) : RecyclerView.ViewHolder(view)

    companion object {
        private const val TAG = "PagesRecyclerAdapter"
    }
}
