/*
 * Accepts empty input when allowed, and otherwise requires the whole input to match the regex.
 */
package app.validation

class RegexInputValidator(
	private val regex: Regex,
	allowEmpty: Boolean
) : InputValidator(allowEmpty) {

	override fun isValid(input: String): Boolean {
		return isEmptyAllowed() && input.isEmpty() || regex.matches(input)
	}
}
