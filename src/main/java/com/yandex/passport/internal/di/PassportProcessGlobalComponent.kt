package com.yandex.passport.internal.di

import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.internal.analytics.ActivityAnalyticsTracker

/**
 * The library's process-wide component: the objects its screens take from the process rather
 * than build themselves. One instance per process, kept by [PassportProcessComponents].
 */
interface PassportProcessGlobalComponent {

    /** The host application: its package name and version. */
    val applicationDetailsProvider: AppInfo2

    /** The analytics identifiers (device id, uuid) of this installation. */
    val analyticalIdentifiersProvider: AppMetricaIdentifiersLoader

    /** The social browser screens' lifecycle and intent events. */
    val socialBrowserReporter: ActivityAnalyticsTracker
}
