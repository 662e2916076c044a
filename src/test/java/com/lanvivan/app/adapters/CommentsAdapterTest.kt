/*
 * Checks the row order of CommentsAdapter: the commented item's header at position 0, then a more
 * button, then the loaded comments. An anonymous subclass supplies a bare header view and records
 * what bindHeader receives. With 4 of 10 comments loaded, the adapter should have 6 rows, and the
 * button's label should count the 6 comments not yet loaded.
 */
package com.lanvivan.app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.book.model.Comment
import app.book.model.Commentable
import app.fixtures.UserProfileFixtures
import com.lanvivan.app.views.CommentCardView
import com.lanvivan.app.views.MoreButtonLoadingView
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CommentsAdapterTest {

    /**
     * commentsCount matches the totalCount of 10 set on the adapter below.
     */
    private val item = object : Commentable {
        override val uuid = "quote-1"
        override val commentsCount = 10
    }

    /**
     * Only id, uuid and content vary with n; every comment shares the same date, like flags and
     * fixture creator.
     */
    private fun comment(n: Int) = Comment(
        id = n, uuid = "comment-$n", content = "text $n", createdAt = Date(0), isLiked = false, likesCount = 0,
        creator = UserProfileFixtures.createProfile(), parent = null,
    )

    @Test
    fun itemComesFirstThenTheMoreButtonCountingTheCommentsNotYetLoadedThenTheComments() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() creates the activity, so the adapter's views inflate
        // under an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // use closes the controller when the block ends, even when an assertion fails.
        controller.setup().use {
            val parent = FrameLayout(controller.get())
            val bound = mutableListOf<Commentable>()
            val adapter = object : CommentsAdapter() {
                override fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                    object : RecyclerView.ViewHolder(View(parent.context)) {}

                override fun bindHeader(holder: RecyclerView.ViewHolder, resource: Commentable) {
                    bound += resource
                }
            }
            adapter.resource = item
            adapter.comments = (1..4).map(::comment)
            adapter.totalCount = 10

            // Creates a holder of the view type the adapter reports for the position, under a
            // detached FrameLayout parent.
            fun row(position: Int): RecyclerView.ViewHolder =
                adapter.createViewHolder(parent, adapter.getItemViewType(position))

            // 1 header + 1 more button + 4 comments = 6 rows.
            assertEquals(6, adapter.itemCount)
            adapter.bindViewHolder(row(0), 0)
            assertSame(item, bound.single())
            val more = row(1).also { adapter.bindViewHolder(it, 1) }.itemView as MoreButtonLoadingView
            // The number in the label is totalCount minus loaded comments: 10 − 4 = 6.
            assertEquals("Book count 6", (more.binding.buttonContainer.root as TextView).text.toString())
            // Comments take positions 2 to 5, so position 5 is the last loaded comment.
            assertTrue(row(5).itemView is CommentCardView)
        }
    }
}
