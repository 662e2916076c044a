package plus.core

/**
 * A parameter that is passed either as a header or in the url.
 */
sealed interface ContractParam {
    /**
     * A parameter passed as a header.
     *
     * @param key The key for the param
     * @param value Actual value of the param
     */
    data class Header(
        val key: String,
        val value: Any,
    ) : ContractParam

    /**
     * A parameter passed in the url.
     *
     * @param key The key for the param
     * @param value Actual value of the param
     */
    data class Url(
        val key: String,
        val value: Any,
        val exclusive: Boolean = false,
        val overrideOriginalParam: Boolean = false,
    ) : ContractParam
}
