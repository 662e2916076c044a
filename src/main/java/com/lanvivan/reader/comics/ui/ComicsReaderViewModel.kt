/*
 * Runs a comic reader screen: it reads the book uuid from saved state, gets the shared
 * ComicsReader for it and starts loading whenever its configuration listener reports true. Loading
 * subscribes to the document's page metadata, which feeds the UI manager and the position tracker,
 * and to two merged page-request flows. Each request fetches its ComicPage and pushes
 * progressively better bitmaps into that page's BehaviorRelay. Content requests race a blurred
 * placeholder, a blurred preview and the full image; other requests load only the unblurred
 * preview. Per-request subscriptions live in a synchronized map and are disposed when a matching
 * result arrives, on reload or in onCleared.
 */
package com.lanvivan.reader.comics.ui

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import app.platform.decodeBase64Bitmap
import com.nostra13.universalimageloader.cache.disc.DiskCache
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.comics.ui.views.PlaceholderBitmapPool
import com.google.android.renderscript.Toolkit
import com.nostra13.universalimageloader.core.assist.ViewScaleType
import comics2.ComicsReader
import dagger.hilt.android.lifecycle.HiltViewModel
import com.nostra13.universalimageloader.core.imageaware.NonViewAware
import readermodel.ComicsPage as ComicPage
import document.ComicsDocument
import readermodel.ComicsMeta
import com.jakewharton.rxrelay2.BehaviorRelay
import app.page.LoadedPage
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import app.comics.reader.ClickCallbackListener
import app.comics.reader.ReaderPageListener
import app.comics.reader.ReadingStateListener
import image.loader.ImageLoader
import app.comics.pages.PageItem
import app.page.PageBitmap
import app.page.PageError
import app.page.PageInfo
import com.nostra13.universalimageloader.core.assist.ImageSize
import position2.PositionTracker
import app.util6.disposableDelegate
import util.doNothing as releaseBitmap
import kotlin.concurrent.thread

@HiltViewModel
internal class ComicsReaderViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(tag = "ComicsReaderPresenter") {

    /**
     * Read during construction, so a missing "comicbook_uuid" argument makes creating the
     * ViewModel fail with IllegalStateException.
     */
    private val comicbookUuid: String =
        savedStateHandle.get<String>("comicbook_uuid")
            ?: throw IllegalStateException("No comicbookUuid is specified for ComicsReaderFragment intent")

    /**
     * Falls back to page 0 when no position was saved.
     */
    val pagePosition: Int = savedStateHandle.get<Int>("page_position") ?: 0

    /**
     * The init block reads this, so ComicsReader.get runs as soon as the ViewModel is built, not
     * on first use.
     */
    val repository: ComicsReader by lazy {
        ComicsReader.get(comicbookUuid)
    }

    private val previewState by lazy {
        ReadingStateListener(repository.renderer)
    }
    private val cacheState by lazy {
        ReaderPageListener()
    }
    private val contentState by lazy {
        ClickCallbackListener()
    }

    val viewModel = ViewModel()

    val bitmapCache = PlaceholderBitmapPool()

    /**
     * All loading subscriptions are grouped behind this one property, so assigning to it replaces
     * or drops them together.
     */
    private var loadingDisposable: Disposable? by disposableDelegate()

    /**
     * Keyed by PageRequest, so a later result for an equal request finds and disposes the matching
     * load.
     */
    private val pendingRequests = PendingRequestMap()

    /**
     * Read from the repository on every access rather than cached.
     */
    private val pageRepository: ComicsDocument
        get() = repository.document

    /**
     * True starts a fresh load on a new thread; false only drops the current loading subscriptions
     * and leaves pending per-page requests in the map.
     */
    private val configurationListener: (Boolean) -> Unit = { hasValue: Boolean ->
        Logger.i(TAG, "configurationChangedListener invoked: hasValue = $hasValue")
        if (hasValue) {
            startBackgroundLoad()
        } else {
            loadingDisposable = null
        }
    }

    /**
     * The listener is removed again in onCleared; without that, the shared ComicsReader would keep
     * a reference to this ViewModel.
     */
    init {
        Logger.v(TAG, "init(): subscribe to configuration changes")
        repository.addConfigurationListener(configurationListener)
    }

    /**
     * Clearing first means a reload never leaves old page or request subscriptions still writing
     * into the relays.
     */
    private fun startLoading() {
        loadingDisposable = null
        pendingRequests.clear()

        // The loading indicator is shown at subscription time, before any metadata arrives.
        val pagesSubscription: Disposable = pageRepository.pages
            .doOnSubscribe { viewModel.uiManager.showLoading() }
            .subscribe(::applyPageUpdate, ::handlePagesError)

        // Both request sources feed the same handler, and handleRequest decides per request which
        // load to run.
        val requestSubscription: Disposable = viewModel.pageLoader.pageFlow
            .mergeWith(viewModel.pageRequests.pageFlow)
            .subscribe(::handleRequest)

        // A PageRequest arriving on either result flow disposes and forgets the in-flight load for
        // that request.
        val cancelSubscription: Disposable = viewModel.pageLoader.resultFlow
            .mergeWith(viewModel.pageRequests.resultFlow)
            .subscribe(::cancelLoading)

        loadingDisposable = CompositeDisposable(
            pagesSubscription,
            requestSubscription,
            cancelSubscription,
        )
    }

    /**
     * Each call starts a new thread, and startLoading runs there instead of on the caller's
     * thread.
     */
    fun startBackgroundLoad(): Thread {
        return thread { startLoading() }
    }

    /**
     * Stores the metadata id, tells the position tracker about the page count and preview mode,
     * then passes the flags and page list to the UI manager.
     */
    private fun applyPageUpdate(meta: ComicsMeta) {
        with(repository) {
            settings.metaId = meta.uuid
            // A book counts as a preview when fewer pages are shown than exist: 10 of 120 gives
            // isPreview = true, 120 of 120 gives false.
            pageState.setMetaInfo(PositionTracker.ComicsMetaInfo(
                isPreview = meta.pagesToShow < meta.pagesTotal,
                importUrn = meta.uuid,
                pagesCount = meta.pagesToShow,
            ))
        }
        viewModel.uiManager.apply {
            showLoaded(
                hasContent = meta.isRtl,
                fromCache = meta.isWebtoon,
            )
            // Each page becomes a PageItem holding its index, content scale and content background
            // colour.
            setPages(PageMapper.mapPages(meta.pages))
        }
    }

    private fun handlePagesError(error: Throwable) {
        Logger.e(TAG, "getPages()", error)
        viewModel.uiManager.showPagesError(error)
    }

    private fun handleRequest(messagePreviewPair: Pair<PageRequest, BehaviorRelay<LoadedPage>>) {
        Logger.d(TAG, "handleRequest(): ${messagePreviewPair.first}")
        val request = messagePreviewPair.first
        // Content requests take the multi-stage path; every other request takes the preview-only
        // path.
        if (request.isContentImage) {
            handleContentRequest(messagePreviewPair)
            return
        }
        handleFullRequest(messagePreviewPair)
    }

    /**
     * The success callback ignores the bitmap, because each stage has already pushed its result
     * into the relay inside the chain. Errors reach the relay through doOnError in
     * createContentSource and are only logged here.
     */
    private fun handleContentRequest(
        messagePreviewPair: Pair<PageRequest, BehaviorRelay<LoadedPage>>,
    ) {
        val request = messagePreviewPair.first
        val preview = messagePreviewPair.second
        // Read before the page is fetched; createContentSource uses it to check whether the
        // preview file is already on disk.
        val diskCache = repository.configuration.previewDiskCache
        val subscription: Disposable = pageRepository.getPage(request.pagePosition)
            .flatMap { comicsPage ->
                createContentSource(
                    pageRequest = request,
                    diskCache = diskCache,
                    preview = preview,
                    page = comicsPage,
                )
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { releaseBitmap() },
                { error -> logContentLoadError(request, error) },
            )
        // Stored so a later cancel for an equal request can dispose this load.
        pendingRequests[request] = subscription
    }

    /**
     * Fetches the page, then loads its unblurred preview at the preview's own size and sends it to
     * the relay as a PageBitmap, or sends a PageError.
     */
    private fun handleFullRequest(
        messagePreviewPair: Pair<PageRequest, BehaviorRelay<LoadedPage>>,
    ) {
        val request = messagePreviewPair.first
        val preview = messagePreviewPair.second
        val subscription: Disposable = pageRepository.getPage(request.pagePosition)
            .doOnSubscribe { disposable ->
                logPreviewSubscribe(request, disposable)
            }
            .doOnSuccess { page ->
                logPreviewSuccess(request, page)
            }
            .flatMap { comicsPage ->
                createColoredPlaceholderSingle(
                    request = request,
                    preview = preview,
                    comicsPage = comicsPage,
                )
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { releaseBitmap() },
                ::logPreviewError,
            )
        pendingRequests[request] = subscription
    }

    /**
     * Builds a race between stage chains fed by three BehaviorSubjects: placeholder, preview and
     * content. Each subject's first value is pushed to the relay by doOnSuccess: placeholder and
     * preview as PageInfo, content as PageBitmap. The view can therefore show rougher images first
     * and the full image last.
     */
    private fun createContentSource(
        pageRequest: PageRequest,
        diskCache: DiskCache,
        preview: BehaviorRelay<LoadedPage>,
        page: ComicPage,
    ): Single<Bitmap> {
        val position = page.index
        val width = page.content.backgroundColor
        val scale = page.content.scale

        // BehaviorSubjects replay their value or error, so a chain that subscribes after a loader
        // has finished still sees the result.
        val placeholderSubject = BehaviorSubject.create<Bitmap>()
        val previewSubject = BehaviorSubject.create<Bitmap>()
        val contentSubject = BehaviorSubject.create<Bitmap>()

        val placeholderSingle = placeholderSubject
            .firstOrError()
            .doOnSuccess { bitmap ->
                emitPlaceholder(position, scale, width, preview, bitmap)
            }

        val previewSingle = previewSubject
            .firstOrError()
            .doOnSuccess { bitmap ->
                emitPreview(position, scale, width, preview, bitmap)
            }

        val contentSingle = contentSubject
            .firstOrError()
            .doOnSuccess { bitmap ->
                emitContent(position, scale, width, preview, bitmap)
            }

        // Single.amb ends with the first source to signal, whether that signal is success or
        // error.
        val sources = mutableListOf<Single<Bitmap>>()

        // Without a cached preview, or when loadWithSugar is set, three chains race. Content goes
        // directly, preview leads to content, and placeholder leads to preview and then content.
        if (pageRequest.loadWithSugar || !diskCache.get(page.preview.uri).exists()) {
            Logger.d(TAG, "loadContent(): load from scratch, position = $position")
            // On a content error, the chain waits for the preview and then rethrows. If the
            // preview succeeds, the content error is rethrown. If the preview fails and the
            // placeholder succeeds, the preview error is raised. If both fail, the placeholder
            // error is raised.
            sources += contentSingle
                .onErrorResumeNext { error ->
                    createFallbackChain(
                        previewSingle,
                        placeholderSingle,
                        error,
                    )
                }

            // If the preview fails, this chain waits for the placeholder and then fails with the
            // preview error. Otherwise it goes on to wait for the content.
            val previewFallback = previewSingle
                .onErrorResumeNext { error -> fallbackToPlaceholder(placeholderSingle, error) }
            sources += previewFallback
                .flatMap { contentSingle }

            val placeholderFallback = placeholderSingle
                .flatMap { previewSingle }
            sources += placeholderFallback
                .flatMap { contentSingle }
        } else {
            Logger.d(
                TAG,
                "loadContent(): preview image is cached, position = $position"
            )
            // With a cached preview, a content error is rethrown only after the preview settles,
            // and a preview failure replaces it with the preview error.
            sources += contentSingle
                .onErrorResumeNext { error -> retryWithPlaceholder(previewSingle, error) }
            sources += previewSingle
                .flatMap { contentSingle }
        }

        // Disposing the returned Single disposes the three loader subscriptions collected here.
        val subscriptions = CompositeDisposable()
        // The first source to succeed wins; the loaders feeding the subjects start on subscribe.
        val source: Single<Bitmap> = Single.amb(sources)
            .doOnSubscribe { subscribeLoaders(
                subscriptions,
                page,
                placeholderSubject,
                previewSubject,
                pageRequest,
                contentSubject,
            ) }
            .doOnDispose { subscriptions.dispose() }
            .doOnError { error ->
                emitContentError(position, scale, width, preview, error)
            }
        return source
    }

    /**
     * Uses the preview's scale and background colour, which can differ from the content values
     * that the content path uses.
     */
    private fun createColoredPlaceholderSingle(
        request: PageRequest,
        preview: BehaviorRelay<LoadedPage>,
        comicsPage: ComicPage,
    ): Single<Bitmap> {
        val position = comicsPage.index
        val scale = comicsPage.preview.scale
        val width = comicsPage.preview.backgroundColor
        Logger.d(TAG, "loadPreview(): show colored placeholder request = $request")
        return loadPreviewBitmap(comicsPage)
            .doOnSuccess { bitmap ->
                emitPreviewResult(position, scale, width, preview, request, bitmap)
            }
            .doOnError { error ->
                emitPreviewError(position, scale, width, preview, error)
            }
    }

    private fun emitPreviewError(
        position: Int,
        scale: Double,
        width: Int,
        preview: BehaviorRelay<LoadedPage>,
        error: Throwable,
    ) {
        preview.accept(PageError(position, scale, width, error))
    }

    private fun emitPreviewResult(
        position: Int,
        scale: Double,
        width: Int,
        preview: BehaviorRelay<LoadedPage>,
        request: PageRequest,
        bitmap: Bitmap,
    ) {
        Logger.d(TAG, "loadPreview(): show preview request = $request")
        preview.accept(PageBitmap(position, scale, width, bitmap))
    }

    private fun logLoadSuccess(
        loader: ImageLoader,
        position: Int,
        bitmap: Bitmap,
    ) {
        Logger.d(TAG, "load(): ${loader.key}, onSuccess, page = $position")
    }

    private fun disposeLoad(
        loader: ImageLoader,
        target: NonViewAware,
        position: Int,
    ) {
        Logger.d(TAG, "load(): ${loader.key}, onDispose, page = $position")
        loader.setListener(target)
    }

    /**
     * Waits for the preview and then fails with the given error. If the preview fails first, its
     * own error is raised instead, because flatMap is never reached.
     */
    private fun retryWithPlaceholder(
        previewSingle: Single<Bitmap>,
        error: Throwable,
    ): SingleSource<Bitmap> {
        return previewSingle.flatMap { Single.error<Bitmap>(error) }
    }

    private fun logContentLoadError(
        request: PageRequest,
        error: Throwable,
    ) {
        Logger.e(TAG, "loadContent() position = ${request.pagePosition}", error)
    }

    private fun logLoadError(
        loader: ImageLoader,
        position: Int,
        error: Throwable,
    ) {
        Logger.d(TAG, "load(): ${loader.key}, onError, page = $position")
    }

    private fun logLoadStart(
        loader: ImageLoader,
        position: Int,
        disposable: Disposable,
    ) {
        Logger.d(TAG, "load(): start ${loader.key}, start loading, page = $position")
    }

    private fun emitPreview(
        position: Int,
        scale: Double,
        width: Int,
        preview: BehaviorRelay<LoadedPage>,
        bitmap: Bitmap,
    ) {
        Logger.d(TAG, "loadContent(): previewSingle doOnSuccess(), position = $position")
        preview.accept(PageInfo(position, scale, width, bitmap))
    }

    /**
     * Returns a source that always ends in error; it only decides when, and with which error, the
     * content error surfaces.
     */
    private fun createFallbackChain(
        previewSingle: Single<Bitmap>,
        placeholderSingle: Single<Bitmap>,
        error: Throwable,
    ): SingleSource<Bitmap> {
        return previewSingle
            .onErrorResumeNext { previewError -> fallbackToBitmap(placeholderSingle, previewError) }
            .flatMap { Single.error<Bitmap>(error) }
    }

    /**
     * Decoding is deferred until subscription, and an exception while decoding becomes the
     * Single's error.
     */
    private fun createPlaceholderSingle(comicPage: ComicPage): Single<Bitmap> {
        Logger.d(TAG, "loadPlaceholderBitmap(): ${comicPage.index}")
        return Single.fromCallable {
            decodeBase64Bitmap(comicPage.content.placeholder)
        }
    }

    private fun logPreviewError(error: Throwable) {
        Logger.e(TAG, "loadPreview()", error)
    }

    private fun logPreviewSuccess(
        request: PageRequest,
        comicsPage: ComicPage,
    ) {
        Logger.d(TAG, "loadPreview(): comicsDocument.getPage onSuccess() request = $request")
    }

    private fun logPreviewSubscribe(
        pageRequest: PageRequest,
        disposable: Disposable,
    ) {
        Logger.d(TAG, "loadPreview(): subscribe request = $pageRequest")
    }

    /**
     * The preview loader always runs with useMaxQuality = false, at whatever size the caller
     * passes.
     */
    private fun createPreviewBitmapSingle(
        comicPage: ComicPage,
        imageSize: ImageSize,
    ): Single<Bitmap> {
        return createImageSingle(
            loader = repository.previewImageLoader,
            uri = comicPage.preview.uri,
            position = comicPage.index,
            imageSize = imageSize,
            useMaxQuality = false,
        )
    }

    private fun emitContent(
        position: Int,
        scale: Double,
        width: Int,
        preview: BehaviorRelay<LoadedPage>,
        bitmap: Bitmap,
    ) {
        Logger.d(TAG, "loadContent(): contentSingle doOnSuccess(), position = $position")
        preview.accept(PageBitmap(position, scale, width, bitmap))
    }

    private fun emitContentError(
        position: Int,
        scale: Double,
        width: Int,
        preview: BehaviorRelay<LoadedPage>,
        error: Throwable,
    ) {
        preview.accept(PageError(position, scale, width, error))
    }

    /**
     * Starts all three loaders on the io scheduler. Only the placeholder and preview results are
     * blurred, so the content image reaches its subject unchanged.
     */
    private fun subscribeLoaders(
        subscription: CompositeDisposable,
        comicPage: ComicPage,
        placeholderSubject: BehaviorSubject<Bitmap>,
        previewSubject: BehaviorSubject<Bitmap>,
        pageRequest: PageRequest,
        contentSubject: BehaviorSubject<Bitmap>,
    ) {
        subscription += createPlaceholderSingle(comicPage)
            .subscribeOn(Schedulers.io())
            .compose(BitmapResizeTransformer())
            .subscribe(
                placeholderSubject::onNext,
                placeholderSubject::onError,
            )
        subscription += loadPreviewBitmap(comicPage)
            .subscribeOn(Schedulers.io())
            .compose(BitmapResizeTransformer())
            .subscribe(
                previewSubject::onNext,
                previewSubject::onError,
            )
        // The content size comes from a second getPage call inside createPageRequestSingle.
        subscription += loadContentBitmap(comicPage, pageRequest)
            .subscribeOn(Schedulers.io())
            .subscribe(
                contentSubject::onNext,
                contentSubject::onError,
            )
    }

    /**
     * Requests max quality only for pages more than twice as tall as they are wide. 800x2400 gives
     * 3.0 and true, 1000x1500 gives 1.5 and false, and exactly 2.0 gives false.
     */
    private fun loadScaledBitmap(
        comicPage: ComicPage,
        imageSize: ImageSize,
    ): Single<Bitmap> {
        // Dividing an Int by a Double makes this floating-point division, so width 0 yields
        // Infinity, or NaN when height is also 0.
        val aspectRatio = imageSize.height / imageSize.width.toDouble()
        val useMaxQuality = aspectRatio > 2.0
        return createImageSingle(
            loader = repository.contentImageLoader,
            uri = comicPage.content.uri,
            position = comicPage.index,
            imageSize = imageSize,
            useMaxQuality = useMaxQuality,
        )
    }

    /**
     * Wraps a callback-style loader call into a Single. The loader's success and error callbacks
     * complete the emitter, and disposal passes the same target back to loader.setListener.
     */
    private fun createImageSingle(
        loader: ImageLoader,
        uri: String,
        position: Int,
        imageSize: ImageSize,
        useMaxQuality: Boolean,
    ): Single<Bitmap> {
        // One target is created per returned Single and is shared by the load and its dispose
        // handler.
        val target = NonViewAware(imageSize, ViewScaleType.CROP)
        return Single.create<Bitmap> { emitter ->
            loadImageInto(
                loader = loader,
                uri = uri,
                target = target,
                useMaxQuality = useMaxQuality,
                emitter = emitter,
            )
        }
            .doOnDispose { disposeLoad(loader, target, position) }
            .doOnSubscribe { disposable ->
                logLoadStart(loader, position, disposable)
            }
            .doOnSuccess { bitmap -> logLoadSuccess(loader, position, bitmap) }
            .doOnError { error -> logLoadError(loader, position, error) }
    }

    private fun loadImageInto(
        loader: ImageLoader,
        uri: String,
        target: NonViewAware,
        useMaxQuality: Boolean,
        emitter: SingleEmitter<Bitmap>,
    ) {
        loader.load(
            uri,
            target,
            emitter::onSuccess,
            emitter::onError,
            useMaxQuality,
        )
    }

    /**
     * The placeholder is awaited only to delay the error. If the placeholder fails, its error wins
     * over the given one.
     */
    private fun fallbackToBitmap(
        placeholderSingle: Single<Bitmap>,
        error: Throwable,
    ): SingleSource<Bitmap> {
        return placeholderSingle.flatMap { Single.error<Bitmap>(error) }
    }

    /**
     * Has the same behaviour as fallbackToBitmap: wait for the placeholder, then fail with the
     * given error or with the placeholder's own error.
     */
    private fun fallbackToPlaceholder(
        placeholderSingle: Single<Bitmap>,
        error: Throwable,
    ): SingleSource<Bitmap> {
        return placeholderSingle.flatMap { Single.error<Bitmap>(error) }
    }

    private fun emitPlaceholder(
        position: Int,
        scale: Double,
        width: Int,
        preview: BehaviorRelay<LoadedPage>,
        bitmap: Bitmap,
    ) {
        Logger.d(TAG, "loadContent(): placeholderSingle doOnSuccess(), position = $position")
        preview.accept(PageInfo(position, scale, width, bitmap))
    }

    /**
     * Resolves the target size first and then loads the content image at that size.
     */
    private fun loadContentBitmap(
        comicPage: ComicPage,
        pageRequest: PageRequest,
    ): Single<Bitmap> {
        Logger.d(TAG, "loadContentBitmap(): ${comicPage.index}")
        return createPageRequestSingle(pageRequest).flatMap { imageSize ->
            loadScaledBitmap(comicPage, imageSize)
        }
    }

    private fun loadPreviewBitmap(comicPage: ComicPage): Single<Bitmap> {
        Logger.d(TAG, "loadPreviewBitmap(): ${comicPage.index}")
        val size = comicPage.preview.size
        return createPreviewBitmapSingle(comicPage, ImageSize(size.width, size.height))
    }

    /**
     * For content requests the page's content size replaces the requested size. For example, a
     * request of 1080x1920 on a page whose content is 800x2400 yields 800x2400. Other requests
     * keep their requested size.
     */
    private fun createPageRequestSingle(pageRequest: PageRequest): Single<ImageSize> {
        return pageRepository.getPage(pageRequest.pagePosition).map { comicPage ->
            var result = ImageSize(pageRequest.size.width, pageRequest.size.height)
            val meta = if (pageRequest.isContentImage) {
                comicPage.content
            } else {
                comicPage.preview
            }
            val size = meta.size
            if (pageRequest.isContentImage) {
                result = ImageSize(size.width, size.height)
            }
            result
        }
    }

    /**
     * Removing from the map also disposes the stored load, which cancels its loaders.
     */
    private fun cancelLoading(pageRequest: PageRequest) {
        pendingRequests.remove(pageRequest)
    }

    /**
     * Each call overwrites contentState's onClick, so only the latest callback stays active. The
     * handlers are returned in preview, cache, content order.
     */
    fun collectPageItems(onPageShown: () -> Unit): List<PositionTracker.PositionHandler> {
        return listOf(previewState, cacheState, contentState.apply { onClick = onPageShown })
    }

    /**
     * Tears down in this order: stop configuration callbacks, drop the loading subscriptions,
     * dispose every per-page load, clear the bitmap pool, then release the shared ComicsReader for
     * this uuid.
     */
    override fun onCleared() {
        repository.removeConfigurationListener(configurationListener)
        loadingDisposable = null
        pendingRequests.clear()
        bitmapCache.clear()
        ComicsReader.remove(repository.comicbookUuid)
        super.onCleared()
    }

    companion object {
        /**
         * Blur radius that BitmapResizeTransformer applies to placeholder and preview bitmaps.
         */
        private const val BLUR_RADIUS = 8
    }

    private object PageMapper {

        fun mapPages(pages: List<ComicPage>): List<PageItem> {
            return pages.toPageItems()
        }

        private fun List<ComicPage>.toPageItems() = this.map {
            // The content's scale becomes the item ratio and its background colour the item
            // colour, keyed by page index.
            PageItem(id = it.index, ratio = it.content.scale, color = it.content.backgroundColor)
        }
    }

    // Disposes the loading subscription of a request when it is removed or the map is cleared.
    private class PendingRequestMap : HashMap<PageRequest, Disposable>() {

        /**
         * Synchronized, because loads are registered from request callbacks while clear and remove
         * can run on other threads.
         */
        @Synchronized
        override fun put(key: PageRequest, value: Disposable): Disposable? = super.put(key, value)

        /**
         * Returns null and disposes nothing when no load is stored for the key.
         */
        @Synchronized
        override fun remove(key: PageRequest): Disposable? {
            val disposable = super.remove(key)
            disposable?.dispose()
            return disposable
        }

        /**
         * Every stored load is disposed before the entries are dropped, and the whole pass runs
         * under the same lock as put and remove.
         */
        @Synchronized
        override fun clear() {
            for (disposable in values) {
                disposable.dispose()
            }
            super.clear()
        }
    }

    // Blurs every bitmap emitted by the upstream.
    private class BitmapResizeTransformer : SingleTransformer<Bitmap, Bitmap> {

        /**
         * Each emitted bitmap is replaced by Toolkit.blur's result with BLUR_RADIUS; errors pass
         * through unchanged.
         */
        override fun apply(upstream: Single<Bitmap>): SingleSource<Bitmap> {
            return upstream.map { source ->
                Toolkit.blur(source, BLUR_RADIUS)
            }
        }
    }

}
