/*
 * Subclasses o_2 by passing all ten constructor arguments to it unchanged and in the same order.
 * It overrides h so that h returns a v built from the arguments h receives. Nothing here stores
 * state or controls when h is called.
 */
package app.metrica

import android.content.Context
import com.yandex.plus.core.config.Environment
import com.yandex.plus.metrica.utils.BaseMetricaFacade
import com.yandex.plus.metrica.utils.o_2
import com.yandex.plus.metrica.utils.t_2
import com.yandex.plus.metrica.utils.v
import com.yandex.plus.metrica.utils.y_2

class PlusMetricaFacade(
    context: Context,
    facade: t_2,
    apiKey: String,
    histogramPrefix: String,
    libPackage: String,
    libVersion: String,
    rtmProject: String,
    environment: Environment,
    isLogsEnabled: () -> Boolean,
    isPulseNeeded: () -> Boolean,
) : o_2(
    context,
    facade,
    apiKey,
    histogramPrefix,
    libPackage,
    libVersion,
    rtmProject,
    environment,
    isLogsEnabled,
    isPulseNeeded
) {
    /**
     * Here facade is typed BaseMetricaFacade, while the constructor takes a t_2, so the two facade
     * parameters need not be the same type.
     */
    override fun h(
        appContext: Context,
        facade: BaseMetricaFacade,
        apiKey: String,
        histogramPrefix: String,
        libPackage: String,
        libVersion: String,
        rtmProject: String,
        environment: Environment,
        isLogsEnabled: () -> Boolean,
        isPulseNeeded: () -> Boolean
    ): y_2 {
        // Each argument is handed to v as received, in the same order as the parameters.
        return v(
            appContext,
            facade,
            apiKey,
            histogramPrefix,
            libPackage,
            libVersion,
            rtmProject,
            environment,
            isLogsEnabled,
            isPulseNeeded
        )
    }
}
