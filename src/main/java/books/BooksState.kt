/*
 * Holds a scenario name and a text-book reading position and converts them into the books
 * capability protocol state. toState nests the converted TextBookData, so one call builds the full
 * state message. The toString overrides print every field, including the private ones.
 */
package books

import ru.yandex.alice.protos.endpoint.capabilities.ya_books.TYaBooksCapability

data class BooksState(
    private val scenario: String,
    private val textBook: TextBookData
) {
    fun toState(): TYaBooksCapability.TState = TYaBooksCapability.TState(
        scenario = scenario,
        textBook = textBook.toTextBook()
    )

    override fun toString(): String = "State(scenario=$scenario, textBook=$textBook)"

    data class TextBookData (
        private val bookUuid: String,
        private val documentUuid: String,
        private val cfi: String,
    ) {
        fun toTextBook() = TYaBooksCapability.TextBook(
            bookUuid = bookUuid,
            documentUuid = documentUuid,
            cfi = cfi
        )

        override fun toString(): String =
            "TextBook(bookUuid=$bookUuid, documentUuid=$documentUuid, cfi=$cfi)"
    }
}
