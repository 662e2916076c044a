/*
 * Builds a QuoteEditViewModel from a marker and a book placed in its SavedStateHandle, then checks
 * the quote it assembles and how comment and colour updates change it. A reflection proxy for
 * SessionManager supplies the creator's profile. A fixed lambda supplies the creation time in
 * milliseconds.
 */
package app.quote

import androidx.lifecycle.SavedStateHandle
import app.book.model.Book2
import app.marker3.Marker
import auth.SessionManager
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.reader.marker.Color
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class QuoteEditViewModelTest {

    private val profile = UserProfile(login = "reader")

    /**
     * Every SessionManager call lands in this handler. require fails the test if anything other
     * than getSession is asked, and each getSession call returns a new SessionInfo around the same
     * profile.
     */
    private val sessionManager = Proxy.newProxyInstance(
        SessionManager::class.java.classLoader, arrayOf(SessionManager::class.java)
    ) { _, method, _ ->
        require(method.name == "getSession") { method.name }
        SessionInfo(profile = profile, passportUid = 1L, passportToken = "token", secret = "secret")
    } as SessionManager

    @Test
    fun quoteIsBuiltFromTheMarkerAndABlankCommentIsDropped() {
        val marker = Marker(uuid = "m-1", cfi = "epubcfi(/6/4!/4/2)", content = "A line", comment = "note", color = Color.YELLOW)
        val book = Book2(uuid = "book-1", title = "Book")
        // The view model reads the marker and the book from saved state under these two keys. The
        // third argument returns 5000, which becomes quote.createdAt.time below.
        val viewModel = QuoteEditViewModel(
            sessionManager,
            SavedStateHandle(mapOf("extra_marker" to marker, "extra_book" to book)),
            { 5_000L },
        )

        // The quote takes the marker's uuid, content, comment and colour, and leaves serial null
        // and isLiked false.
        val quote = viewModel.state.quote
        assertEquals("m-1", quote.uuid)
        assertEquals("A line", quote.content)
        assertEquals("note", quote.comment)
        // The quote stores the colour as Color's colorCode rather than as the enum value.
        assertEquals(Color.YELLOW.colorCode, quote.color)
        assertEquals(5_000L, quote.createdAt.time)
        assertEquals(profile, quote.creator)
        assertEquals(book, quote.book)
        assertNull(quote.serial)
        assertFalse(quote.isLiked)

        // buildQuoteWithComment turns a comment of only whitespace into null and keeps any other
        // text. This differs from updateCommentAndColor below, which stores the comment as typed.
        assertNull(viewModel.buildQuoteWithComment("   ").comment)
        assertEquals("new note", viewModel.buildQuoteWithComment("new note").comment)

        // A null colour keeps the quote's colour; the comment is stored as typed.
        viewModel.updateCommentAndColor(" ", null)
        assertEquals(" ", viewModel.state.quote.comment)
        assertEquals(Color.YELLOW.colorCode, viewModel.state.quote.color)
        // A non-null colour replaces the stored colour code with that colour's code.
        viewModel.updateCommentAndColor("x", Color.values().last())
        assertEquals(Color.values().last().colorCode, viewModel.state.quote.color)
    }
}
