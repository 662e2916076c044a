/*
 * Checks PayUi.initialize: given a BelveRen component created by the SDK and an image loader, the
 * awaited result keeps that very component and has no host; given a component that only delegates
 * to an SDK one, initialize throws IllegalStateException at once.
 */
package app.pay.ui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.BelveRenComponent
import image.ImageLoader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayUiTest {

    /**
     * An image loader that cancels every request immediately, so no image is ever loaded.
     */
    private val noImages = object : ImageLoader {
        override fun loadImage(request: ImageLoader.ImageRequest, onSuccess: () -> Unit, onError: () -> Unit, onCancel: () -> Unit) =
            onCancel()
    }

    @Test
    fun thePaymentUiComesUpOnTheSdkWithNothingToBuy() = runBlocking {
        val belveRen = BelveRenComponent.create { setContext(ApplicationProvider.getApplicationContext<Context>()) }

        // The result of initialize is awaited, which is why the test body runs in runBlocking.
        val payUi = PayUi.initialize { withBelveRen(belveRen).withImageLoader(noImages) }.await()

        assertSame(belveRen, payUi.belveRen)
        // No purchase screens were given, so there is nothing to buy through it.
        assertNull(payUi.host)
    }

    @Test
    fun aBelveRenWithoutTheSdkInternalsIsRefused() {
        val sdk = BelveRenComponent.create { }
        // Delegation with by implements only the BelveRenComponent interface, so the wrapper lacks
        // the internal interface that the error message asks for.
        val belveRen = object : BelveRenComponent by sdk {}

        val error = assertThrows(IllegalStateException::class.java) {
            // The refusal happens in initialize itself, before anything is awaited.
            PayUi.initialize { withBelveRen(belveRen) }
        }

        assertEquals("External belveRen instance must implements BelveRenInternal interface!", error.message)
    }
}
