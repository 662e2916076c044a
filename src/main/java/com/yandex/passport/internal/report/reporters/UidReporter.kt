/*
 * Reports cookie-by-token operations per uid: receiving, removing and updating cookies, with
 * started, success and failed outcomes. Every method sends the uid as its raw string value via
 * UidStringParam, and adds a host, a host list or error details depending on the operation.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.report.CookieByToken
import com.yandex.passport.internal.report.ErrorEntry
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.Host
import com.yandex.passport.internal.report.HostsParam
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.UidStringParam
import javax.inject.Inject

internal class UidReporter @Inject constructor(
    eventReporter: EventReporter
) : BaseReporter(eventReporter) {

    /**
     * Calling error.toString() turns a null error into the text "null" rather than dropping the
     * entry, while a null host is passed to Host unchanged.
     */
    fun reportAccountEvent(uid: Uid, host: String?, error: String?) {
        report(
            CookieByToken.Receiving.Failed.INSTANCE,
            UidStringParam(uid.value),
            Host(host),
            ErrorEntry(error.toString())
        )
    }

    fun reportHost(uid: Uid, host: String) {
        report(
            CookieByToken.Receiving.Success.INSTANCE,
            UidStringParam(uid.value),
            Host(host)
        )
    }

    /**
     * Removing failures carry no host, only the uid and the throwable.
     */
    fun reportError(uid: Uid, throwable: Throwable) {
        report(
            CookieByToken.Removing.Failed.INSTANCE,
            UidStringParam(uid.value),
            ThrowableMessageParam(throwable)
        )
    }

    fun reportUid(uid: Uid) {
        report(CookieByToken.Removing.Started.INSTANCE, UidStringParam(uid.value))
    }

    /**
     * The given hosts go into a single HostsParam, so one event covers all of them.
     */
    fun reportHosts(uid: Uid, hosts: List<String>) {
        report(
            CookieByToken.Removing.Success.INSTANCE,
            UidStringParam(uid.value),
            HostsParam(hosts)
        )
    }

    /**
     * Update events are reported per host: started, success and failure each carry the single host
     * passed in.
     */
    fun reportHostError(uid: Uid, host: String, throwable: Throwable) {
        report(
            CookieByToken.Update.Failed.INSTANCE,
            UidStringParam(uid.value),
            Host(host),
            ThrowableMessageParam(throwable)
        )
    }

    fun reportHostStatus(uid: Uid, host: String) {
        report(
            CookieByToken.Update.Started.INSTANCE,
            UidStringParam(uid.value),
            Host(host)
        )
    }

    fun reportHostCheck(uid: Uid, host: String) {
        report(
            CookieByToken.Update.Success.INSTANCE,
            UidStringParam(uid.value),
            Host(host)
        )
    }
}
