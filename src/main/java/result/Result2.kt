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

/** Runs [action] with the value when this is a Success; returns this result either way, for chaining. */
inline fun <T, E> Result2<T, E>.onSuccess(action: (T) -> Unit): Result2<T, E> {
    if (this is Result2.Success) action(value)
    return this
}

/** Runs [action] with the error when this is a Failure; returns this result either way, for chaining. */
inline fun <T, E> Result2<T, E>.onFailure(action: (E) -> Unit): Result2<T, E> {
    if (this is Result2.Failure) action(error)
    return this
}
