/*
 * Named compile-time integer constants for HTTP status codes 422 and 404.
 */
package com.lanvivan.core.data.utils

object HttpCodes {
    const val UNPROCESSABLE_ENTITY = 422
    const val NOT_FOUND = 404
}
