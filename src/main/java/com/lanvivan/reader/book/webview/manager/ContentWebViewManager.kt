/*
 * Wraps a ReaderWebView. On construction it names the view and registers a JS callback whose Gson
 * can parse Element results. loadHtml loads html on a dedicated thread and waits for the
 * callback's first render-ended event, then stores its viewport size. Errors turn into
 * RenderingResult.EMPTY, and onDestroy destroys the view and stops that thread.
 */
package com.lanvivan.reader.book.webview.manager

import com.lanvivan.reader.book.ui.ReaderViewMetrics
import com.lanvivan.reader.book.webview.ReaderWebView
import com.lanvivan.reader.book.webview.callback.ReaderJsCallback
import com.lanvivan.reader.book.webview.model.result.Element
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import com.lanvivan.reader.book.webview.model.result.adapter.ElementTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

abstract class ContentWebViewManager(
    webViewName: String,
    protected val logTag: String,
    protected val webView: ReaderWebView
) : MetricsProvider {

    /**
     * ElementTypeAdapter is registered for the sealed Element type, and the same Gson is shared
     * with readerCallback.
     */
    protected val gson = createElementParserGson()
    protected val readerCallback = ReaderJsCallback(logTag, gson)

    // Kept so onDestroy can shut the thread down; a Scheduler made from an executor does not stop it.
    private val jsRequestExecutor = Executors.newSingleThreadExecutor()

    /**
     * This scheduler has one thread, so JS requests run one at a time in order, and a blocked
     * loadHtml holds up later requests.
     */
    protected val jsRequestScheduler: Scheduler = Schedulers.from(jsRequestExecutor)

    override val metrics: ReaderViewMetrics
        get() = webView.metrics

    /**
     * Only loadHtml sets these, from the last successful render, so they stay 0 until one
     * succeeds.
     */
    var viewportWidth = 0
    var viewportHeight = 0

    init {
        webView.setWebViewName(webViewName)
        webView.addJavascriptCallback(readerCallback)
    }

    // Loads the html and blocks on the JS request scheduler until the render result arrives
    fun loadHtml(html: String): Single<RenderingResult> {
        return Single.fromCallable {
            // The html is loaded inside doOnSubscribe, so the render-ended subscription already
            // exists when loading starts.
            readerCallback.onRenderEndedFlowable
                .firstOrError()
                .doOnSubscribe {
                    webView.loadHtml(html)
                }
                .doOnSuccess {
                    viewportHeight = it.viewport.height
                    viewportWidth = it.viewport.width
                }.blockingGet()
        }.subscribeOn(jsRequestScheduler)
            .onErrorReturn { RenderingResult.EMPTY }
    }

    fun onDestroy() {
        webView.destroy()
        jsRequestExecutor.shutdown()
    }

    companion object {

        private fun createElementParserGson(): Gson {
            return GsonBuilder()
                .registerTypeAdapter(Element::class.java, ElementTypeAdapter())
                .create()
        }
    }
}
