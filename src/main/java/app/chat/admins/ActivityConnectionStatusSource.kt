/*
 * Turns a stream of connection statuses into values ready for display: observe hands its Unit
 * parameter to createConnectionStatusFlow, which maps each status from the underlying source into
 * a DisplayedConnectionStatus built with the held Activity.
 */
package app.chat.admins

import android.app.Activity
import com.yandex.messaging.internal.ConnectionStatusSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ActivityConnectionStatusSource @Inject constructor(
    private val activity: Activity,
    private val getConnectionStatusUseCase: ConnectionStatusSource
) : FlowProvider<Unit, DisplayedConnectionStatus> {
    override fun observe(params: Unit): Flow<DisplayedConnectionStatus> = createConnectionStatusFlow(params)

    fun createConnectionStatusFlow(params: Unit): Flow<DisplayedConnectionStatus> {
        // The map step runs separately for each collector, once per emitted status.
        return getConnectionStatusUseCase.observe(params).map {
            DisplayedConnectionStatus(activity, it)
        }
    }
}
