package result

sealed class Result2<out T, out E> {
    data class Success<out T>(val value: T) : Result2<T, Nothing>() {
        override fun toString() = "Success(value=$value)"
    }

    /**
     * toString prints "Error" rather than "Failure", so logs show a name different from the class.
     */
    data class Failure<out E>(val error: E) : Result2<Nothing, E>() {
        override fun toString() = "Error(error=$error)"
    }

    /**
     * Returns null both for a Failure and for a Success whose value is null.
     */
    val valueOrNull: T? get() = (this as? Success)?.run {
        value
    }

    val errorOrNull: E? get() = (this as? Failure)?.run {
        error
    }
}
