package books

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.yandex.alice.protos.endpoint.capabilities.ya_books.TYaBooksCapability

/**
 * The conductor tells the assistant which book is open: the book state becomes the books
 * capability's proto state, and that state survives the wire.
 */
class BooksStateTest {

    @Test
    fun bookStateGoesIntoTheCapabilityProtoAndBackOverTheWire() {
        val state = BooksState(
            scenario = "characters",
            textBook = BooksState.TextBookData(bookUuid = "book-1", documentUuid = "doc-2", cfi = "/6/4!/2"),
        ).toState()

        assertEquals("characters", state.scenario)
        assertEquals("book-1", state.textBook?.bookUuid)
        assertEquals("doc-2", state.textBook?.documentUuid)
        assertEquals("/6/4!/2", state.textBook?.cfi)

        val capability = TYaBooksCapability(state = state)
        val decoded = TYaBooksCapability.ADAPTER.decode(TYaBooksCapability.ADAPTER.encode(capability))
        assertEquals(capability, decoded)
    }
}
