/*
 * Checks the lookups from authority strings and keys to AnalyticsScreen values. Known strings map
 * to their screen, while an unrelated key and a null authority give null.
 */
package app.analytics7

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AnalyticsScreenTest {

    @Test
    fun authorityResolvesToItsScreen() {
        assertEquals(AnalyticsScreen.DocumentImpression, AnalyticsScreen.fromAuthority("document_impression"))
        assertEquals(AnalyticsScreen.Comics, AnalyticsScreen.LOOKUP.find("comicbook"))
        // A screen's own key round-trips through fromKey.
        assertEquals(AnalyticsScreen.Book, AnalyticsScreen.fromKey(AnalyticsScreen.Book.key))
    }

    @Test
    fun unknownOrMissingAuthorityResolvesToNothing() {
        assertNull(AnalyticsScreen.fromKey("invalidate_token"))
        assertNull(AnalyticsScreen.fromAuthority(null))
    }
}
