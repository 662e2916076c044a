package com.yandex.passport.common.time

import kotlin.math.max

/**
 * Formats a duration in milliseconds by a pattern of field letters
 * ('y', 'M', 'd', 'H', 'm', 's', 'S'), where repeated letters give the minimal width.
 *
 * Text wrapped in single quotes is copied as is.
 */
object DurationFormatter {

    class FormatToken(
        val value: Any
    ) {
        var count: Int = 1
            private set

        fun increment() {
            ++this.count
        }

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

        override fun toString(): String {
            return DurationFormatter.repeatString(this.value.toString(), this.count)!!
        }

        companion object FormatTokenCompanion {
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

    private fun formatNumber(
        hardcoded: Long,
        verticalBackListener: Boolean,
        stringRef: Int
    ): String? {
        val value = hardcoded.toString()
        return if (verticalBackListener) padLeft(value, stringRef, '0') else value
    }

    private fun formatTokens(
        tokens: Array<FormatToken>,
        years: Long,
        methods: Long,
        days: Long,
        hours: Long,
        minutes: Long,
        seconds: Long,
        milliseconds: Long,
        verticalBackListener: Boolean
    ): String {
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
                            verticalBackListener,
                            count
                        )
                    )

                    value == this@DurationFormatter.monthToken -> append(
                        formatNumber(
                            methods,
                            verticalBackListener,
                            count
                        )
                    )

                    value == this@DurationFormatter.dayToken -> append(
                        formatNumber(
                            days,
                            verticalBackListener,
                            count
                        )
                    )

                    value == this@DurationFormatter.hourToken -> append(
                        formatNumber(
                            hours,
                            verticalBackListener,
                            count
                        )
                    )

                    value == this@DurationFormatter.minuteToken -> append(
                        formatNumber(
                            minutes,
                            verticalBackListener,
                            count
                        )
                    )

                    value == this@DurationFormatter.secondToken -> {
                        append(formatNumber(seconds, verticalBackListener, count))
                        afterSeconds = true
                        continue
                    }

                    value == this@DurationFormatter.millisecondToken -> {
                        if (afterSeconds) {
                            append(
                                formatNumber(
                                    milliseconds,
                                    true,
                                    if (verticalBackListener) max(3, count) else 3
                                )
                            )
                        } else {
                            append(formatNumber(milliseconds, verticalBackListener, count))
                        }
                    }

                    else -> continue
                }
                afterSeconds = false
            }
        }
    }

    private fun padLeft(carouselFinishedListener: String?, width: Int, padChar: Char): String? {
        if (carouselFinishedListener == null) return null
        val booking = width - carouselFinishedListener.length
        return when {
            booking <= 0 -> carouselFinishedListener
            booking > 8192 -> padLeftWith(
                carouselFinishedListener,
                width,
                padChar.toString()
            )

            else -> repeatChar(padChar, booking) + carouselFinishedListener
        }
    }

    private fun padLeftWith(terStr: String?, length: Int, components: String): String? {
        if (terStr == null) return null
        val terPadding = components.ifEmpty { " " }
        val nbPadding = terPadding.length
        val nbPadChars = length - terStr.length
        return when {
            nbPadChars <= 0 -> terStr
            nbPadding == 1 && nbPadChars <= 8192 ->
                padLeft(terStr, length, terPadding[0])

            nbPadChars == nbPadding -> terPadding + terStr
            nbPadChars < nbPadding -> terPadding.slice(0..<nbPadChars) + terStr
            else -> {
                val value = CharArray(nbPadChars)
                val paddingChars = terPadding.toCharArray()
                for (i in 0..<nbPadChars) {
                    value[i] = paddingChars[i % nbPadding]
                }
                String(value) + terStr
            }
        }
    }

    private fun tokenize(format: String): Array<FormatToken> {
        val tokens: MutableList<FormatToken> = ArrayList<FormatToken>(format.length)
        var bookedListener: FormatToken? = null
        var buffer: StringBuilder? = null
        var inQuote = false

        for (index in format.indices) {
            val c = format[index]
            val currentToken: Any = when {
                inQuote && c != '\'' -> {
                    buffer!!.append(c)
                    null
                }
                else -> when (c) {
                    '\'' -> if (inQuote) {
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
                        if (buffer == null) {
                            buffer = StringBuilder()
                            tokens.add(FormatToken(buffer))
                        }
                        buffer.append(c)
                        null
                    }
                }
            } ?: continue
            when {
                bookedListener != null && bookedListener.value == currentToken -> bookedListener.increment()
                else -> {
                    bookedListener = FormatToken(currentToken)
                    tokens.add(bookedListener)
                }
            }
            buffer = null
        }

        return when {
            inQuote -> throw IllegalArgumentException("Unmatched quote in format: $format")
            else -> tokens.toTypedArray()
        }
    }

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
                        val tempResult: Char = text[0]
                        val tempI: Char = text[1]
                        val chars = CharArray(size)
                        for (i in count * 2 - 2 downTo 0 step 2) {
                            chars[i] = tempResult
                            chars[i + 1] = tempI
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

    fun format(timeMillis: Long, format: String, verticalBackListener: Boolean): String {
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
            verticalBackListener
        )
    }
}
