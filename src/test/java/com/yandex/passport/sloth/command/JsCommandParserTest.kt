/*
 * Checks that JsCommandParser maps a bridge message name to its BridgeMethod and keeps the
 * requestId, and that an unknown name becomes a Left failure.
 */
package com.yandex.passport.sloth.command

import com.yandex.passport.common.web.BridgeMethod
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Either

class JsCommandParserTest {

    private val parser = JsCommandParser()

    @Test
    fun `a page command is read into its method and request id, an unknown one is refused`() {
        assertEquals(
            Either.Right(JsCommand(BridgeMethod.Close, "r1", Unit)),
            parser.parse("""{"version":1,"message":"close","requestId":"r1","data":null}"""),
        )
        // The failure keeps both the raw message name and the request id alongside UnknownMethod.
        assertEquals(
            Either.Left(CommandFailure("noSuchMethod", "r2", CommandError.UnknownMethod)),
            parser.parse("""{"version":1,"message":"noSuchMethod","requestId":"r2","data":null}"""),
        )
    }
}
