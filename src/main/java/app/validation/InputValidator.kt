/*
 * The base for string validators, whose subclasses call isEmptyAllowed to decide whether empty
 * input passes.
 */
package app.validation

sealed class InputValidator(private val allowEmpty: Boolean) {
	abstract fun isValid(input: String): Boolean

	protected fun isEmptyAllowed(): Boolean {
		return allowEmpty
	}
}
