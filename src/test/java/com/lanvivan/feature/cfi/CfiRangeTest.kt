/*
 * Tests CFI position handling: parsing and printing of CfiItem, CfiPath, CfiPoint and CfiRange,
 * path ordering, and range membership. It also covers conversion to the comma-form cfi and to the
 * server's CfiInput. A point splits at "!" into its item and a path inside it. A range that spans
 * more than one item can only become a comma-form cfi by collapsing to its start.
 */
package com.lanvivan.feature.cfi

import app.graphql.input.CfiInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class CfiRangeTest {

    private fun point(value: String) = CfiPoint.parse(value)

    @Test
    fun `a position parses into its item and path, dropping assertions and keeping the offset`() {
        // In "/6/4!/4/2[chap1]/1:12" the item is 6,4, the path nodes are 4,2,1 and the offset is
        // 12; the bracketed [chap1] is dropped on printing.
        val point = point("/6/4!/4/2[chap1]/1:12")
        assertEquals(listOf(6, 4), point.item.nodes)
        assertEquals(listOf(4, 2, 1), point.path.nodes)
        assertEquals(12, point.path.offset)
        assertEquals("/6/4!/4/2/1:12", point.toString())
        // The comma form "item!,start,end" survives a parse and print unchanged.
        assertEquals("/6/4!,/4/2:3,/4/10:0", "/6/4!,/4/2:3,/4/10:0".toCfi().toString())
    }

    @Test
    fun `paths order by node numbers, then depth, then offset`() {
        // Node numbers compare as numbers: 2 < 10, although "10" would sort first as text.
        assertTrue(CfiPath.parse("/4/2:3") < CfiPath.parse("/4/10:0"))
        // A path that is a prefix of a longer path orders before it.
        assertTrue(CfiPath.parse("/4/2") < CfiPath.parse("/4/2/1"))
        assertTrue(CfiPath.parse("/4/2:7") > CfiPath.parse("/4/2:3"))
    }

    @Test
    fun `a range holds its own ends and what lies between them, across items too`() {
        val range = CfiRange.parse("/6/4!/4/2:0", "/6/4!/4/10:5")
        assertTrue(point("/6/4!/4/2:0") in range)
        assertTrue(point("/6/4!/4/10:5") in range)
        // With both ends inclusive, /4/6 has no offset and lies between /4/2:0 and /4/10:5, so it
        // is inside; /4/10:6 is one past the end.
        assertTrue(point("/6/4!/4/6") in range)
        assertFalse(point("/6/4!/4/10:6") in range)
        assertFalse(point("/6/2!/4/6") in range)
        // Item 6 lies between items 4 and 8, so any path inside it belongs to the range; item 10
        // is past the end.
        assertTrue(point("/6/6!/100") in CfiRange.parse("/6/4!/4/2", "/6/8!/2/2"))
        assertFalse(point("/6/10!/2") in CfiRange.parse("/6/4!/4/2", "/6/8!/2/2"))
    }

    @Test
    fun `a range in one item becomes an old cfi, one across items collapses to its start`() {
        assertEquals("/6/4!,/4/2:0,/4/10:5", CfiRange.parse("/6/4!/4/2:0", "/6/4!/4/10:5").toCfi().toString())
        val across = CfiRange.parse("/6/4!/4/2", "/6/8!/2/2")
        // Across items, toCfi keeps only the start, giving /4/2 for both ends, while toCfiOrNull
        // returns null and toCfiStrict throws.
        assertEquals("/6/4!,/4/2,/4/2", across.toCfi().toString())
        assertNull(across.toCfiOrNull())
        assertThrows(IllegalStateException::class.java) { across.toCfiStrict() }
    }

    @Test
    fun `saved progress gives a range only with both ends, and the server locator names each end by its role`() {
        // With cfiStart and cfiEnd both set, toCfiRange yields a range; with cfiEnd dropped it
        // gives null.
        val progress = BookProgress(12.5, "doc", null, null, 0, false, cfiStart = "/6/4!/4/2:0", cfiEnd = "/6/4!/4/10:5")
        val range = progress.toCfiRange()!!
        // CfiInput is built with named arguments, so listing end before start does not change
        // which end is which.
        assertEquals(CfiInput(end = "/6/4!/4/10:5", start = "/6/4!/4/2:0"), range.toSpanLocator())
        assertNull(progress.copy(cfiEnd = null).toCfiRange())
    }

    @Test
    fun `malformed positions are reported as bad arguments`() {
        // An item without its leading slash is rejected.
        assertThrows(IllegalArgumentException::class.java) { CfiItem.parse("6/4") }
        assertThrows(IllegalArgumentException::class.java) { point("/6/4!/4/x") }
        // toNormalizedCfi rejects a single path but accepts the two-part comma form "/4/2:1,/4/8".
        assertThrows(IllegalArgumentException::class.java) { "/4/2".toNormalizedCfi() }
        assertEquals("/4/2:1,/4/8", "/4/2:1,/4/8".toNormalizedCfi().toString())
    }
}
