package obrenia.ui

internal sealed interface ViewCommand {

    /**
     * Wraps a single string with no allocation. The value is private, so only code inside this
     * class can read it.
     */
    @JvmInline
    value class ExecuteCommand(
        private val script: String
    ) : ViewCommand

    data object Stop : ViewCommand

    /**
     * Either value may be null.
     */
    class IntPair(
        val first: Int?, val second: Int?
    ) : ViewCommand
}
