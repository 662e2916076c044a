package app.book.model

/** A book published in episodes (a serial). */
interface Episodic {
    val episodesCount: Int?
    val hasEpisodeAudio: Boolean
}
