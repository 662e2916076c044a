/*
 * Turns a millisecond count into text driven by a pattern. tokenize splits the pattern into
 * literal-text tokens and run-length field tokens. format peels days, hours, minutes and seconds
 * off the total for each marker the tokens contain. formatTokens then writes the tokens in order,
 * padding numbers to their run length. Nothing is kept between calls, since each call tokenizes
 * its pattern afresh.
 */
package com.yandex.passport.common.time

import kotlin.math.max

/**
 * Formats a duration in milliseconds by a pattern of field letters
 * ('y', 'M', 'd', 'H', 'm', 's', 'S'), where repeated letters give the minimal width.
 *
 * Text wrapped in single quotes is copied as is.
 */
object DurationFormatter {

    /**
     * One pattern element: value is a StringBuilder of literal text or a field marker, and count
     * is the run length of a field letter, used as the minimum digit width; literal tokens keep
     * count 1.
     */
    class FormatToken(
        val value: Any
    ) {
        var count: Int = 1
            private set

        fun increment() {
            ++this.count
        }

        /**
         * Equal only when the values share a class and the counts match; literal text is then
         * compared by content, numbers by value and anything else, markers included, by identity.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is FormatToken) return false
            return when {
                this.value.javaClass != other.value.javaClass -> false
                this.count != other.count -> false
                else -> when (this.value) {
                    is StringBuilder -> this.value.toString() == other.value.toString()
                    is Number -> this.value == other.value
                    else -> this.value === other.value
                }
            }
        }

        override fun hashCode(): Int {
            return this.value.hashCode()
        }

        /**
         * The !! holds because repeatString only returns null for null text, and value.toString()
         * is never null.
         */
        override fun toString(): String {
            return DurationFormatter.repeatString(this.value.toString(), this.count)!!
        }

        companion object FormatTokenCompanion {
            /**
             * Matches by identity, not equals; format uses it to decide which units to split off.
             */
            fun containsValue(tokens: Array<FormatToken>, value: Any): Boolean {
                return tokens.any { it.value === value }
            }
        }
    }

    private val yearToken: Any = ""
    private val monthToken: Any = ""
    private val dayToken: Any = ""
    private val hourToken: Any = ""
    private val minuteToken: Any = ""
    private val secondToken: Any = ""
    private val millisecondToken: Any = ""

    /**
     * Decimal digits, zero-padded on the left to width only when padWithZeros is set, e.g. 7 at
     * width 3 gives 007 or 7.
     */
    private fun formatNumber(
        number: Long,
        padWithZeros: Boolean,
        width: Int
    ): String? {
        val value = number.toString()
        return if (padWithZeros) padLeft(value, width, '0') else value
    }

    /**
     * Markers are tested in the fixed order year, month, day, hour, minute, second, millisecond,
     * and the first one equal to the token's value picks the number to print.
     */
    private fun formatTokens(
        tokens: Array<FormatToken>,
        years: Long,
        months: Long,
        days: Long,
        hours: Long,
        minutes: Long,
        seconds: Long,
        milliseconds: Long,
        padWithZeros: Boolean
    ): String {
        // Set right after a seconds token; literal text and unmatched values skip the reset at the
        // loop's end, so it survives literal separators, while any other field token clears it.
        var afterSeconds = false
        return buildString {
            for (token in tokens) {
                val value = token.value
                val count = token.count
                when {
                    value is StringBuilder -> {
                        append(value.toString())
                        continue
                    }

                    value == this@DurationFormatter.yearToken -> append(
                        formatNumber(
                            years,
                            padWithZeros,
                            count
                        )
                    )

                    value == this@DurationFormatter.monthToken -> append(
                        formatNumber(
                            months,
                            padWithZeros,
                            count
                        )
                    )

                    value == this@DurationFormatter.dayToken -> append(
                        formatNumber(
                            days,
                            padWithZeros,
                            count
                        )
                    )

                    value == this@DurationFormatter.hourToken -> append(
                        formatNumber(
                            hours,
                            padWithZeros,
                            count
                        )
                    )

                    value == this@DurationFormatter.minuteToken -> append(
                        formatNumber(
                            minutes,
                            padWithZeros,
                            count
                        )
                    )

                    value == this@DurationFormatter.secondToken -> {
                        append(formatNumber(seconds, padWithZeros, count))
                        afterSeconds = true
                        continue
                    }

                    value == this@DurationFormatter.millisecondToken -> {
                        // Directly after seconds, milliseconds are always zero-padded to at least
                        // three digits, even with padWithZeros off, so 7 ms prints as 007; with
                        // padding on, a longer run widens it, e.g. count 4 gives 0007.
                        if (afterSeconds) {
                            append(
                                formatNumber(
                                    milliseconds,
                                    true,
                                    if (padWithZeros) max(3, count) else 3
                                )
                            )
                        } else {
                            append(formatNumber(milliseconds, padWithZeros, count))
                        }
                    }

                    else -> continue
                }
                afterSeconds = false
            }
        }
    }

    /**
     * Text already at least width long comes back unchanged. Runs over 8192 go to padLeftWith,
     * whose single-character case only returns here at 8192 or fewer, so the two never recurse
     * forever. Example: 42 at width 5 gives 00042.
     */
    private fun padLeft(text: String?, width: Int, padChar: Char): String? {
        if (text == null) return null
        val padCount = width - text.length
        return when {
            padCount <= 0 -> text
            padCount > 8192 -> padLeftWith(
                text,
                width,
                padChar.toString()
            )

            else -> repeatChar(padChar, padCount) + text
        }
    }

    /**
     * Repeats padStr in front of text up to length, cutting the last copy short, e.g. text 7,
     * length 6, padStr ab gives ababa7; an empty padStr becomes a single space.
     */
    private fun padLeftWith(text: String?, length: Int, padStr: String): String? {
        if (text == null) return null
        val padding = padStr.ifEmpty { " " }
        val nbPadding = padding.length
        val nbPadChars = length - text.length
        return when {
            nbPadChars <= 0 -> text
            nbPadding == 1 && nbPadChars <= 8192 ->
                padLeft(text, length, padding[0])

            nbPadChars == nbPadding -> padding + text
            nbPadChars < nbPadding -> padding.slice(0..<nbPadChars) + text
            else -> {
                val value = CharArray(nbPadChars)
                val paddingChars = padding.toCharArray()
                for (i in 0..<nbPadChars) {
                    value[i] = paddingChars[i % nbPadding]
                }
                String(value) + text
            }
        }
    }

    /**
     * Quoted text and each run of other non-field characters become one StringBuilder token, added
     * to the list when created and filled afterwards. Throws IllegalArgumentException if a quote
     * is left open.
     */
    private fun tokenize(format: String): Array<FormatToken> {
        val tokens: MutableList<FormatToken> = ArrayList<FormatToken>(format.length)
        var previousToken: FormatToken? = null
        var buffer: StringBuilder? = null
        var inQuote = false

        for (index in format.indices) {
            val c = format[index]
            val currentToken: Any = when {
                // Inside quotes every character but a quote is literal, field letters included; a
                // quote cannot be written inside quoted text.
                inQuote && c != '\'' -> {
                    buffer!!.append(c)
                    null
                }
                else -> when (c) {
                    '\'' -> if (inQuote) {
                        // A closing quote ends the literal, so an empty pair of quotes leaves an
                        // empty text token.
                        buffer = null
                        inQuote = false
                        null
                    } else {
                        buffer = StringBuilder().also {
                            tokens.add(FormatToken(it))
                        }
                        inQuote = true
                        null
                    }
                    'y' -> yearToken
                    'M' -> monthToken
                    'd' -> dayToken
                    'H' -> hourToken
                    'm' -> minuteToken
                    's' -> secondToken
                    'S' -> millisecondToken
                    else -> {
                        // Creates a new literal token when the last token was a field or a closed
                        // quote.
                        if (buffer == null) {
                            buffer = StringBuilder()
                            tokens.add(FormatToken(buffer))
                        }
                        buffer.append(c)
                        null
                    }
                }
            } ?: continue
            // Null means a literal character, so this step and the buffer reset are skipped. A
            // field letter whose marker equals the value of the last field token seen raises that
            // token's count; literal text does not clear previousToken.
            when {
                previousToken != null && previousToken.value == currentToken -> previousToken.increment()
                else -> {
                    previousToken = FormatToken(currentToken)
                    tokens.add(previousToken)
                }
            }
            buffer = null
        }

        return when {
            inQuote -> throw IllegalArgumentException("Unmatched quote in format: $format")
            else -> tokens.toTypedArray()
        }
    }

    /**
     * Count 0 or below gives a single space, not an empty string; padLeft only calls it with a
     * positive count.
     */
    private fun repeatChar(char: Char, count: Int): String {
        return if (count <= 0) {
            " "
        } else {
            val chars = CharArray(count)
            for (i in count - 1 downTo 0) {
                chars[i] = char
            }
            return String(chars)
        }
    }

    /**
     * Repeats text count times, e.g. ab with count 3 gives ababab; count 0 or below gives a single
     * space, and count 1 or empty text returns text itself.
     */
    private fun repeatString(text: String?, count: Int): String? {
        if (text == null) return null
        return when {
            count <= 0 -> " "
            count == 1 || text.isEmpty() -> text
            text.length == 1 && count <= 8192 -> repeatChar(
                text[0],
                count
            )

            else -> {
                val size = count * text.length
                when (text.length) {
                    1 -> repeatChar(text[0], count)
                    2 -> {
                        val first: Char = text[0]
                        val second: Char = text[1]
                        val chars = CharArray(size)
                        for (i in count * 2 - 2 downTo 0 step 2) {
                            chars[i] = first
                            chars[i + 1] = second
                        }
                        String(chars)
                    }
                    else -> {
                        buildString(size) {
                            if (count > 0) {
                                var left = count
                                while (left > 0) {
                                    append(text)
                                    --left
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Units are peeled off largest first, each only when its marker is among the tokens, so an
     * absent unit rolls into the next present one and the rest becomes milliseconds. Example:
     * 90061001 ms gives 1 day, 1 hour, 1 minute, 1 second, 1 ms; with no day marker the hours come
     * out as 25. Years and months are always 0.
     */
    fun format(timeMillis: Long, format: String, padWithZeros: Boolean): String {
        val tokens = tokenize(format)
        var remaining = timeMillis
        val days =
            if (FormatToken.containsValue(tokens, dayToken)) {
                val value = remaining / 86400000L
                remaining -= 86400000L * value
                value
            } else 0L
        val hours =
            if (FormatToken.containsValue(
                    tokens,
                    hourToken
                )
            ) {
                val value = remaining / 3600000L
                remaining -= 3600000L * value
                value
            } else 0L
        val minutes =
            if (FormatToken.containsValue(
                    tokens,
                    minuteToken
                )
            ) {
                val value = remaining / 60000L
                remaining -= 60000L * value
                value
            } else 0L
        val seconds =
            if (FormatToken.containsValue(
                    tokens,
                    secondToken
                )
            ) {
                val value = remaining / 1000L
                remaining -= 1000L * value
                value
            } else 0L
        return formatTokens(
            tokens,
            0,
            0,
            days,
            hours,
            minutes,
            seconds,
            remaining,
            padWithZeros
        )
    }
}
