/*
 * Reads a comic id and a start page from saved state, gets the tracking hub entry for that id, and
 * starts or stops loading as the hub's configuration appears or goes away. Loading runs on a new
 * thread. It subscribes to the document's page list, which it pushes to the shared view model as
 * PageItem values, and to request and cancellation streams merged from two channels. Each request
 * becomes a page lookup and a bitmap load on the io scheduler, kept in a registry keyed by
 * request. A repeated or cancelled request disposes the earlier load. onCleared undoes all of this
 * and releases the hub entry.
 */
package com.lanvivan.reader.comics.ui

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.ViewModelTags
import com.lanvivan.common.CommonStateFlows
import com.lanvivan.common.android.ColorBitmaps
import com.lanvivan.reader.comics.feature.tracking.handlers.PageShownTrackingHandler
import com.lanvivan.reader.comics.feature.tracking.handlers.PageTrackingHandler
import com.lanvivan.reader.comics.feature.tracking.handlers.ReaderTrackingHandler
import com.lanvivan.reader.comics.ui.views.ComicsImageCache
import com.nostra13.universalimageloader.core.assist.ViewScaleType
import dagger.hilt.android.lifecycle.HiltViewModel
import pages.PageItem
import consumer.ResultConsumer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.concurrent.thread
import component.ReaderTrackingHub
import document.ComicsDocument
import document.ComicsPage
import geometry.PageSize
import loader.ImageLoader
import app.image.display.ImageAware

@HiltViewModel
class ComicsReaderFragmentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModelTags("ComicsReaderPresenter") {

    /**
     * Hands each upstream bitmap on unchanged.
     */
    private inner class BitmapTransformer : SingleTransformer<Bitmap, Bitmap> {
        override fun apply(upstream: Single<Bitmap>): SingleSource<Bitmap> =
            upstream.map { bitmap -> bitmap }
    }

    /**
     * Construction throws IllegalStateException when the key is absent, so the hosting fragment
     * must always supply it.
     */
    private val comicbookUuid: String = savedStateHandle.c<String>("comicbook_uuid")
        ?: error("No comicbookUuid is specified for ComicsReaderFragment intent")

    /**
     * Falls back to the first page, 0, when no position was saved.
     */
    val pagePosition: Int = savedStateHandle.c<Int>("page_position") ?: 0

    /**
     * Lazy, but the init block touches it, so the hub entry is obtained while the view model is
     * constructed; onCleared releases it by its id.
     */
    val readerComponent by lazy {
        ReaderTrackingHub.obtain(comicbookUuid)
    }

    /**
     * Read from the component on every access, never cached here.
     */
    private val comicsDocument: ComicsDocument
        get() = readerComponent.document

    private val pageTrackingHandler by lazy { PageTrackingHandler(readerComponent.pageTracker) }
    private val analyticsHandler by lazy { ReaderTrackingHandler() }
    private val pageViewHandler by lazy { PageShownTrackingHandler() }

    /**
     * Receives the mapped page list and supplies the main and extra channels that
     * startSubscriptions listens to.
     */
    val sharedViewModel = ViewModel()

    /**
     * Subscriptions started by [startSubscriptions].
     */
    private var loadingDisposable by CommonStateFlows.disposableDelegate<Disposable?>()

    /**
     * Holds at most one running load per PageRequest; put, remove and clear dispose the loads they
     * replace or drop.
     */
    private val pendingRequests = DisposableRegistry()

    /**
     * Restarts the subscriptions when a configuration is present and drops them when it is not
     */
    private val configurationListener: (Boolean) -> Unit = { hasValue ->
        logInfo { "configurationChangedListener invoked: hasValue = $hasValue" }
        if (hasValue) {
            // Each call spawns a new thread, which first tears down whatever an earlier call
            // started.
            startSubscriptions()
        } else {
            // Only the stored subscription reference is reset here; loads already in
            // pendingRequests are left running.
            loadingDisposable = null
        }
    }

    init {
        logVerbose { "init(): subscribe to configuration changes" }
        // Removed again in onCleared, which keeps registration and removal paired over the view
        // model's lifetime.
        readerComponent.addConfigurationListener(configurationListener)
    }

    fun getTrackingHandlers(onPageShown: () -> Unit) = listOf(
        pageTrackingHandler,
        analyticsHandler,
        pageViewHandler.also { it.setOnPageShown(onPageShown) },
    )

    /**
     * Clearing before resubscribing means a restart never leaves two sets of handlers alive.
     * Because both channels feed the same handlers, a cancellation from either channel drops an
     * equal request from either channel.
     */
    fun startSubscriptions() = thread {

        loadingDisposable = null
        pendingRequests.clear()

        loadingDisposable = CompositeDisposable(
            comicsDocument.getPages()
                .doOnSubscribe { logDebug { "startSubscriptions(): subscribe" } }
                .subscribe(
                    { pages -> sharedViewModel.showPages(mapPages(pages)) },
                    { error -> logError(error) { "startSubscriptions()" } },
                ),

            sharedViewModel.mainChannel
                .requests
                .mergeWith(sharedViewModel.extraChannel.requests)
                .subscribe(::handleRequest),

            sharedViewModel.mainChannel
                .cancellations
                .mergeWith(sharedViewModel.extraChannel.cancellations)
                .subscribe(::dropRequest),
        )
    }

    override fun onCleared() {

        // The listener is removed first, so no restart can begin while teardown runs.
        readerComponent.removeConfigurationListener(configurationListener)
        loadingDisposable = null
        pendingRequests.clear()

        // Clears the image cache through ComicsImageCache.clearAll, not only this comic's pages.
        ComicsImageCache.clearAll()

        ReaderTrackingHub.release(readerComponent.id)

        super.onCleared()
    }

    /**
     * Content requests get the full image, with a color fallback; other requests get the preview
     * thumbnail.
     */
    private fun handleRequest(request: Pair<PageRequest, ResultConsumer>) {
        logDebug { "handleRequest(): ${request.first}" }
        if (request.first.isContent) {
            loadContent(request)
        } else {
            loadPreview(request)
        }
    }

    private fun loadContent(request: Pair<PageRequest, ResultConsumer>) {
        val (pageRequest, resultConsumer) = request

        // Captured when the request is handled, before the asynchronous load, so the consumer gets
        // this configuration even if it changes before the bitmap arrives.
        val resizes = readerComponent.configuration.value

        // Any failure in the content load switches to the color placeholder. Only a failing page
        // lookup or placeholder reaches logError, and in that case the consumer is never called.
        pendingRequests.put(
            pageRequest,
            comicsDocument
                .getPage(pageRequest.position)
                .flatMap { comicPage ->
                    loadContentBitmap(comicPage, pageRequest)
                        .onErrorResumeNext(loadPlaceholderBitmap(comicPage))
                        .doOnSuccess { bitmap -> resultConsumer.onContentLoaded(pageRequest, bitmap, resizes) }
                }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { },
                    { error -> logError(error) { "loadContent() position = ${pageRequest.position}" } },
                ),
        )
    }

    /**
     * Looks the page up a second time through loadPageImageSize to get the request-specific target
     * size, then loads at that size.
     */
    private fun loadContentBitmap(comicPage: ComicsPage, pageRequest: PageRequest) =
        logDebug { "loadContentBitmap(): ${comicPage.position}" }
            .run { loadPageImageSize(pageRequest) }
            .flatMap { imageSize -> loadScaledImage(comicPage, imageSize) }

    /**
     * Tall pages load at maximum quality. For example, 1000x2400 gives 2.4, which is true, and
     * 1000x1500 gives 1.5, which is false. A width of 0 gives Infinity, which is true, unless the
     * height is also 0, which gives NaN and false.
     */
    private fun loadScaledImage(comicPage: ComicsPage, imageSize: PageSize) =
        loadBitmap(
            loader = readerComponent.contentImageLoader,
            uri = comicPage.content.uri,
            page = comicPage.position,
            imageSize = imageSize,
            useMaxQuality = imageSize.height.toDouble() / imageSize.width > 2,
        )

    /**
     * Wraps the callback-style loader in a Single. The single ImageAware instance is both the load
     * target and the handle used to cancel it.
     */
    private fun loadBitmap(
        loader: ImageLoader,
        uri: String,
        page: Int,
        imageSize: PageSize,
        useMaxQuality: Boolean,
    ): Single<Bitmap> {
        val viewAware = ImageAware(imageSize, ViewScaleType.CROP)

        return Single
            .create<Bitmap> { emitter ->
                loader.load(
                    uri,
                    viewAware,
                    { bitmap -> emitter.onSuccess(bitmap) },
                    { error -> emitter.onError(error) },
                    useMaxQuality,
                )
            }
            .doOnDispose {
                logDebug { "load(): ${loader.name}, onDispose, page = $page" }
                // Disposal, for example from DisposableRegistry replacing or removing the request,
                // cancels the in-flight load through the same ImageAware instance.
                loader.cancel(viewAware)
            }
            .doOnSubscribe { logDebug { "load(): start ${loader.name}, start loading, page = $page" } }
            .doOnSuccess { logDebug { "load(): ${loader.name}, onSuccess, page = $page" } }
            .doOnError { logDebug { "load(): ${loader.name}, onError, page = $page" } }
    }

    private fun loadPlaceholderBitmap(comicPage: ComicsPage) =
        logDebug { "loadPlaceholderBitmap(): ${comicPage.position}" }
            .run {
                // The bitmap is built only when the content load fails and this Single is
                // subscribed, even though the Single itself is created up front in loadContent.
                Single.fromCallable { ColorBitmaps.fromColor(comicPage.content.color) }
            }

    private fun loadPreviewBitmap(comicPage: ComicsPage) =
        logDebug { "loadPreviewBitmap(): ${comicPage.position}" }
            .run {
                // Preview size comes from the page's own preview metadata, not from the request.
                val size = comicPage.preview.size
                loadThumbnail(comicPage, PageSize(size.width, size.height))
            }

    private fun loadThumbnail(comicPage: ComicsPage, imageSize: PageSize) =
        loadBitmap(
            loader = readerComponent.previewImageLoader,
            uri = comicPage.preview.uri,
            page = comicPage.position,
            imageSize = imageSize,
            useMaxQuality = false,
        )

    /**
     * On failure the consumer still gets the aspect ratio and dominant color through
     * onPreviewFailed, and the error then also reaches logError.
     */
    private fun loadPreview(request: Pair<PageRequest, ResultConsumer>) {
        val (pageRequest, resultConsumer) = request

        pendingRequests.put(
            pageRequest,
            comicsDocument
                .getPage(pageRequest.position)
                .doOnSubscribe { logDebug { "loadPreview(): subscribe request = $pageRequest" } }
                .doOnSuccess { logDebug { "loadPreview(): comicsDocument.getPage onSuccess() request = $pageRequest" } }
                .flatMap { comicPage ->

                    val page = comicPage.position
                    val aspectRatio = comicPage.preview.aspectRatio
                    val dominantColor = comicPage.preview.dominantColor

                    logDebug { "loadPreview(): show colored placeholder request = $pageRequest" }

                    loadPreviewBitmap(comicPage)
                        .doOnSuccess { bitmap ->
                            resultConsumer.onPreviewLoaded(pageRequest, page, aspectRatio, dominantColor, bitmap)
                        }
                        .doOnError { resultConsumer.onPreviewFailed(page, aspectRatio, dominantColor) }
                }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { },
                    { error -> logError(error) { "loadPreview()" } },
                ),
        )
    }

    /**
     * Converts the request into a target size for the page found at its position.
     */
    private fun loadPageImageSize(pageRequest: PageRequest) =
        comicsDocument
            .getPage(pageRequest.position)
            .map { page -> pageRequest.imageSizeOf(page) }

    /**
     * Removing the request also disposes its running load.
     */
    private fun dropRequest(pageRequest: PageRequest) {
        pendingRequests.remove(pageRequest)
    }

    // Running loads by request; a replaced or removed load is disposed.
    private class DisposableRegistry : HashMap<PageRequest, Disposable>() {
        /**
         * Synchronized because requests, cancellations and clears arrive from different threads.
         * The value that put replaces is disposed after the new one is stored.
         */
        @Synchronized
        override fun put(key: PageRequest, value: Disposable): Disposable? =
            super.put(key, value).also { it?.dispose() }

        @Synchronized
        override fun remove(key: PageRequest): Disposable? =
            super.remove(key).also { it?.dispose() }

        @Synchronized
        override fun clear() {
            // Each load is disposed before the map is emptied, so nothing keeps running untracked.
            values.forEach { it.dispose() }
            super.clear()
        }
    }

    companion object {

        /**
         * Keeps only the position and the cache keys the page list needs.
         */
        private fun mapPages(list: List<ComicsPage>) =
            list.map { page ->
                PageItem(
                    position = page.position,
                    memoryCacheKey = page.content.memoryCacheKey,
                    previewMemoryCacheKey = page.previewMemoryCacheKey,
                )
            }
    }
}
