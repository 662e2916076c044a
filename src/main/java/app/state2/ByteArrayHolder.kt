package app.state2

/**
 * Wraps a byte array so that equality and hashing use its contents.
 */
class ByteArrayHolder private constructor(private val bytes: ByteArray) {
    /**
     * The hash is computed once from the contents at construction, so mutating the wrapped array
     * afterwards leaves the cached hash stale.
     */
    private val hash = bytes.contentHashCode()

    override fun equals(other: Any?): Boolean {
        if (other !is ByteArrayHolder) return false
        return bytes.contentEquals(other.bytes)
    }

    override fun hashCode(): Int = hash

    companion object {
        fun wrap(bytes: ByteArray): ByteArrayHolder {
            return ByteArrayHolder(bytes)
        }
    }
}
