/*
 * Normalizes URL parts and turns empty results into null. For example, "/a/b/" parses to "a/b",
 * "///" parses to null, and "?" alone gives null. Only one leading "?" or "#" is removed.
 */
package app.urlparts

internal fun String.trimSlashes(): String = trim('/')

internal fun String.parsePath(): String? = trimSlashes().takeIf { it.isNotEmpty() }

internal fun String.parseQuery(): String? = removePrefix("?").takeIf { it.isNotEmpty() }

internal fun String.parseFragment(): String? = removePrefix("#").takeIf { it.isNotEmpty() }
