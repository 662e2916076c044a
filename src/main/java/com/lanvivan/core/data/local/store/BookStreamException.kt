package com.lanvivan.core.data.local.store

/**
 * A failure while reading entries out of a book archive, wrapping the original error.
 */
class BookStreamException(cause: Throwable) : Exception(cause)
