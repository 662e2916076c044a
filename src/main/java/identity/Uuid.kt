package identity

/**
 * The uuid a client reports: the platform's default one, or one the host gives.
 */
sealed class Uuid {
    object Default : Uuid()

    data class Custom(val value: String) : Uuid()
}
