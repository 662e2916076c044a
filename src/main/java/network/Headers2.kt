/*
 * Read-only header map whose lookups ignore key case, so get("content-type") finds "Content-Type".
 */
package network

class Headers2(
    private val keyValues: Map<String, String>
) {
    operator fun get(name: String): String? {
        return keyValues.findKey(name)?.let { keyValues[it] }
    }

    override fun toString(): String = "Headers(keyValues=$keyValues)"

    companion object {
        /**
         * empty() returns this one shared instance rather than allocating a new one.
         */
        private val EMPTY: Headers2 = Headers2(emptyMap())

        fun empty(): Headers2 {
            return EMPTY
        }
    }
}
