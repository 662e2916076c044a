/*
 * Reports the package names in list form, e.g. "[a.b, c.d]".
 */
package com.yandex.passport.internal.report

internal class RecipientPackageNamesParam(packageNameList: List<String>) : ReportParameter {

    override val name = "recipient_package_names"
    override val value = packageNameList.toString()
}
