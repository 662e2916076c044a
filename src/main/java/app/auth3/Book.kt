package app.auth3

/**
 * An account's token as the auth API hands it out.
 */
class Book(val value: String)
