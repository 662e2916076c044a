/*
 * Pairs a ViewingProgress with a flag saying whether it was updated.
 */
package app.progress

class SaveResult(
    val actualProgress: ViewingProgress,
    val updated: Boolean
)
