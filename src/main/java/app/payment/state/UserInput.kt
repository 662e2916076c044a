/*
 * Holds the entered email and the CVV validity flag as a value compared field by field.
 */
package app.payment.state

class UserInput(val email: String? = null, val cvvValid: Boolean = false) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInput) return false

        if (email != other.email) return false
        if (cvvValid != other.cvvValid) return false

        return true
    }

    override fun hashCode(): Int {
        // A null email hashes as 0, in line with equals treating two null emails as equal.
        var result = email?.hashCode() ?: 0
        result = 31 * result + cvvValid.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserInput(email=$email, cvvValid=$cvvValid)"
    }
}
