/*
 * Builds the author screen inside an activity. The builder writes an author uuid into the
 * "author_uuid" extra, and the activity reads it back lazily to ask the injected AuthorGraph for
 * the screen that getState returns.
 */
package com.lanvivan.app.author

import android.content.Context
import android.content.Intent
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import dagger.hilt.android.AndroidEntryPoint
import graphs.AuthorGraph
import javax.inject.Inject
import screens.FragmentScreen
import app.fragment.FragmentScreen2

@AndroidEntryPoint
internal class AuthorActivity : Hilt_AuthorActivity() {

    @Inject
    lateinit var authorGraph: AuthorGraph

    private val screenLazy: FragmentScreen by lazy {
        // A missing extra becomes an empty uuid, so a screen is still created. Reading authorGraph
        // here means getState must not run before injection.
        authorGraph.createAuthorScreen(uuid = intent.getStringExtra("author_uuid") ?: "")
    }

    override fun getState(): FragmentScreen2 = screenLazy

    class AuthorActivityBuilder(context: Context) : ActivityIntentBuilder(context) {

        private var authorUuid: String? = null

        /**
         * Both a null uuid and an empty uuid count as no content.
         */
        override fun hasContent(): Boolean = !authorUuid.isNullOrEmpty()

        override fun createIntent(): Intent = Intent(context, AuthorActivity::class.java)
            .putExtra("author_uuid", authorUuid)

        fun setAuthorUuid(uuid: String?) = this.apply {
            authorUuid = uuid
        }
    }
}
