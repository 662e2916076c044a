/*
 * Value holding a request URL and its header map, which is mutable and untyped.
 */
package net.rentarex

data class HttpRequest(
    val url: String,
    val headers: MutableMap<*, *>
)
