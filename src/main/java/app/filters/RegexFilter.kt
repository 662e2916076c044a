/*
 * Accepts strings matching a regular expression.
 */
package app.filters

class RegexFilter(pattern: String) : StringFilter {

    private val regex = Regex(pattern)

    override fun accept(value: String): Boolean {
        // The whole string must match: pattern ab accepts ab but rejects abc.
        return regex.matches(value)
    }
}
