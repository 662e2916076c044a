/*
 * Holds nullable host, path, token and extras values in read-only properties. Outside this module,
 * values are filled through create, because the Builder constructor is internal.
 */
package app.pay.adapter

class PayConfig(
    val host: String?,
    val path: String?,
    val token: String?,
    val extras: Map<*, *>?,
) {
    class Builder internal constructor() {

        private var host: String? = null
            private set
        private var path: String? = null
            private set
        private var token: String? = null
            private set
        private var extras: Map<*, *>? = null
            private set

        fun build(): PayConfig = PayConfig(host, path, token, extras)

        fun setHost(host: String) = apply { this.host = host }

        fun setPath(path: String) = apply { this.path = path }

        fun setToken(token: String) = apply { this.token = token }

    }

    companion object {
        /**
         * Runs the lambda on a fresh Builder and then builds, so any field the lambda leaves unset
         * stays null.
         */
        fun create(buildAction: Builder.() -> Unit): PayConfig = Builder().apply(buildAction).build()
    }
}
