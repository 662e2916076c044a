/*
 * Wraps a request id string without boxing; generate gives a fresh random UUID string.
 */
package identity

import java.util.UUID

@JvmInline
public value class RequestId(val value: String) {

    public companion object {

        public val empty: RequestId = RequestId(value = "")

        public fun generate(): RequestId = RequestId(value = UUID.randomUUID().toString())
    }
}
