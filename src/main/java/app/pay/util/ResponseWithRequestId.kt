/*
 * Pairs a payload, typed as Any so callers must cast it, with a nullable request id.
 */
package app.pay.util

internal data class ResponseWithRequestId(val data: Any, val requestId: String?)
