/*
 * Fetches a Xiva secret for a given user through the request_user call. It passes an exponential
 * backoff to the authorized request sender. The request policy builds a request that asks for the
 * secret, with device info applied, then parses the reply and hands the token user, signature and
 * timestamp to the callback. Each call uses a fresh random UUID as its identifier and returns a
 * handle that can cancel it.
 */
package com.yandex.messaging.internal.authorized

import app.alice.encoding.XivaSecret
import backoff.ExponentialBackoff
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.RequestUserParams
import com.yandex.messaging.core.net.entities.xiva.XivaSecretContainer
import com.yandex.messaging.internal.net.ApiCallFactory
import com.yandex.messaging.internal.net.DeviceInfoProvider
import com.yandex.messaging.internal.net.RequestPolicy
import okhttp3.B
import okhttp3.Request
import result.ApiResponse2
import java.util.UUID
import javax.inject.Inject

internal class XivaSecretProvider @Inject constructor(
    private val httpRetrierFactory: AuthorizedRequestSender,
    private val apiCallFactory: ApiCallFactory,
    private val deviceInfoProvider: DeviceInfoProvider
) {

    fun requestXivaSecret(
        requiredSecretUser: String,
        callback: (secret: XivaSecret.IconTab?) -> Unit
    ): Cancellable =
        this.httpRetrierFactory.create(
            UUID.randomUUID().toString(),
            object : RequestPolicy<XivaSecretContainer> {
                override fun parseResponse(response: B): ApiResponse2<XivaSecretContainer> {
                    // Parsing goes through the shared API call factory under the request_user
                    // method name.
                    var result = this@XivaSecretProvider.apiCallFactory.parseResponse(
                        "request_user",
                        XivaSecretContainer::class.java,
                        response
                    )
                    // A secret issued for another user is treated as an error.
                    if (result.isSuccessful() && result.getData().user.getTokenUser() != requiredSecretUser) {
                        result = ApiResponse2.error()
                    }
                    return result
                }

                override fun handleResult(response: XivaSecretContainer) {
                    // For a response that passed parseResponse, the token user here equals
                    // requiredSecretUser.
                    callback.invoke(
                        XivaSecret.IconTab(
                            response.user.getTokenUser(),
                            response.secret.sign,
                            response.secret.ts
                        )
                    )
                }

                override fun newRequestBuilder(): Request.Builder {
                    val requestParams =
                        RequestUserParams()
                    // Sets the flag that asks request_user to include the secret; the built
                    // request is then passed through the device info provider.
                    requestParams.needXivaSecret = true
                    return this@XivaSecretProvider.deviceInfoProvider.apply(
                        this@XivaSecretProvider.apiCallFactory.newRequest(
                            "request_user",
                            requestParams
                        )
                    )
                }
            },
            ExponentialBackoff()
        )
}
