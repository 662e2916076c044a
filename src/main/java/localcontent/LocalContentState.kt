/*
 * Models the four states of the local content screen. Each state overrides toString with a short
 * label, and the data classes print their fields too, for example Loaded(results=[],
 * isChildMode=false).
 */
package localcontent

sealed class LocalContentState {
    data object LoadingState : LocalContentState() {
        override fun toString(): String {
            return "Loading"
        }
    }
    data class ErrorState(val error: Throwable) : LocalContentState() {
        override fun toString(): String {
            return "Error(error=$error)"
        }
    }

    /**
     * results is an untyped list, and the screen keeps only its FilteredResult entries.
     */
    data class LoadedState(val results: List<Any>, val isChildMode: Boolean) : LocalContentState() {
        override fun toString(): String {
            return "Loaded(results=$results, isChildMode=$isChildMode)"
        }
    }

    /**
     * Represent final (not loading) state without items.
     */
    data object EmptyState : LocalContentState() {
        override fun toString(): String {
            return "Empty"
        }
    }
}
