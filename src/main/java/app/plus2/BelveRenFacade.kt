/*
 * Exposes the BelveRen component and the optional offer purchaser as a PayUi, and clears the user
 * data source whenever the account flow delivers a value.
 */
package app.plus2

import auth5.AccountState
import app.api.BelveRenComponent
import app.data.DataSource
import app.pay.ui.PayUi
import app.support.launchCollectSafe
import dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import pay.OfferPurchaser
import settings.SettingsProvider

class BelveRenFacade(
    override val belveRen: BelveRenComponent,
    private val paymentSettings: OfferPurchaser?,
    settingsProvider: SettingsProvider?,
    userAccount: StateFlow<AccountState>,
    private val userStateProvider: DataSource,
    dispatchersProvider: DispatchersProvider
) : PayUi {

    private val scope = CoroutineScope(dispatchersProvider.main)

    init {
        // Each account value collected through launchCollectSafe triggers clearData, so stored
        // user data is dropped after every account update.
        userAccount.launchCollectSafe(scope) {
            userStateProvider.clearData()
        }
    }

    /**
     * Can be null, since the purchaser passed in is optional.
     */
    override val host: OfferPurchaser?
        get() = paymentSettings
}
