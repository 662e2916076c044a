package obrenia.ui

sealed interface ViewCommand {

    /**
     * Wraps a single string with no allocation.
     */
    @JvmInline
    value class ExecuteCommand(
        val script: String
    ) : ViewCommand

    data object Stop : ViewCommand

    /**
     * Either value may be null.
     */
    class IntPair(
        val first: Int?, val second: Int?
    ) : ViewCommand
}
