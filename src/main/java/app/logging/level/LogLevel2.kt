/*
 * Ordered log severities; each object carries an integer rank from 1 to 5, and isAtMost compares
 * two ranks.
 */
package app.logging.level

sealed class LogLevel2(private val level: Int) {
    fun isAtMost(level: LogLevel2): Boolean {
        // Inclusive rank comparison: Debug.isAtMost(Info) is true since 2 <= 3, and any level is
        // at most itself.
        return this.level <= level.level }

    companion object

    object Verbose: LogLevel2(1)
    object Debug: LogLevel2(2)
    object Info : LogLevel2(3)
    object Warning: LogLevel2(4)
    object Error: LogLevel2(5)

}
