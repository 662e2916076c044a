/*
 * Holds token and secret getters set through setProviders; getSecret throws IllegalStateException
 * when the secret getter returns null.
 */
package app.nullsafety

object SessionSecretProvider {
    private lateinit var getTokenFunc: () -> String?
    private lateinit var getSecretFunc: () -> String?

    fun setProviders(
        getTokenFunc: () -> String?,
        getSecretFunc: () -> String?
    ) {
        this.getTokenFunc = getTokenFunc
        this.getSecretFunc = getSecretFunc
    }

    /**
     * Called before setProviders, this throws UninitializedPropertyAccessException instead.
     */
    fun getSecret() = getSecretFunc() ?: error("open session before getting secret")
}
