/*
 * Checks `CommentUsecase.loadComments` against an ActivityRestApi proxy that accepts only
 * `getComments`, records its arguments and answers with three comments: two by creator 5 and one
 * by creator 7. Creator 7 is stored as banned in PrefsRepository, so the page must drop that
 * comment and lower the server's total from 20 to 19. Immediate schedulers let the Single complete
 * on the test thread. The banned set is emptied in `finally`, so later tests start with no banned
 * users.
 */
package app.social

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.book.model.Book2
import app.book.model.Impression
import com.lanvivan.core.model.UserProfile
import java.util.Date
import com.lanvivan.core.data.remote.model.CommentModel
import com.lanvivan.core.data.remote.model.UserProfileModel
import com.lanvivan.core.data.remote.rest.ActivityRestApi
import com.lanvivan.core.data.remote.results.CommentsResult
import com.lanvivan.core.data.repository.ActivityRepository
import com.lanvivan.core.data.repository.PrefsRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Single
import rx.schedulers.Schedulers

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CommentUsecaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The uuid, content and creation time all derive from `id`, so `comment(2, …)` has uuid "c2".
     */
    private fun comment(id: Int, creatorId: Long) = CommentModel(
        id = id, uuid = "c$id", content = "text $id", createdAt = id.toLong(),
        creator = UserProfileModel(id = creatorId, login = "user$creatorId"),
    )

    @Test
    fun loadedCommentsLeaveOutBannedUsersAndLowerTheTotal() {
        val requested = mutableListOf<List<Any?>>()
        val api = Proxy.newProxyInstance(
            ActivityRestApi::class.java.classLoader, arrayOf(ActivityRestApi::class.java)
        ) { _, method, args ->
            require(method.name == "getComments") { method.name }
            // Keeps the call's arguments in order, for the final request assertion.
            requested += args.toList()
            Single.just(
                CommentsResult(
                    comments = listOf(comment(1, 5L), comment(2, 7L), comment(3, 5L)),
                    meta = CommentsResult.Meta(totalCommentsCount = 20, lastCommentId = 3),
                )
            )
        } as ActivityRestApi
        val prefs = PrefsRepository().apply { init(context) }
        // Bans user 7, the author of c2.
        prefs.bannedUsersIdSet = setOf(7L)
        try {
            val usecase = CommentUsecase(
                ActivityRepository(api), prefs, { 0L }, Schedulers.immediate(), Schedulers.immediate()
            )
            val impression = Impression(
                uuid = "impression-1", content = "fine", createdAt = Date(0), isLiked = false, likesCount = 0,
                commentsCount = 3, isUnsynced = false, creator = UserProfile(login = "me"), resource = Book2(),
                emotions = emptyList(),
            )

            // Blocks until the Single emits its page.
            val page = usecase.loadComments(impression, offset = 1, limit = 5).toBlocking().value()

            // Sorted, so only membership is checked and not the order.
            assertEquals(listOf("c1", "c3"), page.list.map { it.uuid }.sorted())
            // Trace: the server reports 20, one banned comment is removed, leaving 19.
            assertEquals(19, page.totalCount)
            // The offset goes to the server as a zero-based max id, with the page size as count.
            assertEquals(listOf<Any?>("impressions", "impression-1", 0, 5), requested.single())
        } finally {
            prefs.bannedUsersIdSet = emptySet()
        }
    }
}
