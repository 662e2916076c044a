/*
 * Fetches the offers target from PaymentRestApi, passing the DeviceInfo.isOnyxDevice() flag,
 * unwraps the response and returns only its target field as the action's result.
 */
package app.payment4

import app.async.SuspendingAction
import app.platform.DeviceInfo
import network.unwrap
import com.lanvivan.core.data.remote.results.PlusTargetResult
import com.lanvivan.feature.payment.data.rest.PaymentRestApi
import javax.inject.Inject

class PlusTargetRepository @Inject constructor(private val api: PaymentRestApi) : SuspendingAction {

    override suspend fun execute(): Any? {
        val result: PlusTargetResult = api.getOffersTarget(DeviceInfo.isOnyxDevice()).unwrap()
        return result.target
    }

}
