package com.yandex.messaging

import experiments.ExperimentConfig

/**
 * The messenger's session tracker, built once by SdkModule2 from the experiments and the reporter
 * it reports through; its callers use no member of it yet.
 */
class ReaderViewModel(
    val experimentConfig: ExperimentConfig,
    val reporter: AppMetricaReporter
)
