package app.api

/**
 * The payment SDK's user module, as its component hands it out. None of the built code calls a
 * member of it yet.
 */
interface UserModule
