/*
 * Checks that linkAnnotatedString turns markdown-style [label](url) pairs into the label text
 * alone. Each label gets a "URL" string annotation holding the url, plus the given span style.
 * Brackets and parentheses that do not form such a pair stay as written, with no annotations.
 */
package com.lanvivan.core.ui.compose.utils.text

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import org.junit.Assert.assertEquals
import org.junit.Test

class LinkTextTest {

    @Test
    fun markdownLinksShowTheirLabelAndCarryTheUrl() {
        val style = SpanStyle(textDecoration = TextDecoration.Underline)
        val text = linkAnnotatedString("Read the [rules](https://example.org/rules) and [help](app://help).", style)

        assertEquals("Read the rules and help.", text.text)
        // The annotations come back in text order, one per link.
        val links = text.getStringAnnotations("URL", 0, text.length)
        assertEquals(listOf("https://example.org/rules", "app://help"), links.map { it.item })
        assertEquals("rules", text.text.substring(links[0].start, links[0].end))
        // The style span starts where the second link's annotation starts.
        assertEquals(listOf(style), text.spanStyles.filter { it.start == links[1].start }.map { it.item })
    }

    @Test
    fun textWithoutLinksStaysAsItIs() {
        val text = linkAnnotatedString("No [link] here (really)", SpanStyle())
        assertEquals("No [link] here (really)", text.text)
        assertEquals(0, text.getStringAnnotations("URL", 0, text.length).size)
    }
}
