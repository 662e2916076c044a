/*
 * Builds the comicbook screen through newInstance, which stores the comicbook under "book", the
 * same key the book and audiobook factories use, and its uuid under "comicbook_uuid"; screenName
 * reports "Comicbook2Fragment".
 */
package com.lanvivan.app.book2.fargment

import android.os.Bundle
import app.book.model.Comicbook
import dagger.hilt.android.AndroidEntryPoint

// Comicbook screen; newInstance passes the comicbook and its uuid as arguments.
@AndroidEntryPoint
class Comicbook2Fragment : Hilt_ThirdFragment() {

    companion object {
        fun newInstance(comicbookUuid: String?, comicbook: Comicbook?): Comicbook2Fragment {
            val comicbook2Fragment = Comicbook2Fragment()
            // Either value may be null, and a null is stored under its key as is.
            val bundle = Bundle().apply {
                putSerializable("book", comicbook)
                putSerializable("comicbook_uuid", comicbookUuid)
            }
            comicbook2Fragment.arguments = bundle
            return comicbook2Fragment
        }
    }

    override val screenName: String
        get() = "Comicbook2Fragment"
}
