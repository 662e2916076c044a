/*
 * Builds a purchase manager over a proxy subscription manager and lambdas that log downloads and
 * removals into a list. Without access, download logs nothing and emits a ShowPaymentDialog event
 * for the current book and the payment place. With access, download and removeDownloaded each act
 * on the current book in call order.
 */
package purchase

import app.book.model.Book2
import app.subscription.access.SubscriptionManager
import com.lanvivan.analytics.payment.PaymentPlace
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PurchaseManagerTest {

    private val book = Book2(uuid = "b1", title = "Book")

    /** A subscription manager that grants access to a book or not. */
    private fun subscriptions(hasAccess: Boolean): SubscriptionManager =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SubscriptionManager::class.java)) { _, method, _ ->
            when (method.returnType) {
                // Every method returning a primitive boolean answers hasAccess and every other
                // method returns null, so the access answer alone picks the path.
                Boolean::class.javaPrimitiveType -> hasAccess
                else -> null
            }
        } as SubscriptionManager

    /**
     * The unconfined dispatcher starts launched work on the calling thread and runs it until its
     * first suspension, so the log can be checked right after the calls return.
     */
    private fun manager(hasAccess: Boolean, downloads: MutableList<String>) = PurchaseManager(
        scope = CoroutineScope(Dispatchers.Unconfined),
        subscriptionManager = subscriptions(hasAccess),
        currentBook = { book },
        downloadBook = { downloads += "download ${it.uuid}" },
        removeDownloadedBook = { downloads += "remove ${it.uuid}" },
    )

    @Test
    fun withoutAccessTheDownloadAsksForPaymentInstead() = runBlocking {
        val downloads = mutableListOf<String>()
        val purchase = manager(hasAccess = false, downloads)

        purchase.download(PaymentPlace.ReaderScreenButton)

        assertTrue(downloads.isEmpty())
        assertEquals(
            PurchaseManager.Event.ShowPaymentDialog(book, PaymentPlace.ReaderScreenButton),
            purchase.events.first(),
        )
    }

    @Test
    fun withAccessTheBookIsDownloadedAndRemoved() {
        val downloads = mutableListOf<String>()
        val purchase = manager(hasAccess = true, downloads)

        purchase.download(PaymentPlace.ReaderScreenButton)
        purchase.removeDownloaded()

        // Each entry names the current book's uuid, b1, and download comes before removal,
        // matching the call order.
        assertEquals(listOf("download b1", "remove b1"), downloads)
    }
}
