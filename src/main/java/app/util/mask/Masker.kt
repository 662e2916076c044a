package app.util.mask

// Hides the middle of a value, keeping a few characters at each end
fun mask(value: String?, replacement: String = "***"): String {
    // Values shorter than 7 characters are never masked at all. A fixed text is returned instead
    // of the value.
    return when {
        value == null -> "null"
        value.length < 7 -> "so small value"
        value.length < 11 -> {
            // For 7 to 10 characters, only 2 are kept at each end. So "abcdefg" becomes "ab***fg".
            return value.replaceRange(2, value.length - 2, replacement)
        }
        else -> {
            // With 11 characters, "abcdefghijk" becomes "abcde***ghijk"... wait, from 11 on, the
            // first and last 5 characters are kept. So "abcdefghijk" becomes "abcde***ghijk".
            value.replaceRange(5, value.length - 5, replacement)
        }
    }
}
