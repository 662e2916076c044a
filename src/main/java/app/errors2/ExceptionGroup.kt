/*
 * Declares a class whose identifier argument defaults to "exceptions", with an empty companion.
 */
package app.errors2

class ExceptionGroup @JvmOverloads constructor(identifier: String = "exceptions") {

    companion object
}
