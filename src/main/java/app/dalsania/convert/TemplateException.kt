package app.dalsania.convert

/**
 * A template could not be parsed or rendered; the subclasses tell why.
 */
open class TemplateException(message: String, cause: Throwable? = null) : Exception(message, cause)
