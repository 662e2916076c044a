package directives

/**
 * Parses a header of comma-separated directives, Cache-Control style: "name=value" pairs and bare
 * flags, e.g. "allow-cache, fresh-time=60". Names and values are trimmed; quotes around a value
 * are dropped.
 */
object DirectiveParser {

    fun parse(header: String): ParsedDirectives {
        val values = LinkedHashMap<String, String>()
        val flags = LinkedHashSet<String>()
        for (part in header.split(',')) {
            val directive = part.trim()
            if (directive.isEmpty()) continue
            val separator = directive.indexOf('=')
            if (separator < 0) {
                flags.add(directive)
            } else {
                val name = directive.substring(0, separator).trim()
                val value = directive.substring(separator + 1).trim().removeSurrounding("\"")
                if (name.isNotEmpty()) values[name] = value
            }
        }
        return ParsedDirectives(values, flags)
    }

    class ParsedDirectives(
        private val values: Map<String, String>,
        private val flags: Set<String>,
    ) {
        fun valueDirectives(): Map<String, String> = values

        fun flagDirectives(): Set<String> = flags
    }
}
