/*
 * Captures one Comicbook and a callback so that invoking it later opens exactly that comicbook.
 */
package com.lanvivan.app.adapters

import com.lanvivan.core.model.Comicbook

private class ComicbookOpenAction(
    private val openComicbook: (Comicbook) -> Unit,
    private val comicbook: Comicbook
) : () -> Unit {
    override fun invoke() {
        openComicbook(comicbook)
    }
}
