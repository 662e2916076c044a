/*
 * Holds the final result code, data and extras that an ordered broadcast delivers to its result
 * receiver.
 */
package app.imageloader

import android.os.Bundle

data class BroadcastResult(
    val code: Int,
    val data: String?,
    private val extras: Bundle?
)
