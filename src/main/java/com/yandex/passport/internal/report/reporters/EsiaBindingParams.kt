package com.yandex.passport.internal.report.reporters

/**
 * Written from its callers (EsiaBindStoreFactory, EsiaBindingReporter.reportStartResult): the
 * application, consumer and scope an ESIA binding was started with.
 */
internal data class EsiaBindingParams(
    val application: String,
    val consumer: String,
    val scope: String,
)
