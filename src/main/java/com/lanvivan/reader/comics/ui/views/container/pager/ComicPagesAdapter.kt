/*
 * Feeds a pager with comic pages that stream in from the view model, and keeps one set of loading
 * subscriptions alive for each bound page. A subscription made at construction replaces the page
 * list, invalidates every page and notifies the attached observer. Binding shows placeholder info
 * on the view, then moves to a worker HandlerThread that records which page id sits at the
 * position and stores that page's combined subscriptions. Recycling, retries and teardown also run
 * on that worker. After teardown quits the thread, later worker actions are dropped.
 */
package com.lanvivan.reader.comics.ui.views.container.pager

import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.view.ViewGroup
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.reader.comics.ui.PageRequest
import com.lanvivan.reader.comics.ui.ViewModel
import com.lanvivan.reader.comics.ui.views.PageView
import geometry.Size2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.platform.PagesMapper
import app.page.PageBitmap
import app.page.PageError
import app.page.PageInfo
import app.comics.pages.DataObserver
import app.comics.pages.PageItem
import app.comics.pages.PageAdapterCallbacks

class ComicPagesAdapter(
  private val viewModel: ViewModel,
) : BasePagerAdapter<ComicPagesAdapter.ComicPageHolder>(), PageAdapterCallbacks {

  override fun getCount(): Int =
    pages.size

  /**
   * Must be set before the first bindPage, which uses it to turn a pager position into a list
   * index; reading it earlier throws.
   */
  override lateinit var pagesMapper: PagesMapper

  private var dataObserver: DataObserver? = null

  private var pages: List<PageItem> = emptyList()

  /**
   * The thread is started here because the handler below needs its looper, so these two
   * initializers must stay in this order.
   */
  private val handlerThread = HandlerThread("PagesViewPagerAdapterThread").apply { start() }

  private val handler = Handler(handlerThread.looper)

  private val subscription: Disposable

  private val disposables = PageDisposables()

  // Page id bound at each position, touched only on the worker thread.
  private val boundIds = HashMap<Int, Int>()

  init {
    // Disposed only in onDetachedFromView; until then every emission replaces the list wholesale.
    subscription = viewModel.uiManager.pagesFlow
      .subscribe { list ->
        pages = list
        invalidateAll()
        dataObserver?.onChanged()
      }
  }

  override fun createPage(container: ViewGroup): ComicPageHolder {
    return ComicPageHolder(PageView(container.context, parent = container, attachToParent = true))
  }

  override fun attachDataObserver(dataObserver: DataObserver) {
    this.dataObserver = dataObserver
  }

  override fun detachDataObserver() {
    dataObserver = null
  }

  override fun onPageDestroyed(holder: ComicPageHolder, position: Int) {
    Logger.d(TAG) { "onRecycleViewHolder(): position = $position, view = ${(holder.view as PageView).hashCode()}, thread = ${Thread.currentThread()}" }

    val pageView = holder.view as PageView

    // Cleared at once so a reused view does not keep showing the previous page's bitmap.
    pageView.page = PageBitmap.EMPTY

    // Posting through the view queues this recycle behind any earlier bind runnable for the same
    // view, so their worker tasks run in the same order. A detached view has no handler, so the
    // worker task is queued directly.
    if (pageView.handler != null) {
      pageView.post {
        onRecycle(position)
      }
    } else {
      Logger.w(TAG) { "onRecycleViewHolder(): pageView is detached from window, disposing will run without post, position = $position" }
      onRecycle(position)
    }
  }

  private fun onRecycle(position: Int) {
    postWorker {
      // Pages may have been replaced or cleared before this runs, so the id bound at this
      // position is used rather than the current list.
      val pageId = boundIds.remove(position)
      // Null when nothing was recorded for this position, for example when the bind's worker task
      // never ran.
      if (pageId == null) {
        Logger.w(TAG) { "onRecycleViewHolder(): wrong position [position = $position, pagesList.size = ${pages.size}]" }
      } else {
        // Recycling runs on the worker thread, so disposables and bound ids are only touched there.
        disposables.remove(pageId)
      }
    }
  }

  override fun bindPage(holder: ComicPageHolder, position: Int) {
    Logger.d(TAG) { "onBindViewHolder(): position = $position, view = ${(holder.view as PageView).hashCode()}, thread = ${Thread.currentThread()}" }
    val pageView = holder.view as PageView
    // The position is read in reversed order; an index outside the current list throws here.
    val pageItem = pages[pagesMapper.fromReversedIndex(position)]

    pageView.post {
      pageView.page = PageInfo(pageItem.id, pageItem.ratio, pageItem.color)
      val size = Size2(pageView.width, pageView.height)
      // The page id fills the request's pagePosition, so subscriptions, retries and current-item
      // checks are all keyed by page id, not pager position. The final true is loadWithSugar.
      val request = PageRequest(pageItem.id, size, true)
      pageView.onRetryAction = { retryPage(request, pageView) }

      postWorker {
        boundIds[position] = pageItem.id
        disposables[pageItem.id] = subscribePage(request, pageView)
      }
    }
  }

  private fun loadPage(pageRequest: PageRequest, pageView: PageView) {
    // Disposes the page's current subscriptions. Only a request with loadWithSugar true is
    // resubscribed, copied with it false. So a bind request of (id 5, true) retries as (5, false),
    // and a retry of that false request only disposes.
    disposables.remove(pageRequest.pagePosition)
    if (pageRequest.loadWithSugar) {
      val pageRequest = pageRequest.copy(loadWithSugar = false)
      disposables[pageRequest.pagePosition] = subscribePage(pageRequest, pageView)
    }
  }

  /**
   * Queued on the worker because disposables may only be changed there.
   */
  private fun retryPage(pageRequest: PageRequest, pageView: PageView) {
    postWorker {
      loadPage(pageRequest, pageView)
    }
  }

  private fun subscribePage(pageRequest: PageRequest, pageView: PageView): Disposable {
    val pageDisposable = viewModel.pageLoader.requestPage(pageRequest)
      .doOnNext { page -> Logger.d(TAG) { "onBindViewHolder(): update, page = $page, thread = ${Thread.currentThread()}" } }
      .subscribe(
        { page -> pageView.page = page },
        { },
      )

    // Each false emission for this page resets the view's zoom.
    val zoomResetDisposable = viewModel.currentItemManager.observeItem(pageRequest.pagePosition).subscribe {
      if (!it) {
        pageView.resetZoom()
      }
    }

    // Every connectivity emission retries the page, but only while its view is showing an error.
    val autoRetryDisposable = ConnectivityNotifier.observeConnectivityRx()
      .subscribe {
        if (pageView.page is PageError) {
          Logger.d(TAG) { "subscribeNewPage(): auto retry, position = ${pageRequest.pagePosition}" }
          retryPage(pageRequest, pageView)
        }
      }

    // Grouped so that removing the page's entry disposes all three streams together.
    return CompositeDisposable(pageDisposable, zoomResetDisposable, autoRetryDisposable)
  }

  override fun onDetachedFromView() {
    // Queued behind pending binds and recycles. quitSafely lets messages already due finish, and
    // after that postWorker drops new actions.
    postWorker {
      Logger.d(TAG) { "onDetachedFromView()" }
      subscription.dispose()
      disposables.clear()
      pages = emptyList()
      handlerThread.quitSafely()
    }
  }

  // Runs the action on the worker thread, or drops it once the thread has quit.
  private inline fun postWorker(crossinline action: () -> Unit) {
    if (handlerThread.isAlive) {
      handler.post { action() }
    } else {
      Logger.w(TAG) { "postWorker(): bindViewHolderHandler is not alive, action was ignored!" }
    }
  }

  class ComicPageHolder(viewGroup: View) : BasePagerAdapter.PageHolder(viewGroup)

  // Subscriptions by page id; removing or clearing entries disposes them.
  private class PageDisposables : HashMap<Int, Disposable>() {
    override fun remove(key: Int): Disposable? {
      // The returned disposable has already been disposed.
      val disposable = super.remove(key)?.apply { dispose() }
      Logger.d(TAG) { "remove(): page = $key, pages = ${keysText()}, thread = ${Thread.currentThread()}" }
      return disposable
    }

    private fun keysText() = keys.sorted().toString()

    override fun clear() {
      // Every stored subscription is disposed before the map is emptied.
      values.forEach { it.dispose() }
      super.clear()
    }

    override fun put(key: Int, value: Disposable): Disposable? {
      return super.put(key, value).also {
        Logger.d(TAG) { "put(): page = $key, pages = ${keysText()}, thread = ${Thread.currentThread()}" }
      }
    }
  }

  companion object {
    private const val TAG = "PagesViewPagerAdapter"
  }
}
