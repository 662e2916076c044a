/*
 * Opens the given comicbook on each invocation by building a Comicbook2Activity intent from the
 * stored Context and starting it.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.app.book2.Comicbook2Activity
import com.lanvivan.core.model.Comicbook

private class ComicbookOpenListener(
    private val context: Context
) : (Comicbook) -> Unit {
    override fun invoke(comicbook: Comicbook) {
        Comicbook2Activity.IntentBuilder(context)
            .setComicbook(comicbook)
            .start()
    }
}
