/*
 * Pairs a listening progress snapshot with a flag saying whether listening finished.
 */
package app.listening

class ActualProgress(
    val actual: ListeningProgress,
    val finished: Boolean
)
