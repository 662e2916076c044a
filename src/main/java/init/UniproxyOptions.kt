/*
 * Uniproxy settings for one execution, with the database off by default.
 */
package init

data class UniproxyOptions(
    val useDatabase : Boolean = false
)
