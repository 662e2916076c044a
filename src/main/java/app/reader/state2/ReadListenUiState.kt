package app.reader.state2

import app.book.model.Book

/**
 * Exist carries a book to show, while Empty carries only whether child mode is on.
 */
sealed interface ReadListenUiState {
    data class Exist(
        val book: Book,
        val readListenButtonState: ReadListenButtonState = ReadListenButtonState(),
        /** true если текущий книге показываем реббрендинг ИИ кометы */
        val aiCometRebrandingEnabled: Boolean = false,
        /** recap text */
        val recapText: String = "",
    ) : ReadListenUiState

    data class Empty(
        val isChildMode: Boolean
    ) : ReadListenUiState
}
