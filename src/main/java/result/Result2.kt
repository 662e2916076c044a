package result

sealed class Result2 {
    data class Success(val value: Any?) : Result2() {
        override fun toString() = "Success(value=$value)"
    }

    /**
     * toString prints "Error" rather than "Failure", so logs show a name different from the class.
     */
    data class Failure(val error: Any?) : Result2() {
        override fun toString() = "Error(error=$error)"
    }

    /**
     * Returns null both for a Failure and for a Success whose value is null.
     */
    fun getValueOrNull() = (this as? Success)?.run {
        value
    }

    fun getErrorOrNull() = (this as? Failure)?.run {
        error
    }
}
