package app.ui.util

/**
 * An integer value representing the size in pixels.
 */
@JvmInline
value class Size(val px: Int) {

    companion object {

        /**
         * Converts a dp [Int] value to the corresponding [Size].
         */
        fun dpToPx(dp: Int): Size {
            // The result is truncated, not rounded: at density 2.625, 3 dp gives 7.875, which
            // becomes 7 px.
            return Size((dp * getDisplayMetrics2().density).toInt())
        }

        /**
         * Creates a new [Size] with the specified [px] value.
         */
        fun fromPx(px: Int): Size {
            return Size(px)
        }
    }
}
