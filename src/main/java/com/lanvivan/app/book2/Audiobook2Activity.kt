/*
 * Opens an audiobook screen as an activity. The nested IntentBuilder stores an Audiobook under the
 * "book" extra and a uuid under "audiobook_uuid". The activity reads both extras back and passes
 * them to the injected IBookGraph, which returns the FragmentScreen2 that getState() exposes. The
 * screen is created lazily on first access, so iBookGraph must already be injected by then.
 */
package com.lanvivan.app.book2

import android.content.Context
import android.content.Intent
import android.os.Build
import app.book.model.Audiobook
import app.fragment.FragmentScreen2
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import graph.IBookGraph

@AndroidEntryPoint
@Deprecated(message = "Use fragment Audiobook2Fragment in IBookGraph")
class Audiobook2Activity : Hilt_Audiobook2Activity() {

    @Inject
    lateinit var iBookGraph: IBookGraph

    override fun getState(): FragmentScreen2 = screen

    private val screen: FragmentScreen2 by lazy {
        // On API 33 and later the typed getSerializableExtra is used; older versions use the
        // untyped call with a safe cast, so a value of the wrong type becomes null. A missing uuid
        // or book also arrives as null.
        iBookGraph.audiobookScreen(
            intent.getStringExtra("audiobook_uuid"),
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("book", Audiobook::class.java) else @Suppress("DEPRECATION") intent.getSerializableExtra("book") as? Audiobook)
        )
    }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        private var audiobook: Audiobook? = null
        private var uuid: String? = null

        fun setAudiobook(audiobook: Audiobook?) = apply {
            this.audiobook = audiobook
        }

        fun setUuid(uuid: String?) = apply {
            this.uuid = uuid
        }

        /**
         * These extra keys must stay identical to the ones the lazy screen reads back.
         */
        override fun createIntent() = Intent(getContext(), Audiobook2Activity::class.java)
            .putExtra("book", audiobook)
            .putExtra("audiobook_uuid", uuid)

        /**
         * A builder with uuid "" and no audiobook reports no content.
         */
        override fun hasContent() = !uuid.isNullOrEmpty() || audiobook != null
    }
}
