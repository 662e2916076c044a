package app.reader.state2

/**
 * Flags for the read/listen buttons; every flag defaults to false, so an instance built with no
 * arguments shows no optional button and no sync progress.
 */
data class ReadListenButtonState(
    /** true если для книги вызывается метод запуска аудио-текстовой синхронизации */
    val isBrisaRenButtonInProgress: Boolean = false,
    /** true if show button with ready synced book */
    val showSyncedBookButton: Boolean = false,
    /** true if show button to promote synthesis feature */
    val showSynthesisButton: Boolean = false,
    /** true if show synthesis button as listen */
    val showSynthesisAsListenButton: Boolean = false,
    /** true если показываем ребрендинг ИИ кометы */
    val aiCometRebrandingEnabled: Boolean = false,
)
