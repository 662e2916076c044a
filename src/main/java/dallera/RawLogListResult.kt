/*
 * Outcome of fetching a raw log list: either the list bytes with an optional signature, or an open
 * Failure type that can be subclassed.
 */
package dallera

sealed class RawLogListResult {
    data class Success(
        val logList: ByteArray,
        val signature: ByteArray?,
    ) : RawLogListResult() {
        // Массивы сравниваются по содержимому, а не по ссылке
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Success

            if (!logList.contentEquals(other.logList)) return false
            if (!signature.contentEquals(other.signature)) return false

            return true
        }

        override fun hashCode(): Int {
            // A null signature hashes to 0, so instances with equal contents always get equal
            // hashes, matching equals.
            return logList.contentHashCode() * 31 + signature.contentHashCode()
        }
    }

    open class Failure : RawLogListResult()
}
