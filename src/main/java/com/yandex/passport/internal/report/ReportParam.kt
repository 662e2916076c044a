/*
 * Generic name/value parameter; CommonParamsProvider uses it for session and extra metric params.
 */
package com.yandex.passport.internal.report

class ReportParam(
    override val name: String,
    override val value: String
) : ReportParameter
