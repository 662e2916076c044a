/*
 * Holds an HTTP status code, -1 by default, and an optional error of any type. Equality and
 * hashing compare both fields.
 */
package app.network5

class Response2(
	val httpCode : Int = -1,
	val error: Any? = null
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Response2) return false
		if (httpCode != other.httpCode) return false
		if (error != other.error) return false
		return true
	}

	override fun hashCode(): Int {
		var result = httpCode.hashCode()
		result = 31 * result + (error?.hashCode() ?: 0)
		return result
	}

	override fun toString() = "Response(httpCode=$httpCode, error=$error)"
}
