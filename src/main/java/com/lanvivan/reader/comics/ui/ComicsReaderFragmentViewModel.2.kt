/*
 * Loads comic page bitmaps as an RxJava race between chains that step through placeholder, preview
 * and full content images, and reports each image to a result consumer as it arrives. For each
 * page, PageLoader builds three replaying subjects and one single per subject. Each single takes
 * the first bitmap from its subject, or fails, and pushes a result keyed by page index, scale and
 * width. The subjects and a disposable container are handed to LoadPageSubscriptions when the race
 * is subscribed, and the container is disposed along with the race. Two small function classes
 * forward a bitmap or an error into a SingleEmitter.
 */
package com.lanvivan.reader.comics.ui

import android.graphics.Bitmap
import bf.ComicsPage
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.noOp
import df.ContentPageResult
import df.PageImageResult
import hk.ResultConsumer
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import lk.ImageCache

/**
 * Error callback shape, implemented by OnErrorFunction below.
 */
typealias OnErrorConsumer = (Throwable) -> Unit

class ComicsReaderFragmentViewModel {

    companion object {
        /**
         * Bitmap callback that ignores its argument.
         */
        private val DefaultBitmapConsumer: (Bitmap) -> Unit = { noOp() }
    }

    /**
     * Simple class name used as the log tag; when it is null, debug() logs nothing.
     */
    private val logTag: String? = javaClass.simpleName

    /**
     * Because the function is inline, the message lambda is built into the caller. It runs only
     * when a tag exists and DEBUG passes Logger.minPriority(), so the interpolated strings in
     * PageLoader cost nothing when debug logging is off.
     */
    private inline fun debug(message: () -> String) {
        val tag = logTag ?: return
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority()) {
            Logger.log(priority, tag, message(), null)
        }
    }

    /**
     * Turns a page into a single bitmap source; the enclosing view model is used here only for its
     * debug logger.
     */
    private class PageLoader constructor(
        private val pageRequest: PageRequest,
        private val imageCache: ImageCache,
        private val innerState: ComicsReaderFragmentViewModel,
        private val resultConsumer: ResultConsumer<Any>
    ) : (ComicsPage) -> SingleSource<Bitmap> {

        override fun invoke(page: ComicsPage): SingleSource<Bitmap> = loadPage(
            page = page
        )

        private fun loadPage(
            page: ComicsPage
        ): SingleSource<Bitmap> {

            val pageIndex = page.index()
            val pageWidth = page.dimensions().width()
            val pageScale = page.dimensions().scale()

            // A BehaviorSubject keeps its latest bitmap, so a single subscribed after the image
            // has arrived, as in the fallback chains below, still receives it at once.
            val placeholderSubject = BehaviorSubject.create<Bitmap>()
            val previewSubject = BehaviorSubject.create<Bitmap>()
            val contentSubject = BehaviorSubject.create<Bitmap>()

            // firstOrError finishes on the first bitmap and fails if the subject ends empty or
            // with an error; a success is reported to resultConsumer before it is passed on.
            val placeholderSingle = placeholderSubject.firstOrError().doOnSuccess { placeholderImage ->
                innerState.debug { "loadContent(): placeholderSingle doOnSuccess(), position = $pageIndex" }
                resultConsumer.accept(
                    PageImageResult(
                        position = pageIndex,
                        scale = pageScale,
                        inflatedWidth = pageWidth,
                        image = placeholderImage
                    )
                )
            }

            val previewSingle = previewSubject.firstOrError().doOnSuccess { previewImage ->
                innerState.debug { "loadContent(): previewSingle doOnSuccess(), position = $pageIndex" }
                resultConsumer.accept(
                    PageImageResult(
                        position = pageIndex,
                        scale = pageScale,
                        inflatedWidth = pageWidth,
                        image = previewImage
                    )
                )
            }

            // Only the full image is reported as ContentPageResult; the placeholder and preview
            // both use PageImageResult.
            val contentSingle = contentSubject.firstOrError().doOnSuccess { contentImage ->
                innerState.debug { "loadContent(): contentSingle doOnSuccess(), position = $pageIndex" }
                resultConsumer.accept(
                    ContentPageResult(
                        position = pageIndex,
                        scale = pageScale,
                        inflatedWidth = pageWidth,
                        image = contentImage
                    )
                )
            }

            // Candidate chains for Single.amb; each one ends in the content bitmap or an error.
            val consumerList = mutableListOf<SingleSource<Bitmap>>()

            // The full three-stage path runs when the request is forced or the cache holds no
            // entry for the page's image key; otherwise the placeholder stage is skipped.
            if (pageRequest.isForced || !imageCache.get(page.image().key()).exists()) {
                innerState.debug { "loadContent(): load from scratch, position = $pageIndex" }
                // A content error is only reported after a preview (or, failing that, a placeholder) has been shown.
                consumerList.add(
                    contentSingle.onErrorResumeNext { exception: Throwable ->
                        previewSingle
                            .onErrorResumeNext { previewException: Throwable ->
                                placeholderSingle.flatMap { Single.error<Bitmap>(previewException) }
                            }
                            .flatMap { Single.error<Bitmap>(exception) }
                    }
                )
                // Waits for the preview, then the content; if the preview fails, the placeholder
                // is shown before the preview error is raised.
                consumerList.add(
                    previewSingle
                        .onErrorResumeNext { exception: Throwable ->
                            placeholderSingle.flatMap { Single.error<Bitmap>(exception) }
                        }
                        .flatMap { contentSingle }
                )
                // Strict order: placeholder, then preview, then content.
                consumerList.add(
                    placeholderSingle.flatMap { previewSingle }.flatMap { contentSingle }
                )

            } else {
                innerState.debug { "loadContent(): preview image is cached, position = $pageIndex" }
                // Content first, with ErrorFallbackMapper given the preview single for the case
                // where content fails.
                consumerList.add(
                    contentSingle.onErrorResumeNext(
                        ErrorFallbackMapper(
                            fallbackSingle = previewSingle
                        )
                    )
                )
                // Preview first, then the content single through ReturnSingleMapper.
                consumerList.add(
                    previewSingle.flatMap(
                        ReturnSingleMapper(
                            returnedSingle = contentSingle
                        )
                    )
                )
            }

            // Holds the subscriptions made by LoadPageSubscriptions and is disposed when the
            // returned single is disposed.
            val innerDisposables = CompositeDisposable()

            // amb subscribes to every chain, keeps whichever terminates first (success or error)
            // and disposes the rest. For example, if the content bitmap arrives before the
            // preview, the first chain wins directly. An error from the winning chain is reported
            // through ErrorResultConsumer with the page's index, scale and width.
            return Single.amb(consumerList)
                .doOnSubscribe(
                    LoadPageSubscriptions(
                        innerState = innerDisposables,
                        viewModel = innerState,
                        page = page,
                        placeholderSubject = placeholderSubject,
                        previewSubject = previewSubject,
                        pageRequest = pageRequest,
                        contentSubject = contentSubject
                    )
                )
                .doOnDispose { innerDisposables.dispose() }
                .doOnError(
                    ErrorResultConsumer(
                        resultConsumer = resultConsumer,
                        position = pageIndex,
                        scale = pageScale,
                        width = pageWidth
                    )
                )
        }

    }

    /**
     * Passes any throwable to the wrapped emitter's onError, ending that single with the error.
     */
    private class OnErrorFunction(
        private val receiver: SingleEmitter<*>
    ) : OnErrorConsumer {

        override fun invoke(throwable: Throwable) {
            receiver.onError(
                throwable
            )
        }

    }

    /**
     * Passes a bitmap to the wrapped emitter's onSuccess, completing that single with it.
     */
    private class OnSuccessFunction(
        private val receiver: SingleEmitter<Bitmap>
    ) : (Bitmap) -> Unit {

        override fun invoke(image: Bitmap) {
            receiver.onSuccess(
                image
            )
        }

    }

}
