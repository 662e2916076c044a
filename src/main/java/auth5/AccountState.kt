/*
 * Models an account's authorization state as four variants that share a nullable id and token.
 * Only Started carries a non-null token and the employee flag. Idle and Stopped keep just an id,
 * with Stopped also holding the failure, and Failed has neither. Each variant defines equality
 * over its constructor fields, so a StateFlow holding these states treats two states as equal when
 * those fields match.
 */
package auth5

sealed interface AccountState {

    /**
     * Has an id but no token, and both equality and hash depend only on userId.
     */
    class Idle(private val userId: Long) : AccountState {
        override val token: String? = null
        override val id: Long = userId

        override fun toString(): String {
            return "User.GettingToken(id=$id)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Idle) return false
            if (userId != other.userId) return false
            return true
        }

        override fun hashCode(): Int {
            return userId.hashCode()
        }
    }

    /**
     * toString leaves out authToken, so logging this state does not print the token.
     */
    class Started(val userId: Long, val authToken: String, val yandexEmployee: Boolean) : AccountState {
        override val id: Long = userId
        override val token: String = authToken
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Started) return false

            if (userId != other.userId) return false
            if (authToken != other.authToken) return false
            if (yandexEmployee != other.yandexEmployee) return false

            return true
        }

        override fun hashCode(): Int {
            var result = userId.hashCode()
            result = 31 * result + authToken.hashCode()
            result = 31 * result + yandexEmployee.hashCode()
            return result
        }

        override fun toString(): String {
            return "User.Authorized(id=$id, isYandexEmployee=$yandexEmployee)"
        }

    }

    /**
     * failure is compared with Throwable.equals, which is identity unless a subclass overrides it,
     * so two Stopped states with equal ids but distinct exception objects are unequal.
     */
    class Stopped(private val userId: Long, private val failure: Throwable) : AccountState {

        override val token: String? = null
        override val id: Long = userId

        override fun toString(): String {
            return "User.AuthorizationFailure(id=$id, failure=${failure.message})"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Stopped) return false
            if (userId != other.userId) return false
            if (failure != other.failure) return false
            return true
        }

        override fun hashCode(): Int {
            var result = userId.hashCode()
            result = 31 * result + failure.hashCode()
            return result
        }
    }

    /**
     * The single variant with a null id; its hashCode is fixed, which agrees with equals because
     * only one instance exists.
     */
    object Failed : AccountState {
        override val id: Long? = null
        override val token: String? = null

        override fun toString(): String {
            return "User.Unauthorized"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Failed
        }

        override fun hashCode(): Int {
            return -2070882455
        }
    }

    /**
     * Non-null for Idle, Started and Stopped; null only for Failed.
     */
    val id: Long?

    val token: String?
}
