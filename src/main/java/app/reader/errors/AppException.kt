package app.reader.errors

/**
 * An error of the reader that its error resolvers may resolve.
 */
abstract class AppException : Exception()
