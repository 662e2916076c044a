/*
 * Holds two untyped lists of language entries: symmetric ones and pairs.
 */
package app.translation

data class Languages(val symmetric: List<*>, val pairs: List<*>)
