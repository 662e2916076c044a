/*
 * Opens a comic book screen as an activity. IntentBuilder collects an optional Comicbook and uuid
 * and writes them as the "book" and "comicbook_uuid" extras. The activity's lazy screen reads
 * those same extras and asks IBookGraph.comicbookScreen for the FragmentScreen2 returned by
 * getState(). Injection of iBookGraph has to be complete before the first getState() call.
 */
package com.lanvivan.app.book2

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.Fragment
import app.book.model.Comicbook
import app.fragment.FragmentScreen2
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import graph.IBookGraph

@AndroidEntryPoint
@Deprecated(message = "Use fragment Comicbook2Fragment in IBookGraph")
class Comicbook2Activity : Hilt_Comicbook2Activity() {

    @Inject
    lateinit var iBookGraph: IBookGraph

    override fun getState(): FragmentScreen2 = screen

    private val screen: FragmentScreen2 by lazy {
        // Either argument may be null. A missing extra yields null, and before API 33 an extra
        // that is not a Comicbook is also turned into null by the safe cast.
        iBookGraph.comicbookScreen(
            intent.getStringExtra("comicbook_uuid"),
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("book", Comicbook::class.java) else @Suppress("DEPRECATION") intent.getSerializableExtra("book") as? Comicbook)
        )
    }

    class IntentBuilder : ActivityIntentBuilder {

        private var comicbook: Comicbook? = null

        private var uuid: String? = null

        constructor(context: Context) : super(context)

        constructor(fragment: Fragment) : super(fragment)

        /**
         * Returning the builder itself lets calls chain, for example
         * setComicbook(c).setUuid(id).createIntent().
         */
        fun setComicbook(comicbook: Comicbook?): IntentBuilder {
            this.comicbook = comicbook
            return this
        }

        fun setUuid(uuid: String?): IntentBuilder {
            this.uuid = uuid
            return this
        }

        override fun createIntent(): Intent {
            return Intent(getContext(), Comicbook2Activity::class.java)
                    .putExtra("book", comicbook)
                    .putExtra("comicbook_uuid", uuid)
        }

        /**
         * An empty uuid string counts the same as a missing one. A builder with uuid "" and no
         * comicbook therefore returns false.
         */
        override fun hasContent(): Boolean {
            return !uuid.isNullOrEmpty() || comicbook != null
        }
    }
}
