/*
 * Opens the title screens one by one as a signed-in reader: book, audiobook, comic book, author
 * and user, then the book's similar books, readers, impressions and quotes lists, and a user's
 * quote groups. Each test checks that the expected titles and texts appear. Every test goes
 * through textsOf, which saves and restores a session, builds the activity and polls until the
 * awaited text is among the texts gathered from TextViews and Compose semantics. GraphQL and REST
 * servers run per test instance on port 8080. @Before calls ComposeDispatch.runLeftPending, and
 * @After stops the servers and removes the stored session.
 */
package com.lanvivan.app

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.author.AuthorActivity
import com.lanvivan.app.book2.Audiobook2Activity
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.app.book2.Comicbook2Activity
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.app.users.UserActivity
import com.lanvivan.app.users.UsersListActivity
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.room.repository.ImpressionRepository
import com.lanvivan.core.data.room.repository.QuoteRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.run.ComposeDispatch
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/**
 * Takes the same shadows and instrumented packages as the quote groups test, so both classes see
 * the app through the same replaced classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class TitleScreensTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    /**
     * Started when the test instance is built, on the fixed port 8080, which is why stop() must
     * shut it after every test.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }
    private val app = ApplicationProvider.getApplicationContext<Lanvivan>()

    /** The book the book screen hands to the lists it opens. */
    private val book get() = ModelMapper.toBook(BookModel(uuid = "b-salt", title = "Salt and Rope"))

    // Compose's one main dispatcher may hold a dispatch an earlier test left pending.
    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    @After
    fun stop() {
        server.stop(0)
        storage.remove()
    }

    @Test
    fun theBookScreenShowsTheShowcaseBookAndItsAuthor() {
        // b-salt is the uuid that the list tests query and that the book property wraps.
        val intent = Book2Activity.IntentBuilder(app).setUuid("b-salt").createIntent()
        val texts = textsOf(Book2Activity::class.java, intent, "Salt and Rope")
        // texts.toString() is the failure message, so a miss prints every text collected.
        assertTrue(texts.toString(), "Salt and Rope" in texts && "Mara Quill" in texts)
    }

    @Test
    fun theAudiobookScreenShowsTheShowcaseAudiobook() {
        val intent = Audiobook2Activity.IntentBuilder(app).setUuid("ab-tides").createIntent()
        val texts = textsOf(Audiobook2Activity::class.java, intent, "Tides at Dusk")
        assertTrue(texts.toString(), "Tides at Dusk" in texts)
    }

    @Test
    fun theComicBookScreenShowsTheShowcaseComicBook() {
        val intent = Comicbook2Activity.IntentBuilder(app).setUuid("cb-gulls").createIntent()
        val texts = textsOf(Comicbook2Activity::class.java, intent, "The Gulls")
        assertTrue(texts.toString(), "The Gulls" in texts)
    }

    @Test
    fun theAuthorScreenShowsTheAuthorAndTheirBooks() {
        // The section's title stands once the author's grouped works hold books.
        val intent = AuthorActivity.AuthorActivityBuilder(app).setAuthorUuid("author-1").createIntent()
        // The author's name is checked in the texts from the same round in which the awaited
        // section title appeared.
        val texts = textsOf(AuthorActivity::class.java, intent, "Books")
        assertTrue(texts.toString(), "Mara Quill" in texts && "Books" in texts)
    }

    @Test
    fun anotherUsersScreenShowsTheirShelves() {
        // The profile, its books and its shelves load one after another as the list reaches its end.
        val intent = UserActivity.IntentBuilder(app).setLogin("writer").createIntent()
        // scroll = true moves the list to its last item in each round, so the later parts load
        // until the shelf name shows.
        val texts = textsOf(UserActivity::class.java, intent, "Harbour Reading", scroll = true)
        assertTrue(texts.toString(), "Harbour Reading" in texts)
    }

    @Test
    fun theSimilarBooksListShowsTheBooksRelatedToTheBook() {
        val params = BookRepository.Params(kind = BookRepository.ListKind.RELATED_FOR_BOOK, bookUuid = "b-salt")
        val intent = BooksListActivity.BooksListBuilder(app).setParams(params).createIntent()
        val texts = textsOf(BooksListActivity::class.java, intent, "The Lighthouse Keeper")
        assertTrue(texts.toString(), "The Lighthouse Keeper" in texts)
    }

    @Test
    fun theReadersListShowsTheBooksReaders() {
        val params = UserRepository.ListParams(UserRepository.ListKind.BOOK_READERS, resourceUuid = "b-salt")
        // The test waits only for Writer but also asserts Reader, which must have appeared by the
        // same round.
        val texts = textsOf(UsersListActivity::class.java, UsersListActivity.Builder(app).setParams(params).createIntent(), "Writer")
        assertTrue(texts.toString(), "Reader" in texts && "Writer" in texts)
    }

    @Test
    fun theImpressionsListShowsTheBooksImpressions() {
        val intent = ImpressionsListActivity.Builder(app).withListKind(ImpressionRepository.ListKind.BOOK).withBook(book).createIntent()
        val texts = textsOf(ImpressionsListActivity::class.java, intent, "Cold, slow and very kind. I read it in two nights.")
        assertTrue(texts.toString(), "Cold, slow and very kind. I read it in two nights." in texts)
    }

    @Test
    fun theQuotesListShowsTheBooksQuotes() {
        val intent = QuotesListActivity.Builder(app).setListKind(QuoteRepository.ListKind.BOOK).setBook(book).createIntent()
        val texts = textsOf(QuotesListActivity::class.java, intent, "Rope remembers every knot.")
        assertTrue(texts.toString(), "Rope remembers every knot." in texts)
    }

    @Test
    fun aUsersQuoteGroupsShowTheirQuotes() {
        val intent = QuotesGroupsListActivity.Builder(app).withGroupKind(QuoteRepository.GroupKind.USER)
            .withUser(UserProfile(login = "writer")).createIntent()
        val texts = textsOf(QuotesGroupsListActivity::class.java, intent, "Rope remembers every knot.")
        assertTrue(texts.toString(), "Rope remembers every knot." in texts)
    }

    /**
     * Opens the screen as the signed-in reader and waits (the stand-ins answer on other threads) for the text, scrolling
     * the screen's list to its end when asked.
     */
    private fun textsOf(screen: Class<out Activity>, intent: Intent, awaited: String, scroll: Boolean = false): List<String> {
        // Each call declares the audio service unbindable, then saves the reader's session and
        // restores it before the activity is built, so every screen starts signed in.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        var texts = emptyList<String>()
        // Runs up to 100 rounds of a 50 ms sleep plus 50 ms of looper time, about 5 s in all; once
        // the awaited text is present, the remaining rounds are skipped and the last collected
        // texts stay.
        repeat(100) {
            if (awaited !in texts) {
                Thread.sleep(50)
                // The frames (and the lazy rows they lay out) come with the looper's clock.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (scroll) {
                    // The !! throws if a screen asked to scroll has no recycler_view.
                    val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
                    // With 12 items this scrolls to position 11; a missing adapter or an empty
                    // list skips the scroll.
                    list.adapter?.let { if (it.itemCount > 0) list.scrollToPosition(it.itemCount - 1) }
                    // Runs the work the scroll posted, such as binding newly shown rows, before
                    // the texts are collected.
                    shadowOf(Looper.getMainLooper()).idle()
                }
                texts = textsUnder(activity.window.decorView)
            }
        }
        // Returns the last texts even when the awaited text never appeared; the caller's assert
        // then fails and prints them.
        return texts
    }

    /**
     * Collects depth first: a TextView gives its one text, a Compose root gives its semantics
     * texts, a ViewGroup gives its children's texts in order, and any other view gives nothing.
     */
    private fun textsUnder(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        // The header draws its texts with Compose: they are in the semantics.
        is ViewRootForTest -> textsOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { textsUnder(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node's Text property holds a list of annotated strings, and a node without one gives an
     * empty list; the node's own texts come before those of its children.
     */
    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            node.children.flatMap { textsOf(it) }
}
