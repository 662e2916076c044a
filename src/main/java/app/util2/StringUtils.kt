/*
 * Null-tolerant string helpers; consumeIfNotEmpty still passes whitespace-only strings to the
 * consumer, unlike isNullOrBlank.
 */
package app.util2

object StringUtils {
    @JvmStatic
    fun isNullOrBlank(str: String?): Boolean {
        return str == null || str.isBlank()
    }

    inline fun consumeIfNotEmpty(str: String?, consumer: (String) -> Unit) {
        if (str == null || str.length <= 0) {
            return
        }
        consumer(str)
    }
}
