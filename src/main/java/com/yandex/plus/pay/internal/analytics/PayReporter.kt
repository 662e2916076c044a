/*
 * Reporting contract for the pay flow: analytics and diagnostic event sinks, plus a hook that
 * records which API method was called.
 */
package com.yandex.plus.pay.internal.analytics

import unnamed.PayEvgenAnalytics
import unnamed.PayEvgenDiagnostic

internal interface PayReporter {
    val analytics: PayEvgenAnalytics
    val diagnostic: PayEvgenDiagnostic

    fun reportApiMethod(apiMethod: ApiMethod)

    /**
     * Some entries mark outcomes rather than calls, such as GET_OFFERS_EMPTY and ORDER_ID_MISSING.
     */
    enum class ApiMethod {
        GET_SUBSCRIPTION_STATUS,
        GET_USER_STATUS,
        GET_USER_INFO,
        ACTIVATE_PROMOCODE,
        SUBSCRIBE_START_OPK,
        SUBSCRIBE_COMMIT_OPK,
        SUBMIT_RECEIPT_GOOGLE,
        PAY_NATIVE,
        COMPLETE_PENDING_IN_APPS,
        RESTORE_IN_APPS,
        GET_OFFERS,
        GET_OFFERS_EMPTY,
        ORDER,
        ORDER_ID_MISSING
    }
}
