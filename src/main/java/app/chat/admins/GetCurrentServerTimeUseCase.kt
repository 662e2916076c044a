/*
 * Exposes the server clock's current time as a Long, which ValidityTextFormatter uses.
 */
package app.chat.admins

import javax.inject.Inject

class GetCurrentServerTimeUseCase @Inject constructor(
    private val serverTimeController: ServerClock
) {
    fun getServerTime() : Long {
        return serverTimeController.serverTime
    }
}
