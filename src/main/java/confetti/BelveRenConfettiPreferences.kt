/*
 * Configures confetti count, colors, x/y speed ranges, piece size and whether pieces rethrow after
 * falling.
 */
package confetti

public data class BelveRenConfettiPreferences(
    val count: Int,
    val availableColors: List<Int>,
    val xSpeedRange: IntRange,
    val ySpeedRange: IntRange,
    val confettiSize: Int,
    val rethrowAfterFalling: Boolean,
)
