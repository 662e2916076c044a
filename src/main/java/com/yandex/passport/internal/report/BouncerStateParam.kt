/*
 * Turns a BouncerState into a report parameter. The value is its describeState text, and the
 * Direction picks the name, so one report can carry an original state and a new one.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.describeState

internal class BouncerStateParam(
    state: BouncerState,
    direction: Direction = Direction.NO,
) : ReportParameter {
    enum class Direction(val paramName: String) {
        NO("bouncer_state"),
        ORIGINAL("bouncer_state_original"),
        NEW("bouncer_state_new"),
        ;
    }

    override val name: String = direction.paramName
    override val value: String = describeState(state)
}
