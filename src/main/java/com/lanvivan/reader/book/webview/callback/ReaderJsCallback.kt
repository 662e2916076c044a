/*
 * Bridges calls from the page's JavaScript into RxJava streams. The WebView invokes the annotated
 * methods, each pushes an event into its own relay, and Kotlin code subscribes through the
 * matching Flowable property. Render results arrive as JSON and are parsed with Gson before being
 * emitted, while a page-shown event carries no data.
 */
package com.lanvivan.reader.book.webview.callback

import android.webkit.JavascriptInterface
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay as PublishSubject2
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlin.Unit

class ReaderJsCallback(private val logTag: String,
                       private val gson: Gson) : JsCallback {

    /**
     * Relays emit only to subscribers present at the moment of accept, so an event raised before
     * anyone subscribes is lost.
     */
    private val onRenderEndedRelay = PublishSubject2.create<RenderingResult>()
    private val onPageShownRelay = PublishSubject2.create<Unit>()

    /**
     * Each read creates a new Flowable over the same relay; BUFFER keeps events queued for slow
     * subscribers instead of dropping them.
     */
    val onRenderEndedFlowable: Flowable<RenderingResult>
        get() = onRenderEndedRelay.toFlowable(BackpressureStrategy.BUFFER)

    val onPageShownFlowable: Flowable<Unit>
        get() = onPageShownRelay.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * WebView calls this on its own bridge thread rather than the main thread, so subscribers see
     * emissions there unless they switch threads.
     */
    @JavascriptInterface
    override fun onPageShown(jsonData: String) {
        logTag?.let { Logger.d(it, "onPageShown()") }
        onPageShownRelay.accept(Unit)
    }

    @JavascriptInterface
    override fun onRenderEnded(jsonData: String) {
        // Malformed JSON makes Gson throw here, before anything is emitted.
        val result = gson.fromJson(jsonData, RenderingResult::class.java)

        logTag?.let { Logger.d(it, "onRenderEnded(): result = $result") }

        onRenderEndedRelay.accept(result)
    }
}
