/*
 * Checks that an intro offer's description is the one-month plural, a space, and the price text
 * formatted with the intro price "99". The regular price "299" is not part of it. The expected
 * string is built from the same resources, so the check does not depend on the locale's wording.
 */
package plus.offers

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.time.Period
import offers3.MonthOfferDescription
import offers3.OfferDescriptionIntro
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OfferTextFormatterTest {

    @Test
    fun introOfferTextJoinsItsPeriodAndPrice() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val offer = MonthOfferDescription(
            intro = OfferDescriptionIntro(Period.ofMonths(1), "99", null),
            priceStr = "299",
            offerTitle = "",
            benefits = null,
            paywallDisclaimer = null,
            titleDisclaimer = null,
        )

        // The formatter returns a text that needs a context to resolve into a string.
        val text = OfferTextFormatter.getOfferDescriptionText(offer).resolve(context)

        assertEquals(
            context.resources.getQuantityString(com.lanvivan.core.tanker.R.plurals.x_months, 1, 1) + " " +
                context.getString(com.lanvivan.core.tanker.R.string.for_money, "99"),
            text,
        )
    }
}
