/*
 * Parses a string into a Cfi using Cfi's own parser.
 */
package com.lanvivan.feature.cfi

fun String.toCfi() = Cfi.PARSER.parse(this)
