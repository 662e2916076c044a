/*
 * Builds a DefaultBelveRenSdkAdapter from two provider functions; each createAdapter call returns
 * a new adapter and passes the functions on without calling them here.
 */
package app.pay.adapter

import app.dispatchers.DispatchersProvider
import app.pay.sdk.DefaultBelveRenSdkAdapter
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter

class DefaultAdapterFactory<BelveRen, BelveRenUI>(
    private val getBelveRen: () -> BelveRen,
    private val getBelveRenUI: (BelveRen) -> BelveRenUI,
) : BelveRenSdkAdapterFactory {
    override fun createAdapter(dispatchersProvider: DispatchersProvider): PlusPaySdkAdapter =
        DefaultBelveRenSdkAdapter(getBelveRen, getBelveRenUI)
}
