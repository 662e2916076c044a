/*
 * Hosts a users list for one ListKind. The list parameters and an optional screenId arrive as
 * intent extras written by Builder. onCreate picks the toolbar title from the kind and adds a
 * BookUsersFragment once, and onResume reports the matching analytics screen. Any kind missing
 * from either when block throws IllegalArgumentException, so a new kind needs an entry in both.
 */
package com.lanvivan.app.users

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.lanvivan.app.R
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.data.repository.UserRepository
import dagger.hilt.android.AndroidEntryPoint
import series.trackSeriesFollowers

@AndroidEntryPoint
class UsersListActivity : UsersListActivityBase() {

    /**
     * Resolved on first access, which is the getTitleRes call in onCreate; a missing extra or one
     * of another type makes this non-null cast throw there.
     */
    private val params by lazy { intent.getSerializableExtra(PARAMS) as UserRepository.ListParams }

    /**
     * Null when the caller never set a screen id; the tracking extensions in this package use it
     * as their default screenId argument.
     */
    val screenId: String? by lazy { intent.getStringExtra(SCREEN_ID) }

    /**
     * Several kinds share a title: for example, FOLLOWING and MY_FOLLOWING both map to
     * user_following. Any unlisted kind throws out of onCreate.
     */
    @StringRes
    private fun getTitleRes(kind: UserRepository.ListKind): Int = when (kind) {
        UserRepository.ListKind.MY_FOLLOWING -> R.string.user_following
        UserRepository.ListKind.FOLLOWING -> R.string.user_following
        UserRepository.ListKind.FOLLOWERS -> R.string.user_followers
        UserRepository.ListKind.MY_FOLLOWERS -> R.string.user_followers
        UserRepository.ListKind.LISTENERS -> R.string.users_title_listeners
        UserRepository.ListKind.BOOKSHELF_POST_READERS -> R.string.bookshelf_audio_listened
        UserRepository.ListKind.BOOKSHELF_FOLLOWERS -> R.string.user_followers
        UserRepository.ListKind.SERIES_FOLLOWERS -> R.string.user_followers
        UserRepository.ListKind.NOTIFICATION_ACTIVISTS -> R.string.likes
        UserRepository.ListKind.QUOTE_LIKERS -> R.string.likes
        UserRepository.ListKind.IMPRESSION_LIKERS -> R.string.likes
        UserRepository.ListKind.COMMENT_LIKERS -> R.string.likes
        UserRepository.ListKind.BOOKSHELF_POST_LIKERS -> R.string.likes
        UserRepository.ListKind.BOOK_READERS -> R.string.users_title_readers
        UserRepository.ListKind.COMICBOOK_READERS -> R.string.users_title_readers
        else -> throw IllegalArgumentException("No titleRes for kind $kind")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getToolbar().setTitle(getTitleRes(params.kind))
        // Checking the tag stops a recreated activity, for example after rotation, from adding a
        // second fragment over the one the FragmentManager restores.
        if (supportFragmentManager.findFragmentByTag("UsersListFragment") == null) {
            val fragment = BookUsersFragment.Builder().setParams(params).build()
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.wrapper, fragment, "UsersListFragment")
                    .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reports the list screen again.
        openListScreen()
    }

    // Reports the shown list screen to analytics.
    private fun openListScreen() {
        // The trailing let {} makes this when an expression, so Kotlin requires it to be
        // exhaustive. Kinds without a branch reach else and throw on every resume.
        when (params.kind) {
            UserRepository.ListKind.MY_FOLLOWING -> trackMyFollowing()
            UserRepository.ListKind.FOLLOWING -> trackUserFollowing()
            UserRepository.ListKind.MY_FOLLOWERS -> trackMyFollowers()
            UserRepository.ListKind.FOLLOWERS -> trackUserFollowers()
            UserRepository.ListKind.LISTENERS -> trackAudiobookUsers()
            UserRepository.ListKind.BOOKSHELF_POST_READERS -> trackShelfPostBookAdded()
            UserRepository.ListKind.BOOKSHELF_FOLLOWERS -> trackShelfFollowers()
            // trackSeriesFollowers comes from the series package import, not from this package's
            // extensions.
            UserRepository.ListKind.SERIES_FOLLOWERS -> trackSeriesFollowers()

            UserRepository.ListKind.NOTIFICATION_ACTIVISTS -> trackNotificationUsers()
            UserRepository.ListKind.QUOTE_LIKERS -> trackQuoteLikes()
            UserRepository.ListKind.IMPRESSION_LIKERS -> trackImpressionLikes()
            UserRepository.ListKind.COMMENT_LIKERS -> trackCommentLikes()
            UserRepository.ListKind.BOOKSHELF_POST_LIKERS -> trackShelfPostLikes()

            UserRepository.ListKind.BOOK_READERS -> trackBookUsers()
            UserRepository.ListKind.COMICBOOK_READERS -> trackComicsUsers()

            else -> throw IllegalArgumentException("No screen for kind $this")
        }.let {}
    }

    /**
     * setParams must be called before createIntent, because reading the unset lateinit params
     * throws UninitializedPropertyAccessException. setScreenId is optional.
     */
    class Builder : ActivityIntentBuilder {

        constructor(context: Context) : super(context)

        constructor(fragment: Fragment) : super(fragment)

        private lateinit var params: UserRepository.ListParams

        private var screenId: String? = null

        fun setParams(params: UserRepository.ListParams) = apply {
            this.params = params
        }

        fun setScreenId(screenId: String?) = apply {
            this.screenId = screenId
        }

        override fun needsNewTask(): Boolean = true

        /**
         * These keys must match the ones the activity's lazy properties read. A null screenId is
         * still written and reads back as null.
         */
        override fun createIntent(): Intent = Intent(context, UsersListActivity::class.java)
                .putExtra(PARAMS, params)
                .putExtra(SCREEN_ID, screenId)
    }

    /**
     * Extra keys shared by Builder, which writes them, and the activity's lazy properties, which
     * read them.
     */
    companion object {

        private const val PARAMS = "params"

        private const val SCREEN_ID = "screen_id"
    }
}
