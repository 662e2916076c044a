package com.yandex.passport.internal.report

/**
 * Stores the host application's name under "app_name" unchanged.
 */
class AppNameParam(appName: String) : ReportParameter {
    override val name: String = "app_name"
    override val value: String = appName
}
