/*
 * Tests the fallback handler used as a payload converter. A directive whose payload already has
 * the requested form, JSON or binary, comes back as the same object. A request for the other form
 * fails with an error naming the directive, here open_uri.
 */
package app.directive

import com.yandex.quark.utils.Outcome
import directive.fallback.FallbackDirectiveHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DirectiveResolverTest {

    private val converter: DirectivePayloadConverter = FallbackDirectiveHandler()
    private val json = Directive(DirectiveName("open_uri"), DirectivePayload.Json("{}"))
    private val binary = Directive(DirectiveName("open_uri"), DirectivePayload.Binary(byteArrayOf(1)))

    @Test
    fun aPayloadAlreadyInTheWantedFormPassesUnchanged() {
        // assertSame rather than assertEquals, so returning an equal copy would fail.
        assertSame(json, (converter.resolveJson(json) as Outcome.Success).obj)
        assertSame(binary, (converter.resolveBinary(binary) as Outcome.Success).obj)
    }

    @Test
    fun aFailedConversionNamesTheDirective() {
        val failure = converter.resolveJson(binary) as Outcome.Failure
        assertEquals("Unknown directive: open_uri", (failure.error as DirectiveFailure).message)
        val other = converter.resolveBinary(json) as Outcome.Failure
        assertEquals("Unknown directive: open_uri", (other.error as DirectiveFailure).message)
    }
}
