/*
 * A runtime exception carrying an optional message; the message defaults to null.
 */
package com.lanvivan.core.data.utils

internal class NullResultException(message: String? = null) : RuntimeException(message)
