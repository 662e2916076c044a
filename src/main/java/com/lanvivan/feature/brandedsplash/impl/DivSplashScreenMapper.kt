/*
 * Turns a splash communication into SplashScreenData. It parses the communication's div JSON
 * through the injected resolver and pairs the resulting DivData with the communication and its
 * display duration.
 */
package com.lanvivan.feature.brandedsplash.impl

import app.div.StringResolver
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.splash.SplashScreenCommunication
import com.yandex.div2.DivData
import javax.inject.Inject
import splash.data.SplashScreenData

class DivSplashScreenMapper @Inject constructor(
    private val divDataFactory: StringResolver
) : BrandedSplashViewModelFactory {
    /**
     * Returns null when resolution fails, because getOrNull drops the failure.
     */
    override fun create(
        communication: SplashScreenCommunication,
    ): SplashScreenData? =
        divDataFactory.resolve(communication.divJson.json)
            .map { divData: DivData ->
                SplashScreenData(
                    communication = communication,
                    divData = divData,
                    duration = communication.meta.durationMillis
                )
            }.getOrNull()
}
