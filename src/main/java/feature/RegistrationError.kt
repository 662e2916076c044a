package feature

/**
 * Why a feature module could not register, written from its callers (the books and web chat
 * features report FeatureError with a message).
 */
sealed class RegistrationError(message: String) : Exception(message) {
    class FeatureError(message: String) : RegistrationError(message)
}
