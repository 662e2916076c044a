/*
 * Unchecked exception that PlayerErrorHandler answers with the sign-in error.
 */
package app.audio.tracking

class PlayerRuntimeException : RuntimeException {

    constructor()
    constructor(cause: Throwable) : super(cause)

}
