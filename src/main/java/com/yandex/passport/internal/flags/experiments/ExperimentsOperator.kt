/*
 * Maps comparison symbols to the operators that ExperimentCondition evaluates.
 */
package com.yandex.passport.internal.flags.experiments

enum class ExperimentsOperator(val operator: String) {

    EQUAL("="),
    LESS_OR_EQUAL("<="),
    MORE_OR_EQUAL(">="),
    NOT_EQUAL("!=");

    companion object {

        /**
         * Any unrecognised symbol, such as "<", falls back to NOT_EQUAL rather than throwing.
         */
        fun fromSymbol(operator: String): ExperimentsOperator = when (operator) {
            EQUAL.operator -> EQUAL
            LESS_OR_EQUAL.operator -> LESS_OR_EQUAL
            MORE_OR_EQUAL.operator -> MORE_OR_EQUAL
            NOT_EQUAL.operator -> NOT_EQUAL
            else -> NOT_EQUAL
        }
    }
}
