/*
 * Converts between stored progress, server span fragments and CfiRange, parsing through
 * CfiRange.parse.
 */
package com.lanvivan.feature.cfi

import app.books2.CfiFragment
import app.graphql.input.CfiInput

fun BookProgress.toCfiRange() : CfiRange? {
    return when {
        // Both bounds are required; if either is missing the result is null.
        cfiStart != null && cfiEnd != null -> CfiRange.parse(cfiStart, cfiEnd)
        else -> null
    }
}

fun CfiFragment.toCfiRangeFromSpan() : CfiRange {
    return CfiRange.parse(start, end)
}

fun CfiRange.toSpanLocator() : CfiInput {
    return CfiInput(end.toString(), start.toString())
}
