package app.pay.ui

/**
 * Hands out the payment UI once its component is ready.
 */
interface BelveRenUIProvider {
    suspend fun await(): PayUi
}
