package app.auth

/**
 * Keeps one cookie record; writing null clears it.
 */
internal interface CookieStore {
    fun read(): CookieRecord?

    fun write(record: CookieRecord?)
}
