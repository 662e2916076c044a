/*
 * Unchecked parsing failure that carries a reason, plus an optional cause, location and path.
 */
package serialization2

import com.yandex.div.json.ParsingExceptionReason
import touch.ParsingLocation

open class ParsingException(
    val reason: ParsingExceptionReason,
    message: String, cause: Throwable? = null,
    val location: ParsingLocation? = null,
    val path: String? = null
) : RuntimeException(message, cause)
