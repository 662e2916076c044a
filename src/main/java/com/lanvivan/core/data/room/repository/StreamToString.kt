package com.lanvivan.core.data.room.repository

import java.io.InputStream
import java.util.Scanner
import kotlin.text.Charsets

internal object StreamToString : (InputStream) -> String {

  fun readAll(content: InputStream): String {
    // "\\A" makes the scanner return the whole stream as a single token
    val scanner = Scanner(content, Charsets.UTF_8.name()).useDelimiter("\\A")
    // An empty stream has no token, so the result is an empty string rather than an exception from
    // next().
    return if (scanner.hasNext()) scanner.next() else ""
  }

  override fun invoke(content: InputStream): String {
    return readAll(content)
  }
}
