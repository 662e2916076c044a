/*
 * Checks JsTouchResultMapper.toJsTouchAction on touch results that Gson parses from JSON text into
 * RawJsTouchResult. Each named type maps to its own JsCommand. A null result, an unrecognised type
 * or a missing type maps to Unknown. A recognised type that lacks its required field throws
 * IllegalStateException.
 */
package com.lanvivan.feature.reader2.webview.model.js

import android.app.Application
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class JsTouchResultMapperTest {

    /** The page script's answer to a touch, read as the reader bridge reads it. */
    private fun touch(json: String): JsCommand = JsTouchResultMapper.toJsTouchAction(Gson().fromJson(json, RawJsTouchResult::class.java))

    @Test
    fun `each touch type the script names becomes its command`() {
        // Commands that carry a payload are compared with equals; for example, a link keeps its
        // href exactly as given.
        assertEquals(JsCommand.Link("https://example.org"), touch("""{"type":"link","href":"https://example.org"}"""))
        assertEquals(JsCommand.Footnote("<p>n</p>"), touch("""{"type":"footnote","html":"<p>n</p>"}"""))
        assertEquals(JsCommand.Quote("q1"), touch("""{"type":"quote","id":"q1"}"""))
        // Handled and SupportLink are checked with assertSame, so each is expected to be a single
        // instance.
        assertSame(JsCommand.Handled, touch("""{"type":"handled"}"""))
        assertSame(JsCommand.SupportLink, touch("""{"type":"supportLink"}"""))
        // A rect with left 10, top 20, width 30 and height 40 gives a non-empty area. The cast
        // fails the test if any other command comes back.
        val image = touch("""{"type":"image","src":"img/1.png","rect":{"left":10,"top":20,"width":30,"height":40}}""") as JsCommand.Image
        assertEquals("img/1.png", image.resourceId)
        assertFalse(image.rect.isEmpty)
    }

    @Test
    fun `no answer or an unknown type is an unknown touch`() {
        // Null is passed to the mapper directly, without going through Gson.
        assertSame(JsCommand.Unknown, JsTouchResultMapper.toJsTouchAction(null))
        assertSame(JsCommand.Unknown, touch("""{"type":"video"}"""))
        // An empty object has no type field and counts as unknown rather than as an error.
        assertSame(JsCommand.Unknown, touch("""{}"""))
    }

    @Test
    fun `a known type without its payload is an error`() {
        // A link without href and a quote without id both throw.
        assertThrows(IllegalStateException::class.java) { touch("""{"type":"link"}""") }
        assertThrows(IllegalStateException::class.java) { touch("""{"type":"quote"}""") }
        // An image needs both src and rect; src alone throws.
        assertThrows(IllegalStateException::class.java) { touch("""{"type":"image","src":"img/1.png"}""") }
    }
}
