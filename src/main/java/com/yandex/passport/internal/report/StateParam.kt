package com.yandex.passport.internal.report

/**
 * Stores the state a flow reached under "state", as given.
 */
class StateParam(state: String) : ReportParameter {
    override val name: String = "state"
    override val value: String = state
}
