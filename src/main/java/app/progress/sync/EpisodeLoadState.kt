package app.progress.sync

/** How far an episode of a serial has been read. */
sealed class EpisodeLoadState {
    data object NotStarted : EpisodeLoadState()
    data object Finished : EpisodeLoadState()
    data class InProgress(val percent: Int) : EpisodeLoadState()
}
