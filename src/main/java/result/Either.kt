package result

/**
 * What a web sign-in command answers: [Left] carries the error, [Right] the value. One type for
 * the parser, the performers and the dispatcher.
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val value: L) : Either<L, Nothing>()

    data class Right<out R>(val value: R) : Either<Nothing, R>()

    companion object {
        /**
         * Wraps [value] on the side whose type it has, the error side first; a value of neither
         * type is a programming error.
         */
        inline fun <reified L, reified R> of(value: Any): Either<L, R> = when (value) {
            is L -> Left(value)
            is R -> Right(value)
            else -> error("$value is neither ${L::class} nor ${R::class}")
        }
    }
}
