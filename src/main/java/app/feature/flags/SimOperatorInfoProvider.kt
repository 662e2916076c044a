/*
 * Adapts the parsed SIM operator to the SimInfoProvider interface, reading it from the device only
 * on the first request and keeping that result, even a null.
 */
package app.feature.flags

import android.content.Context
import com.yandex.plus.pay.api.model.SimOperatorInfo
import sim.SimInfoProvider

class SimOperatorInfoProvider(context: Context) : SimInfoProvider {

    private val simOperatorLazy = lazy {
        createSimOperator(context)
    }
    private val simOperator: SimOperator? get() = simOperatorLazy.value

    private fun createSimOperator(context: Context): SimOperator? {
        return SimOperator.fromContext(context)
    }

    /**
     * When no operator was parsed, both fields are empty strings.
     */
    override fun getSimOperatorInfo(): SimOperatorInfo =
        SimOperatorInfo(
            mcc = simOperator?.mcc.orEmpty(),
            mnc = simOperator?.mnc.orEmpty()
        )
}
