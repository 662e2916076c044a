package response

/**
 * How the assistant answers, written from its caller (AliceConfig's default): a custom mode of a
 * given type.
 */
sealed class ResponseMode {
    data class Custom(val type: ResponseModeType) : ResponseMode()
}
