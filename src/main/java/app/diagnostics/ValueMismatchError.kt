/*
 * Builds an assertion error for two differing strings. Its message hides the start and end the
 * strings share and brackets only the part that differs. Each read of the message creates a new
 * formatter. The formatter finds the common prefix first, then the common suffix. Both compacted
 * strings take their context text from the expected value.
 */
package app.diagnostics

class ValueMismatchError(
    message: String?,
    private val expected: String,
    private val actual: String,
) : AssertionError(message) {

    private companion object {

        private const val serialVersionUID: Long = 1L
    }

    /**
     * Shows only the differing parts of the expected and actual values, with some surrounding context.
     */
    override val message: String?
        get() {

            // Keeps up to 20 characters of shared text on each side of the bracketed difference.
            return MismatchFormatter(20, expected, actual).format(super.message)

        }

    private class MismatchFormatter(
        private val contextLength: Int,
        private val expected: String?,
        private val actual: String?,
    ) {

        companion object;

        private var commonPrefix = 0
        private var commonSuffix = 0

        fun format(message: String?): String {
            // When either value is null, or the two are equal, they are passed through whole
            // without compaction.
            return if (expected == null || actual == null || valuesEqual()) {
                Assertions.format(message, expected, actual)
            } else {
                // The prefix must come first, because the suffix scan stops at commonPrefix and so
                // the two never overlap.
                computeCommonPrefix()
                computeCommonSuffix()
                Assertions.format(message, compact(expected), compact(actual))
            }
        }

        private fun valuesEqual(): Boolean {
            return expected == actual
        }

        private fun computeCommonPrefix() {
            commonPrefix = 0
            val end = Math.min(expected!!.length, actual!!.length)
            while (commonPrefix < end && expected[commonPrefix] == actual[commonPrefix]) {
                commonPrefix++
            }
        }

        private fun computeCommonSuffix() {
            var expectedSuffix = expected!!.length - 1
            var actualSuffix = actual!!.length - 1
            while (actualSuffix >= commonPrefix && expectedSuffix >= commonPrefix && expected[expectedSuffix] == actual[actualSuffix]) {
                actualSuffix--
                expectedSuffix--
            }
            // Stores one more than the count of matching trailing characters, so it is never below
            // 1; for example, "abcXdef" against "abcYdef" stops at index 3, giving 7 - 3 = 4.
            commonSuffix = expected.length - expectedSuffix
        }

        private fun compact(message: String): String {
            // The +1 undoes that extra one: with prefix 3 and suffix 4, "abcXdef" gives "X", and
            // the output reads "abc[X]def".
            val extract = message.substring(commonPrefix, message.length - commonSuffix + 1)
            var result = "[$extract]"
            if (commonPrefix > 0) {
                result = prefixContext() + result
            }
            return if (commonSuffix > 0) result + suffixContext() else result
        }

        // Text of the expected value before the differing part, shortened to the context length.
        private fun prefixContext(): String {
            val ellipsis = if (commonPrefix > contextLength) "..." else ""
            return ellipsis + expected!!.substring(Math.max(0, commonPrefix - contextLength), commonPrefix)
        }

        // Text of the expected value after the differing part, shortened to the context length.
        private fun suffixContext(): String {
            val end = Math.min(expected!!.length - commonSuffix + 1 + contextLength, expected.length)
            val ellipsis = if (expected.length - commonSuffix + 1 < expected.length - contextLength) "..." else ""
            return expected.substring(expected.length - commonSuffix + 1, end) + ellipsis
        }
    }
}
