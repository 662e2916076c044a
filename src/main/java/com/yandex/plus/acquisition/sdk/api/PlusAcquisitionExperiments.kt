package com.yandex.plus.acquisition.sdk.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Written from its callers: the experiments an acquisition event is reported with, the test ids (each with its
 * bucket) and the enabled flags, as payments.analytics.PaymentAnalyticsMapper builds them.
 */
@Parcelize
public data class PlusAcquisitionExperiments(
    val testIds: Set<TestId>,
    val flags: Set<String>,
) : Parcelable {

    @Parcelize
    public data class TestId(
        val id: Long,
        val bucketId: Long,
    ) : Parcelable
}
