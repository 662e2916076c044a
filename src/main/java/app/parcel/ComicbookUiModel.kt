package app.parcel

import app.book.model.Comicbook

/**
 * The comic the comics reader loaded, with the flags it was made with: whether it was taken from
 * the network only, whether a child profile reads it, and whether it is a demo.
 */
data class ComicbookUiModel(
    val comicbook: Comicbook,
    val onlyFromRemote: Boolean,
    val isChildProfile: Boolean,
    val isDemo: Boolean,
) {
    companion object {
        fun create(comicbook: Comicbook, onlyFromRemote: Boolean, isChildProfile: Boolean, isDemo: Boolean): ComicbookUiModel =
            ComicbookUiModel(comicbook, onlyFromRemote, isChildProfile, isDemo)
    }
}
