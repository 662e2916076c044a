/*
 * A payload is either JSON text or raw bytes.
 */
package app.directive

sealed interface DirectivePayload {

    data class Json(val data: String): DirectivePayload
    data class Binary(val data: ByteArray): DirectivePayload {

        /**
         * ByteArray equality compares references, so equals and hashCode compare contents instead,
         * which makes Binary payloads with the same bytes equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Binary) return false

            if (!data.contentEquals(other.data)) return false

            return true
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }
    }
}
