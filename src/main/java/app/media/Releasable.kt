package app.media

/**
 * Something that holds resources until [release] (a video surface, a call's statistics view).
 */
interface Releasable {
    fun release()
}
