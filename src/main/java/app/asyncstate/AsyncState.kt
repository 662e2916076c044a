/*
 * Models an asynchronous value as Loading, Error or Success; only Error and Success are
 * ResultState, so only finished states can convert to a Kotlin Result.
 */
package app.asyncstate

sealed interface AsyncState {

    data object Loading : AsyncState {
        override fun toString() = "Loading"
    }

    sealed interface ResultState : AsyncState

    data class Error(
        val throwable: Throwable,
    ) : ResultState

    data class Success(
        val value: Any,
    ) : ResultState

    companion object AsyncStateUtils {

        /**
         * Gives the Success payload; Loading and Error both yield null.
         */
        fun AsyncState.getValueOrNull() = when (this) {
            Loading -> null
            is Success -> value
            is Error -> null
        }

        fun ResultState.toKotlinResult() = when (this) {
            is Error -> Result.failure(throwable)
            is Success -> Result.success(value)
        }
    }

}
