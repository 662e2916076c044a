/*
 * Reports the host of each URL as one comma-separated string. If parsing or host lookup throws for
 * any entry, the whole value becomes "null".
 */
package com.yandex.passport.internal.report

import com.yandex.passport.common.url.UrlUtils

internal class HostsParam(hosts: List<String>) : ReportParameter {

    override val name = "hosts"
    override val value = try {
        hosts.map { UrlUtils.getHost(UrlUtils.parse(it)) }.joinToString()
    } catch (t: Exception) {
        "null"
    }
}
