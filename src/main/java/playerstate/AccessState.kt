package playerstate

/**
 * How much of the audiobook the player may play: all of it, or only the preview.
 */
sealed class AccessState {
    data object Full : AccessState()

    data object Preview : AccessState()
}
