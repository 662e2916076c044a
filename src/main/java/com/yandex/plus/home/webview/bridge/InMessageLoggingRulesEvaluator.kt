/*
 * Decides whether an incoming bridge message's payload may be logged, and picks the implementation
 * by service name.
 */
package com.yandex.plus.home.webview.bridge

internal interface InMessageLoggingRulesEvaluator {

    fun evaluate(inMessage: InMessage): EvaluationResult

    companion object {

        private val VALID_SERVICES_FOR_BANK_DATA_LOGGING: Set<String> by lazy {
            setOf("sample_sdk", "sample_sdk_regress")
        }

        internal fun createEvaluator(serviceName: String): InMessageLoggingRulesEvaluator {
            // A listed service gets the stub, which allows every payload; any other name, such as
            // an empty one, gets the type-based rules.
            val evaluator = if (VALID_SERVICES_FOR_BANK_DATA_LOGGING.contains(serviceName)) {
                InMessageLoggingRulesEvaluatorStub()
            } else {
                InMessageLoggingRulesEvaluatorImpl()
            }
            return evaluator
        }
    }
}
