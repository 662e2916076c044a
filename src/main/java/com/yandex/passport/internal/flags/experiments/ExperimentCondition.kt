/*
 * Checks a stored value and app id against an operator; each method returns true when the
 * comparison fails.
 */
package com.yandex.passport.internal.flags.experiments

class ExperimentCondition internal constructor(
    private val value: Int,
    private val appId: String
) {

    internal fun violates(operator: ExperimentsOperator, version: Int): Boolean = !when (operator) {
        ExperimentsOperator.EQUAL -> value == version
        ExperimentsOperator.LESS_OR_EQUAL -> value <= version
        ExperimentsOperator.MORE_OR_EQUAL -> value >= version
        ExperimentsOperator.NOT_EQUAL -> value != version
    }

    internal fun violatesId(operator: ExperimentsOperator, listId: List<String>): Boolean = !when (operator) {
        // Other operators demand that appId be absent, so an empty list violates only under EQUAL.
        ExperimentsOperator.EQUAL -> listId.firstOrNull { it == appId } != null
        else -> listId.firstOrNull { it == appId } == null
    }
}
