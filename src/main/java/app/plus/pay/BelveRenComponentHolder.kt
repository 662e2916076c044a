/*
 * Keeps the four values needed to build a BelveRenComponentImpl and exposes the result as
 * PaymentDependencies. Nothing is built until component is first read, so creating the holder
 * costs only storing its arguments.
 */
package app.plus.pay

import app.api.BelveRenComponent
import app.pay.ui.BelveRenUIProvider
import app.plus.pay.impl.BelveRenComponentImpl
import app.subscription.PaymentDependencies
import kotlinx.coroutines.CoroutineDispatcher

class BelveRenComponentHolder(
    private val belveRen: BelveRenComponent,
    private val belveRenUiProvider: BelveRenUIProvider,
    private val enabled: Boolean,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Built on first access and cached after that, so every caller shares one
     * BelveRenComponentImpl.
     */
    val component: PaymentDependencies by lazy {
        createComponent(this)
    }

    companion object {
        /**
         * Passes the holder's private values to the implementation in its constructor order; the
         * holder is passed in explicitly because the companion has no instance of its own.
         */
        private fun createComponent(holder: BelveRenComponentHolder): BelveRenComponentImpl {
            return BelveRenComponentImpl(
                holder.belveRen,
                holder.belveRenUiProvider,
                holder.enabled,
                holder.ioDispatcher,
            )
        }
    }
}
