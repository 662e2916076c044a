/*
 * Groups a splash communication with its div layout data and how long it should be displayed.
 */
package splash.data

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.splash.SplashScreenCommunication
import com.yandex.div2.DivData

data class SplashScreenData(
    val communication: SplashScreenCommunication,
    val divData: DivData,
    val duration: Long,
)
