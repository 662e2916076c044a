/*
 * encode scans the string once. It copies safe characters directly, with a space becoming '+', and
 * gathers each run of characters that need encoding. Each run is converted to UTF-8, and every
 * byte is written as '%' plus two uppercase hex digits. For example, "é" becomes %C3%A9 and "a b"
 * becomes a+b.
 */
package url

/**
 * Кодирует строку: латинские буквы, цифры, '_' и '.' остаются как есть,
 * пробел заменяется на '+', остальные символы — на %XX по байтам UTF-8.
 */
object UrlEncoder {
    private fun replaceSpaceWithPlus(char: Char): Char {
        if (char == ' ') return '+'
        return char
    }

    /**
     * Returns the index of the first safe character after the run. Grouping the run keeps a
     * surrogate pair together, so a character outside the BMP is written as one four-byte UTF-8
     * sequence, giving four %XX groups.
     */
    private fun collectUnsafeChars(
        string: String,
        startIndex: Int,
        unsafeChars: MutableList<Char>
    ): Int {
        var currentIndex = startIndex
        while (currentIndex < string.length
            && needsEncoding(string[currentIndex])
        ) {
            unsafeChars.add(string[currentIndex])
            if (Character.isHighSurrogate(string[currentIndex])
                && currentIndex + 1 < string.length
                && Character.isLowSurrogate(string[currentIndex + 1])
            ) {
                unsafeChars.add(string[currentIndex + 1])
                currentIndex++
            }
            currentIndex++
        }
        return currentIndex
    }

    /**
     * Expects a value from 0 to 15. For example, 11 gives 'a'+1 = 'b', and subtracting 32 turns it
     * into 'B'.
     */
    private fun toHexDigit(value: Int): Char {
        var result = if (value < 10) '0' + value else 'a' + value - 10
        if (result.isLetter()) result -= 32 // to uppercase
        return result
    }

    private fun needsEncoding(char: Char): Boolean {
        if (char in 'a'..'z') return false
        if (char in 'A'..'Z') return false
        if (char in '0'..'9') return false
        if (char == ' ') return false
        if (char == '_') return false
        if (char == '.') return false
        return true
    }

    fun encode(source: String): String {
        val result = StringBuilder(source.length)
        val unsafeChars = mutableListOf<Char>()
        var currentIndex = 0
        while (currentIndex < source.length) {
            if (needsEncoding(source[currentIndex])) {
                currentIndex = collectUnsafeChars(source, currentIndex, unsafeChars)
                // The bytes are signed, so 0xC3 arrives as -61. The shift sign-extends, and the
                // 0xF mask keeps 12, which becomes 'C'.
                String(unsafeChars.toCharArray())
                    .toByteArray(Charsets.UTF_8)
                    .forEach { byte ->
                        val high = toHexDigit(byte.toInt() shr 4 and 0xF)
                        val low = toHexDigit(byte.toInt() and 0xF)
                        result.append('%')
                        result.append(high)
                        result.append(low)
                    }
                // The list is reused, so it must be emptied before the next run starts collecting.
                unsafeChars.clear()
            } else {
                result.append(replaceSpaceWithPlus(source[currentIndex]))
                currentIndex++
            }
        }
        return result.toString()
    }
}
