/*
 * Reports the given string under the name "fromLoginSDK", passed through unchanged.
 */
package com.yandex.passport.internal.report

class FromLoginSdkParam(override val value: String) : ReportParameter {

    override val name = "fromLoginSDK"
}
