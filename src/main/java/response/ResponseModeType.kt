package response

/**
 * The type of a custom response mode; the callers name only the default one.
 */
enum class ResponseModeType {
    Default
}
