/*
 * Parses a comma-joined string into NormalizedCfi, failing through runOrThrow.
 */
package com.lanvivan.feature.cfi

fun String.toNormalizedCfi() : NormalizedCfi = NormalizedCfi.parse(this)
