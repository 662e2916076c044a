/*
 * Builds the audiobook screen through newInstance, which stores the audiobook under the key "book"
 * and its uuid under "audiobook_uuid" as serializable arguments; screenName reports the fixed name
 * "Audiobook2Fragment".
 */
package com.lanvivan.app.book2.fargment

import android.os.Bundle
import app.book.model.Audiobook
import dagger.hilt.android.AndroidEntryPoint

// Audiobook screen; newInstance passes the audiobook and its uuid as arguments.
@AndroidEntryPoint
class Audiobook2Fragment : Hilt_FirstFragment() {

    companion object {
        fun newInstance(audiobookUuid: String?, audiobook: Audiobook?): Audiobook2Fragment {
            val audiobook2Fragment = Audiobook2Fragment()
            // Either value may be null, and a null is stored under its key as is.
            val bundle = Bundle().apply {
                putSerializable("book", audiobook)
                putSerializable("audiobook_uuid", audiobookUuid)
            }
            audiobook2Fragment.arguments = bundle
            return audiobook2Fragment
        }
    }

    override val screenName: String
        get() = "Audiobook2Fragment"
}
