package app.ui.util

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class ArraySplitterTest {

    // Contacts go up in chunks: 250 records with a batch of 100 send 100 now and keep 150 for later.
    @Test
    fun splitsOffOneBatchAndKeepsTheRest() {
        val records = Array(250) { "c$it" }

        val (first, rest) = ArraySplitter.splitArray(records, 100)

        assertArrayEquals(records.copyOfRange(0, 100), first)
        assertArrayEquals(records.copyOfRange(100, 250), rest)
        val (last, none) = ArraySplitter.splitArray(arrayOf("a", "b"), 100)
        assertArrayEquals(arrayOf("a", "b"), last)
        assertArrayEquals(emptyArray<String>(), none)
    }
}
