/*
 * Loads a comic document's page list and feeds page bitmaps to on-screen consumers. Construction
 * subscribes to the provider's page list, shows a loading state and then the pages or an error.
 * startClient and dropRequest push into two subjects, whose subscribers run handleRequest and
 * cancelLoading on the caller's thread. Each request gets its own CompositeDisposable, stored in
 * requestDisposables, which holds every preview, thumbnail and full-page load started for it.
 * Dropping the request disposes that set.
 */
package com.lanvivan.reader.comics.ui

import android.graphics.Bitmap
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.comics.feature.tracking.handlers.TrackingHandler
import com.google.android.renderscript.Toolkit
import alnorel.ComicsPage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import pageconsumers.ResultConsumer
import pagegeometry.PageSize
import pageresults.PageBitmapResult
import pageresults.PageErrorResult
import readerevents.ReaderEvent

/**
 * ComicsReaderFragmentViewModel
 *
 * Manage page loading for ComicsReaderFragment
 */
class ComicsReaderFragmentViewModel(
    private val provider: ComicsPageProvider,
) : ReaderModel() {

    /**
     * Nullable because simpleName can be null, and error logging is skipped when it is.
     */
    private val logTag: String? = ComicsReaderFragmentViewModel::class.simpleName

    private val trackingHandler by lazy { TrackingHandler() }

    /**
     * decompressEventsSubject
     *
     * Page requests together with the consumer that receives their results
     */
    private val decompressEventsSubject = BehaviorSubject.create<Pair<ResultConsumer, PageRequest>>()

    /**
     * reasonToDropRequestSubject
     *
     * Requests whose loading has to be cancelled
     */
    private val reasonToDropRequestSubject = PublishSubject.create<PageRequest>()

    /**
     * Holds one entry per distinct request while it is live. cancelLoading removes the entry and
     * disposes it.
     */
    private val requestDisposables = mutableMapOf<PageRequest, CompositeDisposable>()

    /**
     * All three subscriptions join the inherited compositeDisposable, so they end when it is
     * disposed.
     */
    init {
        compositeDisposable += provider.getPages()
            .doOnSubscribe { readerState.uiManager.showLoading() }
            .subscribe(
                { result ->
                    val tracking = trackingHub
                    // The document id is set before DocumentOpened is tracked, so the event can be
                    // tied to that document.
                    tracking.documentTracker.setDocumentId(result.documentId)
                    tracking.eventTracker.track(
                        ReaderEvent.DocumentOpened(result.bookUuid, result.pageCount, result.format)
                    )
                    val manager = readerState.uiManager
                    manager.showPages(result.pages, result.isDoublePage)
                    // A negative stored position is clamped, so -1 scrolls to page 0 and 5 stays
                    // 5.
                    manager.scrollToPage(initialPage(result.position))
                },
                { error ->
                    val tag = logTag
                    // Logs only when a tag exists and ERROR meets Logger.minPriority. The error is
                    // shown to the user either way.
                    if (tag != null) {
                        val priority = Logger.Priority.ERROR
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, tag, "getPages()", error)
                        }
                    }
                    readerState.uiManager.showError(error)
                }
            )
        // Neither subscription uses observeOn, so each push is handled on the caller's thread
        // before onNext returns.
        compositeDisposable += decompressEventsSubject.subscribe(::handleRequest)
        compositeDisposable += reasonToDropRequestSubject.subscribe(::cancelLoading)
    }

    /**
     * The consumer may get a preview result and then a full-page result, or an error result, on a
     * background thread.
     */
    fun startClient(resultConsumer: ResultConsumer, request: PageRequest) {
        decompressEventsSubject.onNext(resultConsumer to request)
    }

    /**
     * Has no effect if the request has no live loads.
     */
    fun dropRequest(request: PageRequest) {
        reasonToDropRequestSubject.onNext(request)
    }

    private fun handleRequest(request: Pair<ResultConsumer, PageRequest>) {
        val (consumer, pageRequest) = request
        val page = pageRequest.page
        val index = pageRequest.index
        val scale = pageRequest.scale
        val sampleSize = pageRequest.sampleSize
        val disposables = CompositeDisposable()
        // Keyed by request, so a repeated request joins the stored entry. cancelLoading then
        // reaches every load started for that request.
        requestDisposables.put(pageRequest, disposables)?.let { disposables += it }

        // BehaviorSubjects keep a bitmap or error that arrives before the concat chain reaches
        // that stage. For example, a full image that finishes before its thumbnail is still
        // delivered afterwards.
        val previewSubject = BehaviorSubject.create<Bitmap>()
        val thumbnailSubject = BehaviorSubject.create<Bitmap>()
        val imageSubject = BehaviorSubject.create<Bitmap>()
        val preview = previewSubject.firstOrError()
        val thumbnail = thumbnailSubject.firstOrError()
        val image = imageSubject.firstOrError()

        // Emits the preview first, then the full image, so a consumer may receive two results per
        // request. If the preview fails, it is skipped and only the image result follows. If the
        // image fails, that image error is emitted instead.
        disposables += Observable
            .concat(
                // A failed preview is skipped so the full image is still delivered
                preview
                    .toObservable()
                    .onErrorResumeNext(Observable.empty<Bitmap>()),
                thumbnail
                    .flatMap { image }
                    .onErrorResumeNext { error: Throwable ->
                        image.onErrorResumeNext { e1: Throwable -> thumbnail.flatMap { Single.error<Bitmap>(e1) } }
                    }
                    .toObservable()
            )
            .doOnSubscribe {
                // Loads start only when the concat chain is subscribed. Each load's disposable
                // goes into this request's set, so cancelLoading stops the ones still running.
                disposables += loadPreview(page)
                    .subscribeOn(Schedulers.io())
                    .compose(BlurTransformer())
                    .subscribe(previewSubject::onNext, previewSubject::onError)
                // The thumbnail is blurred like the preview and only gates the full image. It is
                // never sent to the consumer.
                disposables += loadThumbnail(page)
                    .subscribeOn(Schedulers.io())
                    .compose(BlurTransformer())
                    .subscribe(thumbnailSubject::onNext, thumbnailSubject::onError)
                // The full page is not blurred. Like the other loads, it runs on the io scheduler.
                disposables += loadPage(page, pageRequest)
                    .subscribeOn(Schedulers.io())
                    .subscribe(imageSubject::onNext, imageSubject::onError)
            }
            .subscribe(
                { bitmap -> consumer.accept(PageBitmapResult(index, scale, sampleSize, bitmap)) },
                { error -> consumer.accept(PageErrorResult(index, scale, sampleSize, error)) }
            )
    }

    /**
     * Disposing stops the pending loads, and the consumer then receives no further results for
     * that request.
     */
    private fun cancelLoading(request: PageRequest) {
        requestDisposables.remove(request)?.dispose()
    }

    private fun loadPreview(page: ComicsPage): Single<Bitmap> = provider.loadPreview(page)

    private fun loadThumbnail(page: ComicsPage): Single<Bitmap> = provider.loadThumbnail(page)

    /**
     * The size is worked out inside map, so it runs on the io thread set by the caller's
     * subscribeOn. For example, a 1080x1920 target with useOriginal false requests 1080x1920,
     * while useOriginal true requests the original image's size.
     */
    private fun loadPage(page: ComicsPage, request: PageRequest): Single<Bitmap> =
        Single.just(page)
            .map { comicsPage ->
                val targetSize = PageSize(request.targetSize.width, request.targetSize.height)
                val imageSize = (if (request.useOriginal) comicsPage.original else comicsPage.compressed).size
                if (request.useOriginal) {
                    PageSize(imageSize.width, imageSize.height)
                } else {
                    PageSize(targetSize.width, targetSize.height)
                }
            }
            .flatMap { size -> provider.loadPage(page, size) }

    /**
     * Replaces each emitted bitmap with the result of Toolkit.blur at radius 8.
     */
    inner class BlurTransformer : SingleTransformer<Bitmap, Bitmap> {
        override fun apply(upstream: Single<Bitmap>): SingleSource<Bitmap> =
            upstream.map { Toolkit.blur(it, 8) }
    }

    companion object {
        private fun initialPage(position: Int): Int = position.coerceAtLeast(0)
    }
}
