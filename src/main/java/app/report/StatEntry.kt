/*
 * Holds one tag's timestamps, gathered in call order by a Builder.
 */
package app.report

/**
 * One tag's timing samples in a performance report.
 */
class StatEntry(
    @JvmField val tag: String?,
    @JvmField val timestamps: LongArray,
) {
    class Builder {
        private var tag: String? = null
        private val timestamps = mutableListOf<Long>()

        fun setTag(tag: String): Builder = apply { this.tag = tag }

        fun addTimestamp(timestamp: Long): Builder = apply { timestamps.add(timestamp) }

        /**
         * Copies the collected timestamps into a new array, so later addTimestamp calls don't
         * change a built entry; the tag stays null if never set.
         */
        fun build(): StatEntry = StatEntry(tag, timestamps.toLongArray())
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
