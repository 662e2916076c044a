/*
 * Builds a ClientAppParams value on demand from two kinds of input: strings fixed at construction,
 * and supplier lambdas that are read again on every getComponents call. Because nothing is cached,
 * each call reflects whatever the sources return at that moment. The sources run once per call, in
 * a fixed order starting with the log session id and ending with the additional params.
 */
package app.params2

import unnamed.ClientAppParams
import unnamed.ComponentProvider
import unnamed.EvgenPlusState

internal class BasicParamsProvider(
    private val clientAppPackage: String,
    private val clientAppVersion: String,
    private val sdkVersion: String,
    private val serviceName: String,
    private val logSessionIdSource: () -> String,
    private val testIdsSource: () -> String,
    private val triggeredTestIdsSource: () -> String,
    private val puidSource: () -> String,
    private val plusStateSource: () -> EvgenPlusState,
    private val balanceSource: () -> Double,
    private val additionalParamsSource: () -> Map<String, Any>,
) : ComponentProvider {
    /**
     * Each call calls every supplier exactly once, so a supplier that blocks or throws stalls or
     * fails the whole snapshot.
     */
    override fun getComponents(): ClientAppParams {
        val logSessionId = logSessionIdSource()
        val testIds = testIdsSource()
        val triggeredTestIds = triggeredTestIdsSource()
        val puid = puidSource()
        val plusState = plusStateSource()
        val balance = balanceSource()
        val additionalParams = additionalParamsSource()
        // Service name and SDK version are each passed twice.
        return ClientAppParams(
            clientAppPackage,
            clientAppVersion,
            serviceName,
            sdkVersion,
            testIds,
            puid,
            logSessionId,
            triggeredTestIds,
            serviceName,
            sdkVersion,
            plusState,
            balance,
            additionalParams,
        )
    }
}
