/*
 * Sends A/B experiment events to the injected analytics reporter: current state, request, received
 * names, save results, call and parse errors, and how each experiment was resolved. Each method
 * builds a fixed event name and a map of attributes and forwards it straight away, with no shared
 * state, so calls can come in any order.
 */
package com.yandex.messaging.analytics

import app.chatlist.ExperimentList
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.experiments.ExperimentName
import kotlinx.serialization.json.JsonObject as ExperimentFlags
import result.ApiError
import javax.inject.Inject

class ExperimentsReporter @Inject constructor(
    private val analytics: AppMetricaReporter,
    private val experimentsWhiteList: ExperimentList
) {
    /**
     * Puts the configured whitelist's uaasId values next to the caller's names in one event.
     */
    fun reportState(experiments: List<String>) {
        analytics.reportEvent(
            "ab_state_info",
            mapOf(
                "whiteList" to experimentsWhiteList.experiments.map { it.uaasId },
                "names" to experiments
            )
        )
    }

    fun reportSaved(experiments: List<String>, outdatedExperiments: List<String>) {
        analytics.reportEvent(
            "ab_experiments_saved",
            mapOf(
                "savedNames" to experiments,
                "outdatedNames" to outdatedExperiments
            )
        )
    }

    fun reportCallError(apiError: ApiError) {
        analytics.reportEvent(
            "ab_experiments_call_error",
            mapOf("code" to apiError.code)
        )
    }

    fun reportRequest() {
        analytics.reportEvent("ab_experiments_request")
    }

    fun reportReceived(backendExperiments: List<String>) {
        analytics.reportEvent(
            "ab_experiments_received",
            mapOf("names" to backendExperiments)
        )
    }

    /**
     * A null data gives a null "data" attribute instead of dropping the key.
     */
    fun reportParseError(name: String, data: ExperimentFlags?) {
        analytics.reportEvent(
            "ab_experiment_parse_error",
            mapOf(
                "name" to name,
                "data" to data?.toString()
            )
        )
    }

    fun reportResolved(name: String, enabled: Boolean, source: String) {
        analytics.reportEvent(
            "ab_experiment_resolved",
            mapOf(
                "name" to name,
                "enabled" to enabled,
                "source" to source
            )
        )
    }

    /**
     * Sent as a string pair, not an event; Set.toString prints a two-element set as "[a, b]".
     */
    fun reportTestIds(testIds: Set<String>) {
        analytics.logStringPair(
            "experiments",
            testIds.toString()
        )
    }

    /**
     * Lowercase tags for where an experiment's value was resolved from.
     */
    enum class ResolveSource(val source: String) {
        Local("local"),
        Network("network")
    }

    companion object
}
