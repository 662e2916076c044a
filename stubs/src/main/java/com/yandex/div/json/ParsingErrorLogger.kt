// Stand-in for divkit's ParsingErrorLogger (the rendering library can't be had here): told of each
// layout part that fails to parse.
package com.yandex.div.json

fun interface ParsingErrorLogger {
    fun logError(e: Exception)
}
