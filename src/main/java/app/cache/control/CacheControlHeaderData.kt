/*
 * Turns a response's document-cache-control header into a CacheControlHeaderData, or null when
 * that header is absent. The header value is lowercased and split by DirectiveParser into flag
 * directives and value directives. The allow-cache flag, the numeric stale and fresh times in
 * seconds and the cache modes are read from those, and the document-cache-label header is kept as
 * given.
 */
package app.cache.control

import directives.DirectiveParser
import flex.network.cache.parsing.CacheMode
import network.Headers2

/**
 * Data structure to hold parsed cache control parameters from response headers.
 */
data class CacheControlHeaderData(
    private val allowCache: Boolean,
    val freshTime: Double?,
    private val staleTime: Double?,
    private val cacheModes: Set<CacheMode>,
    private val cacheLabel: String?
) {
    companion object {
        /**
         * Parses cache control headers from the provided Header map.
         *
         * @param headers The response headers.
         * @return Parsed cache control data or null if no cache control header is present.
         */
        fun parse(headers: Headers2): CacheControlHeaderData? {
            // Returning null here lets callers tell a response with no cache directive apart from
            // one whose directives are all unset.
            val cacheControl =
                headers["document-cache-control"] ?: return null

            val cacheLabel =
                headers["document-cache-label"]

            // Lowercasing makes directive names and the cache-mode words match regardless of case,
            // while the label stays unchanged.
            val parsed = DirectiveParser.parse(cacheControl.lowercase())

            val directives = parsed.valueDirectives()
            val allowCache = parsed.flagDirectives().contains("allow-cache")
            // A non-numeric value gives null rather than an error, so "stale-time=abc" leaves
            // staleTime unset.
            val staleTimeSeconds = directives["stale-time"]?.toDoubleOrNull()
            val freshTimeSeconds = directives["fresh-time"]?.toDoubleOrNull()

            val cacheModesPart = directives["cache-mode"]
            // For "disk|in-memory|ssd|disk" this gives {DISK, IN_MEMORY}: unknown words are
            // dropped and duplicates collapse. Without the directive the result is an empty set.
            val cacheModes = cacheModesPart
                ?.split("|")
                ?.mapNotNull {
                    when (it) {
                        "disk" -> {
                            CacheMode.DISK
                        }

                        "in-memory" -> {
                            CacheMode.IN_MEMORY
                        }

                        else -> {
                            null
                        }
                    }
                }?.toSet() ?: emptySet()

            return CacheControlHeaderData(
                allowCache = allowCache,
                freshTime = freshTimeSeconds,
                staleTime = staleTimeSeconds,
                cacheModes = cacheModes,
                cacheLabel = cacheLabel
            )
        }
    }
}
