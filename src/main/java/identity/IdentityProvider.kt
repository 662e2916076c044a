package identity

/**
 * The identifiers the analytics library gives this install; either may be missing until the
 * library has obtained it.
 */
interface IdentityProvider {
    fun getDeviceId(): String?

    fun getUuid(): String?
}
