/*
 * Each test builds a GoodNewsActivityPresenter on a SpecialOfferUsecase whose OkHttp client never
 * reaches the network: an interceptor answers every request with a fixed code and body. init takes
 * a GoodNews. The tests read the result either by blocking on the first view state that is no
 * longer loading, or from viewStateSnapshot. They cover three cases: a page that loads, a failed
 * load that also emits an error event, and a GoodNews with no URL, which loads nothing.
 */
package com.lanvivan.app.presenters.common

import com.lanvivan.core.domain.usecase.common.SpecialOfferUsecase
import com.lanvivan.core.model.GoodNews
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GoodNewsActivityPresenterTest {

    /**
     * The interceptor builds the response itself and never calls chain.proceed, so every request
     * gets this code and this HTML body.
     */
    private fun presenter(code: Int, body: String): GoodNewsActivityPresenter {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(code)
                    .message("test")
                    .body(body.toResponseBody("text/html".toMediaType()))
                    .build()
            }
            .build()
        return GoodNewsActivityPresenter(SpecialOfferUsecase(client))
    }

    @Test
    fun loadsThePageAndReadsTheTrackingContext() {
        val presenter = presenter(200, "<p>offer</p>")
        // The query parameter special=spring is the value the test expects to see as
        // trackingContext.
        val url = "https://example.org/offer?special=spring"

        presenter.init(GoodNews(url))

        assertEquals("spring", presenter.trackingContext)
        // Skips the loading states and blocks for the first settled one; the 5-second timeout ends
        // the test with an error instead of letting it hang.
        val state = presenter.viewStateObservable()
            .filter { !it.isLoading }
            .timeout(5, TimeUnit.SECONDS)
            .toBlocking()
            .first()
        assertEquals("<p>offer</p>", state.html)
        assertEquals(url, state.url)
        assertNull(state.error)
    }

    @Test
    fun failedLoadSendsAnErrorEventAndKeepsTheError() {
        // A 500 response with an empty body makes the load fail.
        val presenter = presenter(500, "")
        // Synchronized because the subscriber may add events from the thread that delivers the
        // result, while the test reads them on its own thread.
        val events = java.util.Collections.synchronizedList(mutableListOf<GoodNewsActivityPresenter.Event>())
        // Subscribed before init, so an event emitted during the load is not missed.
        presenter.eventObservable().subscribe { events.add(it) }

        presenter.init(GoodNews("https://example.org/offer"))

        val state = presenter.viewStateObservable()
            .filter { !it.isLoading }
            .timeout(5, TimeUnit.SECONDS)
            .toBlocking()
            .first()
        assertTrue(state.error != null)
        assertNull(state.html)
        // The state's URL is the empty string here, not the requested address.
        assertEquals("", state.url)
        // The event is sent before the state leaves loading.
        assertTrue(events.single() is GoodNewsActivityPresenter.Event.ShowError)
    }

    @Test
    fun newsWithoutUrlLoadsNothing() {
        val presenter = presenter(200, "x")

        // With no URL, the state is settled as soon as init returns, so the synchronous snapshot
        // can be read without blocking.
        presenter.init(GoodNews.empty)

        assertFalse(presenter.viewStateSnapshot().isLoading)
        assertNull(presenter.viewStateSnapshot().html)
        assertNull(presenter.trackingContext)
    }
}
