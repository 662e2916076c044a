package com.yandex.passport.internal.report

import android.content.Context
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import io.appmetrica.analytics.IReporterYandex

/**
 * Written from its caller (MetricaReporter): the device's experiments for the analytics reports.
 * The back-end assigns experiments per device, so the device id names the device's experiment
 * bucket; the experiments the device keeps are the environment of its error reports.
 */
internal object ExperimentReporter {

    private const val KEY_EXPERIMENT_ID = "experiment_id"

    fun reportExperimentId(deviceId: String, reporter: IReporterYandex) =
        reporter.putAppEnvironmentValue(KEY_EXPERIMENT_ID, deviceId)

    /** The experiments stored on the device (the back-end's last answer), by name. */
    fun loadParams(context: Context): Map<String, String> {
        val holder = ExperimentsHolder(ExperimentsHolder.create(context))
        return holder.allKeys().mapNotNull { key -> holder.get(key)?.let { key to it } }.toMap()
    }
}
