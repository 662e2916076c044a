/*
 * Accepts empty input when allowed, and otherwise runs a predicate that never sees the input.
 */
package app.validation

class PredicateInputValidator(allowEmpty: Boolean, private val expression: () -> Boolean) : InputValidator(allowEmpty) {
	override fun isValid(input: String): Boolean {
		return isEmptyAllowed() && input.isEmpty() || expression()
	}
}
