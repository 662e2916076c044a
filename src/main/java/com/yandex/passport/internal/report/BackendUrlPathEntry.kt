/*
 * Reports a backend URL path, unchanged, as the "backend_url_path" report parameter.
 */
package com.yandex.passport.internal.report

internal class BackendUrlPathEntry(path: String) : ReportParameter {
    override val name = "backend_url_path"

    override val value = path
}
