/*
 * Wraps a Throwable as BduiData, so an error can go wherever that data type is expected.
 */
package pay.content

import plus.features.BduiData

data class BelveRenWebFailureContent(
    val error: Throwable,
) : BduiData
