/*
 * Creates the in-app payment facade as a GooglePlayBilling instance bound to the public key
 * supplied at construction.
 */
package app.publickey

import android.content.Context
import app.log.LogSink
import billing.GooglePlayBilling
import app.dispatchers.DispatchersProvider
import app.payment.InAppPaymentFacade
import app.payment.PaymentFacadeFactory

public class PublicKeyFactory(private val publicKey: String) : PaymentFacadeFactory {
    override fun create(
        context: Context,
        logger: LogSink,
        dispatchersProvider: DispatchersProvider,
    ): InAppPaymentFacade {
        // Each call builds a new instance; only the stored public key is shared between them.
        return GooglePlayBilling(context, publicKey, logger)
    }

    public companion object
}
