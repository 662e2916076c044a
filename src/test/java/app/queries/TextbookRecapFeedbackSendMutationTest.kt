/*
 * Parses two canned answers to the recap feedback mutation offline: one carrying a value, and one
 * where the field is null, which counts as data, not an error.
 */
package app.queries

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TextbookRecapFeedbackSendMutationTest {

    /**
     * One mutation instance serves both responses. Parsing does not change it, and the two Absent
     * arguments are left out of its variables.
     */
    private val mutation = TextbookRecapFeedbackSendMutation("recap-1", 1, Optional.Absent, Optional.Absent)

    @Test
    fun answerCarriesTheFeedbackValueOrNull() {
        val sent = mutation.parseJsonResponse("""{"data":{"textbookRecapFeedback":{"value":true}}}""").dataAssertNoErrors
        val rejected = mutation.parseJsonResponse("""{"data":{"textbookRecapFeedback":null}}""").dataAssertNoErrors

        assertEquals(true, sent.textbookRecapFeedback!!.value)
        assertNull(rejected.textbookRecapFeedback)
    }
}
