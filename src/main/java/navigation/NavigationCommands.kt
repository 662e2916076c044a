package navigation

/** The commands the reader's navigation sends to its view: scrolls in scroll mode, page turns in paging mode. */
object NavigationCommands {

    sealed interface ScrollCommand {
        data object None : ScrollCommand

        /** Scroll to [position] (a fraction of the document, 0..1) and then by [offset] pixels. */
        data class ScrollTo(val position: Double, val offset: Int = 0) : ScrollCommand
    }

    sealed interface PageCommand {
        data object None : PageCommand

        data class Turn(val isForward: Boolean) : PageCommand
    }
}
