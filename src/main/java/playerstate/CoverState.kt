package playerstate

import app.book.model.Image2

/**
 * The cover the player shows; a newer copy of the audiobook brings its cover in through
 * [withCover].
 */
data class CoverState(val cover: Image2) {
    fun withCover(cover: Image2): CoverState = copy(cover = cover)
}
