/*
 * Checks how DalleRixActivity's builder validates its kind and value, and how DalleRixViewModel
 * reads the "kind" and "value" keys from its SavedStateHandle into state.url.
 */
package app.dallerix

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.app.DalleRixActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DalleRixViewModelTest {

    /**
     * Builds the view model from a SavedStateHandle holding just these two keys; kind may be null.
     */
    private fun viewModel(kind: DalleRixActivity.Kind?, value: String) =
        DalleRixViewModel(SavedStateHandle(mapOf("kind" to kind, "value" to value)))

    @Test
    fun aShareLinkShowsItsValueToShare() {
        val intent = DalleRixActivity.DalleRixActivityBuilder(RuntimeEnvironment.getApplication())
            .setKind("link").setValue("https://lanvivan.ru/books/b1")
        // The builder accepts "link" as a kind, and the LINK view model exposes its value
        // unchanged as url.
        assertEquals(true, intent.isValid())
        assertEquals("https://lanvivan.ru/books/b1", viewModel(DalleRixActivity.Kind.LINK, "https://lanvivan.ru/books/b1").state.url)
    }

    @Test
    fun anUnknownKindSharesNothing() {
        // An unrecognised kind string makes the builder invalid, and with no kind the view model's
        // url is null.
        assertEquals(false, DalleRixActivity.DalleRixActivityBuilder(RuntimeEnvironment.getApplication())
            .setKind("image").setValue("x").isValid())
        assertNull(viewModel(null, "x").state.url)
    }

    @Test(expected = IllegalStateException::class)
    fun aLinkWithoutValueIsRefused() {
        // LINK without a "value" key makes the constructor throw the IllegalStateException the
        // annotation expects.
        DalleRixViewModel(SavedStateHandle(mapOf("kind" to DalleRixActivity.Kind.LINK)))
    }
}
