/*
 * Marks a result as still loading or as failed with a throwable.
 */
package app.book.model

sealed class ResultState {
    object Loading : ResultState()
    data class Error(val error: Throwable) : ResultState()
}
