/*
 * Wraps a content-type string and keeps shared instances for JSON and octet-stream. It is a data
 * class, so two instances are equal whenever their names match.
 */
package network.content

public data class NetworkContentType(val name: String) {

    public companion object Factory {

        public val JSON: NetworkContentType = NetworkContentType("application/json")
        public val OCTET_STREAM: NetworkContentType = NetworkContentType("application/octet-stream")

        public val default: NetworkContentType = OCTET_STREAM

        /**
         * Returns the shared instance on an exact, case-sensitive match; "Application/JSON" gets a
         * new wrapper.
         */
        public fun fromString(contentType: String): NetworkContentType {
            return when (contentType) {
                JSON.name -> JSON
                OCTET_STREAM.name -> OCTET_STREAM
                else -> NetworkContentType(contentType)
            }
        }
    }
}
