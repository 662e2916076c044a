package pay.analytics

import app.api.BelveRenComponent
import app.data.DataSource
import app.fetch.AsyncFetcher
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user's data that the payment screens show: the avatar, loaded once and kept until
 * [clearData] (the account changed) or a forced reload.
 */
internal class DataSourceImpl(
    private val subscriptionIdFlow: StateFlow<String?>,
    private val avatarFetcher: AsyncFetcher,
    private val belveRenComponent: BelveRenComponent,
) : DataSource {

    @Volatile
    private var avatarUrl: String? = null

    @Volatile
    private var loaded = false

    override suspend fun clearData(): Any? {
        avatarUrl = null
        loaded = false
        return Unit
    }

    override suspend fun loadData(force: Boolean): Any? {
        if (force || !loaded) {
            avatarUrl = avatarFetcher.fetch() as String?
            loaded = true
        }
        return avatarUrl
    }
}
