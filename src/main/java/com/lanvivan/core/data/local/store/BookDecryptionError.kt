/*
 * Wraps a failure met while decrypting a book, keeping the original throwable as cause.
 */
package com.lanvivan.core.data.local.store

internal class BookDecryptionError(cause: Throwable) : Throwable(message = "Error while decrypting book", cause = cause)
