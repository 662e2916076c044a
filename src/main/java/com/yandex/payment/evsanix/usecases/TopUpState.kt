/*
 * Tells whether a top-up is needed and, if so, which sum.
 */
package com.yandex.payment.evsanix.usecases

import app.payment.state.TopUpSum

internal sealed class TopUpState {
    object NoTopUp : TopUpState()

    class TopUpRequired(val sumToTopUp: TopUpSum) : TopUpState()
}
