/*
 * Holds a player position by track index and second, with a millisecond view.
 */
package app.listening

data class PlayerProgress(
    val trackIndex: Int,
    val trackSeconds: Long,
    val source: ProgressSource2,
) {
    /**
     * For example, trackSeconds 5 gives 5000.
     */
    val trackMillis: Long
        get() = trackSeconds * 1000
}
