/*
 * A runtime exception carrying the Result, with that Result's error message as its own message.
 */
package com.lanvivan.core.data.utils

import com.lanvivan.core.data.remote.results.Result

internal class UnsuccessfulResultException(val result: Result?) : RuntimeException(result?.error?.message)
